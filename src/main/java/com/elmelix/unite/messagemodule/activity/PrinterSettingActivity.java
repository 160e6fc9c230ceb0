/*
 * Shows and saves the print settings: which parts of a waybill to print (main waybill, attached
 * part, stub), which template variant to use, and whether to print mailing info, all for the
 * current default Bluetooth printer. onCreate loads the saved JSON into the boolean and string
 * fields, then setDisplayOrHideRb redraws the part tiles and template radio buttons from those
 * fields for the printer's series. Clicks flip the fields and redraw again, and the printer picker
 * dialog changes the default printer in PrinterIni. complate validates the fields, then either
 * saves them as JSON in shared preferences (SETTING mode) or returns the JSON to the caller
 * (CHANGE mode).
 */
package com.elmelix.unite.messagemodule.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;
import com.serenegiant.common.BaseActivity;
import com.elmelix.printer.bluetooth.BluetoothManager;
import com.elmelix.printer.bluetooth.PrinterIni;
import com.elmelix.printer.bluetooth.bean.PrinterInfo;
import com.elmelix.unite.bridge.ComModuleBridge;
import com.elmelix.unite.bridge.IDataCallback;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.DividerItemDecoration;
import com.elmelix.unite.comui.widget.ToggleButton;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.messagemodule.R;
import com.elmelix.unite.messagemodule.adapter.PrinterSelectAdapter;
import com.elmelix.unite.messagemodule.bean.PrinterSettingBean;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印模板设置
 */
