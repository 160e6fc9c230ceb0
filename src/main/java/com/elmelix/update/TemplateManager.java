/*
 * Keeps locally stored print templates current and serves them for lookup. update asks each local
 * template whether it is out of date and sends one signed POST listing those that are. It writes
 * every returned template into the template database and reports each one to the listener before a
 * final finish callback. queryTemplate builds a LocalTemplateItem, which reads from that same
 * database first.
 */
package com.elmelix.update;

import com.elmelix.cloudprint.InitConfig;
import com.elmelix.db.TemplateDatabaseHelper;
import com.elmelix.db.bean.TemplateUpdateInfo;
import com.elmelix.log.PrintLogger;
import com.elmelix.model.ApiConfig;
import com.elmelix.model.CloudClientUrl;
import com.elmelix.model.DataFetcher;
import com.elmelix.model.Headers;
import com.elmelix.update.listener.TemplateUpdateListener;
import com.elmelix.update.request.APIContentLoader;
import com.elmelix.update.request.AllTemplateContentRequest;
import com.elmelix.update.request.TemplateItemRequest;
import com.elmelix.update.response.LatestTemplateInfoResponse;
import com.elmelix.update.response.TemplateBean;
import com.elmelix.update.response.TemplateInfoBean;
import com.elmelix.utils.CloudPrintDataUtils;
import com.elmelix.utils.CommonUtil;
import com.elmelix.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateManager {

    private static final String TAG = "TemplateManager-";

    /**
     * Ends with onTemplateUpdateFinish. The flag is true when nothing needs updating, in which
     * case no request is sent, or after all returned templates are saved. It is false when the
     * request fails or the response is unusable.
     */
    public void update(List<TemplateInfoBean> localTemplateInfos,String sysCode,final TemplateUpdateListener listener){
        List<TemplateItemRequest> localVersionInfos = new ArrayList<>();
        for(TemplateInfoBean templateInfoBean:localTemplateInfos){
            UpdateTempleItem updateTempleItem = new UpdateTempleItem(templateInfoBean,sysCode);
            // Only templates whose UpdateTempleItem reports shouldUpdate are listed in the
            // request.
            if(updateTempleItem.shouldUpdate()){
                localVersionInfos.add(updateTempleItem.getItemUpdateInfo());
            }
        }
        if(localVersionInfos.isEmpty()){
           PrintLogger.d(TAG+"没有需要更新的模板.");
           listener.onTemplateUpdateFinish(true,"当前没有需要更新的模板.");
            return;
        }
        APIContentLoader mLoader = new APIContentLoader();
        String url = ApiConfig.getTemplateContentURL();
        PrintLogger.d(TAG+"下载最新模板接口："+url);
        final String postData = makeRequestBody(localVersionInfos,sysCode);
        PrintLogger.d(TAG+"下载最新模板请求body："+postData);
        String reqtime = String.valueOf(System.currentTimeMillis());
        String signature = "";
        try {
            // Signs the exact body that is posted; if signing throws, the request still goes out
            // with an empty signature.
            signature = StringUtils.signature(postData,reqtime,InitConfig.getAppKey(sysCode));
        }catch (Exception e){
            e.printStackTrace();
        }
        Headers headers = new Headers.Builder().setHeader("reqTime",reqtime).setHeader("signature",signature).build();
        PrintLogger.d(TAG+"下载最新模板请求头："+headers.getHeaders().toString());
        CloudClientUrl cloudClientUrl = new CloudClientUrl.Builder().method("POST").url(url).headers(headers).body(postData).build();
        mLoader.buildLoadData(cloudClientUrl).loadData(new DataFetcher.DataCallback<String>() {
            @Override
            public void onLoadFailed(Exception e) {
                e.printStackTrace();
                listener.onTemplateUpdateFinish(false,"拉取模板接口请求失败.");
                PrintLogger.e(TAG+"拉取模板接口请求失败.",e);
            }

            @Override
            public void onDataReady(String data) {
                PrintLogger.d(TAG+"模板更新响应："+data);
                LatestTemplateInfoResponse updateTemplateResult = CloudPrintDataUtils.json2Bean(data,LatestTemplateInfoResponse.class);
                // A response that does not parse, has success set to false, or carries an empty
                // template list counts as a failure, and nothing is saved.
                if(updateTemplateResult == null || !updateTemplateResult.success || CommonUtil.isEmpty(updateTemplateResult.obj)){
                    listener.onTemplateUpdateFinish(false,"拉取模板接口返回失败，响应数据："+data);
                    return;
                }
                // One TemplateUpdateInfo is refilled for each returned template and saved before
                // the next template overwrites its fields.
                TemplateUpdateInfo templateUpdateInfo = new TemplateUpdateInfo();
                for (TemplateBean templateBean : updateTemplateResult.obj){
                    templateUpdateInfo.setState(TemplateUpdateInfo.STATE_UPDATED);
                    templateUpdateInfo.setTemplateVersion(templateBean.version);
                    templateUpdateInfo.setContent(templateBean.content);
                    templateUpdateInfo.setTemplateCode(templateBean.templateCode);
                    templateUpdateInfo.setSystemCode(sysCode);
                    templateUpdateInfo.setTemplateType(templateBean.templateType);
                    // Each template is saved with STATE_UPDATED under the same sysCode, then
                    // reported through onTemplateUpdate with its code and new version.
                    TemplateDatabaseHelper.getInstance().insertOrUpdate(templateUpdateInfo);
                    listener.onTemplateUpdate(templateBean.templateCode,templateBean.version);
                }
                listener.onTemplateUpdateFinish(true,"升级完成");
            }
        });
    }

    private String makeRequestBody(List<TemplateItemRequest> localVersionInfos,String sysCode) {
        return CloudPrintDataUtils.bean2Json(new AllTemplateContentRequest(localVersionInfos,sysCode));
    }

    /**
     * Looks up the database copy for templateCode and writebackSysCode, falling back to the
     * bundled asset.
     */
    public LocalTemplateItem queryTemplate(String templateCode,String writebackSysCode) {
        return new LocalTemplateItem(templateCode,writebackSysCode);
    }
}
