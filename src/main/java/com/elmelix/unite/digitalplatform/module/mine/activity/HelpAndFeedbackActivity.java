/*
 * Browses a nested menu of help and feedback entries, with FuncDatasHolder supplying each level as
 * a CommFuncsContainer pushed or popped by id. The root level has the id "help". Tapping an entry
 * either opens a fixed destination or, for any unknown id, pushes that id's level and redraws the
 * same list. Back, from either the toolbar icon or the system key, finishes the screen at the root
 * and otherwise pops to the parent level.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityHelpAndFeedbackBinding;
import com.elmelix.unite.digitalplatform.module.mine.MineFragment;
import com.elmelix.unite.digitalplatform.module.mine.adapter.HelpAndFeedbackAdapter;
import com.elmelix.unite.digitalplatform.module.mine.model.CommFuncsContainer;
import com.elmelix.unite.digitalplatform.module.mine.utils.FuncDatasHolder;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.activity.ContactUsActivity;
import com.elmelix.unite.feedback.activity.CourierFeedbackActivity;
import com.elmelix.unite.feedback.activity.RelatedQuestionsActivity;
import com.elmelix.unite.feedback.model.AppSuggestionBean;
import com.elmelix.unite.feedback.model.ProblemCauseBean;
import com.elmelix.unite.feedback.viewmodel.FeedbackViewModel;
import com.elmelix.util.toast.ToastUtil;

import java.util.List;

@Deprecated
public class HelpAndFeedbackActivity extends BaseActivity<ActivityHelpAndFeedbackBinding>
        implements HelpAndFeedbackAdapter.HelpFeedbackItemClickListener {

    private HelpAndFeedbackAdapter adapter;
    /**
     * Id of the level on screen; it is null until initFuncsData runs and is compared with "help"
     * to choose between finishing and popping.
     */
    private String                 id;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    public void eventOccur(Bundle event) {

    }

    @Override
    public void initData() {
        // Starts from the root level keyed "help".
        initFuncsData(FuncDatasHolder.pushCommFuncsDatas("help"));
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed, so the toolbar icon and system back behave the same.
                if ("help".equals(id)) {
                    finish();
                }else {
                    refreshFuncsData(FuncDatasHolder.popCommFuncsContainer(id));
                }
            }
        });
    }

    private void initFuncsData(CommFuncsContainer commFuncsContainer) {
        // The first call builds the adapter and list; later calls only swap the data into the
        // existing adapter.
        if (null == adapter) {
            id = commFuncsContainer.getId();
            binding.setTitle(commFuncsContainer.getTitle());
            adapter = new HelpAndFeedbackAdapter(commFuncsContainer.getHelpAndFeedbackModels(), this);
            binding.helpAndFeedbackFuncs.setLayoutManager(new LinearLayoutManager(this));
            binding.helpAndFeedbackFuncs.setAdapter(adapter);
        }else {
            refreshFuncsData(commFuncsContainer);
        }
    }

    private void refreshFuncsData(CommFuncsContainer commFuncsContainer){
        id = commFuncsContainer.getId();
        binding.setTitle(commFuncsContainer.getTitle());
        // setNewData replaces the whole list, so only the new level's entries are shown.
        adapter.setNewData(commFuncsContainer.getHelpAndFeedbackModels());
    }

    @Override
    public void itemClick(String id) {
        switch (id) {
        // Recognized but takes no action.
        case "logUpload":
            break;
        case "otherAdvice":
            // Code "2" opens general feedback and code "1" below opens related questions, each
            // with the matching suggestion passed along by toFeedbackAct.
            toFeedbackAct("2", CourierFeedbackActivity.class);
            break;
        case "hardwareProblem":
            toFeedbackAct("1", RelatedQuestionsActivity.class);
            break;
        case "appDownload":
            // Records an analytics event attributed to MineFragment, then opens the download page
            // in whichever app handles VIEW for that address.
            SfGatherHelper.getInstance().trackEvent(this, "应用下载", MineFragment.class);
            Intent downloadIntent = new Intent();
            downloadIntent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://download.example/app/dist/index.html");
            downloadIntent.setData(content_url);
            startActivity(downloadIntent);
            break;
        case "contactUs":
            startActivity(new Intent(this, ContactUsActivity.class));
            break;
            case "recordingCheck":
                DigitalplatformLogUtils.d("gotoRNRecordingSearchPage");
                //跳转到RN app
                Bundle bundle = new Bundle();
                // The micro app is started at the given action with routeName "RecordingSearch" in
                // its bundle.
                bundle.putString("routeName", "RecordingSearch");
                SfMicroAppStarter
                        .buildPD(this)
                        .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                        .setBundle(bundle)
                        .startApp();
                break;
            case "funcs_desc":
                // Opens the introduction only when FuncsIntroduceActivity.url is non-empty;
                // otherwise it shows a not-available toast and returns. No extras are passed, so
                // that screen gets no "url" or "title".
                if(TextUtils.isEmpty(FuncsIntroduceActivity.url)){
                    ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_feature_is_not_available);
                    return;
                }
                startActivity(new Intent(this, FuncsIntroduceActivity.class));
                break;
            default:
            // Any other id is treated as a sub-level and pushed, so the tap descends one level in
            // the same list.
            refreshFuncsData(FuncDatasHolder.pushCommFuncsDatas(id));
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // At the root the normal back handling runs; at any deeper level back does not leave the
        // screen and pops one level instead.
        if ("help".equals(id)) {
            super.onBackPressed();
        }else {
            refreshFuncsData(FuncDatasHolder.popCommFuncsContainer(id));
        }
    }

    private void toFeedbackAct(String questionCategoryCode, Class clazz) {
        // Scans every suggestion and keeps the last one whose category code matches; with no
        // match, the bean goes out with no suggestion set, and either way it is sent under
        // "selector_related_causes".
        List<AppSuggestionBean> appSuggestionBeans = FeedbackViewModel.getAppSuggestions();
        ProblemCauseBean problemCauseBean = new ProblemCauseBean();
        for (AppSuggestionBean appSuggestionBean : appSuggestionBeans){
            if(questionCategoryCode.equals(appSuggestionBean.getQuestionCategoryCode())){
                problemCauseBean.setAppSuggestionBean(appSuggestionBean);
            }
        }
        Intent mIntent = new Intent(this, clazz);
        mIntent.putExtra("selector_related_causes", problemCauseBean);
        startActivity(mIntent);
    }
}
