/*
 * Abstract activity base that runs a FastScan camera scanner, passes each decoded string to the
 * subclass's handleResult and records every scan in a ContentBean. onCreate builds the bean and
 * the scanner. Each onResume starts the preview on the subclass's SurfaceView and attaches the
 * light toggle. onPause pauses the scanner and onDestroy releases it, then stamps the bean with
 * the exit time and areaCode. Subclasses supply the views through the abstract getters.
 */
package com.elmelix.unite.digitalplatform.module.scan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.caldalor.scan.b.FastScan;
import com.caldalor.scan.b.inter.IScanResult;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.dispatcher.ContentBean;
import com.elmelix.unite.business.utils.dispatcher.ScanInfo;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ScannerView;
import com.elmelix.unite.comui.widget.dialog.CustomInputDialogNew;
import com.elmelix.unite.digitalplatform.module.scan.utils.ScanResultCallback;

/**
 * 扫描类基Activity
 */

public abstract class ScanBaseActivity extends Activity implements ScanResultCallback{
    private static final String TAG = ScanBaseActivity.class.getSimpleName();
    private ContentBean mContentBean;
    /**
     * Scan type copied into the ContentBean and logged; nothing here changes it from 0.
     */
    private int mScanType = 0;
    private FastScan mFastScan;
    protected CustomInputDialogNew mInputDialog;
    protected boolean isPickUpScan = false;//是否开启揽件扫描
    /**
     * When true, initView skips starting the preview. It is private and never reassigned, so the
     * preview always starts.
     */
    private boolean isOpenRedScan=false;
    protected String areaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContentBean = new ContentBean();
        mContentBean.setScanType(mScanType);
        mFastScan = new FastScan(this,new IScanResult(){

            @Override
            public void surfaceCreated() {

            }

            @Override
            public void onSuccess(String result) {
                // Empty results are ignored. The result is trimmed once, so the handler and the
                // record get the same value, and the handler runs first.
                if (!StringUtils.isEmpty(result)) {
                    String resultStr = result.trim();
                    ScanBaseActivity.this.handleResult(new String[]{resultStr});
                    mContentBean.addInfo(new ScanInfo(resultStr));
                }
            }

            @Override
            public void onFailed() {
                // A scanner failure is stored as error text on the ContentBean instead of being
                // shown.
                mContentBean.setErrors("系统时间不同步,东大扫描注册失败");
            }

            @Override
            public void cameraFailed(Throwable throwable) {
            }
        });
        mFastScan.onCreate();
        BusinessLogUtils.d("开启%d款扫描",mScanType);
    }


    @Override
    protected void onResume(){
        super.onResume();
        // Runs on every resume: the preview is reattached to the current surface and the light
        // listener is set again, replacing the earlier one.
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFastScan.onPause();
    }

    @Override
    public void onDestroy() {
        // The scanner is released before super.onDestroy; the bean is stamped afterwards.
        mFastScan.onDestory();
        super.onDestroy();
        mContentBean.setExitTime(DateUtil.getDateTime());
        mContentBean.setAreaCode(areaCode);
    }

    private void initView() {
        try{
            // Errors from starting the preview are logged and ignored, so the light listener is
            // still attached.
            if(!isOpenRedScan){
                mFastScan.onResume(getSurfaceView());
            }
        }catch (Exception e){
            BusinessLogUtils.e("initView: %s", e.getLocalizedMessage());
        }
        initListener();
    }

    private void initListener() {
        getBtnLight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mFastScan.openLight();
                } else {
                    mFastScan.offLight();
                }
            }
        });
    }


    /**获取扫描控件中心扫描框*/
    public abstract RelativeLayout getCaptureCropLayout();
    /**获取扫描控件开关灯*/
    public abstract CheckBox getBtnLight();

    /**获取surface控件*/
    public abstract SurfaceView getSurfaceView();

    /**已停止使用该控件*/
    @Deprecated
    public abstract ScannerView getScannerView();

}
