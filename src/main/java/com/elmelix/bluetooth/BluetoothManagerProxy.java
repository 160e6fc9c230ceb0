/*
 * Lazily created singleton that wraps BluetoothManager for printer connections and runs print jobs
 * one at a time. Its constructor registers a service listener with BluetoothManager. connect sets
 * bluetoothState to 10 on success or to the failure code, and isConnected compares against 10.
 * sendData starts a job at once while the static printState is idle and otherwise queues it as a
 * TaskBean. When a job completes, the listener closes the socket, resets the state to -1 and
 * notifies every PrintListener, then either marks printing idle or polls and sends the next queued
 * job.
 */
package com.elmelix.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.elmelix.base.AppContext;
import com.elmelix.bluetooth.utils.PrinterBlueLog;
import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.OnBluetoothServiceListener;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.util.toast.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

public class BluetoothManagerProxy {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile BluetoothManagerProxy instance;

    // 蓝牙状态
    private int bluetoothState = -1;
    /**
     * Static while the other state belongs to the instance; with the single instance it serves as
     * the one busy flag, PRINT_IDEL or PRINT_RUNNING, starting at 0 so the first job runs at once.
     */
    private static int printState;
    public static final int PRINT_IDEL = 0;
    public static final int PRINT_RUNNING = 1;

    /**
     * Registered listeners; the HashSet drops duplicates and is iterated in no set order.
     */
    private Set<PrintListener> printListeners = new HashSet<>();

    /**
     * FIFO queue of jobs that arrived while a print was running; each completion callback takes
     * out one job.
     */
    private LinkedBlockingQueue<TaskBean> tasks = new LinkedBlockingQueue<>();

    // 打印机型号
    private String printerModel = "";
    // 固件版本号
    private String firmwareVersion = "";
    // 设备号
    private String assetBarcode = "";

    /**
     * 蓝牙服务回调
     */
    private OnBluetoothServiceListener bluetoothServiceListener = new OnBluetoothServiceListener() {

        @Override
        public void onPrintState(int printState) {
            PrinterBlueLog.d("[打印状态回调][onPrintState][state = %d]", printState);
        }

        @Override
        public void onPrintCompleteState(int state, boolean isWantCloseConnect) {
            // Steps run in this order: close the socket, reset the state to -1, notify listeners,
            // then start the next job, so isConnected reads false after every finished job.
            PrinterBlueLog.d("[打印结束 start][state: %d]", state);
            // 关闭
            BluetoothManager.getInstance().closeSocketConnent();
            // 初始化状态
            bluetoothState = -1;

            // 3 表示打印成功
            if (state == 3) {
                for (PrintListener printListener : printListeners) {
                    if (printListener == null)
                        continue;
                    printListener.printStatus(state, "success", printerModel, firmwareVersion);
                }
                PrinterBlueLog.d("[打印成功][state = %d]", state);
            } else {
                // Failure path: any state other than 3 is mapped to a message by PrintStateCons
                // and put into the toast_print_fail string before listeners receive the same code.
                String errorMsg = PrintStateCons.getErrorMessage(state);
                String string = AppContext.getAppContext().getResources().getString(com.elmelix.util.toast.R.string.toast_print_fail, errorMsg);
                ToastUtil.showShort(string);
                PrinterBlueLog.d("[打印失败][state = %d]", state);
                for (PrintListener printListener : printListeners) {
                    if (printListener == null)
                        continue;
                    printListener.printStatus(state, "success", printerModel, firmwareVersion);
                }
            }

            PrinterBlueLog.d("[打印结束 end][taskSize = %d, state = %d, printState = %d]", tasks.size(), state, printState);
            // Chaining example: with two jobs queued, a completion polls and sends the first,
            // leaving one; the next completion sends the last; the one after finds the queue empty
            // and sets printState back to idle.
            if (tasks.isEmpty()) {
                printState = PRINT_IDEL;
            } else {
                printState = PRINT_RUNNING;
                TaskBean taskBean = tasks.poll();
                sendData(taskBean.addr, taskBean.request, true);
            }
        }

        @Override
        public void onPrintProgressUpdate(int sendStatus, int printCurrCount, int printSumCount, int delayedTime, String printerModel, String firmwareVersion, String assetBarcode) {
            PrinterBlueLog.d("[打印状态更新][sendStatus = %d, printCurrCount = %d, printSumCount = %d, delayedTime = %d, printerModel = %s, firmwareVersion = %s, assetBarcode = %s]",
                    sendStatus, printCurrCount, printSumCount, delayedTime, printerModel, firmwareVersion, assetBarcode);
            // Null or empty values are stored as empty strings, so listeners never receive a null
            // model or firmware text.
            BluetoothManagerProxy.this.printerModel = TextUtils.isEmpty(printerModel) ? "" : printerModel;
            BluetoothManagerProxy.this.firmwareVersion = TextUtils.isEmpty(firmwareVersion) ? "" : firmwareVersion;
            BluetoothManagerProxy.this.assetBarcode = TextUtils.isEmpty(assetBarcode) ? "" : assetBarcode;
        }
    };

