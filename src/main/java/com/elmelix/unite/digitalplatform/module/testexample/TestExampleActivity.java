/*
 * A developer test screen: initEvent binds each button to one action. The actions restart the home
 * screen by intent, fetch a JS ticket, switch the NFC server settings, start a Bluetooth LE scan
 * and connect to a Bluetooth scale. The actions share no state, apart from the static scan
 * callback and the NFC settings they change.
 */
package com.elmelix.unite.digitalplatform.module.testexample;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elmelix.bluetooth.BluetoothDispatcher;
import com.elmelix.next.nfcforidr.NfcForIDRStatus;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityTestExampleBinding;
import com.elmelix.unite.updatemodule.microserver.update.MicroPluginLogin;

public class TestExampleActivity extends BaseActivity<ActivityTestExampleBinding> {

    public static final String TAG = "TestExampleActivity";
    /**
     * Launches the screen from any context; no extras are needed.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, TestExampleActivity.class));
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_test_example;
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {
        //1、同步请求（restart）
        binding.syncRequest.setOnClickListener(v -> syncRequest());
        //2、获取Ticket
        binding.getTicket.setOnClickListener(v -> getTicket());

        //3、切换实名NFC服务器
        binding.switchNFCService.setOnClickListener(v -> switchNFCService());

        //4、开始扫描蓝牙秤设备
        binding.startScanWeight.setOnClickListener(v -> startScanWeight());

        //5、停止扫描
        binding.stopScanWeight.setOnClickListener(v -> stopScanWeight());

        //6、连接蓝牙称设备
        binding.connectWeight.setOnClickListener(v -> connectWeight());
    }

    /**
     * One static callback shared by all scans. It only logs each hit and ignores the device,
     * signal strength and record.
     */
    private static BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.v("AndroidTest", "TestExampleActivity.callback()");
        }
    };

    private void startScanWeight() {
        // Starts a scan through the dispatcher, with this class's logging callback receiving the
        // results.
        BluetoothDispatcher.scanLeDevice(true, 1, callback);
    }

    private void stopScanWeight() {

    }

    /**
     * Connects to one fixed scale address; no scan result is used to choose the device.
     */
    private void connectWeight() {
        String macAddress = "D7:59:6C:AE:96:22";
        BluetoothDispatcher.connectBluetoothWeight(macAddress, 1);
    }

    private void getTicket() {
        MicroPluginLogin microServiceLogin = new MicroPluginLogin();
        // Requests a ticket with an empty first argument and only logs the returned user id and
        // ticket.
        microServiceLogin.getJsTicket("", (userIdAndTicket) -> {
            Log.v("AndroidTest", "userIdAndTicket: "+userIdAndTicket);
        });

    }

    private void syncRequest() {
        // An implicit intent by action string; if no activity declares this action, startActivity
        // throws ActivityNotFoundException.
        Intent mIntent = new Intent("com.elmelix.unite.digitalplatform.module.homepage.HomeActivity");
        mIntent.putExtra("startType", "restart");
        startActivity(mIntent);
    }

    /**
     * Turns test mode on each time, then toggles on the current port. At 45347 it switches to port
     * 17278 and labels the button production; at any other port, including the first press if the
     * default differs, it switches to 45347 and labels it test.
     */
    private void switchNFCService() {
        NfcForIDRStatus.TEST_OPEN = true;
        if(NfcForIDRStatus.TEST_PORT == 45347) {
            NfcForIDRStatus.TEST_PORT = 17278;
            NfcForIDRStatus.TEST_IP = "203.0.113.1";
            binding.switchNFCService.setText("切换实名NFC服务器（生产）");
        }else {
            NfcForIDRStatus.TEST_PORT = 45347;
            NfcForIDRStatus.TEST_IP = "203.0.113.2";
            binding.switchNFCService.setText("切换实名NFC服务器（测试）");
        }
    }
}
