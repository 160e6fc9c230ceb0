/*
 * Queues print jobs and sends them one at a time to Bluetooth printers through a single
 * BluetoothManager. execute appends a task, and executePrint sends the queue head only when
 * nothing is printing. The head stays queued until the manager's completion callback removes it,
 * notifies every listener and starts the next task, first closing the socket when the next
 * printer's MAC differs. init must run before execute, since it creates the manager and registers
 * the callback.
 */
package com.elmelix.printer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;

import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.OnBluetoothServiceListener;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.PrinterTempalteLogUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 打印任务管理器
 *
 */
public class PrintTaskManage {
    /**
     * Created once by getInstance; the constructor is private.
     */
    private static PrintTaskManage mPrintTaskManage ;
    private PrintTaskManage(){} ;
    /**
     * Null until init; executePrint, the completion callback and closeSocketConnent all use it.
     */
    private BluetoothManager mBluetoothManage ;

    /**
     * 打印任务集合
     */
    private List<PrintTaskBean> mPrintTaskQueue = new ArrayList<>() ;

    /**
     *  蓝牙监听
     */
    private SparseArray<PrinterLinstener> mListenerList = new SparseArray<PrinterLinstener>() ;

    /**
     * True from the moment a task is handed to sendData until a completion leaves the queue empty,
     * so a second execute only enqueues.
     */
    private boolean isPrint = false ;

    /**
     * Set when removeCurrentTask drops the head while a send is in flight. The next completion
     * then leaves the queue head in place and clears it.
     */
    private boolean isCurrentRemoved = false ;

    @SuppressLint("MissingPermission")
    private OnBluetoothServiceListener mOnBluetoothServiceListener = new OnBluetoothServiceListener() {

        /** 打印状态*/
        @Override
        public void onPrintState(int state) {
        }

        /** 打印完成，打印成功或失败*/
        @Override
        public void onPrintCompleteState(int state,boolean isWantClose) {
            // These defaults reach listeners when the queue is already empty or its head was
            // removed by removeCurrentTask: id 0 and an empty waybill.
            int tempUpTaskID = 0 ;
            String tempUpWaybillNo = "" ;
            // The empty default makes the next task's address compare unequal, unless it is empty
            // too, so after a removed or missing head the socket is closed before the next send.
            String tempUpDeviceMacAddress = "" ;

            // Example: with queue [A, B] and A sending, removeCurrentTask leaves [B]; A's
            // completion must then not pop B, which has not been sent yet.
            if(!isCurrentRemoved && !mPrintTaskQueue.isEmpty()){
                tempUpTaskID = mPrintTaskQueue.get(0).getId() ;
                tempUpWaybillNo = mPrintTaskQueue.get(0).getWaybillNo() ;
                tempUpDeviceMacAddress = mPrintTaskQueue.get(0).getMacAddress() ;
                mPrintTaskQueue.remove(0) ;
            }
            // Cleared on every completion, so the flag affects only the one in-flight send.
            isCurrentRemoved = false ;
            
            for (int i = 0; i < mListenerList.size(); i++) {
                int key = mListenerList.keyAt(i);
                // Each listener is guarded separately, so one throwing listener stops neither the
                // others nor the hand-off to the next task.
                try {
                    mListenerList.get(key).onPrintComplete(state,tempUpTaskID,tempUpWaybillNo);
                }catch (Exception e){
                    PrinterTempalteLogUtils.e(e) ;
                }
            }

            if(isHaveNext()) {
                String tempNextDeviceMacAddress = mPrintTaskQueue.get(0).getMacAddress() ;
                // Same printer keeps the open connection; any other address closes the socket
                // before the next send.
                boolean isEqualsUpAddress = tempNextDeviceMacAddress.equals(tempUpDeviceMacAddress) ;
                if(isEqualsUpAddress){
                    executeNextPrint(isWantClose) ;
                }else{
                    mBluetoothManage.closeSocketConnent();
                    executeNextPrint(isWantClose) ;
                }
            }else{
                // With nothing left, the socket is closed only on request, and isPrint is cleared
                // so that the next execute sends at once.
                if(isWantClose){
                    mBluetoothManage.closeSocketConnent();
                }
                isPrint = false ;
            }
        }

        /**
         * 打印进度更新回调
         * @param sendStatus  发送状态
         * @param printCurrCount 当前打印第几张
         * @param printSumCount 打印总量
         * @param delayedTime 延时时间
         * @param printerModel 打印机型号
         * @param firmwareVersion 固件版本信息
         */
        public void onPrintProgressUpdate(int sendStatus,int printCurrCount,int printSumCount,int delayedTime,String printerModel,String firmwareVersion,String assetBarcode) {
            if(mPrintTaskQueue!=null&&!mPrintTaskQueue.isEmpty()){
                PrintTaskBean currentPrintTaskBean = mPrintTaskQueue.get(0) ;
                int tempTaskID = currentPrintTaskBean.getId() ;
                // printCurrCount is used directly as a 0-based index into the head task's
                // templates, so a count outside the list throws.
                ITemplate template = currentPrintTaskBean.getPrintDatas().get(printCurrCount);
                // The reported printer model and firmware are stored on the template's pickup data
                // before listeners receive the template.
                if(template.getPickupBean() != null){
                    template.getPickupBean().setPrinterModel(printerModel);
                    template.getPickupBean().setFirmwareVersion(firmwareVersion);
                }
                String tempEntranceFlag = currentPrintTaskBean.getEntranceFlag() ;
                for(int i = 0 ;  i < mListenerList.size() ; i++) {
                    int key = mListenerList.keyAt(i);
                    try {
                        mListenerList.get(key).onPrintProgressUpdate(sendStatus, tempTaskID, printCurrCount, printSumCount,delayedTime, template,  tempEntranceFlag);
                    }catch (Exception e){
                        PrinterTempalteLogUtils.e(e) ;
                    }
                }
            }
        }

        private void executeNextPrint(boolean isWantClose){
            try {
                // The flag is still true from the finished send, and executePrint would skip the
                // head unless it is cleared; exceptions from the send are logged rather than
                // thrown into the callback.
                isPrint = false ;
                executePrint(isWantClose);
            }catch (Exception e){
                PrinterTempalteLogUtils.e(e);
            }
        }
    } ;

