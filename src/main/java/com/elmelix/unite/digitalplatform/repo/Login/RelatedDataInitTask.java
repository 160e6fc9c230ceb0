/*
 * Runs as a medium-priority scheduled task after login and starts several data loads in a fixed
 * order: third-party task data, an ops-config refresh with a forced hand-over task, a request for
 * the employee's ID-card SHA-256 text, and loading stored push items into memory. It reports
 * success to the listener right after issuing these calls, without waiting for any network reply.
 */
package com.elmelix.unite.digitalplatform.repo.Login;

import com.elmelix.next.opsconfig.OpsConfigManager;
import com.elmelix.thirdtaskplatform.biz.TaskRefreshOperation;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.message.msghandle.PushMessageInterceptor;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RelatedDataInitTask extends CustomizeTask {

    public RelatedDataInitTask() {
        super(TaskPriority.MEDIUM);
    }

    @Override
    public void execute(TaskStatusListener listener) {
        /*初始化第三方任务相关数据*/
        initThirdTask();
        syncOpsData();
        initNewOps();
        /*获取身份证sha256*/
        getEmpIdSHA256();
        loadPushBeanToMemory();
        listener.onSuccess("");
    }

    private void initNewOps() {
    }

    private void initThirdTask() {
        new TaskRefreshOperation().getAllData();
    }

    /**
     * Refreshes the AMP ops config before init, then runs ForceHandOverTask directly with a null
     * listener.
     */
    private void syncOpsData() {
        OpsConfigManager.getInstance().refreshAmpOpsConfig();
        OpsConfigManager.getInstance().init();

        ForceHandOverTask forceHandOverTask = new ForceHandOverTask();
        forceHandOverTask.execute(null);
    }

    /**
     * Posts an empty body map to the resource service; the stored hash changes only when a reply
     * arrives.
     */
    private void getEmpIdSHA256() {
        HashMap<String, Object> map = new HashMap<>();
        ComRequestConfig comRequestConfig =
                new ComRequestConfig().setUrl(URLUtil.getTSUrl("/rmds/resUser/getSha256CardText"))
                .setBodyParam(map);

        ComRequestManager.sendPostHttpRequest(comRequestConfig, new ICallBack() {
            @Override
            public void onSuccess(int id, String result) {
                // A reply that is not valid JSON leaves this null, which is then stored as an
                // empty string. A missing cardText also gives an empty string, because optString
                // returns one.
                String idCardSHA256 = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    idCardSHA256 = jsonObject.optString("cardText");
                    DigitalplatformLogUtils.d("idCardSHA256 = " + idCardSHA256);
                } catch (Exception e) {
                    DigitalplatformLogUtils.e(e);
                }

                UserInfoManager.getInstance().setIdCardSHA256(idCardSHA256 == null ? "" : idCardSHA256);
            }

            @Override
            public void onFailed(int id, String errMsg, String errDesc) {
                // On failure the stored value stays as it was, and only the description is logged.
                DigitalplatformLogUtils.d("getEmpIdSHA256 = " + errDesc);
            }
        });
    }

    private void loadPushBeanToMemory() {
        PushMessageInterceptor.xiaoMiFengInterceptor.loadPushBeanToMemory();
    }
}
