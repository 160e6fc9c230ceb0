/*
 * Hosts the face gather, register and verify screens and their result pages in one container. The
 * page is chosen from the "keyAction" string extra, which the static starters write, adding
 * "track_verify_index" for verification. initData maps the action to a page index and either swaps
 * a fragment into faceContainer or, for the two result pages, posts a result event through
 * HandleResultController. eventOccur handles bundles keyed the same way HandleResultController
 * builds them: it shows FaceHandleResultFragment or closes the activity. onNewIntent reruns the
 * same routing, and onDestroy asks HelmetVerifyController to delay the prompt when the helmet
 * verification page was still showing.
 */
package com.elmelix.next.verify.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.HelmetVerifyController;
import com.elmelix.next.verify.R;
import com.elmelix.next.verify.condition.VerifyConfig;
import com.elmelix.next.verify.databinding.FaceRegisterBinding;
import com.elmelix.next.verify.face.fragment.FaceGatherOrModifyFragment;
import com.elmelix.next.verify.face.fragment.FaceHandleResultFragment;
import com.elmelix.next.verify.face.fragment.FaceRegisterFragment;
import com.elmelix.next.verify.face.fragment.HelmetVerifyFragment;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.utils.FragmentUtils;

import java.util.List;

/**
 * 拍摄人脸图像管理类
 */
public class FaceVerifyActivity extends BaseActivity<FaceRegisterBinding> {

    /**
     * initData passes this instance to HandleResultController, which posts its result bundles
     * through the view model's postEvent.
     */
    @VMInject(lifecycle = true,registerCommonEvent = CommonEventEnum.all)
    FaceVerifyVM viewModel;

    /**
     * Values of the "keyAction" extra. initData maps them to page indices 0 to 4 in the order
     * gather, verify, register, gather result, verify result, which is not the declaration order
     * here.
     */
    public static final String PAGE_FRAGMENT_FACE_GATHER = "face_gather";
    public static final String PAGE_FRAGMENT_FACE_REGISTER = "face_register";
    public static final String PAGE_FRAGMENT_FACE_VERIFY = "face_verify";
    public static final String PAGE_FRAGMENT_RESULT_GATHER = "face_result_gather";
    public static final String PAGE_FRAGMENT_RESULT_VERIFY = "face_result_verify";

    /**
     * 用于人脸信息采集页面
     */
    public static void startForGather(Context context) {
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        intent.putExtra("keyAction", PAGE_FRAGMENT_FACE_GATHER);
        context.startActivity(intent);
    }

    /**
     * 用于人脸注册页面
     */
    public static void startForRegister(Context context) {
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        intent.putExtra("keyAction", PAGE_FRAGMENT_FACE_REGISTER);
        context.startActivity(intent);
    }

    /**
     * 以指定的校验序号重新进入人脸校验页面
     */
    public static void reStartForVerify(Context context, int trackVerifyIndex) {
        // Unlike startForVerify, the index is stored exactly as given, without going through
        // VerifyConfig, so callers must pass an already resolved track index.
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        intent.putExtra("keyAction", PAGE_FRAGMENT_FACE_VERIFY);
        intent.putExtra("track_verify_index", trackVerifyIndex);
        context.startActivity(intent);
    }

    /**
     * 展示人脸采集成功结果页
     */
    public static void startForModify(Context context) {
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        intent.putExtra("keyAction", PAGE_FRAGMENT_RESULT_GATHER);
        context.startActivity(intent);
    }
    /**
     * 展示校验成功结果页
     */
    public static void startForVerifySuccessPage(Context context) {
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        intent.putExtra("keyAction", PAGE_FRAGMENT_RESULT_VERIFY);
        context.startActivity(intent);
    }

    /**
     * 来自弹框触发的校验
     */
    public static void startForVerifyFromDialog(Context context) {
        startForVerify(context, 1);
    }

    /**
     * 来自服务触发的校验
     */
    public static void startForVerifyFromMicService(Context context) {
        startForVerify(context, 2);
    }

