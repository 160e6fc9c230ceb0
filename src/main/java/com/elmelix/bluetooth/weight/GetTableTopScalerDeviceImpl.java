/*
 * Forwards table-top scale readings and state changes to the listeners in the list given at
 * construction. Device lists and the end of a scan are ignored.
 */
package com.elmelix.bluetooth.weight;

import com.elmelix.printer.bluetooth.BluetoothLog;
import com.elmelix.scaler.bluetooth.WeightBean;
import com.elmelix.scaler.bluetooth.portable.IBleDeviceListener;

import java.util.List;

public class GetTableTopScalerDeviceImpl implements IBleDeviceListener {

    /**
     * One bean is reused across events: onBluetoothData hands listeners this same instance every
     * time, after clone has been called on it with the incoming bean.
     */
    private final WeightBean weightBean = new WeightBean();
    private final List<WeightDeviceListener> weightDeviceListenerList;


    public GetTableTopScalerDeviceImpl(final List<WeightDeviceListener> weightDeviceListenerList) {
        // The caller's list is kept by reference, so listeners later added to or removed from it
        // take effect on the next event.
        this.weightDeviceListenerList = weightDeviceListenerList;
    }

    /**
     * 获取固定的称
     *
     * @param weightBeans list
     */
    @Override
    public void onGetBluetoothDevices(List<WeightBean> weightBeans) {

    }

    /**
     * 获取连接的称
     *
     * @param bean bean
     */
    @Override
    public void onBluetoothData(WeightBean bean) {
        // 更新数据
        weightBean.clone(bean);
        BluetoothLog.d("[台秤/卷尺][onGetWeight][bean: %s]", weightBean.toString());

        // 返回页面监听的数据
        for (WeightDeviceListener listener : weightDeviceListenerList) {
            listener.onGetDeskWeight(weightBean);
        }
    }

    @Override
    public void onBluetoothState(WeightBean bean, int state) {
        BluetoothLog.d("[台秤/卷尺][onNotSupport]");
        // The incoming bean is cloned into weightBean, but listeners below receive the incoming
        // bean itself rather than weightBean.
        weightBean.clone(bean);
        if (weightDeviceListenerList.isEmpty()) {
            return;
        }
        for (WeightDeviceListener listener : weightDeviceListenerList
        ) {
            listener.onBluetoothState(bean,state);
        }
    }

    /**
     * 扫描结束
     */
    @Override
    public void discoveryFinished() {

    }
}
