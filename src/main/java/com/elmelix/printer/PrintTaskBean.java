/*
 * Holds one print job for PrintTaskManage: the target printer, its MAC address, the ordered
 * templates to print, the waybill number and an entrance flag, exposed through plain getters and
 * setters.
 */
package com.elmelix.printer;

import com.elmelix.printer.template.ITemplate;

import java.util.List;

/**
 * 打印任务对象
 *
 */
class PrintTaskBean {
    /**
     * 任务ID,回调返回时区别
     */
    private int id  ;
    /**
     * 打印机名称
     */
    private String printerName ;

    /**
     * 打印机mac地址
     */
    private String macAddress ;

    /**
     * 打印数据
     */
    private List<ITemplate> printDatas ;

    /**
     * 运单号
     */
    private String waybillNo ;

    /**
     * Passed unchanged to each listener with every progress update for this task.
     */
    private String entranceFlag ;

    /**
     * Keeps the given list itself rather than a copy, so changes made to that list before the send
     * change what is printed.
     */
    public PrintTaskBean(int id, String printerName,String macAddress, List<ITemplate> printDatas, String waybillNo,String entranceFlag) {
        this.id = id;
        this.printerName = printerName ;
        this.macAddress = macAddress;
        this.printDatas = printDatas;
        this.waybillNo = waybillNo;
        this.entranceFlag = entranceFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * PrintTaskManage indexes this list by the printer's current count, so the list order is the
     * print order.
     */
    public List<ITemplate> getPrintDatas() {
        return printDatas;
    }

    public void setPrintDatas(List<ITemplate> printDatas) {
        this.printDatas = printDatas;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getEntranceFlag() {
        return entranceFlag;
    }

    public void setEntranceFlag(String entranceFlag) {
        this.entranceFlag = entranceFlag;
    }
}
