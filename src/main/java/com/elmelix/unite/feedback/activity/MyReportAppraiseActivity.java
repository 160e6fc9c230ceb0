/*
 * Collects a rating for one reported job and submits it through the presenter. onCreate reads the
 * job ID from the Intent, binds views and wires the click handlers, and onStart asks the presenter
 * for the tag catalogue, which comes back through initLabTag. Taps on the two status toggles, the
 * five stars and the tag grid update reportStatus, grade and select_tag, and setGradeLevel filters
 * the catalogue into showLabTagBeas for the grid. onSubmitClick checks those fields with
 * isInputValid, packs them into an AppraiseBean and hands it to the presenter, whose reply arrives
 * in showCommitResult, which closes the screen.
 */
package com.elmelix.unite.feedback.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.adapter.TagAdapter;
import com.elmelix.unite.feedback.bean.AppraiseBean;
import com.elmelix.unite.feedback.bean.LabTagBean;
import com.elmelix.unite.feedback.presenter.feedback.MyReportAppraiseContract;
import com.elmelix.unite.feedback.presenter.feedback.MyReportAppraisePresenter;
import com.elmelix.unite.mvpb.MvpbActivity;
import com.elmelix.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReportAppraiseActivity
        extends MvpbActivity<MyReportAppraiseContract.View, MyReportAppraiseContract.Presenter<MyReportAppraiseContract.View>>
        implements MyReportAppraiseContract.View, TagAdapter.AdapterItemClickListener {
    /**
     * Intent extra key for the job ID. MyReportDetailActivity uses it when opening this screen,
     * and without a non-empty value isInputValid blocks every submit.
     */
    public static final String JOBID = "jobId";

    ComTopBarNew mToolBar;

    TextView noneEffect;
    TextView haveEffect;
    TextView textRatingBar;

    LinearLayout labText;
    RecyclerView mPullLoadMoreRecyclerView;
    EditText mEtInputContent;
    Button mTvSubmit;

    /**
     * Full tag catalogue from the presenter. setGradeLevel copies a subset into showLabTagBeas,
     * and that subset is what the grid positions index.
     */
    List<LabTagBean> labTagBeans = new ArrayList<>();
    List<LabTagBean> showLabTagBeas = new ArrayList<>();
    /**
     * Selected tags keyed by tag ID, so selecting the same tag twice replaces the entry instead of
     * duplicating it. The map is cleared whenever the grade changes.
     */
    Map<String, LabTagBean> select_tag = new HashMap<>();

    /**
     * -1 means no choice yet. The two toggles set 0 or 1, the only values isInputValid accepts.
     */
    int reportStatus = -1;
    /**
     * Star count, 0 until a star is tapped; submission needs a value from 1 to 5.
     */
    int grade = 0;
    TextView starText1;
    TextView starText2;
    TextView starText3;
    TextView starText4;
    TextView starText5;

    private String jobId = "";

    @Override public MyReportAppraiseContract.Presenter<MyReportAppraiseContract.View> createPresenter() {
        return new MyReportAppraisePresenter();
    }

    private void bindView() {
        mToolBar = (ComTopBarNew)findViewById(R.id.toolBar);

        noneEffect = (TextView)findViewById(R.id.none_effect);
        haveEffect = (TextView)findViewById(R.id.have_effect);
        textRatingBar = (TextView)findViewById(R.id.rating_bar_text);
        labText = (LinearLayout)findViewById(R.id.lab_text);
        mPullLoadMoreRecyclerView = (RecyclerView)findViewById(R.id.lab_list);
        // Tags are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        mPullLoadMoreRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter starts with the catalogue list; setTagForLevel later swaps in the filtered
        // list through setnotify.
        TagAdapter adapter = new TagAdapter(this, labTagBeans);
        adapter.setOnItemsclickListener(this);
        mPullLoadMoreRecyclerView.setAdapter(adapter);

        mEtInputContent = (EditText)findViewById(R.id.feedback_content);
        mTvSubmit = (Button)findViewById(R.id.tv_feedback_submit);

        starText1 = (TextView)findViewById(R.id.rating_star1);
        starText2 = (TextView)findViewById(R.id.rating_star2);
        starText3 = (TextView)findViewById(R.id.rating_star3);
        starText4 = (TextView)findViewById(R.id.rating_star4);
        starText5 = (TextView)findViewById(R.id.rating_star5);
    }

    private void initListener() {
        // The two toggles act as a radio pair. Selecting one clears the other's selected state and
        // records 0 or 1 in reportStatus, and tapping the one already selected just keeps it
        // selected.
        noneEffect.setSelected(false);
        noneEffect.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (reportStatus != 0) {
                    reportStatus = 0;
                    haveEffect.setSelected(false);
                }
                noneEffect.setSelected(true);
            }
        });

        haveEffect.setSelected(false);
        haveEffect.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (reportStatus != 1) {
                    reportStatus = 1;
                    noneEffect.setSelected(false);
                }
                haveEffect.setSelected(true);
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onSubmitClick();
            }
        });

        // Each star passes its position to setGradeLevel, so tapping star 3 highlights stars 1 to
        // 3 and sets the grade to 3.
        starText1.setSelected(false);
        starText1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setGradeLevel(1);
            }
        });

        starText2.setSelected(false);
        starText2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setGradeLevel(2);
            }
        });

        starText3.setSelected(false);
        starText3.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setGradeLevel(3);
            }
        });

        starText4.setSelected(false);
        starText4.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setGradeLevel(4);
            }
        });

        starText5.setSelected(false);
        starText5.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setGradeLevel(5);
            }
        });

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_appraise);
        // Without the extra, jobId stays empty and isInputValid reports the error on submit.
        if (getIntent() != null) {
            if (getIntent().hasExtra(JOBID)) {
                jobId = getIntent().getStringExtra(JOBID);
            }
        }
        bindView();
        initTitle();
        initListener();
    }

    /**
     * Runs on every return to the foreground, so the tag catalogue is requested again each time.
     */
    @Override protected void onStart() {
        super.onStart();
        getPresenter().getLabTag();
    }

    private void initTitle() {
        mToolBar.setTitle("评价");
        mToolBar.setUpMode(3);
    }

    /**
     * A null or empty reply leaves the previous catalogue in place instead of wiping it.
     */
    @Override public void initLabTag(List<LabTagBean> beans) {
        if (beans != null && beans.size() != 0) {
            labTagBeans.clear();
            labTagBeans.addAll(beans);
        }
    }

    public void onSubmitClick() {
        // The remark is trimmed, so input made only of whitespace is sent as an empty remark.
        String desc = mEtInputContent.getText().toString().trim();
        if (isInputValid()) {
            AppraiseBean bean = new AppraiseBean();
            bean.setJobId(jobId);
            bean.setResolveStatus(reportStatus);
            bean.setGrade(grade);
            bean.setRemark(desc);
            bean.setReportChannel("EOS-DOPS-APP");
            bean.setReportEmpNo(UserInfoManager.getInstance().getCourierUserInfo().getUsername());
            bean.setReportTm(DateUtils.getDateTime());
            // The tag list is set only when tags were chosen. Its order follows HashMap iteration,
            // not the order of the taps.
            if (!select_tag.isEmpty()) {
                List<LabTagBean> list = new ArrayList<>();
                for (LabTagBean value : select_tag.values()) {
                    list.add(value);
                }
                bean.setTagList(list);
            }
            // The outcome comes back through showCommitResult.
            getPresenter().commitAppraise(bean);
        }
    }

    /**
     * Star highlighting is refreshed on every tap, but tag state resets only when the grade
     * actually changes, so tapping the current star again keeps the selected tags. Grades 1 and 2
     * show tags of type "0", grades 4 and 5 show tags of type "1", and grade 3 hides the tag
     * section. Example: going from 2 to 5 clears select_tag, sets grade to 5 and shows the type
     * "1" tags, or hides the section if no tag has that type.
     */
    private void setGradeLevel(int num) {
        starText1.setSelected(num >= 1);
        starText2.setSelected(num >= 2);
        starText3.setSelected(num >= 3);
        starText4.setSelected(num >= 4);
        starText5.setSelected(num >= 5);
        if (grade == num) {
            return;
        }

        select_tag.clear();
        switch (num) {
        case 0:
            textRatingBar.setText("");
            labText.setVisibility(View.GONE);
            grade = num;
            break;
        case 1:
            textRatingBar.setText("差评！");
            grade = num;
            if (setTagForLevel(0)) {
                labText.setVisibility(View.VISIBLE);
            } else {
                labText.setVisibility(View.GONE);
            }
            break;
        case 2:
            textRatingBar.setText("勉强！");
            grade = num;
            if (setTagForLevel(0)) {
                labText.setVisibility(View.VISIBLE);
            } else {
                labText.setVisibility(View.GONE);
            }
            break;
        case 3:
            textRatingBar.setText("一般！");
            labText.setVisibility(View.GONE);
            grade = num;
            break;
        case 4:
            textRatingBar.setText("不错！");
            grade = num;
            if (setTagForLevel(1)) {
                labText.setVisibility(View.VISIBLE);
            } else {
                labText.setVisibility(View.GONE);
            }
            break;
        case 5:
            textRatingBar.setText("很棒！");
            grade = num;
            if (setTagForLevel(1)) {
                labText.setVisibility(View.VISIBLE);
            } else {
                labText.setVisibility(View.GONE);
            }
            break;
        }

    }

    /**
     * Rebuilds showLabTagBeas from the catalogue by comparing each tag's type with the level as a
     * string; level 1 keeps tags whose type is "1". The grid is refreshed only when at least one
     * tag matches. With no match the method returns false, showLabTagBeas stays empty and the
     * caller hides the section.
     */
    private boolean setTagForLevel(int level) {
        showLabTagBeas.clear();
        for (LabTagBean bean : labTagBeans) {
            if (bean.getTagType().equals(String.valueOf(level))) {
                showLabTagBeas.add(bean);
            }
        }
        if (showLabTagBeas.size() != 0) {
            TagAdapter tagAdapter = (TagAdapter)mPullLoadMoreRecyclerView.getAdapter();
            tagAdapter.setnotify(showLabTagBeas);
            return true;
        }
        return false;
    }

    /**
     * The position refers to showLabTagBeas, the list currently shown, and positions outside it
     * are ignored. When enable is true the tag is added; when it is false the tag is removed by
     * its tag ID.
     */
    @Override public void onItemClick(int position, boolean enable) {
        if (position >= 0 && position < showLabTagBeas.size()) {
            LabTagBean labTagBean = showLabTagBeas.get(position);
            if (labTagBean != null) {
                if (enable) {
                    select_tag.put(labTagBean.getTagId(), labTagBean);
                } else {
                    select_tag.remove(labTagBean.getTagId());
                }
            }
        }
    }

    /**
     * Shows the presenter's message and closes the screen whatever the message says.
     */
    @Override public void showCommitResult(String result) {
        ToastUtil.showLong(result);
        finish();
    }

    /**
     * 检测输入，若输入有误，给出错误提示
     */
    private boolean isInputValid() {
        // The checks run in this order and stop at the first failure, so each tap shows at most
        // one toast.
        if (StringUtils.isEmpty(jobId)) {
            ToastUtil.showLong(com.elmelix.util.toast.R.string.toast_submit_fail_due_to_voice_id_error);
            return false;
        }
        if (reportStatus < 0 || reportStatus > 1) {
            ToastUtil.showLong(com.elmelix.util.toast.R.string.toast_please_fulfill_first_item);
            return false;
        }

        if (grade <= 0 || grade > 5) {
            ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_please_fulfill_second_item);
            return false;
        }

        // Grade 3 never shows tags, and a grade with no matching tags leaves showLabTagBeas empty.
        // In every other case at least one tag must be chosen.
        if (grade != 3) {
            if (showLabTagBeas.size() != 0) {
                if (select_tag.isEmpty()) {
                    ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_please_fulfill_third_item);
                    return false;
                }
            }
        }
        return true;
    }
}
