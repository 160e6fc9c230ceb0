/*
 * Shows a web page, whose URL and title come from the launch intent, in a WebView under a toolbar,
 * with a bottom bar that opens log upload, contact and feedback screens. startMe puts two unread
 * flags, the title and the URL into the intent. onCreate binds the views and then runs initData,
 * initView and initProcess in that order: the first reads the flags and title, the second sets up
 * the toolbar and the bottom bar, and the third sets up the WebView with a JavaScript bridge and
 * loads the URL. The toolbar's back arrow and the system back key both step back through web
 * history before closing the screen. The unread flags are not used here; they are only passed on
 * to FeedBackTabActivity.
 */
package com.elmelix.unite.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.webview.ComWebClient;
import com.elmelix.unite.feedback.webview.FAQJsInterface;
import com.elmelix.unite.mvpb.MvpbActivity;
import com.elmelix.unite.mvpb.MvpbPresenter;
import com.elmelix.unite.mvpb.MvpbView;

/**
 * 常见问题
 */

public class CourierFAQActivity extends MvpbActivity {


    private ComTopBarNew mToolBar;

    private WebView mWeb;

    private String strUrl;

    private LinearLayout mButtomView;

    private String title;
    private boolean isFBProcessingUnRead;
    private boolean isFBCompleteUnRead;

    /**
     * The literal keys "title" and "url" must match the ones read in initData and initProcess. The
     * unread flags use FeedBackTabActivity's own keys, so they can be passed on to it unchanged.
     */
    public static void startMe(Activity activity,boolean isPROUnRead,boolean isCOMUnRead,String url,String title)
    {
        Intent intent=new Intent(activity, CourierFAQActivity.class);
        intent.putExtra(FeedBackTabActivity.PARAM_PRO_UNREAD,isPROUnRead);
        intent.putExtra(FeedBackTabActivity.PARAM_COM_UNREAD,isCOMUnRead);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_courier_feedback_html);

        StatusBarUtils.barWhite(this, findViewById(R.id.v_placeholder));

        mToolBar = (ComTopBarNew) findViewById(R.id.topbar);

        mWeb = (WebView) findViewById(R.id.web);


        // initData has to run before initView, because initView decides the toolbar title and the
        // bottom bar's visibility from the title it reads.
        initData();
        initView();
        initProcess();
    }

    /**
     * Activity 初始化参数数据
     */
    private void initData() {
        // With no intent, both flags stay false and the title stays null, which initView handles
        // like an empty title.
        if(getIntent()!=null)
        {
            isFBProcessingUnRead=getIntent().getBooleanExtra(FeedBackTabActivity.PARAM_PRO_UNREAD,false);
            isFBCompleteUnRead=getIntent().getBooleanExtra(FeedBackTabActivity.PARAM_COM_UNREAD,false);
            title=getIntent().getStringExtra("title");
        }

    }

    @Override
    public MvpbPresenter createPresenter() {
        return new MvpbPresenter() {
            @Override
            public void attachView(MvpbView view) {

            }

            @Override
            public void detachView(boolean retainInstance) {

            }
        };
    }



    protected void initView() {
        mButtomView=(LinearLayout)findViewById(R.id.ll_bottom_container);
        mToolBar.setBackground(getResources().getColor(com.elmelix.unite.feedback.R.color.WHITE));
        // With an empty or null title, the default string is shown and the bottom bar is hidden.
        // For example, startMe(..., url, "") hides the bar, while a title such as "Help" is shown
        // and keeps the bar visible.
        if(StringUtil.isEmpty(title))
        {
            mToolBar.setTitle(com.elmelix.unite.feedback.R.string.common_problem_shot, getResources().getColor(com.elmelix.unite.feedback.R.color.color_26));
            mButtomView.setVisibility(View.GONE);
        }else{
            mToolBar.setTitle(title, getResources().getColor(com.elmelix.unite.feedback.R.color.color_26));
            mButtomView.setVisibility(View.VISIBLE);
        }

        mToolBar.setUpNavigate();

        // Same rule as onBackPressed: step back through the page history first, and close only
        // when there is no history left.
        mToolBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWeb != null && mWeb.canGoBack()) {
                    mWeb.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mWeb != null && mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }


    protected void initProcess() {
        if(getIntent()!=null){
            strUrl = getIntent().getStringExtra("url");
        }
        WebSettings webSettings = mWeb.getSettings();
        // The later setBuiltInZoomControls(false) overrides this call. The end state is that zoom
        // is supported but the built-in zoom controls are off.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(false);

        // LOAD_NO_CACHE sends every load to the network instead of using cached copies, so each
        // visit shows the current page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        ComWebClient webClient = new ComWebClient(this);
        mWeb.setWebViewClient(webClient);
        mWeb.setWebChromeClient(new WebChromeClient());
        // Scripts in the loaded page can call FAQJsInterface methods through a global object named
        // "FAQ". This only works because JavaScript was enabled above.
        mWeb.addJavascriptInterface(new FAQJsInterface(CourierFAQActivity.this), "FAQ");
        // With no "url" extra, the WebView stays blank.
        if(strUrl!=null){
            mWeb.loadUrl(strUrl);
        }
    }


    /**
     * 日志上传
     * @param view
     */
    public void onUploadNote(View view) {
        // Records an analytics event before the upload screen opens.
        SfGatherHelper.getInstance().trackEvent(this, "日志上传",CourierFAQActivity.class);
        startActivity(new Intent(this, UploadLogActivity.class));
    }

    /**
     * 联系我们
     * @param view
     */
    public void onContractUs(View view) {
        startActivity(new Intent(this,ContactUsActivity.class));
    }

    /**
     * Passes on the unread flags received at launch so the tab screen can show its unread dots.
     */
    public void onFeedBackClick(View view)
    {
        FeedBackTabActivity.startMe(this,isFBProcessingUnRead,isFBCompleteUnRead);
    }
}
