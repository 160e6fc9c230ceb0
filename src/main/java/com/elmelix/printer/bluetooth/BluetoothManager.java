/*
 * Gives app code one entry point for Bluetooth work: adapter state, discovery, bonding, sending
 * print data, listeners and the default printer settings. Almost every method delegates to a
 * BluetoothService created in init, or to PrinterIni and BluetoothUtils. init must run before the
 * delegating methods, which use the service without a null check. Only registerAutoPairedReceiver
 * creates the service lazily, and unRegisterAutoPairedReceiver does nothing when it is absent.
 */
package com.elmelix.printer.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.elmelix.printer.bluetooth.log.ILogPrint;
import com.elmelix.printer.bluetooth.log.LogPrintWrapper;

import java.util.List;
import java.util.Set;

/**
 * 蓝牙功能管理类
 *
 */
public class BluetoothManager {

    private static BluetoothManager instance;
    private BluetoothService mBluetoothService;//蓝牙操作服务类
    private Context mContext;//应用上下文

    private BluetoothManager() {
    }

    /**
     * 获取蓝牙功能管理类单例对象
     *
     * @return 蓝牙功能管理类单例对象
     */
    public static BluetoothManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothManager.class) {
                if (instance == null) {
                    instance = new BluetoothManager();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return mContext;
    }

    public void init(Context context){
        // Only the application context is kept; getContext later returns it for the string
        // resources read in BluetoothUtils.getSpPrinterTips. PrinterIni is initialized before the
        // service is built.
        mContext = context.getApplicationContext();
        PrinterIni.init(mContext);
        mBluetoothService = new BluetoothService(mContext);
    }

    public void setLogProxy(ILogPrint iLogPrint){
        // Installs the logging proxy for LogPrintWrapper, which is where BluetoothLog writes.
        LogPrintWrapper.buildLogPrintProxy(iLogPrint);
    }

    public void registerAutoPairedReceiver(Activity activity){
        if (mBluetoothService == null){
            // The first receiver registration creates the service if init was never called.
            init(activity.getApplicationContext());
        }
        mBluetoothService.registerAutoPairedReceiver(activity);
    }

    public void unRegisterAutoPairedReceiver(Activity activity){
        if (mBluetoothService != null){
            mBluetoothService.unRegisterAutoPairedReceiver(activity);
        }
    }

    public boolean setEnable(boolean enable){
        return mBluetoothService.setEnable(enable);
    }

    public Set<BluetoothDevice> getBondedDevices(){
        return mBluetoothService.getBondedDevices();
    }

    public BluetoothAdapter getBluetoothAdapter(){
        return mBluetoothService.getBluetoothAdapter();
    }

    public Integer openResult(String addr){
        return mBluetoothService.openResult(addr);
    }

    public boolean isEnable(){
        return mBluetoothService.isEnable();
    }

    public boolean doDiscovery(){
        return mBluetoothService.doDiscovery();
    }

    public void stopDiscovering(){
        mBluetoothService.stopDiscovering();
    }

    public void createBond(String addr){
        mBluetoothService.createBond(addr);
    }

    public boolean isPrinting(){
        return mBluetoothService.isPrinting();
    }

    public void sendData(String addr, List<String> request, boolean isWantClose, boolean openPrinterAssetBarcode) {
        // The request list must be non-null, because its size is logged before the call is
        // delegated.
        BluetoothLog.d("[发送指令数据][BluetoothManager.sendData][addr = %s, size = %d, opsReadAssetCode = %s]", addr, request.size(), openPrinterAssetBarcode);
        mBluetoothService.sendData(addr, request, isWantClose, openPrinterAssetBarcode);
    }

    public void closeSocketConnent(){
        mBluetoothService.realClose();
    }

    public String getPrinterSeries(String printerAddr, String printerName){
        return BluetoothUtils.getPrinterSeries(printerAddr,printerName);
    }

    public String getPrinterSeries(){
        return BluetoothUtils.getPrinterSeries();
    }

    public String getDefaultPrinterName() {
        // The name and address come from PrinterIni, which is what PrinterManage uses to pick the
        // target printer.
        return PrinterIni.getDefaultPrinterName();
    }

    public String getDefaultPrinterAddr() {
        return PrinterIni.getDefaultPrinterAddr();
    }

    public static String getSpPrinterTips(int stateCode){
        // Static, so it can be called without the instance. The tips that read string resources
        // still need init to have set the context.
        return BluetoothUtils.getSpPrinterTips(stateCode);
    }

    public void setOnScanDeviceListener(OnScanDeviceListener onScanDeviceListener) {
        mBluetoothService.setOnScanDeviceListener(onScanDeviceListener);
    }

    public void setOnBluetoothServiceListener(OnBluetoothServiceListener onBluetoothServiceListener) {
        mBluetoothService.setOnBluetoothServiceListener(onBluetoothServiceListener);
    }

    public void removeOnScanDeviceListener(OnScanDeviceListener onScanDeviceListener){
        mBluetoothService.removeOnScanDeviceListener(onScanDeviceListener);
    }

    public void removeOnBluetoothServiceListener(OnBluetoothServiceListener onBluetoothServiceListener){
        mBluetoothService.removeOnBluetoothServiceListener(onBluetoothServiceListener);
    }

}
