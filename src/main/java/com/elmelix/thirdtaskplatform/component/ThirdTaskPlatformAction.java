/*
 * Handles background push messages for third-party tasks that arrive through the component router,
 * and turns them into cache changes in TaskStorage. call dispatches only the "handleMessage"
 * action. handleMessage reads the message type from the router bean's ext1 and a JSON body from
 * ext2. It then marks a new-data red dot, requests one task's detail, or drops a task from the
 * executing list. The returned result's ext1 reports whether a router bean was present.
 */
package com.elmelix.thirdtaskplatform.component;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.route.IComponentAction;
import com.elmelix.thirdtaskplatform.TaskConstant;
import com.elmelix.thirdtaskplatform.biz.TaskRefreshOperation;
import com.elmelix.thirdtaskplatform.data.TaskStorage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdTaskPlatformAction implements IComponentAction {
    private static final String MARKET_TASK = "3001";//"新任务"小红点
    private static final String NEW_TASK = "3002";//强刷新数据

    @Override
    public PRResult call(String actionName, SFPR cc) {
        // Any other action name yields null rather than a failure result.
        PRResult result = null;
        if ("handleMessage".equals(actionName))
            result = handleMessage(cc);
        return result;
    }

    /**
     * 处理第三方任务的后台推送消息
     */
    private PRResult handleMessage(SFPR cc){
        PRResult prResult = PRResult.success();
        int msgKind = 0;
        RouterBean routerBean = cc.getRouterBean();
        // Without a router bean there is no message to read, so the result is still success but
        // ext1 is false.
        if (routerBean == null) {
            prResult.setExt1(false);
            return prResult;
        }
        String msgType = (String) routerBean.getExt1();
        String msgContent = (String) routerBean.getExt2();
        // Maps the push type to an internal kind: 3001 gives 1 (unaccepted-task red dot), 3002
        // gives 0 (JSON body with operType), and anything else gives -1, which matches neither
        // branch below yet still reports ext1 true.
        switch (msgType) {
            case MARKET_TASK:
                msgKind = 1;
                break;
            case NEW_TASK:
                msgKind = 0;
                break;
            default:
                msgKind = -1;
        }
        String taskId;
        if (msgKind == 0) {
            //强刷任务列表数据
            try {
                JSONObject jsonObject = new JSONObject(msgContent);
                taskId = (String) jsonObject.get("taskId");
                // operType selects the action on the executing tab: 1 adds taskId to its red-dot
                // cache, 2 calls getTaskDetail for it, 3 removes the task, and other values do
                // nothing.
                int operType = (Integer) jsonObject.get("operType");

                switch (operType) {
                    case 1:
                        //添加到执行中任务小红点缓存中
                        TaskStorage.getInstance().setNewDataStatus(TaskConstant.TabType.TAB_DOINGTASK, taskId);
                        break;
                    case 2:
                        //更新任务列表
                        new TaskRefreshOperation().getTaskDetail(taskId)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                        break;
                    case 3:
                        //从任务列表中移除任务
                        TaskStorage.getInstance().removeTaskFromList(TaskConstant.TabType.TAB_DOINGTASK, taskId);
                        break;
                    default:
                            break;

                }
            } catch (JSONException e) {
                // A malformed body is only logged; the method still returns success with ext1
                // true.
                e.printStackTrace();
            }

        } else if (msgKind == 1) {
            //添加到待接取任务小红点缓存中
            try {
                JSONObject jsonObject = new JSONObject(msgContent);
                taskId = (String) jsonObject.get("taskId");
                // Example: type 3001 with body {"taskId":"t9"} adds t9 to the unaccepted tab's
                // new-task cache and posts a show-dot bundle for that tab.
                TaskStorage.getInstance().setNewDataStatus(TaskConstant.TabType.TAB_UNACCEPTASK, taskId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        prResult.setExt1(true);
        return prResult;
    }
}