    /**
     * Shared by the dialog entry (code 1) and the service entry (code 2).
     * VerifyConfig.getTrackIndexByEntry translates the entry code, and the translated value is
     * what HelmetVerifyFragment later receives as "track_verify_index".
     */
    private static void startForVerify(Context context, int trackVerifyIndex) {
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        intent.putExtra("keyAction", PAGE_FRAGMENT_FACE_VERIFY);
        intent.putExtra("track_verify_index", VerifyConfig.getTrackIndexByEntry(trackVerifyIndex));
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_face_register;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A null intent leaves the activity open with an empty container; only a missing or empty
        // action closes it below.
        if (intent == null){
            return;
        }
        String pageAction = intent.getStringExtra("keyAction");
        if (TextUtils.isEmpty(pageAction)){
            finish();
            return;
        }
        // Stays -1 for any unrecognised action, so the second switch falls to finish() and an
        // unknown page closes the activity instead of showing an empty container.
        int pageIndex = -1;
        switch (pageAction){
            case PAGE_FRAGMENT_FACE_GATHER:
                pageIndex = 0;
                break;
            case PAGE_FRAGMENT_FACE_VERIFY:
                pageIndex = 1;
                break;
            case PAGE_FRAGMENT_FACE_REGISTER:
                pageIndex = 2;
                break;
            case PAGE_FRAGMENT_RESULT_GATHER:
                pageIndex = 3;
                break;
            case PAGE_FRAGMENT_RESULT_VERIFY:
                pageIndex = 4;
                break;
            default:
        }
        switch (pageIndex){
            case 0:
                FragmentUtils.replaceFragment(getSupportFragmentManager()
                        ,new FaceGatherOrModifyFragment(),R.id.faceContainer);
                break;
            case 1:
                // Copies the index from the current intent into the fragment arguments; if the
                // extra is absent, 0 is passed.
                Fragment faceVerifyFragment = new HelmetVerifyFragment();
                Bundle initParams = new Bundle();
                initParams.putInt("track_verify_index"
                        ,getIntent().getIntExtra("track_verify_index", 0));
                faceVerifyFragment.setArguments(initParams);
                FragmentUtils.replaceFragment(getSupportFragmentManager()
                        ,faceVerifyFragment,R.id.faceContainer);
                break;
            case 2:
                FragmentUtils.replaceFragment(getSupportFragmentManager()
                        ,new FaceRegisterFragment(),R.id.faceContainer);
                break;
            case 3:
                // The result pages replace no fragment here. They post a bundle with keyAction
                // "handle_result" and a GATHER_SUCCESS or VERIFY_SUCCESS target, which is the
                // shape eventOccur accepts and turns into FaceHandleResultFragment.
                HandleResultController.onGatherSuccess(viewModel);
                break;
            case 4:
                HandleResultController.onVerifySuccess(viewModel);
                break;
            default:
                finish();
        }
    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) return;
        String action = bundle.getString("keyAction");
        if (TextUtils.isEmpty(action)){
            return;
        }
        // HandleResultController.finish produces this "actionBack" value, so a posted finish
        // closes the activity.
        if (TextUtils.equals(action, "actionBack")){
            finish();
            return;
        }
        // An accepted bundle becomes the arguments of FaceHandleResultFragment and replaces
        // whatever page is in faceContainer. That same bundle is the input
        // HandleResultController.obtain reads.
        if (HandleResultController.isResultSupport(bundle)){
            Fragment resultFragment = new FaceHandleResultFragment();
            resultFragment.setArguments(bundle);
            FragmentUtils.replaceFragment(getSupportFragmentManager()
                    ,resultFragment, R.id.faceContainer);
            return;
        }
        // A non-empty action that is neither back nor a supported result is logged and closes the
        // activity, for example "handle_result" with an unknown target name.
        FaceLogger.e("不支持处理当前类型，"+bundle);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first launch intent and initData
        // would route to the old page. The new page replaces the current fragment in the same
        // container.
        setIntent(intent);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reads the fragment list after super.onDestroy(). Leaving while verification is still the
        // first fragment is logged as the user quitting, and a later prompt is requested.
        if (isCancelDressVerify()){
            FaceLogger.e("用户主动退出了安全认证页面，将执行稍后认证操作");
            HelmetVerifyController.getInstance().promptDelay();
        }
    }

    /**
     * Compares the simple class name of the first fragment only. After a result page has replaced
     * verification, that fragment is FaceHandleResultFragment and no delay is requested; an empty
     * list returns false.
     */
    private boolean isCancelDressVerify() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0){
            return TextUtils.equals(fragments.get(0).getClass().getSimpleName(),
                    HelmetVerifyFragment.class.getSimpleName());
        }
        return false;
    }
}
