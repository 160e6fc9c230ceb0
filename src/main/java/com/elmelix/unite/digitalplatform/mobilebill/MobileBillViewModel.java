package com.elmelix.unite.digitalplatform.mobilebill;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.URLUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.mobilebill.bean.BatchList;
import com.elmelix.unite.digitalplatform.mobilebill.bean.SearchFileBean;
import com.elmelix.unite.digitalplatform.mobilebill.bean.UploadResultBean;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.utils.GsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 移动账单上传：查询服务端剩余的上传额度和已上传批次的审批结果，在本机查找 Excel 账单文件，把选中的文件连同
 * 手机号上传。额度为 0 时不能再上传。
 */
public class MobileBillViewModel extends BaseViewModel {

    static final String URL_QUOTA = "/mobilebill/quota";
    static final String URL_UPLOAD = "/mobilebill/upload";
    private static final int MAX_SEARCH_DEPTH = 4;

    public final TextObservableField mPhoneNumber = new TextObservableField("");
    public final TextObservableField mQuota = new TextObservableField("");
    public final ObservableField<Integer> mQuotaTextColor = new ObservableField<>(R.color.mobile_bill_quota_text_used_up);
    public final ObservableField<Integer> mQuotaTextBackground = new ObservableField<>(R.color.mobile_bill_quota_bg_used_up);
    public final ObservableField<Boolean> mUploadBtnEnable = new ObservableField<>(false);
    public final TextObservableField mUploadButtonTip = new TextObservableField("");
    public final ObservableField<Boolean> mIsShowUClUploadTipsLayout = new ObservableField<>(true);
    public final ObservableField<Boolean> mIsShowUploadPage = new ObservableField<>(false);
    public final ObservableField<Boolean> mIsShowResultList = new ObservableField<>(false);
    public final ObservableField<Boolean> mIsShowNothing = new ObservableField<>(false);

    /** 选中待上传的文件，由文件列表的勾选框增删 */
    public final MutableLiveData<List<SearchFileBean>> mSelectList = new MutableLiveData<>(new ArrayList<>());
    /** 本机找到的 Excel 账单文件 */
    public final MutableLiveData<List<SearchFileBean>> mExcelList = new MutableLiveData<>();
    /** 已上传批次的审批结果 */
    public final MutableLiveData<List<UploadResultBean>> mResultList = new MutableLiveData<>();

    /** 查找本机账单文件 */
    public final BindingCommand mLocalUpoladBtn = new BindingCommand(this::searchLocalExcel);
    /** 上传选中的文件 */
    public final BindingCommand mUpoladBtn = new BindingCommand(this::uploadSelected);
    /** 查看示例图的大图 */
    public final BindingCommand mShowImgButtonOne = new BindingCommand(() -> postAction("ACTION_SHOW_IMG_BUTTON_ONE"));
    public final BindingCommand mShowImgButtonTwo = new BindingCommand(() -> postAction("ACTION_SHOW_IMG_BUTTON_TWO"));

    private void postAction(String action) {
        Bundle bundle = new Bundle();
        bundle.putString("keyAction", action);
        postEvent(bundle);
    }

    /**
     * 查询剩余额度及已上传批次
     */
    public void checkServerQuota() {
        ComRequestManager.sendGetHttpRequest(new ComRequestConfig().setUrl(URLUtil.getTSUrl(URL_QUOTA)), new ICallBack() {
            @Override
            public void onSuccess(int taskId, String result) {
                applyQuota(result);
            }

            @Override
            public void onFailed(int taskId, String errorCode, String errorMsg) {
                DigitalplatformLogUtils.d("mobile bill quota failed %s %s", errorCode, errorMsg);
                showToast.postValue(errorMsg);
            }
        });
    }