    public static PrintTaskManage getInstance() {
        if (mPrintTaskManage == null) {
            synchronized (PrintTaskManage.class) {
                if (mPrintTaskManage == null) {
                    mPrintTaskManage = new PrintTaskManage();
                }
            }
        }
        return mPrintTaskManage;
    }

    /**
     * 初始化
     * @param context context
     */
    @SuppressLint("MissingPermission")
    public void init(Context context){
        mBluetoothManage = BluetoothManager.getInstance() ;
        mBluetoothManage.init(context.getApplicationContext()) ;
        mBluetoothManage.setOnBluetoothServiceListener(this.mOnBluetoothServiceListener);
    }

    /**
     * 执行任务 内部自协助链接
     */
    public synchronized void execute(PrintTaskBean mPrintTask) throws UnsupportedEncodingException {
        // Defaults to closing the socket once the queue empties.
        execute(mPrintTask,true);
    }

    /**
     * 执行任务 内部自协助链接
     */
    public synchronized void execute(PrintTaskBean printTask,boolean isWantClose) throws UnsupportedEncodingException {
        // If a send is running, the task waits in the queue and is started later from the
        // completion callback.
        mPrintTaskQueue.add(printTask) ;
        executePrint(isWantClose) ;
    }

    /**
     * 执行打印
     */
    private synchronized void executePrint(boolean isWantClose) throws UnsupportedEncodingException {
        if(!mPrintTaskQueue.isEmpty()){
            PrintTaskBean tempTaskBean = mPrintTaskQueue.get(0) ;
            // Both the manager's own printing state and isPrint must be clear; the head is not
            // removed here but by the completion callback.
            if(!mBluetoothManage.isPrinting() && !isPrint){
                isPrint = true ;
                List<String> printDataList = new ArrayList<>() ;
                for(int i = 0 ; i < tempTaskBean.getPrintDatas().size() ; i++){
                    // Each template is rendered by doPrinter in list order, one string per
                    // template.
                    printDataList.add(tempTaskBean.getPrintDatas().get(i).doPrinter());
                }
                mBluetoothManage.sendData(tempTaskBean.getMacAddress(), printDataList ,isWantClose, false);
            }
        }
    }

    /**
     * 是否有下一个打印任务
     */
    public boolean isHaveNext(){
        return !mPrintTaskQueue.isEmpty() ;
    }

    /**
     * 添加打印监听
     *
     * @param listener PrinterLinstener
     */
    public void addBluetoothServiceListener(PrinterLinstener listener) {
        // Listeners are keyed by hashCode, so adding the same listener twice keeps one entry, and
        // two listeners with equal hash codes replace each other; removal uses the same key.
        int key = listener.hashCode();
        this.mListenerList.put(key, listener);
    }

    /**
     * 移除打印监听
     *
     * @param listener PrinterLinstener
     */
    public void removeBluetoothServiceListener(PrinterLinstener listener) {
        int key = listener.hashCode();
        this.mListenerList.remove(key);
    }


    /**
     * 删除当前正在打印的任务
     */
    public void removeCurrentTask(){
        // Without a send in flight no flag is set, and the head is just dropped.
        if(!mPrintTaskQueue.isEmpty()){
            mPrintTaskQueue.remove(0) ;
            if(isPrint){
                isCurrentRemoved = true ;
            }
        }
    }

    /**
     * 关闭连接
     */
    public void closeSocketConnent(){
        this.mBluetoothManage.closeSocketConnent();
    }

    /**
     * Delegates the lookup of the message for a state code to BluetoothManager's static method.
     */
    public String getSpPrinterTips(int stateCode) {
        return BluetoothManager.getSpPrinterTips(stateCode);
    }
}
