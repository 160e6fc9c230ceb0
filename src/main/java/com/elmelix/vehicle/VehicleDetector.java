/*
 * Runs a repeating Bluetooth LE scan and reports one detected device to a listener. start
 * schedules scan at once and then every DELAY_SCAN minutes; each scan installs a fresh
 * LeScanCallback that feeds advertisements into its own StatisticsStrategy and schedules stop
 * TOTAL_SCAN seconds later. stop ends the scan and has the callback pass a result to the listener.
 * mCurrentCallback, shared by scan, stop and destroy, marks a scan in progress; destroy resets all
 * state so start can be called again.
 */
package com.elmelix.vehicle;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.elmelix.bluetooth.BluetoothDispatcher;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.vehicle.log.VDLogger;
import com.elmelix.vehicle.search.SearchResult;
import com.elmelix.vehicle.statistics.StatisticsResult;
import com.elmelix.vehicle.statistics.StatisticsStrategy;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 车载蓝牙检测工具。
 * 用法：
 * 调用{@link VehicleDetector#getInstance()}获取实例
 * 调用{@link VehicleDetector#start(VehicleDetectorListener)} 开始检测
 * 调用{@link VehicleDetector#destroy()} 停止任务
 */
public class VehicleDetector {
    private volatile boolean isRunning;

    //车载蓝牙检测回调
    private VehicleDetectorListener mListener;

    //用于设置延时和定时扫描
    private ScheduledExecutorService mScheduledExecutorService;

    /**
     * Set in scan and cleared by stop or destroy; while it is set, scan skips its run.
     */
    LeScanCallback mCurrentCallback;

    //总扫描时间，单位：秒
    public final static int TOTAL_SCAN = 60;

    //轮扫间隔，单位：分钟
    public final static int DELAY_SCAN = 15;

    public static VehicleDetector getInstance() {
        return VehicleDetectorHolder.INSTANCE;
    }

    private VehicleDetector() {
    }

    public synchronized void start(VehicleDetectorListener listener) {
        VDLogger.d("启动车载蓝牙检测任务");
        if (isRunning) {
            VDLogger.d("检测任务正在运行中");
            return;
        }
        mListener = listener;
        mScheduledExecutorService = Executors.newScheduledThreadPool(2);
        // The delay counts from the end of scan, which returns right after starting the LE scan,
        // so runs begin about 15 minutes apart; scan's boolean result is discarded.
        mScheduledExecutorService.scheduleWithFixedDelay(this::scan, 0, DELAY_SCAN, TimeUnit.MINUTES);
        isRunning = true;
    }

    private boolean scan() {
        VDLogger.d("开启扫描");
        // With Bluetooth off no callback is created and no stop is scheduled, so the next attempt
        // is the next periodic run.
        if (!BluetoothDispatcher.isEnable()) {
            VDLogger.e("蓝牙不可用.");
            return false;
        }

        //当前正在扫描，不再重启
        if (mCurrentCallback != null) {
            VDLogger.d("正在扫描中，不重启");
            return false;
        }

        //开启任务
        //每次都新建对象用于接收扫描结果，避免沿用前一次的结果
        mCurrentCallback = new LeScanCallback();
        // The stop is scheduled even if scanLeDevice then returns false, so the callback is still
        // cleared for the next run.
        mScheduledExecutorService.schedule(this::stop, TOTAL_SCAN, TimeUnit.SECONDS);

        return BluetoothDispatcher.scanLeDevice(true, 0, mCurrentCallback);
    }

    /**
     * Clearing mCurrentCallback after finish lets the next periodic scan proceed.
     */
    private void stop() {
        VDLogger.d("停止扫描");
        if (mCurrentCallback != null) {
            BluetoothDispatcher.stopLeScan(mCurrentCallback);
            mCurrentCallback.finish();
            mCurrentCallback = null;
            return;
        }

        VDLogger.d("扫描未开启，停止失败");
    }

    /**
     * The scan is stopped without calling finish, so no result is delivered; shutdownNow drops the
     * pending stop and future scans.
     */
    public synchronized void destroy() {
        VDLogger.d("车载蓝牙扫描销毁");
        mListener = null;
        LeScanCallback callback = mCurrentCallback;
        mCurrentCallback = null;
        if (callback != null) {
            BluetoothDispatcher.stopLeScan(callback);
        }

        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
        isRunning = false;
    }

    private class LeScanCallback implements BluetoothAdapter.LeScanCallback {

        StatisticsStrategy mStrategy;

        public LeScanCallback() {
            //需要每次实例化
            mStrategy = new StatisticsStrategy();
        }

        /**
         * Callback reporting an LE device found during a device scan initiated by the
         * {@link BluetoothAdapter#startLeScan(LeScanCallback)} function.
         *
         * @param device     Identifies the remote device
         * @param rssi       The RSSI value for the remote device as reported by the Bluetooth hardware. 0 if no RSSI value is available.
         * @param scanRecord The content of the advertisement record offered by the remote device.
         */
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            mStrategy.accept(new SearchResult(device, rssi, scanRecord));
        }

        /**
         * Reports only the first entry of the target list, and nothing when the list is empty or
         * no listener is set.
         */
        public void finish() {
            VDLogger.d("结束统计");
            if (mListener != null) {
                List<StatisticsResult> targetDevice = mStrategy.getTargetDevice();
                if (CollectionUtils.isEmpty(targetDevice)) {
                    VDLogger.d("未扫描到设备");
                    return;
                }
                VDLogger.e("扫描到设备数：" + targetDevice.size());
                mListener.onDetect(targetDevice.get(0));
            } else {
                VDLogger.e("未设置埋点监听");
            }
        }
    }

    private static class VehicleDetectorHolder {
        private static final VehicleDetector INSTANCE = new VehicleDetector();
    }
}
