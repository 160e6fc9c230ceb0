/*
 * Supplies the mine page menu entries and the feedback message stream. A fixed nine-entry list is
 * built at class load, and the getters set an unread flag on the entry whose content matches a
 * given label before returning the shared list. A second pair of lists holds a full V2 entry set
 * and the subset currently shown, and setUserV2ExtrasVisiable copies or removes entries between
 * them by index for a named option. Feedback messages come directly from the local Room database
 * as LiveData.
 */
package com.elmelix.unite.digitalplatform.module.mine.biz;

import androidx.lifecycle.LiveData;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.next.comcourier.sfservice.fourlevel.StringUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.model.AppFuncModel;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.LinkedList;
import java.util.List;

public class MineBiz {


    /**
     * Labels are looked up through ResUtil when the interface is first initialized, and entries
     * are later matched against them by content.
     */
    public interface FuncType {

        String COUNT_ALL_THREAD = "获取所有线程";
        String HELP_FEEDBACK = ResUtil.getString(R.string.help_and_feedback);
        String ONEKEY_UPLOAD = ResUtil.getString(R.string.upload_log_manually);
        String ID_FUNCS_DESC = ResUtil.getString(R.string.function_introduce);
        String COMMON_FUNCS = ResUtil.getString(R.string.text_general);
        String ACCOUNT_SECURITY = ResUtil.getString(R.string.account_security);
        String NOTIFY_SETTING = ResUtil.getString(R.string.notify_setting);
        String DATA_SYN = ResUtil.getString(R.string.data_syn);
        String ABOUT_APP = ResUtil.getString(R.string.about_sf);
        String V2_AREA = ResUtil.getString(R.string.myarea_text);
        String V2_COUNT = ResUtil.getString(R.string.text_my_plan);
        String V2_SCHEDULING = ResUtil.getString(R.string.intelligent_scheduling);
        String V2_MY_SETTING = ResUtil.getString(R.string.platform_third_setting);

    }

    /**
     * All four lists are static, so every caller shares and mutates the same instances.
     */
    private static List<AppFuncModel> appFuncModels = new LinkedList<>();
    private static List<AppFuncModel> appFuncV2SettingModels = new LinkedList<>();
    private static List<AppFuncModel> appFuncV2ShowModels = new LinkedList<>();//展示这个
    private static List<AppFuncModel> appFuncV2Models = new LinkedList<>();//全量数据这个

    static {
        appFuncModels.add(new AppFuncModel(FuncType.ID_FUNCS_DESC, R.drawable.ic_id_funcs_desc));
        appFuncModels.add(new AppFuncModel(FuncType.COMMON_FUNCS, R.drawable.ic_common_funcs));
        appFuncModels.add(new AppFuncModel(FuncType.NOTIFY_SETTING, R.drawable.ic_notify_setting));
        appFuncModels.add(new AppFuncModel(FuncType.DATA_SYN, R.drawable.ic_data_syn));
        appFuncModels.add(new AppFuncModel(FuncType.ACCOUNT_SECURITY, R.drawable.ic_account_security));
        // Entry with empty content at index 5, between the account-security and help-feedback
        // entries. It can never match a non-empty update label.
        appFuncModels.add(new AppFuncModel("", false));
        appFuncModels.add(new AppFuncModel(FuncType.HELP_FEEDBACK, R.drawable.ic_help_feedback));
        appFuncModels.add(new AppFuncModel(FuncType.ABOUT_APP, R.drawable.ic_about_app));
        appFuncModels.add(new AppFuncModel(FuncType.ONEKEY_UPLOAD, R.drawable.ic_onekey_upload));
    }

    /**
     * Only entries whose content equals update get their unread flag set to showRed. Other entries
     * keep their previous flag, and a null or empty update changes nothing. Example: update equal
     * to DATA_SYN with showRed true marks only the fourth entry.
     */
    public static List<AppFuncModel> getUserExtras(String update, boolean showRed) {

        for (AppFuncModel model : appFuncModels) {
            if (!StringUtils.isEmpty(update) && update.equals(model.getContent())) {
                model.setUnRead(showRed);
            }
        }
        return appFuncModels;
    }


    /**
     * Uses the same content matching as getUserExtras, applied to the V2 settings list.
     */
    public static List<AppFuncModel> getUserV2Setting(String update, boolean showRed) {

        for (AppFuncModel model : appFuncV2SettingModels) {
            if (!StringUtils.isEmpty(update) && update.equals(model.getContent())) {
                model.setUnRead(showRed);
            }
        }
        return appFuncV2SettingModels;
    }

    public static List<AppFuncModel> getUserV2Extras() {

        return appFuncV2ShowModels;
    }

    /**
     * Returns the position of the first entry in the full V2 list whose content equals ops. It
     * returns -1 when ops is null or empty or when no entry matches.
     */
    private static int getUserV2ExtrasIndex(String ops){
        if(appFuncV2Models == null){
            return -1;
        }
        int index =-1;
        for (int i=0;i<appFuncV2Models.size();i++){
            AppFuncModel model = appFuncV2Models.get(i);
            if(!StringUtils.isEmpty(ops) && ops.equals(model.getContent())){
                index = i;
                break;
            }
        }
        return index;
    }

    //opschange
    public static void setUserV2ExtrasVisiable(String ops, boolean visiable){
        // The index is found in the full list and reused as a position in the shown list. For
        // example, an entry at full index 3 is inserted at, or removed from, shown position 3.
        int index = getUserV2ExtrasIndex(ops);
        if(index == -1){//未找到
            return;
        }
        if(StringUtil.isEmpty(ops)){//ops为空
            return;
        }
        boolean isInner=false;//标识用户是否添加过
        for(AppFuncModel model : appFuncV2ShowModels){
            if(ops.equals(model.getContent())){
                isInner=true;
            }
        }
        // A position past the end of the shown list makes add or remove throw. The exception is
        // caught and only logged, leaving the shown list unchanged. Example: full index 4 while
        // two entries are shown.
        try {
            if(visiable && !isInner){//展示，并且未添加过，添加
                appFuncV2ShowModels.add(index,appFuncV2Models.get(index));
            }else if(!visiable && isInner){//如果代表无法使用，取消使用
                // Removes whatever entry sits at that position in the shown list; this is not a
                // lookup by content.
                appFuncV2ShowModels.remove(index);
            }
        }catch (Exception e){
            DigitalplatformLogUtils.d("opschange mine 列表项更新异常");
        }

    }


    /**
     * Returns a live query of feedback-type messages for the current courier's employee number.
     * The number is read once at call time, so a later user change needs a new call.
     */
    public static LiveData<List<SubSystemMessageBean>> queryFeedbackMessageBeans() {
        return LocalStoreHelper.getInstance().getRoomDB()
                .getSubSystemMessageDao()
                .queryPDMessagesByMessageTypeLiveData(MainSystemMessageBean.PushType.TYPE_FEEDBACK,
                        UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
    }


}
