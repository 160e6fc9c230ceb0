/*
 * Builds fixed help and feedback menus from static tables of {id, title} rows. Each menu is
 * returned as a CommFuncsContainer that carries its own id and title. pushCommFuncsDatas picks a
 * menu by key. popCommFuncsContainer maps either submenu key back to the top-level menu. Both
 * return an empty container, never null, for an empty or unknown key, and every call builds a new
 * list of new models.
 */
package com.elmelix.unite.digitalplatform.module.mine.utils;

import android.text.TextUtils;

import com.elmelix.unite.digitalplatform.module.mine.model.CommFuncsContainer;
import com.elmelix.unite.digitalplatform.module.mine.model.HelpAndFeedbackModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的功能功能列表数据
 */
@Deprecated
public class FuncDatasHolder {
    public static final String ID_COMM_ANSWER = "commAnswer";

    public static final String ID_CONTACT_US = "contactUs";
    public static final String ID_APP_DOWNLOAD = "appDownload";

    public static final String ID_HELP = "help";
    public static final String ID_FUNCS_DESC = "funcs_desc";

    private static final String ID_FEEDBACK = "feedback";
    public static final String ID_HARDWARE_PROBLEM = "hardwareProblem";
    public static final String ID_OTHER_ADVICE = "otherAdvice";
    public static final String ID_LOG_UPLOAD = "logUpload";

    public static final String ID_HELP_AND_FEEDBACK = "helpAndFeedback";
    private static final String TITLE_HELP_AND_FEEDBACK = "帮助与反馈";
    private static final String TITLE_HELP = "帮助";

    private static final String TITLE_FEEDBACK = "反馈";
    public static final String ID_RECORDING_CHECK = "recordingCheck";

    /**
     * Top-level rows; their ids are the same keys that pushCommFuncsDatas switches on to open each
     * submenu.
     */
    private static String[][] helpAndFeedback = {{ID_HELP, TITLE_HELP},//帮助
            {ID_FEEDBACK, TITLE_FEEDBACK}//反馈
    };
    /**
     * Rows under help, copied into the result list in this order.
     */
    private static String[][] help = {
            {ID_RECORDING_CHECK, "录音查询"},
            {ID_APP_DOWNLOAD, "应用下载"},
            {ID_FUNCS_DESC, "功能介绍"},
    };
    /**
     * Rows under feedback, copied in this order; the last id is written as a literal equal to
     * ID_CONTACT_US.
     */
    private static String[][] feedback = {
            {ID_HARDWARE_PROBLEM, "硬件问题"},
            {ID_OTHER_ADVICE, "其他建议"},
            {ID_LOG_UPLOAD, "日志上传"},
            {"contactUs", "请联系我们"},
    };

    /**
     * ID_HELP_AND_FEEDBACK gives the top level, while ID_HELP or ID_FEEDBACK gives that submenu.
     * For example, key "help" yields id "help", title 帮助 and three entries taken from help.
     */
    public static CommFuncsContainer pushCommFuncsDatas(String key) {
        // Null or empty key returns an empty container with blank id and title, so callers always
        // get a non-null result.
        if (TextUtils.isEmpty(key)) {
            return new CommFuncsContainer("", "", new ArrayList<>());
        }

        switch (key) {
            case ID_HELP_AND_FEEDBACK:
                return getFeedbackAndHelpDatas();
            case ID_HELP:
                return getHelpDatas();
            case ID_FEEDBACK:
                return getFeedbackDatas();
            default:
                return new CommFuncsContainer("", "", new ArrayList<>());
        }
    }

    /**
     * Turns each row into a model, with row[0] as id and row[1] as title, and pre-sizes the list
     * to the row count; the two methods below follow the same pattern with their own table, id and
     * title.
     */
    private static CommFuncsContainer getFeedbackAndHelpDatas() {
        List<HelpAndFeedbackModel> datas = new ArrayList<HelpAndFeedbackModel>(helpAndFeedback.length);
        for (String[] xdata : helpAndFeedback) {
            HelpAndFeedbackModel data = new HelpAndFeedbackModel(xdata[0], xdata[1]);
            datas.add(data);
        }
        return new CommFuncsContainer(ID_HELP_AND_FEEDBACK, TITLE_HELP_AND_FEEDBACK, datas);
    }

    private static CommFuncsContainer getHelpDatas() {
        List<HelpAndFeedbackModel> datas = new ArrayList<HelpAndFeedbackModel>(help.length);
        for (String[] xdata : help) {
            HelpAndFeedbackModel data = new HelpAndFeedbackModel(xdata[0], xdata[1]);
            datas.add(data);
        }
        return new CommFuncsContainer(ID_HELP, TITLE_HELP, datas);
    }

    private static CommFuncsContainer getFeedbackDatas() {
        List<HelpAndFeedbackModel> datas = new ArrayList<HelpAndFeedbackModel>(feedback.length);
        for (String[] xdata : feedback) {
            HelpAndFeedbackModel data = new HelpAndFeedbackModel(xdata[0], xdata[1]);
            datas.add(data);
        }
        return new CommFuncsContainer(ID_FEEDBACK, TITLE_FEEDBACK, datas);
    }

    /**
     * Goes back one level: either submenu key returns the top-level menu, and any other key,
     * including ID_HELP_AND_FEEDBACK itself, returns an empty container.
     */
    public static CommFuncsContainer popCommFuncsContainer(String key) {
        if (TextUtils.isEmpty(key)) {
            return new CommFuncsContainer("", "", new ArrayList<>());
        }

        switch (key) {
            case ID_HELP:
            case ID_FEEDBACK:
                return getFeedbackAndHelpDatas();
            default:
                return new CommFuncsContainer("", "", new ArrayList<>());
        }
    }
}