    /**
     * 服务端结果 {enableCount, batchList}：额度决定上传按钮，批次列表即上传结果
     */
    private void applyQuota(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            int enableCount = obj.optInt("enableCount");
            boolean available = enableCount > 0;
            mQuota.set(String.valueOf(enableCount));
            mQuotaTextColor.set(available ? R.color.mobile_bill_quota_text_available : R.color.mobile_bill_quota_text_used_up);
            mQuotaTextBackground.set(available ? R.color.mobile_bill_quota_bg_available : R.color.mobile_bill_quota_bg_used_up);
            mUploadBtnEnable.set(available);
            mUploadButtonTip.set(AppContext.getAppContext().getString(available
                    ? R.string.mobile_bill_upload_local : R.string.mobile_bill_quota_used_up));
            List<UploadResultBean> results = new ArrayList<>();
            JSONArray batches = obj.optJSONArray("batchList");
            for (int i = 0; batches != null && i < batches.length(); i++) {
                BatchList batch = GsonUtils.json2Bean(batches.getJSONObject(i).toString(), BatchList.class);
                UploadResultBean bean = new UploadResultBean();
                bean.setDate(batch.getBatchNumber());
                bean.setState(batch.getState());
                results.add(bean);
            }
            mResultList.postValue(results);
            mIsShowResultList.set(!results.isEmpty());
        } catch (JSONException e) {
            DigitalplatformLogUtils.e(e);
        }
    }

    /**
     * 在下载目录和应用的文件目录中查找 Excel 账单
     */
    private void searchLocalExcel() {
        if (TextUtils.isEmpty(mPhoneNumber.get())) {
            showToast.setValue(AppContext.getAppContext().getString(R.string.mobile_bill_input_phone));
            return;
        }
        List<SearchFileBean> found = new ArrayList<>();
        search(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), found, 0);
        search(AppContext.getAppContext().getExternalFilesDir(null), found, 0);
        mSelectList.setValue(new ArrayList<>());
        mExcelList.setValue(found);
        mIsShowUClUploadTipsLayout.set(false);
        mIsShowUploadPage.set(!found.isEmpty());
        mIsShowNothing.set(found.isEmpty());
    }

    private static void search(File dir, List<SearchFileBean> found, int depth) {
        File[] files = dir == null || depth > MAX_SEARCH_DEPTH ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                search(file, found, depth + 1);
            } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
                found.add(new SearchFileBean(file.getName(), file.getAbsolutePath()));
            }
        }
    }

    /**
     * 上传选中的文件：{phone, files:[{fileName, content(base64)}]}，结果同额度查询
     */
    private void uploadSelected() {
        List<SearchFileBean> selected = mSelectList.getValue();
        if (selected == null || selected.isEmpty()) {
            showToast.setValue(AppContext.getAppContext().getString(R.string.mobile_bill_select_file));
            return;
        }
        List<HashMap<String, Object>> files = new ArrayList<>();
        try {
            for (SearchFileBean bean : selected) {
                HashMap<String, Object> file = new HashMap<>();
                file.put("fileName", bean.getFileName());
                file.put("content", Base64.encodeToString(Files.readAllBytes(new File(bean.getFilePath()).toPath()),
                        Base64.NO_WRAP));
                files.add(file);
            }
        } catch (IOException e) {
            DigitalplatformLogUtils.e(e);
            showToast.setValue(e.getMessage());
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("phone", mPhoneNumber.get());
        body.put("files", files);
        ComRequestConfig config = new ComRequestConfig().setUrl(URLUtil.getTSUrl(URL_UPLOAD)).setBodyParam(body);
        ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
            @Override
            public void onSuccess(int taskId, String result) {
                mIsShowUploadPage.set(false);
                mIsShowNothing.set(false);
                mSelectList.postValue(new ArrayList<>());
                applyQuota(result);
            }

            @Override
            public void onFailed(int taskId, String errorCode, String errorMsg) {
                DigitalplatformLogUtils.d("mobile bill upload failed %s %s", errorCode, errorMsg);
                showToast.postValue(errorMsg);
            }
        });
    }
}
