/*
 * Drives a feedback form with two modes: it creates a new entry with customer details and a
 * three-level problem category, or it edits the text of an existing entry when the intent carries
 * both a job id and earlier text. In create mode, onCreate fetches the category tree through the
 * presenter. pocessData walks down the tree by refilling pcblist with the tapped item's children
 * and recording one choice per level, while onBackPressed walks back up using pcblistOriginal or
 * the first choice's children. setView picks which sections show at each stage. Submission is
 * validated first and then handed to the presenter, whose success callback returns RESULT_OK and
 * closes the screen.
 */
package com.elmelix.unite.feedback.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.comcourier.ui.dialog.ProgressDialog;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.adapter.BaseRecyclerViewAdapter;
import com.elmelix.unite.feedback.adapter.ProblemClassAdapter;
import com.elmelix.unite.feedback.bean.AddFeedbackRequest;
import com.elmelix.unite.feedback.bean.ProblemClassBean;
import com.elmelix.unite.feedback.presenter.feedback.FeedbackClientSortContract;
import com.elmelix.unite.feedback.presenter.feedback.FeedbackClientSortPresenterImpl;
import com.elmelix.unite.feedback.recycler.ScrollLinearLayoutManager;
import com.elmelix.unite.mvpb.MvpbActivity;
import com.elmelix.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class FeedbackUploadClientSortActivity extends MvpbActivity<FeedbackClientSortContract.View, FeedbackClientSortContract.Presenter> implements FeedbackClientSortContract.View {
	/**
	 * Intent extra keys; change mode is entered only when both REPORTMARK and JOBID are present.
	 */
	public static final String REPORTMARK = "report_mark";
	public static final String JOBID = "report_jobid";
	/** 最大输入长度 **/
	private static final int MAX_INPUT_LENGTH = 200;
	ComTopBarNew mToolBar;
	EditText mEtClientName;
	EditText mEtClientMobile;
	EditText mEtClientMonthNum;
	EditText mEtInputContent;
	TextView mTvContentLength;
	Button mTvSubmit;
	LinearLayout problemClassLayout;

	LinearLayout customInfoLayout;

	LinearLayout titleCauseLayout;

	LinearLayout contentCauseLayout;

	ScrollView scrollViewLayout;
	TextView tipsProblem;
	RecyclerView recyclerView;
	ProgressDialog mMsgProgressDialog;
	/**
	 * Set in onCreate before bindView runs, because bindView, initTopBar and the text watcher all
	 * branch on it.
	 */
	boolean isChangeMode = false;
	private ProblemClassBean feedbackTypeFirstCode;
	private ProblemClassBean feedbackTypeSecondCode;
	private ProblemClassBean feedbackTypeThirdCode;
	/**
	 * Row index of the last tapped third-level item, passed to the adapter so the old row can be
	 * refreshed along with the new one; clearData resets it to 0.
	 */
	private int thirdPositon = 0;
	String jobId = "";
	String historytext = "";
	/**
	 * Top-level categories as fetched. They are kept so that backing out of level 2 can restore
	 * them, and a non-empty list means a full three-level choice is required on submit.
	 */
	List<ProblemClassBean> pcblistOriginal = new ArrayList<>();
	/**
	 * List currently shown. It is cleared and refilled in place, and the same instance is handed
	 * to the adapter after each change.
	 */
	List<ProblemClassBean> pcblist = new ArrayList<>();
	/**
	 * Depth of the category walk: 0 before any choice, 2 after a first-level tap, 3 after a
	 * second-level tap. It is never set to 1, so backing out from 2 leaves 1, which the next back
	 * treats like 0.
	 */
	private int mLevel = 0;

	// 绑定视图
	private void bindView() {
		scrollViewLayout = (ScrollView) findViewById(R.id.scrollView_layout);
		titleCauseLayout = (LinearLayout) findViewById(R.id.title_cause);
		contentCauseLayout = (LinearLayout) findViewById(R.id.content_cause);
		customInfoLayout = (LinearLayout) findViewById(R.id.custom_info);
		mToolBar = (ComTopBarNew) findViewById(R.id.toolBar);
		mEtClientName = (EditText) findViewById(R.id.tv_feedback_client_name);
		mEtClientMobile = (EditText) findViewById(R.id.tv_feedback_client_mobile);
		mEtClientMonthNum = (EditText) findViewById(R.id.tv_feedback_month_num);
		mEtInputContent = (EditText) findViewById(R.id.et_feedback_input_content);
		mTvContentLength = (TextView) findViewById(R.id.tv_content_input_length);
		mTvSubmit = (Button) findViewById(R.id.tv_feedback_submit);
		// Stays disabled until the text watcher sees an edit to the description.
		mTvSubmit.setEnabled(false);

		mTvSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSubmitClick();
			}
		});
		problemClassLayout = (LinearLayout) findViewById(R.id.problem_class);
		tipsProblem = (TextView) findViewById(R.id.problem_tips);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view_list);
		ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		linearLayoutManager.setmCanVerticalScroll(false);
		recyclerView.setLayoutManager(linearLayoutManager);
		ProblemClassAdapter adapter = new ProblemClassAdapter(this);
		recyclerView.setAdapter(adapter);
		adapter.setItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Ignores clicks whose position no longer fits the list, since pcblist is replaced
				// on every level change.
				if (position >= 0 && position < pcblist.size()) {
					pocessData(position);
				}
			}
		});
		// In change mode the earlier text is filled in here, before initListener attaches the
		// watcher, so this setText leaves submit disabled until the user edits the text.
		if (isChangeMode) {
			mTvSubmit.setText("确认修改");
			mEtInputContent.setText(historytext);
			// The literal "/200" matches MAX_INPUT_LENGTH; the watcher later writes the same
			// format from the constant.
			mTvContentLength.setText(mEtInputContent.getText().toString().length() + "/200");
			setView(4);
		} else {
			setView(1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_upload_client_sort);
		if (getIntent() != null) {
			if (getIntent().hasExtra(REPORTMARK) && getIntent().hasExtra(JOBID)) {
				jobId = getIntent().getStringExtra(JOBID);
				historytext = getIntent().getStringExtra(REPORTMARK);
				isChangeMode = true;
			}
		}
		bindView();
		initTopBar();
		initData();
		initListener();
		// Change mode never fetches categories, so pcblistOriginal stays empty and no category is
		// demanded on submit.
		if (!isChangeMode) {
			showMsgLoading("正在获取平台数据...", true);
			presenter.getProblemClass()
					.compose(RxUtils.<List<ProblemClassBean>>applySchedulers())
					.subscribe(new Observer<List<ProblemClassBean>>() {
						@Override
						public void onCompleted() {
							hideMsgProgress();
						}

						@Override
						public void onError(Throwable e) {
							hideMsgProgress();
							showToast("获取平台数据失败，请稍后重试");
						}

						@Override
						public void onNext(List<ProblemClassBean> problemClassBeans) {
							hideMsgProgress();
							// A non-empty list opens the category picker at stage 2. A null or
							// empty list calls setView(0), which reaches the default branch and
							// shows the form without a picker.
							if (problemClassBeans != null && !problemClassBeans.isEmpty()) {
								setView(2);
								pcblist.clear();
								pcblist.addAll(problemClassBeans);
								pcblistOriginal.clear();
								pcblistOriginal.addAll(problemClassBeans);
								((ProblemClassAdapter) recyclerView.getAdapter()).setData(pcblist);
							} else {//初始化3个都获取不到的情况因为只有两个界面
								setView(0);
							}
						}
					});
		}
	}

	/**
	 * Mode 0 or any unlisted value uses the default branch. 1 is the starting layout, 2 shows only
	 * the picker, 3 shows the picker plus the form after a second-level choice, and 4 is the edit
	 * layout without customer fields. Mode 1 leaves tipsProblem's visibility as it was.
	 */
	private void setView(int modde) {
		switch (modde) {
			default://3个都没有 ，默认界面
				scrollViewLayout.setVisibility(View.VISIBLE);
				problemClassLayout.setVisibility(View.GONE);
				titleCauseLayout.setVisibility(View.VISIBLE);
				contentCauseLayout.setVisibility(View.VISIBLE);
				customInfoLayout.setVisibility(View.VISIBLE);
				tipsProblem.setVisibility(View.VISIBLE);
				break;
			case 1://原始界面，添加默认布局
				scrollViewLayout.setVisibility(View.GONE);
				problemClassLayout.setVisibility(View.GONE);
				titleCauseLayout.setVisibility(View.VISIBLE);
				contentCauseLayout.setVisibility(View.VISIBLE);
				customInfoLayout.setVisibility(View.VISIBLE);
				tipsProblem.setText("请选择问题类型");
				break;
			case 2://选中初始化的时候
				scrollViewLayout.setVisibility(View.VISIBLE);
				problemClassLayout.setVisibility(View.VISIBLE);
				titleCauseLayout.setVisibility(View.GONE);
				contentCauseLayout.setVisibility(View.GONE);
				customInfoLayout.setVisibility(View.GONE);
				tipsProblem.setVisibility(View.VISIBLE);
				tipsProblem.setText("请选择问题类型");
				break;
			case 3://在选择了第二层之后
				scrollViewLayout.setVisibility(View.VISIBLE);
				problemClassLayout.setVisibility(View.VISIBLE);
				titleCauseLayout.setVisibility(View.VISIBLE);
				contentCauseLayout.setVisibility(View.VISIBLE);
				customInfoLayout.setVisibility(View.VISIBLE);
				tipsProblem.setVisibility(View.VISIBLE);
				tipsProblem.setText("请选择具体问题类型并描述");
				break;
			case 4://修改界面的时候
				scrollViewLayout.setVisibility(View.VISIBLE);
				problemClassLayout.setVisibility(View.GONE);
				titleCauseLayout.setVisibility(View.VISIBLE);
				contentCauseLayout.setVisibility(View.VISIBLE);
				customInfoLayout.setVisibility(View.GONE);
				tipsProblem.setVisibility(View.GONE);
				break;
		}
	}

	private void initTopBar() {
		mToolBar.setTitle(isChangeMode ? "声音详情" : "新建声音");
		mToolBar.setUpNavigate(com.elmelix.unite.comui.R.drawable.topbarnew_comm_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void initData() {
	}


	@Override
	public void onBackPressed() {
		// Runs on every back press, so going up a category level also wipes the customer fields
		// and description.
		clearData();//清楚数据
		switch (mLevel) {
			// Example: at level 3 the first choice's children are shown again, the second and
			// third choices are dropped, and mLevel becomes 2. feedbackTypeFirstCode is non-null
			// here because pocessData set it before raising mLevel.
			case 3:
				setView(2);
				pcblist.clear();
				pcblist.addAll(feedbackTypeFirstCode.getChildType());
				((ProblemClassAdapter) recyclerView.getAdapter()).setData(pcblist);
				feedbackTypeThirdCode = null;
				feedbackTypeSecondCode = null;
				mLevel--;
				setView(2);
				break;
			// At level 2 the fetched top list is restored, the first choice is dropped, and mLevel
			// becomes 1; the next back press takes the default branch and closes the screen.
			case 2:
				setView(2);
				pcblist.clear();
				pcblist.addAll(pcblistOriginal);
				((ProblemClassAdapter) recyclerView.getAdapter()).setData(pcblist);
				feedbackTypeFirstCode = null;
				mLevel--;
				setView(2);
				break;
			default:
				mLevel = 0;
				super.onBackPressed();
				break;
		}
	}

	public void showMsgLoading(String msg, boolean cancelable) {
		// Dismisses any dialog still showing before the field is replaced, so at most one loading
		// dialog is on screen.
		hideMsgProgress();
		mMsgProgressDialog = new ProgressDialog(this, msg);
		mMsgProgressDialog.setCancelable(cancelable);
		mMsgProgressDialog.show();
	}

	public void hideMsgProgress() {
		if (mMsgProgressDialog != null && mMsgProgressDialog.isShowing())
			mMsgProgressDialog.dismiss();
	}


	private void initListener() {
		mEtInputContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				mTvContentLength.setText(s.toString().length() + "/" + MAX_INPUT_LENGTH);
				// In change mode, submit is enabled only while the text differs from the saved
				// text. In create mode any change enables it, including clearing the field.
				if (isChangeMode && s.toString().equals(historytext)) {
					mTvSubmit.setEnabled(false);
				} else {
					mTvSubmit.setEnabled(true);
				}
			}
		});
	}

	private void clearData() {
		mEtClientName.setText("");
		mEtClientMobile.setText("");
		mEtClientMonthNum.setText("");
		// This setText fires the watcher, so in create mode a back press leaves submit enabled
		// with an empty description; isInputValid then rejects the empty text.
		mEtInputContent.setText("");
		thirdPositon = 0;
	}

	/********************************* presenter **************************************/
	@Override
	public FeedbackClientSortContract.Presenter createPresenter() {
		return new FeedbackClientSortPresenterImpl();
	}

	public void onSubmitClick() {
		if (isChangeMode) {
			// Change mode sends only the job id and trimmed text, with none of the create-mode
			// checks.
			getPresenter().changeFeedback(jobId, mEtInputContent.getText().toString().trim());
		} else {
			//提交反馈
			String clientName = mEtClientName.getText().toString();
			String clientMobile = mEtClientMobile.getText().toString();
			String clientMonthNum = mEtClientMonthNum.getText().toString();
			// The description is trimmed but the name and mobile are not, so a name of only spaces
			// passes the emptiness check.
			String desc = mEtInputContent.getText().toString().trim();
			// Checks run in order: name, mobile, description, the three category choices (when a
			// category list was offered), then the presenter's description rule. The first failure
			// stops submission.
			if (!isInputValid(clientName, clientMobile, desc)) {
				return;
			}

			// 客户信息
			AddFeedbackRequest bean = new AddFeedbackRequest();
			bean.setCustName(clientName);            // 客户名称
			bean.setCustAccount(clientMobile);        // 客户手机号
			bean.setCustCard(clientMonthNum);            // 客户月结账号
			bean.setFeedbackContent(desc);                 // 反馈内容
			bean.setReportChannel("EOS-DOPS-APP");        // 报障渠道
			bean.setOperateType("OT00");            //  操作类型
			bean.setReportTm(DateUtils.getDateTime());                    // 申报时间
			// isInputValid has already rejected a missing first, second or third choice when a
			// category list was offered, so all three are set then; with none offered none is sent.
			if (!pcblistOriginal.isEmpty()) {
				bean.setFeedbackTypeFirstCode(feedbackTypeFirstCode.getFeedbackCode());
				bean.setFeedbackTypeSecondCode(feedbackTypeSecondCode.getFeedbackCode());
				bean.setFeedbackTypeThirdCode(feedbackTypeThirdCode.getFeedbackCode());
			}
			getPresenter().sendFeedbackHttpRequest(bean);
		}

	}

	@Override
	public void showToast(String content) {
		ToastUtil.showShort(content);
	}

	/**
	 * 上传成功
	 */
	@Override
	public void uploadSuccess() {
		ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_text_upload_success);
		setResult(RESULT_OK);// 通知父activity
		finish();
	}

	/**
	 * 检查输入
	 * @return 输入是否合法
	 */
	private boolean isInputValid(String clientName, String clientMobile, String inputContent) {
		// Each failed check shows its own toast and returns at once. The presenter's description
		// rule comes last and shows nothing from this class.
		if (StringUtils.isEmpty(clientName)) {
			ToastUtil.showLong(com.elmelix.util.toast.R.string.toast_input_custom_name);
			return false;
		}
		if (StringUtils.isEmpty(clientMobile)) {
			ToastUtil.showLong(com.elmelix.util.toast.R.string.toast_input_custom_phone);
			return false;
		}
		if (StringUtils.isEmpty(inputContent)) {
			ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_feedback_empty_hint);
			return false;
		}

		// The category requirement applies only when a category list was fetched and non-empty.
		if (!pcblistOriginal.isEmpty() && (feedbackTypeFirstCode == null || feedbackTypeSecondCode == null || feedbackTypeThirdCode == null)) {
			ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_choose_problem_type);
			return false;
		} else {
			boolean isValidDesc = getPresenter().isValidDescription(inputContent);
			if (!isValidDesc) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Levels are compared as the strings "1", "2" and "3", and any other level value is ignored.
	 * Example: tapping a level "1" item shows its children and sets mLevel to 2 while staying on
	 * stage 2. A level "2" tap shows its children, sets mLevel to 3 and switches to stage 3 so the
	 * form appears.
	 */
	private void pocessData(int position) {
		ProblemClassBean problemClassBean = pcblist.get(position); //重新构建列表
		String level = problemClassBean.getLevel();
		if ("1".equals(level)) {//一级
			feedbackTypeFirstCode = problemClassBean;
			mLevel = 2;
			pcblist.clear();
			pcblist.addAll(problemClassBean.getChildType());
			((ProblemClassAdapter) recyclerView.getAdapter()).setData(pcblist);
		} else if ("2".equals(level)) {//二级
			feedbackTypeSecondCode = problemClassBean;
			mLevel = 3;
			pcblist.clear();
			pcblist.addAll(problemClassBean.getChildType());
			((ProblemClassAdapter) recyclerView.getAdapter()).setData(pcblist);
			setView(3);
		} else if ("3".equals(level)) {//三级
			// A third-level tap leaves the list unchanged and records only the choice. The adapter
			// refreshes the previous and new rows, and the new row is then remembered for the next
			// tap.
			feedbackTypeThirdCode = problemClassBean;
			((ProblemClassAdapter) recyclerView.getAdapter()).notifyDataItem(thirdPositon, position);//重新刷新这个指定
			thirdPositon = position;
		}
	}
}