    // 构造方法
    private BluetoothManagerProxy() {
        // Registers the service listener when the instance is first created; all completion and
        // progress events arrive through it.
        BluetoothManager.getInstance().setOnBluetoothServiceListener(bluetoothServiceListener);
    }

    /**
     * 开启或停用蓝牙低功耗搜索设备
     *
     * @param enable 开启（true）或禁用（false）
     * @return 成功（true）或失败（false）
     */
    public boolean scanLeDevice(final boolean enable, final BluetoothAdapter.LeScanCallback leScanCallback) {
        PrinterBlueLog.v("[搜索蓝牙][enable = %b]", enable);
        // Starts or stops on the adapter directly; stopping needs the same callback instance that
        // started the scan.
        if (enable) {
            getBluetoothAdapter().startLeScan(leScanCallback);
        } else {
            getBluetoothAdapter().stopLeScan(leScanCallback);
        }
        return true;
    }

    /**
     * 判断是是否连接
     *
     * @return 是(true)或否(false)
     */
    public boolean isConnected() {
        // Only code 10 counts as connected; -1 after a disconnect or print completion, or a
        // failure code from openResult, all read as false.
        PrinterBlueLog.d("[打印机是否连接][bluetoothState = %d]", bluetoothState);
        // 10 表示连接成功
        return bluetoothState == 10;
    }

    /**
     * 关闭连接
     */
    public void disconnect() {
        PrinterBlueLog.d("[停止连接打印机][bluetoothState = %d]", bluetoothState);
        BluetoothManager.getInstance().closeSocketConnent();
        bluetoothState = -1;
    }

    /**
     * 连接设备
     */
    public Observable<Boolean> connect(final String addr) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // openResult returns null on success and an Integer code on failure; on failure
                // the socket is closed and the code is kept in bluetoothState.
                Integer integer = BluetoothManager.getInstance().openResult(addr);
                if (integer == null) {
                    PrinterBlueLog.d("[打印机连接成功][addr = %s, bluetoothState = %d]", addr, bluetoothState);
                    bluetoothState = 10;
                    emitter.onNext(true);
                } else {
                    PrinterBlueLog.d("[打印机连接失败][integer = %d, bluetoothState = %d]", integer, bluetoothState);
                    BluetoothManager.getInstance().closeSocketConnent();
                    bluetoothState = integer;
                    emitter.onNext(false);
                }
            }
        }).compose(SchedulerHelper.<Boolean>applyObservableScheduler());
    }

    /**
     * 单例
     */
    public static BluetoothManagerProxy getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads from each creating one.
        if (instance == null) {
            synchronized (BluetoothManagerProxy.class) {
                if (instance == null) {
                    instance = new BluetoothManagerProxy();
                }
            }
        }

        return instance;
    }

    /**
     * 获取蓝牙适配器
     *
     * @return BluetoothAdapter
     */
    public BluetoothAdapter getBluetoothAdapter() {
        return getBluetoothManager().getBluetoothAdapter();
    }

    /**
     * 发送数据
     *
     * @param requests 请求内容
     */
    public void sendData(String addr, List<String> requests) {
        PrinterBlueLog.d("[开始打印数据][bluetoothState = %d, addr = %s, requestSize = %d]", bluetoothState, addr, requests.size());
        // The first caller moves idle to running and sends at once; later callers queue until the
        // completion callback takes their jobs.
        switch (printState) {
            case PRINT_IDEL:
                printState = PRINT_RUNNING;
                sendData(addr, requests, true);
                break;

            case PRINT_RUNNING:
                tasks.add(new TaskBean(addr, requests));
                break;
        }
    }

    /**
     * 打印请求
     */
    public void sendData(String addr, List<String> requests, boolean isWantClose) {
        // Passes isWantClose through and false as the fourth flag; both the direct and the queued
        // paths call this with true.
        BluetoothManager.getInstance().sendData(addr, requests, isWantClose, false);
    }

    /**
     * 获取蓝牙管理类
     */
    private BluetoothManager getBluetoothManager() {
        return BluetoothManager.getInstance();
    }

    /**
     * 添加打印机状态监听器
     */
    public void addPrintListener(PrintListener printListener) {
        // No null check here; the completion loops skip null entries.
        printListeners.add(printListener);
    }

    /**
     * One queued print job: the target address and the request strings, sent unchanged when its
     * turn comes.
     */
    public static class TaskBean {
        public String addr;
        public List<String> request;

        public TaskBean(String addr, List<String> request) {
            this.addr = addr;
            this.request = request;
        }
    }

    /**
     * Called for each finished job with the raw state code, where 3 marks success, plus the model
     * and firmware last recorded from progress updates.
     */
    public static interface PrintListener {
        void printStatus(int state, String status, String printerModel, String firmwareVersion);
    }
}
