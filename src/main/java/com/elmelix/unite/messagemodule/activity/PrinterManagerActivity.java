/*
 * Lets the user scan for Bluetooth printers, install found ones and ignore saved ones. onCreate
 * binds the views, then the toolbar, then initProcess, which registers this activity with the
 * BluetoothManager singleton and fills two lists: saved printers from PrinterIni and a scan list
 * that starts empty. The refresh button, or the return from the enable-Bluetooth request, starts
 * discovery. onFoundDevice grows the scan list and onDiscoveryFinished brings the button back.
 * Installing moves a printer from the scan list into PrinterIni, ignoring deletes it there, both
 * send a callback through ComModuleBridge, and onDestroy undoes the registration.
 */
package com.elmelix.unite.messagemodule.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.serenegiant.common.BaseActivity;
import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.OnScanDeviceListener;
import com.elmelix.printer.bluetooth.PrinterIni;
import com.elmelix.printer.bluetooth.bean.PrinterInfo;
import com.elmelix.unite.bridge.ComModuleBridge;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.DividerItemDecoration;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.messagemodule.R;
import com.elmelix.unite.messagemodule.adapter.PrinterInstallAdapter;
import com.elmelix.unite.messagemodule.adapter.PrinterSelectAdapter;
import com.elmelix.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Func: 添加或删除打印机界面
 */
