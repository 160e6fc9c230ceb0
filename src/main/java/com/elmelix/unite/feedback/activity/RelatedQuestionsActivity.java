/*
 * Lists the questions of one feedback category and passes the chosen one to
 * CourierFeedbackActivity. The category arrives as a ProblemCauseBean extra. Its AppSuggestionBean
 * supplies the toolbar title and the adapter's question list. A click writes the chosen group and
 * child items into that same bean and sends it on under the same key. The presenter's attach and
 * detach are empty.
 */
package com.elmelix.unite.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.adapter.RelatedQuestionsAdapter;
import com.elmelix.unite.feedback.model.AppSuggestionBean;
import com.elmelix.unite.feedback.model.ProblemCauseBean;
import com.elmelix.unite.feedback.model.ProblemChildItemBean;
import com.elmelix.unite.feedback.model.ProblemGroupItemBean;
import com.elmelix.unite.mvpb.MvpbActivity;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

/**
 * 问题反馈二级界面
 */
public class RelatedQuestionsActivity extends MvpbActivity {
    private ComTopBarNew mToolBar;
    private RelatedQuestionsAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ProblemCauseBean mProblemCauseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar and recycler view are looked up before the init steps, which all use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_related_questions);
        mToolBar = findViewById(R.id.toolBar);
        mRecyclerView = findViewById(R.id.recyclerView);
        initTopBar();
        initView();
        initViewListener();
    }

    @Override
    public MvpbPresenter createPresenter() {
        // A presenter whose attach and detach do nothing, returned only to satisfy
        // createPresenter.
        return new MvpbPresenter() {
            @Override
            public void attachView(MvpbView view) {
                
            }

            @Override
            public void detachView(boolean b) {
                
            }
        };
    }

    private void initTopBar() {
        // Default title. getIntentExtras runs later in initView and replaces it with the category
        // name when the extra has a suggestion bean.
        mToolBar.setTitle(getString(R.string.text_uc_question_feedback));
        mToolBar.setUpNavigate();
        // The back arrow just finishes this screen.
        mToolBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // The adapter is created before getIntentExtras because that method fills it with setData.
        mAdapter = new RelatedQuestionsAdapter(this);
        getIntentExtras();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Must run after initView, since it sets the listener on the adapter created there.
     */
    protected void initViewListener() {
        mAdapter.setItemClickListener(new RelatedQuestionsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ProblemGroupItemBean headerBean, ProblemChildItemBean bean) {
                // A null child means a header row was clicked, so the group item is stored
                // instead. The same ProblemCauseBean is updated and sent on every click, so each
                // branch sets both the group item and the child item.
                if (bean == null) {
                    Intent mIntent = new Intent(RelatedQuestionsActivity.this, CourierFeedbackActivity.class);
                    mProblemCauseBean.setGroupItemBean(headerBean);
                    mProblemCauseBean.setChildItemBean(null);
                    mIntent.putExtra("selector_related_causes", mProblemCauseBean);
                    startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(RelatedQuestionsActivity.this, CourierFeedbackActivity.class);
                    mProblemCauseBean.setGroupItemBean(headerBean);
                    mProblemCauseBean.setChildItemBean(bean);
                    mIntent.putExtra("selector_related_causes", mProblemCauseBean);
                    startActivity(mIntent);
                }
            }
        });
    }

    private void getIntentExtras() {
        Intent intent = getIntent();
        // Without the extra, or with a bean that has no AppSuggestionBean, the adapter gets no
        // data and the default title stays.
        if (intent.hasExtra("selector_related_causes")) {
            // Read back as a Serializable. The same key is used when the bean is passed on to
            // CourierFeedbackActivity.
            mProblemCauseBean = (ProblemCauseBean) intent.getExtras().getSerializable("selector_related_causes");
            if (mProblemCauseBean != null && mProblemCauseBean.getAppSuggestionBean() != null) {
                AppSuggestionBean mAppSuggestionBean  = mProblemCauseBean.getAppSuggestionBean();
                mToolBar.setTitle(mAppSuggestionBean.getQuestionCategory());
                mAdapter.setData(mAppSuggestionBean.getQuestionList());
            }
        }
    }
}
