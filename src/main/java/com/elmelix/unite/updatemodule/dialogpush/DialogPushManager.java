/*
 * Keeps a per-account local table of server-pushed popup dialogs in step with the server's list,
 * and picks which popup a given tab should show now. updateDialogContent reconciles the DAO rows
 * for the current employee number with the parsed server JSON, or after a failed request only
 * prunes expired rows. getVaildDialogBean later reads the rows for one tab and applies the
 * time-window and frequency rules. Before returning a popup it writes its show record to the DAO
 * or to shared preferences. All timestamps are epoch-millisecond strings compared as text.
 */
package com.elmelix.unite.updatemodule.dialogpush;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.DialogPushDao;
import com.elmelix.basestore.tables.DialogPushBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.util.DateUtils;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogPushManager {

    private static final String TAG = "DialogPushManager";

    /**
     * Appended to the employee number to form the preferences key, so each account keeps its own
     * per-login record.
     */
    public static final String DIALOG_SHOW_EACH_LOGIN = "_DIALOG_SHOW_EACH_LOGIN";

    /**
     * Comma-separated id+popupName keys already shown under the per-login rule; the frequency-99
     * branch reloads it from preferences every time it runs.
     */
    private String dialogShowEachStr = "";

    /**
     * Class initialization runs once, on the first getInstance call, so exactly one manager is
     * created lazily.
     */
    private static class SingletonHolder {
        private static final DialogPushManager sInstance = new DialogPushManager();
    }

    public static DialogPushManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * isSuccess reports whether the request succeeded, and result is the JSON array body. Local
     * rows are read before branching because both paths need them; a success with an empty body
     * changes nothing.
     */
    public void updateDialogContent(boolean isSuccess, String result) {
        String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        List<DialogPushBean> localList = getDialogPushDao().queryDialogAllList(empNum);

        if (isSuccess) {
            if (!StringUtil.isEmpty(result)) {
                List<DialogPushBean> resultList = null;
                try {
                    resultList = GsonUtils.json2Array(result, DialogPushBean.class);
                } catch (Exception e) {
                    UpdateModuleLogUtils.d(TAG + " json解析异常 " + e.getMessage());
                }
                // A parse failure leaves resultList null, so a malformed body is handled like an
                // empty list and deletes every row of this account.
                if (resultList == null || resultList.isEmpty()) {
                    UpdateModuleLogUtils.d(TAG + " deleteItemAll");
                    //服务端返回为空，删除该账号下所有弹窗数据
                    getDialogPushDao().deleteAllDate(empNum);
                    return;
                }

                UpdateModuleLogUtils.d(TAG + " result totalSize：" + resultList.size());

                // On the first sync every server item is inserted after flattening tabList into
                // tabArray (["tab1","tab2"] becomes "tab1,tab2,") and stamping the account's
                // empNum.
                if (localList == null || localList.isEmpty()) {
                    // 本地无弹窗数据足迹
                    //注意tabList为空的情况
                    for (DialogPushBean bean : resultList) {
                        String tabArray = list2String(bean.tabList);
                        bean.tabArray = tabArray;
                        bean.empNum = empNum;
                    }
                    UpdateModuleLogUtils.d(TAG + " insertItemAll：" + resultList.size());
                    getDialogPushDao().insertItems(resultList);
                    return;
                }

                // Collects only server items whose id is absent locally; rows present on both
                // sides are not rewritten, so their stored lastShowTime, nextShowTime and other
                // local values stay.
                List<DialogPushBean> update = new ArrayList<>();
                //1.找出后台新增的数据
                for (int i = 0; i < resultList.size(); i++) {
                    DialogPushBean resultBean = resultList.get(i);
                    boolean sign = false;
                    for (int j = 0; j < localList.size(); j++) {
                        DialogPushBean localBean = localList.get(j);
                        if (resultBean.id == localBean.id) {
                            sign = true;
                        }
                    }
                    if (sign == false) {
                        UpdateModuleLogUtils.d(TAG + " insert 后台新增:" + resultBean.id + resultBean.popupName);
                        String tabArray = list2String(resultBean.tabList);
                        resultBean.tabArray = tabArray;
                        resultBean.empNum = empNum;
                        update.add(resultBean);
                    }
                }

                // Second pass deletes local rows the server no longer returns. With local ids
                // {1,2} and server ids {2,3}, id 3 is inserted, 1 is deleted and 2 is left
                // untouched.
                for (int i = 0; i < localList.size(); i++) {
                    DialogPushBean localBean = localList.get(i);
                    boolean sign = false;
                    for (int j = 0; j < resultList.size(); j++) {
                        DialogPushBean resultBean = resultList.get(j);
                        if (localBean.id == resultBean.id) {
                            sign = true;
                        }
                    }
                    if (sign == false) {
                        UpdateModuleLogUtils.d(TAG + " deleteItem 后台未返回删除:" + localBean.id + localBean.popupName);
                        getDialogPushDao().deleteItem(localBean);
                    }
                }

                UpdateModuleLogUtils.d(TAG + " insertItemNew 本次新增记录：" + update.size());
                // insertItems returns one row id per inserted item, and it is called only when
                // something new was found.
                if (update.size() > 0) {
                    Long[] a = getDialogPushDao().insertItems(update);
                    UpdateModuleLogUtils.d(TAG + " insertItems 本次成功插入DB:" + a.length);
                }
            }

        } else {
            //接口请求失败，可能本地保留了过期数据，因为弹窗受时间段控制，所以理论上不影响正常展示，这里为了保证服务端和本地持久化保持一致，过期的本地数据要删除
            // dialogShowEachStr 不需要删除，毕竟只是记录页面每登陆一次显示过一次
            removeInVaildDialogBean(localList);
            UpdateModuleLogUtils.d(TAG + "接口请求失败，删除过期数据");
        }

    }

    /**
     * Deletes rows whose endTime is at or before now; rows with a null endTime are kept. Text
     * comparison matches numeric order only while both strings have the same number of digits,
     * such as two 13-digit millisecond values.
     */
    private void removeInVaildDialogBean(List<DialogPushBean> localList) {
        if (localList == null || localList.isEmpty()) {
            return;
        }
        String currentTime = String.valueOf(System.currentTimeMillis());
        for (DialogPushBean bean : localList) {
            if (bean.endTime != null && currentTime.compareTo(bean.endTime) >= 0) {
                //过期本地删除
                UpdateModuleLogUtils.d(TAG + " deleteItem 过期:" + bean.id + bean.popupName);
                getDialogPushDao().deleteItem(bean);
            }
        }
    }


    /**
     * Returns the first row for the tab that is inside its time window and passes its frequency
     * rule, recording the show first. It returns null for an empty tab, a tab without "tab" in it,
     * or when no row qualifies; which row wins depends on the DAO's query order.
     */
    public DialogPushBean getVaildDialogBean(String tab) {
        if (StringUtil.isEmpty(tab) || !tab.contains("tab")) {
            return null;
        }
        String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        UpdateModuleLogUtils.d(TAG + "getBean data tab=" + tab + "  empNum=" + empNum);
        List<DialogPushBean> beanList = getDialogPushDao().queryDialogListByTabNum(tab, empNum);
        if (beanList == null || beanList.isEmpty()) {
            UpdateModuleLogUtils.d(TAG + "getBean data is null");
            return null;
        }
        UpdateModuleLogUtils.d(TAG + "getBean tab totalSize=" + beanList.size());
        for (int i = 0; i < beanList.size(); i++) {
            DialogPushBean bean = beanList.get(i);
            UpdateModuleLogUtils.d(TAG + " getBean title=" + bean.textTitle + "  id=" + bean.id + "  type=" + bean.popupFrequency + "  lastTime=" + bean.lastShowTime + "  nextTime=" + bean.nextShowTime + " tabArray=" + bean.tabArray);

            // The window check runs before any frequency rule, so an expired or not-yet-started
            // popup never changes its stored show record.
            if (!checkVaildTime(bean.startTime, bean.endTime)) {
                //日志可注释
                UpdateModuleLogUtils.d(TAG + " 弹窗数据已过有效期 id = " + bean.id);
                continue;
            }
            String currentTime = String.valueOf(System.currentTimeMillis());

            // Frequency 0 shows a popup once ever: after lastShowTime is set, later calls skip it.
            if (bean.popupFrequency == 0) {
                //   0: 只显示首次
                if (StringUtil.isEmpty(bean.lastShowTime)) {
                    //首次显示
                    bean.lastShowTime = currentTime;
                    int success = getDialogPushDao().updateItem(bean);
                    UpdateModuleLogUtils.d(TAG + " type 为 首次 更新结果" + success);
                    return bean;
                }
            } else if (bean.popupFrequency == 99) {
                //99：每次登录显示一次
                dialogShowEachStr = SharePreferencesUtil.getString(AppContext.getAppContext(), empNum + DIALOG_SHOW_EACH_LOGIN);
                UpdateModuleLogUtils.d(TAG + " type 为 每次登录显示一次 上次结果：" + dialogShowEachStr);
                // The check is a substring match on the whole record, and the first append yields
                // a leading comma, e.g. empty becomes ",5Promo" for id 5 and name Promo.
                if (StringUtil.isEmpty(dialogShowEachStr) || !dialogShowEachStr.contains(bean.id + bean.popupName)) {
                    dialogShowEachStr = dialogShowEachStr + "," + bean.id + bean.popupName;
                    SharePreferencesUtil.putString(AppContext.getAppContext(), empNum + DIALOG_SHOW_EACH_LOGIN, dialogShowEachStr);
                    UpdateModuleLogUtils.d(TAG + " type 为 每次登录显示一次 更新结果：" + dialogShowEachStr);
                    return bean;
                }
            } else if (bean.popupFrequency > 0 && bean.popupFrequency != 99) {
                //N  每隔N天显示一次
                UpdateModuleLogUtils.d(TAG + " popupFrequency=" + bean.popupFrequency + " nextShowTime beforce:" + bean.nextShowTime);
                if (StringUtil.isEmpty(bean.nextShowTime) || currentTime.compareTo(bean.nextShowTime) > 0) {
                    // The next allowed time is derived from now and N by DateUtils.getSectionTime,
                    // then saved so the next call compares against it.
                    String nextTime = DateUtils.getSectionTime(currentTime, (int) (bean.popupFrequency), true);
                    bean.nextShowTime = nextTime;
                    UpdateModuleLogUtils.d(TAG + " popupFrequency=" + bean.popupFrequency + " nextShowTime after:" + bean.nextShowTime);
                    int success = getDialogPushDao().updateItem(bean);
                    UpdateModuleLogUtils.d(TAG + " type 为 隔N天显示 更新结果" + success);
                    return bean;
                }
            }
        }
        return null;
    }


    /**
     * Fills the field from preferences only while it is still empty, leaving an already loaded
     * record as it is.
     */
    private void mergeLocalStr(String empNum) {
        if (StringUtil.isEmpty(dialogShowEachStr)) {
            dialogShowEachStr = SharePreferencesUtil.getString(AppContext.getAppContext(), empNum + DIALOG_SHOW_EACH_LOGIN);
        }
    }


    /**
     * True only when both bounds are present and start <= now <= end, with both ends inclusive.
     */
    private boolean checkVaildTime(String startTime, String endTime) {
        if (StringUtil.isEmpty(startTime) || StringUtil.isEmpty(endTime)) {
            return false;
        }
        String currentTime = String.valueOf(System.currentTimeMillis());
        if (currentTime.compareTo(startTime) < 0 || currentTime.compareTo(endTime) > 0) {
            return false;
        }
        return true;
    }

    /**
     * Looked up from the Room database on every call rather than held in a field.
     */
    private DialogPushDao getDialogPushDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getDialogPushDao();
    }

    /**
     * Each entry is followed by a comma, including the last; a null or empty list gives "".
     */
    private String list2String(List<String> tabList) {
        if (tabList == null || tabList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String s : tabList) {
            sb.append(s);
            sb.append(",");
        }
        return sb.toString();
    }
}