public class PrinterManagerActivity extends BaseActivity implements OnScanDeviceListener, PrinterInstallAdapter.OnClickBtnListener, PrinterSelectAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Views looked up in initViewById, so they stay null until onCreate has run it; the refresh
     * button and the progress bar swap visibility while a scan runs.
     */
    Button mBtnPrinterManagerRefresh;
    ProgressBar mProgressPrinterManagerRefresh;
    RecyclerView mRecyclerPrinterManageAddedDevices;
    RecyclerView mRecyclerPrinterManageScannedDevices;
    TextView mTvPrinterMangeNoDevice;
    //标题栏
    ComTopBarNew mToolBar;

    /**
     * Request code sent with the enable-Bluetooth intent and matched in onActivityResult to carry
     * on with the scan.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    private BluetoothManager mBluetoothManage;
    private PrinterSelectAdapter mAddedAdapter;
    private PrinterInstallAdapter mScannedAdapter;
    /**
     * Shared by reference with mScannedAdapter, so adding or removing here and then calling
     * notifyDataSetChanged is how the on-screen scan list changes.
     */
    private List<PrinterInfo> mScannedPrinters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirdpart_printer_manage);
        // Views are bound first because initToolBar and initProcess both use them.
        initViewById();
        initToolBar();
        initProcess();
    }

    private void initViewById() {
        mToolBar = (ComTopBarNew) findViewById(R.id.toolBar);
        mRecyclerPrinterManageAddedDevices = (RecyclerView) findViewById(R.id.recycler_printerManage_addedDevices);
        mTvPrinterMangeNoDevice = (TextView) findViewById(R.id.tv_printerMange_noDevice);
        mProgressPrinterManagerRefresh = (ProgressBar) findViewById(R.id.progress_printerManager_refresh);
        mBtnPrinterManagerRefresh = (Button) findViewById(R.id.btn_printerManager_refresh);
        mRecyclerPrinterManageScannedDevices = (RecyclerView) findViewById(R.id.recycler_printerManage_scanedDevices);
        mBtnPrinterManagerRefresh.setOnClickListener(this);

    }

    private void initToolBar() {
        mToolBar.setTitle(R.string.third_device_manager, ResUtil.getColor(R.color.color_5578f7));
        mToolBar.setUpNavigate(R.drawable.topbarnew_comm_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initProcess() {
        mBluetoothManage = BluetoothManager.getInstance();
        // Registering both the receiver and the scan listener routes onFoundDevice and
        // onDiscoveryFinished to this activity; onDestroy removes both.
        mBluetoothManage.registerAutoPairedReceiver(this);
        mBluetoothManage.setOnScanDeviceListener(this);

        List<PrinterInfo> addedPrinters = PrinterIni.getAddedPrinters();
        // The no-device hint depends on whether PrinterIni already holds a saved printer.
        if (!addedPrinters.isEmpty()) {
            mTvPrinterMangeNoDevice.setVisibility(View.GONE);
        } else {
            mTvPrinterMangeNoDevice.setVisibility(View.VISIBLE);
        }
        mScannedPrinters = new ArrayList<PrinterInfo>();

        // The saved-printer adapter keeps the list returned above, so later notifyDataSetChanged
        // calls redraw from that list.
        mAddedAdapter = new PrinterSelectAdapter(this, addedPrinters);
        mScannedAdapter = new PrinterInstallAdapter(this, mScannedPrinters);
        mRecyclerPrinterManageAddedDevices.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerPrinterManageScannedDevices.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerPrinterManageAddedDevices.setAdapter(mAddedAdapter);
        mRecyclerPrinterManageScannedDevices.setAdapter(mScannedAdapter);
        mRecyclerPrinterManageAddedDevices.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecyclerPrinterManageScannedDevices.addItemDecoration(new DividerItemDecoration(this, 1));
        // Listeners are attached after setAdapter; PrinterSelectAdapter wires row clicks only if
        // its listener is already set when a row is bound.
        initListener();
    }

    private void initListener() {
        mAddedAdapter.setOnItemClickListener(this);
        mScannedAdapter.setOnClickBtnListener(this);
    }


    @Override
    protected void onDestroy() {
        // Discovery is stopped before the listener and receiver are removed, and the manager
        // reference is cleared last.
        mBluetoothManage.stopDiscovering();
        mBluetoothManage.removeOnScanDeviceListener(this);
        mBluetoothManage.unRegisterAutoPairedReceiver(this);
        mBluetoothManage = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_printerManager_refresh) {

            // With Bluetooth off the scan is put off: the system enable request is started, and
            // onActivityResult begins discovery.
            if (!mBluetoothManage.isEnable()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            } else {
                // Hides the button and shows the progress bar while scanning; onDiscoveryFinished
                // swaps them back.
                mProgressPrinterManagerRefresh.clearAnimation();
                mBtnPrinterManagerRefresh.setVisibility(View.GONE);
                mProgressPrinterManagerRefresh.setVisibility(View.VISIBLE);
                boolean isStartDiscovery = mBluetoothManage.doDiscovery();
                // If discovery cannot start, a toast is shown and the button returns after 3000
                // ms.
                if (!isStartDiscovery) {
                    ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_start_scan_fail);
                    mBtnPrinterManagerRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBtnPrinterManagerRefresh.setVisibility(View.VISIBLE);
                            mProgressPrinterManagerRefresh.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
            }
        }
    }

    @Override
    public void onFoundDevice(PrinterInfo printerInfo) {
        // Skips a device whose address contains the address of one already listed. For example, a
        // second report of "AA:BB" matches the listed "AA:BB" and returns early, so repeated
        // reports of one device add only one row.
        for (PrinterInfo in : mScannedPrinters) {
            if (printerInfo.getAddr().contains(in.getAddr())) {
                return;
            }
        }
        mTvPrinterMangeNoDevice.setVisibility(View.GONE);
        // A printer already saved in PrinterIni gets label 2, which PrinterInstallAdapter shows as
        // a disabled installed button.
        if (PrinterIni.isExsitPrinter(printerInfo.getAddr())) {
            printerInfo.setLabel(2);
        }
        mScannedPrinters.add(printerInfo);
        mScannedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDiscoveryFinished() {
        mBtnPrinterManagerRefresh.setVisibility(View.VISIBLE);
        mProgressPrinterManagerRefresh.setVisibility(View.GONE);
    }

    @Override
    public void onClickBtn(int position) {
        // The position comes from getAdapterPosition at click time and can be -1 (NO_POSITION),
        // hence the range check.
        if (mScannedPrinters != null && position >= 0 && position < mScannedPrinters.size()) {
            PrinterInfo printerInfo = mScannedPrinters.get(position);
            // Starts bonding and saves the printer together; when it becomes the only saved
            // printer (size 1), index 0 is made the default.
            mBluetoothManage.createBond(printerInfo.getAddr());
            PrinterIni.addPrinter(printerInfo);
            if (PrinterIni.getAddedPrinters().size() == 1) {
                PrinterIni.setDefaultPrinterIndex(0);
            }
            mAddedAdapter.notifyDataSetChanged();
            // The row is removed only after the printer at that index has been read, bonded and
            // saved, so the index still points at the clicked printer.
            mScannedPrinters.remove(position);
            mScannedAdapter.notifyDataSetChanged();

            /**
             * 通知已绑定的蓝牙打印，刷新界面
             */
            ComModuleBridge.notifyDataCallback("com.elmelix.unite.thirdpart.bluetooth.view.activity.PrinterMainActivity", 100, new Bundle());
        }

    }

    @Override
    public void onItemClick(final int position) {
        // The position is the one captured when the row was bound; it sets the dialog title and,
        // in the positive button, picks which saved printer to delete.
        PrinterInfo currentPrinter = PrinterIni.getAddedPrinters().get(position);
        String title;
        // The title falls back to the address when the printer has no name.
        if (!TextUtils.isEmpty(currentPrinter.getName())) {
            title = currentPrinter.getName();
        } else {
            title = currentPrinter.getAddr();
        }
        CustomDialogNew customDialog = new CustomDialogNew.Builder(this)
                .setTitle(title)
                .setMessage("是否忽略该设备？")
                .setPositiveButton("忽略", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The default index is fixed before deleting. With 3 printers and default
                        // 1, ignoring position 1 sets the default to 0 and then deletes. With a
                        // single printer the no-device hint is shown instead, since the list is
                        // about to become empty.
                        int defaultPosition = PrinterIni.getDefaultPrinterIndex();
                        if (PrinterIni.getAddedPrinters().size() > 1) {
                            //如果忽略的是默认设备，则重置第0个为默认打印机
                            if (defaultPosition == position) {
                                PrinterIni.setDefaultPrinterIndex(0);
                            }
                        } else {
                            mTvPrinterMangeNoDevice.setVisibility(View.VISIBLE);
                        }
                        // The delete runs after the default check, and the saved list is redrawn
                        // after it.
                        PrinterIni.deletePrinter(position);
                        mAddedAdapter.notifyDataSetChanged();

                        /**
                         * 通知已绑定的蓝牙打印，删除一个配置
                         */
                        ComModuleBridge.notifyDataCallback("com.elmelix.unite.thirdpart.bluetooth.view.activity.PrinterMainActivity", 100, new Bundle());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        customDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Discovery starts whatever the resultCode is, with the same steps as the refresh-button
        // path.
        if (requestCode == REQUEST_ENABLE_BT) {
            mProgressPrinterManagerRefresh.clearAnimation();
            mBtnPrinterManagerRefresh.setVisibility(View.GONE);
            mProgressPrinterManagerRefresh.setVisibility(View.VISIBLE);
            boolean isStartDiscovery = mBluetoothManage.doDiscovery();
            if (!isStartDiscovery) {
                ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_start_scan_fail);
                mBtnPrinterManagerRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBtnPrinterManagerRefresh.setVisibility(View.VISIBLE);
                        mProgressPrinterManagerRefresh.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        }
    }
}
