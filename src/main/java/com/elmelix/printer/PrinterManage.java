/*
 * Turns pickup records into printable output for the default Bluetooth printer and passes the
 * results to a print task queue. A single instance is shared, and init must run first because it
 * creates the task manager that execute, isHaveNext, closeSocketConnent and getPrinterTips use
 * without a null check. Both getListDatas and execute first read the default printer's name and
 * address and derive its series. They then stamp the series and MAC address onto each bean and let
 * the template factory build that bean's templates. The class also holds the barcodes currently
 * being printed, which callers can set, read and clear.
 */
package com.elmelix.printer;

import android.content.Context;

import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintPickupBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PrinterManage {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static PrinterManage mPrinterManage;

    private PrintTaskManage mPrintTaskManage;
    private List<String> printBarcodes = new ArrayList<>();

    private PrinterManage() {
    }

    public static PrinterManage getInstance() {
        if (mPrinterManage == null) {
            synchronized (PrinterManage.class) {
                if (mPrinterManage == null) {
                    mPrinterManage = new PrinterManage();
                }
            }
        }
        return mPrinterManage;
    }

    /**
     * 初始化
     *
     * @param context             上下文
     * @param currentUserCityCode 操作人所在城市代码
     * @param currentUserAccountId 操作人AccountId
     */
    public void init(Context context, String currentUserCityCode, String currentUserAccountId) {
        // Only the application context is passed on, so the caller's Activity is never handed to
        // the task manager.
        mPrintTaskManage = PrintTaskManage.getInstance();
        mPrintTaskManage.init(context.getApplicationContext());
        TemplateFactory.init(context, currentUserCityCode, currentUserAccountId);
    }

    public List<String> getListDatas(List<PrintPickupBean> pickupBeanList) {
        List<String> list = new ArrayList<>();
        String deviceName = BluetoothManager.getInstance().getDefaultPrinterName();
        String printerAddress = BluetoothManager.getInstance().getDefaultPrinterAddr();
        String printerSeries = BluetoothManager.getInstance().getPrinterSeries(printerAddress, deviceName);
        // The list must be non-null. Every bean gets the same series and address, and each
        // template's doPrinter result is appended in order. A bean whose factory result is null
        // adds nothing, so the output can be shorter or longer than the input.
        for (PrintPickupBean pickupBean : pickupBeanList) {
            pickupBean.setPrintSeries(printerSeries);
            pickupBean.setPrinterMacAddr(printerAddress);
            List<ITemplate> datas = TemplateFactory.assembleOneTask(pickupBean);
            if(datas != null){
                for (ITemplate iTemplate : datas) {
                    list.add(iTemplate.doPrinter());
                }
            }
        }
        return list;
    }

    /**
     * 组装多任务打印列表
     */
    private List<PrintTaskBean> assembleMultitermTask(int taskID, List<PrintPickupBean> pickupBeanList, String entranceFlag) {
        List<PrintTaskBean> printTaskList = new ArrayList<>();
        // 取得默认打印机名称
        String printerName = BluetoothManager.getInstance().getDefaultPrinterName();
        // 取得打印机地址
        String printerAddress = BluetoothManager.getInstance().getDefaultPrinterAddr();
        String printerSeries = BluetoothManager.getInstance().getPrinterSeries(printerAddress,printerName);
        // One task is created per bean even when the factory returns null or an empty list; that
        // task then carries an empty template list. The result therefore has exactly one entry per
        // input bean, in input order.
        if(pickupBeanList != null && !pickupBeanList.isEmpty()){
            for(int i = 0; i < pickupBeanList.size(); i++){
                PrintPickupBean printPickupBean = pickupBeanList.get(i);
                printPickupBean.setPrintSeries(printerSeries);
                printPickupBean.setPrinterMacAddr(printerAddress);
                List<ITemplate> datas = TemplateFactory.assembleOneTask(printPickupBean);
                List<ITemplate> printDatas = new ArrayList<ITemplate>();
                if(datas != null && !datas.isEmpty()){
                    printDatas.addAll(datas);
                }
                printTaskList.add(new PrintTaskBean(taskID, printerName, printerAddress, printDatas, printPickupBean.getWaybillNo(),entranceFlag));
            }
        }

        return printTaskList;
    }

    /**
     * 一次加入多个打印任务
     * @param isWantClose 打印完成后是否关闭连接
     * @throws UnsupportedEncodingException
     */
    public synchronized void execute(int taskID, List<PrintPickupBean> pickupBeanList, boolean isWantClose, String entranceFlag) throws UnsupportedEncodingException {
        // 有任务，开始组装任务
        if(pickupBeanList != null && !pickupBeanList.isEmpty()){
            // 组装打印列表
            List<PrintTaskBean> printTaskBeenList = assembleMultitermTask(taskID, pickupBeanList, entranceFlag);
            int printTaskListSize = printTaskBeenList.size();
            // 积压打印任务
            for(int i = 0; i < printTaskListSize; i++){
                // The method is synchronized, so two concurrent calls cannot interleave their
                // tasks. Tasks are queued in bean order, all with the same taskID and close flag.
                mPrintTaskManage.execute(printTaskBeenList.get(i), isWantClose);
            }
        }
    }

    public boolean isHaveNext(){
        return mPrintTaskManage.isHaveNext();
    }

    public void addBluetoothServiceListener(PrinterLinstener listener){
        if (mPrintTaskManage != null){
            mPrintTaskManage.addBluetoothServiceListener(listener);
        }
    }

    public void removeBluetoothServiceListener(PrinterLinstener listener){
        if (mPrintTaskManage != null){
            mPrintTaskManage.removeBluetoothServiceListener(listener);
        }
    }

    public void closeSocketConnent(){
        mPrintTaskManage.closeSocketConnent();
    }

    public String getPrinterTips(int stateCode){
        return mPrintTaskManage.getSpPrinterTips(stateCode);
    }

    /**
     * 记录当前打印条码
     */
    public void setPrintBarcodes(List<String> barcodes) {
        // Keeps the caller's list reference as it is. After clearPrintBarcodes, the getter returns
        // null until a new list is set.
        printBarcodes = barcodes;
    }

    public List<String> getPrintBarcodes() {
        return printBarcodes;
    }

    /**
     * 清除当前打印条码
     */
    public void clearPrintBarcodes() {
        printBarcodes = null;
    }

}