public class PrinterSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 未知
     */
    public static final int UNKNOWN_PRINTER = 0;

    /**
     * 标签热敏打印机
     */
    public static final int SP_PRINTER = 1;

    /**
     * 桌面打印机
     */
    public static final int DP_PRINTER = 2;

    public static final int HOLD_PRINTER = 3;
    /**
     * 一联物料
     */
    public static final String ONE_MATERIALS = "one";
    /**
     * 多联物料
     */
    public static final String MULTIPE_MATERIALS = "multipe";
    /**
     * Series string that getPrinterType maps to UNKNOWN_PRINTER; it is compared with what
     * BluetoothManager reports, not with a printer name.
     */
    public static final String UNKONWN_PRINTER = "UNKNOWN";
    /**
     * Modes taken from the "type" extra: SETTING saves to preferences, CHANGE hands the JSON back
     * through the activity result.
     */
    public static final int SETTING = 0;
    public static final int CHANGE = 1;
    /**
     * Shared-preferences key under which the settings JSON is stored and read by the static
     * helpers below.
     */
    public static final String SHAREKEY = "print_setting_key";
    /**
     * Result extra key that carries the settings JSON back to the caller in CHANGE mode only.
     */
    public static final String PRINTERKEY = "printer_setting_key";

    /**
     * Key used with ComModuleBridge to register and unregister mDataCallback, so notices sent
     * under it refresh this page.
     */
    public static final String KEY_MODULE_BRIDGE_PRINTER_MAIN = "com.elmelix.unite.thirdpart.bluetooth.view.activity.PrinterMainActivity";
    /**
     * Flag value that mDataCallback reacts to by calling reInitBtn; any other flag is ignored.
     */
    public static final int FLAG_MODULE_BRIDGE_PRINTER_MAIN = 100;

    public static final int REQUEST_CODE_TO_PRINTER_SCAN = 100;

    ComTopBarNew mToolBar;
    LinearLayout selectPrinterLl;
    TextView selectPrinterTxt;
    ImageView selectPrinterImg;
    ImageView addPrinterImg;
    TextView addPrinterTxt;
    RadioButton oneMaterialsRb;
    RadioButton multipleMaterialsRb;
    LinearLayout printerMaterialLl;
    LinearLayout linearPrinterMainWaybill;
    ImageView printerMainWaybill;
    LinearLayout linearAttachedJoint;
    ImageView printerAttachedJoint;
    LinearLayout linearStub;
    ImageView printerStub;
    TextView printerType;
    Button printBtn;

    LinearLayout linearMailing;
    ToggleButton btnMailing;

    /**
     * Starts as SETTING and becomes CHANGE only when the intent asks for it and saved settings
     * exist.
     */
    private int settingType = SETTING;

    /**
     * Held as a field so the confirm button's listener, created before the dialog variable is
     * used, can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Row picked in the printer dialog; reset to the default printer index each time the dialog
     * opens and written to PrinterIni only on confirm.
     */
    private int lastPosition = 0;
    /**
     * For label printers this selects the variant with or without the hotline and the matching
     * "_np" drawables; set by the two radio buttons.
     */
    public boolean isCityTypeTemplate = false;
    /**
     * Either ONE_MATERIALS or MULTIPE_MATERIALS once a radio button is tapped; may be null from a
     * fresh bean, which the desk layout treats as multi-part.
     */
    public String materials_key;
    /**
     * Part selections; complate refuses to save while all three are false.
     */
    private boolean mainWaybillChecked = false;
    private boolean attachedChecked = false;
    private boolean stubChecked = false;
    /**
     * Updated live by the mailing toggle listener and saved with the other flags.
     */
    private boolean isPrintMailing = false;
    /**
     * Kept as a field so its own positive button listener can dismiss it.
     */
    private CustomDialogNew customDialogNew;


    /**
     * Order matters: the views must be found before initView sets texts and toggles, and initView
     * must load the flags before reInitBtn redraws from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_setting);

        // Registered here and removed in onDestroy, so printer-list changes reported by the
        // printer main page refresh the bottom state while this page exists.
        ComModuleBridge.registerDataCallback(KEY_MODULE_BRIDGE_PRINTER_MAIN, mDataCallback);
        initViewById();
        initToolBar();
        initView();
        reInitBtn();
    }

    /**
     * Looks up every view and routes all taps to onClick; the mailing toggle gets its own listener
     * in initView.
     */
    private void initViewById() {
        mToolBar = (ComTopBarNew) findViewById(R.id.toolBar);
        selectPrinterLl = (LinearLayout) findViewById(R.id.select_printer_ll);
        selectPrinterTxt = (TextView) findViewById(R.id.select_printer_txt);
        selectPrinterImg = (ImageView) findViewById(R.id.select_printer_img);
        addPrinterImg = (ImageView) findViewById(R.id.add_printer_img);
        addPrinterTxt = (TextView) findViewById(R.id.add_printer_txt);
        oneMaterialsRb = (RadioButton) findViewById(R.id.one_materials_rb);
        multipleMaterialsRb = (RadioButton) findViewById(R.id.multiple_materials_rb);
        printerMaterialLl = (LinearLayout) findViewById(R.id.printer_material_ll);
        linearPrinterMainWaybill = (LinearLayout) findViewById(R.id.linear_printer_main_waybill);
        printerMainWaybill = (ImageView) findViewById(R.id.printer_main_waybill);
        linearAttachedJoint = (LinearLayout) findViewById(R.id.linear_printer_attached_joint);
        printerAttachedJoint = (ImageView) findViewById(R.id.printer_attached_joint);
        linearStub = (LinearLayout) findViewById(R.id.linear_printer_stub);
        printerStub = (ImageView) findViewById(R.id.printer_stub);
        printerType = (TextView) findViewById(R.id.printer_type);
        btnMailing=(ToggleButton) findViewById(R.id.tb_should_print_mailing);
        linearMailing=(LinearLayout)findViewById(R.id.linear_mailing);
        printBtn = (Button) findViewById(R.id.printer_btn);

        selectPrinterLl.setOnClickListener(this);
        //屏蔽添加打印机功能，点击不做处理
        addPrinterImg.setOnClickListener(this);
        // The add-printer views are routed to onClick, but onClick has no branch for their ids, so
        // taps on them do nothing.
        addPrinterTxt.setOnClickListener(this);
        //选中非选中主运单
        printerMainWaybill.setOnClickListener(this);
        //选中非选中附加联
        printerAttachedJoint.setOnClickListener(this);
        //选中非选中存根
        printerStub.setOnClickListener(this);
        //选中-非选中一联物料
        oneMaterialsRb.setOnClickListener(this);
        //选中非选中多联物料
        multipleMaterialsRb.setOnClickListener(this);
        //完成
        printBtn.setOnClickListener(this);

    }

    /**
     * The back arrow behaves like the system back key, and the right-hand text opens the printer
     * manager page.
     */
    private void initToolBar() {
        mToolBar.setTitle("打印设置");
        mToolBar.setTitleBold();
        mToolBar.setUpNavigate(R.drawable.topbarnew_comm_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrinterSettingActivity.this.onBackPressed();
            }
        });

        mToolBar.setUpTextNavigate(R.string.third_device_manager, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrinterSettingActivity.this, PrinterManagerActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * An absent "type" extra reads as 0, which equals SETTING, so only an explicit 1 selects
     * CHANGE mode.
     */
    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int type = bundle.getInt("type");
            if (type == CHANGE) {
                settingType = CHANGE;
            }
        }
        PrinterSettingBean settingBean = getPrinterSettingBean(this);
        // With no saved settings, or settings that fail to parse, the page opens in SETTING mode
        // with every flag false, read from an empty bean, and still sets up the button label and
        // the mailing toggle below.
        if (settingBean == null) {
            settingType = SETTING;
            settingBean = new PrinterSettingBean();
        }
        mainWaybillChecked = settingBean.isMainWaybillChecked();
        attachedChecked = settingBean.isAttachedChecked();
        stubChecked = settingBean.isStubChecked();
        materials_key = settingBean.getMaterialType();
        isCityTypeTemplate = settingBean.isCityTypeTemplate();
        isPrintMailing=settingBean.isPrintMailing();
        // The button reads "确定" when the result goes back to the caller and "保存" when settings are
        // stored locally.
        if (settingType == CHANGE) {
            printBtn.setText("确定");
        } else {
            printBtn.setText("保存");
        }

        btnMailing.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                isPrintMailing=on;
            }
        });
        // Sets the toggle's starting look from the saved flag; the listener above keeps
        // isPrintMailing in step after that.
        if(isPrintMailing){
            btnMailing.setToggleOn();

        }else{
            btnMailing.setToggleOff();
        }

    }


    /*
        再次初始化底部按钮状态
     */
    private void reInitBtn() {
        // Called from onCreate and from the bridge callback, so it rebuilds the printer label from
        // PrinterIni each time instead of keeping its own state.
        String nowPrinterName = PrinterIni.getDefaultPrinterName();
        List<PrinterInfo> printerInfoLists = PrinterIni.getAddedPrinters();
        if (printerInfoLists == null || printerInfoLists.isEmpty()) {
            selectPrinterTxt.setEnabled(false);
            // The save button stays enabled even with no printers; checkInValidation shows the "no
            // printer" toast at save time.
            printBtn.setEnabled(true);
            selectPrinterTxt.setText("未添加打印设备");
            selectPrinterLl.setEnabled(false);
        } else {
            printBtn.setEnabled(true);
            selectPrinterTxt.setEnabled(true);
            selectPrinterLl.setEnabled(true);
            if (TextUtils.isEmpty(nowPrinterName)) {
                selectPrinterTxt.setText("未知设备");
            } else {
                selectPrinterTxt.setText(nowPrinterName);
            }
        }
        // Redraws the template area for the default printer, even when the list is empty and the
        // name may be blank.
        setDisplayOrHideRb(nowPrinterName);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every part or template tap only changes fields and then redraws; nothing is saved until
        // the save button runs complate.
        if (id == R.id.select_printer_ll) {
            //弹出打印机列表dialog
            showListPopup();
        } else if (id == R.id.printer_main_waybill) {
            mainWaybillChecked = !mainWaybillChecked;
            // The name passed on is the label's text, which can also be one of the placeholder
            // texts set in reInitBtn or the confirm handler.
            setDisplayOrHideRb(selectPrinterTxt.getText().toString());
        } else if (id == R.id.printer_attached_joint) {
            attachedChecked = !attachedChecked;
            setDisplayOrHideRb(selectPrinterTxt.getText().toString());
        } else if (id == R.id.printer_stub) {
            stubChecked = !stubChecked;
            setDisplayOrHideRb(selectPrinterTxt.getText().toString());
        } else if (id == R.id.one_materials_rb) {
            // The one-part button also means "with hotline" on label printers, so it clears
            // isCityTypeTemplate at the same time.
            materials_key = ONE_MATERIALS;
            isCityTypeTemplate = false;
            setDisplayOrHideRb(selectPrinterTxt.getText().toString());
        } else if (id == R.id.multiple_materials_rb) {
            materials_key = MULTIPE_MATERIALS;
            isCityTypeTemplate = true;
            setDisplayOrHideRb(selectPrinterTxt.getText().toString());
        } else if (id == R.id.printer_btn) {
            complate();
        }
    }

    /**
     * 构造打印机列表dialog
     */
    public void showListPopup() {
        // The dialog is shown first and its content replaced afterwards with the inflated list
        // layout, and it is anchored to the bottom of the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_thirdpart_list_printers_select, null);
        dialog = builder.show();
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.BOTTOM);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_plps_printers);
        Button btn = (Button) view.findViewById(R.id.btn_plps_ensure);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On confirm, the stored printer list is relabelled: the old default row gets
                // label 0, then lastPosition gets 1. If both are the same index, the second call
                // leaves it at 1. Example: default 0, picked 2 gives rows 0 and 2 labels 0 and 1
                // and default index 2.
                dialog.dismiss();
                List<PrinterInfo> printerInfos = PrinterIni.getAddedPrinters();
                //把之前选中的 改回未选择状态
                printerInfos.get(PrinterIni.getDefaultPrinterIndex()).setLabel(0);
                //当前选中状态
                printerInfos.get(lastPosition).setLabel(1);
                //设置当前默认打印机
                PrinterIni.setDefaultPrinterIndex(lastPosition);

                //设置当前打印机名称 如果是ATP开头的贴标机需要给出提示
                String nowPrinterName = PrinterIni.getDefaultPrinterName();
                if (TextUtils.isEmpty(nowPrinterName)) {
                    selectPrinterTxt.setText("未知设备");
                } else {
                    selectPrinterTxt.setText(nowPrinterName);
                    // Names starting with "ATP" trigger a one-off reminder that the label machine
                    // overrides other operations until another printer is chosen.
                    if (nowPrinterName.startsWith("ATP")) {
                        customDialogNew =
                                new CustomDialogNew
                                        .Builder(PrinterSettingActivity.this)
                                        .setTitle("贴标机使用提醒")
                                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                customDialogNew.dismiss();
                                            }
                                        })
                                        .create();

                        // The message is set after create() and passed the extra argument 3 before
                        // the dialog is shown.
                        if (customDialogNew != null) {
                            customDialogNew
                                    .setDialogMsg("链接蓝牙贴标机后，所有操作以贴标机为准，" +
                                            "如需取消贴标机操作，" +
                                            "请在打印机设置中切换打印机。", 3);
                            customDialogNew.show();
                        }


                    }
                }
                // Redraws the template area for the newly chosen printer, whose series may differ
                // from the previous one.
                setDisplayOrHideRb(nowPrinterName);
            }
        });

        // The adapter works on copies, so taps in the list change only these copies; the stored
        // printers change only when the confirm button runs.
        List<PrinterInfo> printers = new ArrayList<>();
        // 数据库中的打印机数据作拷贝，避免引用同一对象
        for (PrinterInfo pi : PrinterIni.getAddedPrinters()) {
            PrinterInfo printerInfo = new PrinterInfo();
            printerInfo.setName(pi.getName());
            printerInfo.setLabel(pi.getLabel());
            printerInfo.setAddr(pi.getAddr());
            printers.add(printerInfo);
        }
        PrinterSelectAdapter adapter = new PrinterSelectAdapter(this, printers);
        // Re-read on each open, so a selection left by an earlier dialog closed without confirming
        // is dropped.
        lastPosition = PrinterIni.getDefaultPrinterIndex();
        adapter.setOnItemClickListener(new PrinterSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Moves the single checked label between rows. Example: lastPosition 0, tap row 2
                // sets copy 0 to 0, copy 2 to 1, and lastPosition to 2; tapping the already
                // checked row does nothing.
                if (lastPosition != position) {
                    printers.get(lastPosition).setLabel(0);
                    printers.get(position).setLabel(1);
                    adapter.notifyDataSetChanged();
                    lastPosition = position;
                }
            }
        });

        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 根据当前打印机类型，设置物料模板显示或隐藏
     */
    public void setDisplayOrHideRb(String nowPrinterName) {
        // UNKNOWN printers fall to the default branch, which redraws the tiles the label-printer
        // way but leaves the radio buttons unchanged.
        int printerType = getPrinterType(nowPrinterName);
        // 8 is the numeric value of View.GONE; it is kept only for unknown printers and turned
        // into INVISIBLE below.
        int materialVisible = 8;
        switch (printerType) {
            case SP_PRINTER:
                materialVisible = getMaterialVisible(nowPrinterName);
                // Label printers reuse the same two radio buttons as hotline / no-hotline choices
                // and pick one from isCityTypeTemplate instead of materials_key.
                oneMaterialsRb.setText("有热线版");
                multipleMaterialsRb.setText("无热线版");
                //判断文字
                if (!isCityTypeTemplate){
                    oneMaterialsRb.setChecked(true);
                }else {
                    multipleMaterialsRb.setChecked(true);
                }
                //设置工具栏
                setSpChecked();
                break;
            case DP_PRINTER:
                materialVisible = getMaterialVisible(nowPrinterName);
                oneMaterialsRb.setText("一联物料");
                multipleMaterialsRb.setText("多联物料");
                //判断物料模板选中哪个
                if (ONE_MATERIALS.equals(materials_key)){
                    oneMaterialsRb.setChecked(true);
                }else{
                    //材料模板 多联
                    multipleMaterialsRb.setChecked(true);
                }
                //设置工具哪些选中
                setDeskChecked();
                break;
            default:
                //设置工具哪些选中
                setSpChecked();
                break;
        }
        // Example: an unknown printer leaves 8 here, so the template row becomes INVISIBLE (4) and
        // keeps its space instead of collapsing.
        if (materialVisible == 8) {
            materialVisible = View.INVISIBLE;
        }
        printerMaterialLl.setVisibility(materialVisible);
    }

    // 标签热敏设置打印设置
    private void setSpChecked() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("打印:");
        //主运单
        linearAttachedJoint.setVisibility(View.VISIBLE);
        if (mainWaybillChecked) {
            stringBuilder.append("主运单");
            linearPrinterMainWaybill.setBackground(getResources().getDrawable(R.drawable.checked_bg));
            // Each tile picks one of four drawables: selected or not, and the "_np" variant when
            // isCityTypeTemplate is true.
            printerMainWaybill.setImageDrawable(isCityTypeTemplate ?
                    getResources().getDrawable(R.drawable.sp_main_selected_np) :
                    getResources().getDrawable(R.drawable.sp_main_selected));
        } else {
            linearPrinterMainWaybill.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
            printerMainWaybill.setImageDrawable(isCityTypeTemplate ?
                    getResources().getDrawable(R.drawable.sp_main_unselected_np) :
                    getResources().getDrawable(R.drawable.sp_main_unselected));
        }
        //附加联
        if (attachedChecked) {
            stringBuilder.append(mainWaybillChecked ? " + " : "");
            stringBuilder.append("附加联");
            linearAttachedJoint.setBackground(getResources().getDrawable(R.drawable.checked_bg));
            printerAttachedJoint.setImageDrawable(isCityTypeTemplate ?
                    getResources().getDrawable(R.drawable.sp_attached_selected_np) :
                    getResources().getDrawable(R.drawable.sp_attached_selected));
        } else {
            linearAttachedJoint.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
            printerAttachedJoint.setImageDrawable(isCityTypeTemplate ?
                    getResources().getDrawable(R.drawable.sp_attached_unselected_np) :
                    getResources().getDrawable(R.drawable.sp_attached_unselected));
        }
        //存根
        if (stubChecked) {
            // A separator is added only when an earlier part is already in the caption.
            stringBuilder.append((mainWaybillChecked || attachedChecked) ? " + " : "");
            stringBuilder.append("存根");
            linearStub.setBackground(getResources().getDrawable(R.drawable.checked_bg));
            printerStub.setImageDrawable(isCityTypeTemplate ?
                    getResources().getDrawable(R.drawable.sp_stub_selected_np) :
                    getResources().getDrawable(R.drawable.sp_stub_selected));
        } else {
            linearStub.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
            printerStub.setImageDrawable(isCityTypeTemplate ?
                    getResources().getDrawable(R.drawable.sp_stub_unselected_np) :
                    getResources().getDrawable(R.drawable.sp_stub_unselected));
        }
        printerType.setText(stringBuilder.toString());
    }

    // 桌面或者泛用设置打印设置
    private void setDeskChecked() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("打印:");
        ///如果选择的是多联物料
        if (MULTIPE_MATERIALS.equals(materials_key)) {
            // In multi-part mode the attached tile is hidden and the main tile's caption reads
            // "主运单 + 附加联".
            linearAttachedJoint.setVisibility(View.GONE);
            //主运单+附加联
            if (mainWaybillChecked) {
                stringBuilder.append("主运单 + 附加联");
                linearPrinterMainWaybill.setBackground(getResources().getDrawable(R.drawable.checked_bg));
                printerMainWaybill.setImageDrawable(getResources().getDrawable(R.drawable.desk_main_selected));
            } else {
                linearPrinterMainWaybill.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
                printerMainWaybill.setImageDrawable(getResources().getDrawable(R.drawable.desk_main_unselected));
            }
            //存根
            if (stubChecked) {
                // The separator test also reads attachedChecked, though that tile is hidden in
                // this layout.
                stringBuilder.append((mainWaybillChecked || attachedChecked) ? " + " : "");
                stringBuilder.append("存根");
                linearStub.setBackground(getResources().getDrawable(R.drawable.checked_bg));
                printerStub.setImageDrawable(getResources().getDrawable(R.drawable.desk_stub_selected));
            } else {
                linearStub.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
                printerStub.setImageDrawable(getResources().getDrawable(R.drawable.desk_stub_unselected));
            }
        } else {
            //主运单
            if (mainWaybillChecked) {
                stringBuilder.append("主运单");
                linearPrinterMainWaybill.setBackground(getResources().getDrawable(R.drawable.checked_bg));
                printerMainWaybill.setImageDrawable(getResources().getDrawable(R.drawable.sp_main_selected));
            } else {
                linearPrinterMainWaybill.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
                printerMainWaybill.setImageDrawable(getResources().getDrawable(R.drawable.sp_main_unselected));
            }
            //附加联
            if (attachedChecked) {
                stringBuilder.append(mainWaybillChecked ? " + " : "");
                stringBuilder.append("附加联");
                linearAttachedJoint.setBackground(getResources().getDrawable(R.drawable.checked_bg));
                printerAttachedJoint.setImageDrawable(getResources().getDrawable(R.drawable.sp_attached_selected));
            } else {
                linearAttachedJoint.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
                printerAttachedJoint.setImageDrawable(getResources().getDrawable(R.drawable.sp_attached_unselected));
            }
            //存根
            if (stubChecked) {
                stringBuilder.append((mainWaybillChecked || attachedChecked) ? " + " : "");
                stringBuilder.append("存根");
                linearStub.setBackground(getResources().getDrawable(R.drawable.checked_bg));
                printerStub.setImageDrawable(getResources().getDrawable(R.drawable.sp_stub_selected));
            } else {
                linearStub.setBackground(getResources().getDrawable(R.drawable.unchecked_bg));
                printerStub.setImageDrawable(getResources().getDrawable(R.drawable.sp_stub_unselected));
            }
        }
        printerType.setText(stringBuilder.toString());
    }

    /**
     * Snapshots the current fields plus the default printer's address and name into a new bean;
     * nothing is written when validation fails.
     */
    private void complate() {
        if (checkInValidation()) {
            return;
        }
        PrinterSettingBean printerSettingBean = new PrinterSettingBean();
        printerSettingBean.setMainWaybillChecked(mainWaybillChecked);
        printerSettingBean.setAttachedChecked(attachedChecked);
        printerSettingBean.setStubChecked(stubChecked);
        printerSettingBean.setMaterialType(materials_key);
        printerSettingBean.setCityTypeTemplate(isCityTypeTemplate);
        printerSettingBean.setPrintMailing(isPrintMailing);
        printerSettingBean.setPrintMacAddr(PrinterIni.getDefaultPrinterAddr());
        printerSettingBean.setPrintMacName(PrinterIni.getDefaultPrinterName());

        String data = GsonUtils.bean2Json(printerSettingBean);
        // CHANGE mode returns the JSON under PRINTERKEY without touching preferences; SETTING mode
        // stores it under SHAREKEY and returns an empty result intent.
        if (settingType == CHANGE) {
            Intent intent = new Intent();
            intent.putExtra(PRINTERKEY, data);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setPrintSetting(PrinterSettingActivity.this, data);
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * 类型不为空，有一个类型必选
     */
    private boolean checkInValidation() {
        List<PrinterInfo> printerInfos = PrinterIni.getAddedPrinters();
        if(printerInfos == null || printerInfos.isEmpty()){
            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_not_exist_printer);
            return true;
        }
        if (!mainWaybillChecked && !attachedChecked && !stubChecked) {
            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_not_yet_choose_printer_template);
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removes the callback registered in onCreate using the same key and instance.
        ComModuleBridge.unregisterDataCallback(KEY_MODULE_BRIDGE_PRINTER_MAIN, mDataCallback);
        super.onDestroy();
    }

    /**
     * 启动
     *
     * @param type 0 进入模板设置1 模板修改
     */
    public static void gotoActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, PrinterSettingActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * 启动
     *
     * @param type 0 进入模板设置1 模板修改
     */
    public static void gotoActivityForResult(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, PrinterSettingActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * setPrintSetting(设置打印机设置)
     *
     * @param values 打印机设置的json
     */
    public static void setPrintSetting(Context context, String values) {
        SharePreferencesUtil.putString(context, SHAREKEY, values);
    }

    /**
     * getPrinterSettingBean(获取打印机设置)
     *
     * @return 打印机设置，没有或解析失败时为null
     */
    public static PrinterSettingBean getPrinterSettingBean(Context context) {
        PrinterSettingBean printerSettingBean;
        String data = SharePreferencesUtil.getString(context, SHAREKEY);
        if (StringUtils.isEmpty(data)) {
            return null;
        }
        //解析数据，给实体类
        try {
            printerSettingBean = GsonUtils.json2Bean(data, PrinterSettingBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            printerSettingBean = null;
        }
        return printerSettingBean;
    }

    /**
     * 获取打印机设置的json
     */
    public static String getPrinterSettingBeanByJson(Context context) {
        return SharePreferencesUtil.getString(context, SHAREKEY);
    }


    /**
     * 获取打印机型号
     */
    public int getPrinterType(String nowPrinterName) {
        String stringPrinterType = BluetoothManager.getInstance().
                getPrinterSeries(PrinterIni.getDefaultPrinterAddr(), nowPrinterName);
        if ("106SPBU".equals(stringPrinterType) || "SNBC".equals(stringPrinterType)) {
            return DP_PRINTER;
        } else if (UNKONWN_PRINTER.equals(stringPrinterType)) {
            return UNKNOWN_PRINTER;
        } else {
            return SP_PRINTER;
        }
    }

    /**
     * 根据打印机型号获取 选择打印模板选择框是否显示
     * 0是显示  8是隐藏
     */
    public int getMaterialVisible(String nowPrinterName) {

        int materalVisible = 8;
        switch (getPrinterType(nowPrinterName)) {
            case SP_PRINTER:
                materalVisible = View.VISIBLE;
                break;
            //如果返回值等于106s 那么认为是桌面打印机
            case DP_PRINTER:
                materalVisible = View.VISIBLE;
                break;
            default:
                break;
        }
        return materalVisible;

    }

    /**
     * 数据回调接口
     * 打印机主页面通知后刷新底部按钮状态
     */
    private IDataCallback mDataCallback = new IDataCallback() {

        @Override
        public void call(int flag, Bundle arg) {
            switch (flag) {
                case FLAG_MODULE_BRIDGE_PRINTER_MAIN:
                    // Refreshes the printer label and template area after the printer main page
                    // reports a change.
                    reInitBtn();
                    break;
                default:
                    break;
            }
        }
    };


}
