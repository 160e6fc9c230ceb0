/*
 * Shows a news detail in a WebView, in one of two modes chosen by the launching Intent's extras.
 * With "platform_message_id" it keeps the app bar, shows the passed time and fetches the message
 * with a GET request; through a Handler it then fills the title and time and renders the returned
 * HTML. With "platform_banner_open_url" it hides the app bar and loads that URL directly.
 * onDestroy detaches and destroys the WebView.
 */
package com.elmelix.unite.digitalplatform.module.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.user.skyer.SkyerService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FengXiaoGeMessageDetailActivity extends FragmentActivity {
    private WebView mWebView;
    private ComTopBarNew mComTopBarNew;
    private AppBarLayout mAppBarLayout;
    /**
     * Task type that generateHeader and generateParams match on; any other value yields empty
     * maps.
     */
    public static final String MESSAGEMANAGER = "messagemanager";
    TextView platform_tv_title;
    TextView platform_tv_time;
    /**
     * Created when the Activity is constructed on the main thread, so it is bound to that thread's
     * Looper; the network callback posts its view updates through it.
     */
    Handler mHandlerFXG = new Handler();

    /**
     * The caller supplies the Intent with its extras; only its target class is set here, so any
     * extras already present are kept.
     */
    public static void start(Context context, Intent intent) {
        intent.setClass(context, FengXiaoGeMessageDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fengxiaoge_message_detail);
        findView();
        initViewData();
    }


    private void initViewData() {
        mComTopBarNew.setUpMode(1);
        mComTopBarNew.setTitle("资讯详情");
        Intent intent = getIntent();
        // The message id wins when both extras are present; with neither, the page stays blank.
        if (intent.hasExtra("platform_message_id")) {
            mAppBarLayout.setVisibility(View.VISIBLE);
            openMsgIdUrl(intent);
        } else if (intent.hasExtra("platform_banner_open_url")) {
            mAppBarLayout.setVisibility(View.GONE);
            openBannerUrl(intent);
        }

    }

    private void openBannerUrl(Intent intent) {
        String bannerOpenUrl = intent.getStringExtra("platform_banner_open_url");
        if (StringUtil.isEmpty(bannerOpenUrl)) {
            return;
        }
        mWebView.loadUrl(bannerOpenUrl);
    }

    private void openMsgIdUrl(Intent intent) {
        String msgId = intent.getStringExtra("platform_message_id");
        String msgTime = intent.getStringExtra("platform_message_time");

        if (!StringUtil.isEmpty(msgTime)) {
            // The passed time is shown at once and may later be replaced by a formatted time from
            // the server response.
            platform_tv_time.setText(msgTime);
        }

        if (StringUtil.isEmpty(msgId)) {
            return;
        }
        // The message id forms the last segment of the request path sent to the host that
        // SkyerService reports.
        String Url = "/gsp/applicationServer/msgDetail/" + msgId;
        HashMap<String, String> header = generateHeader(MESSAGEMANAGER);
        // Headers carry the username under sgs-username and the token under "token".
        header.put("token", SkyerService.getSkyerToken());
        Map<String, Object> params = generateParams(MESSAGEMANAGER);
        Gson mGson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        String sParams = mGson.toJson(params);
        if (StringUtil.isEmpty(sParams)) return;
        // Without a host no request is made, and the page shows nothing beyond the passed time.
        if (StringUtil.isEmpty(SkyerService.getHostSkyerHost())) {
            return;
        }
        ComRequestConfig config = new ComRequestConfig()
                .setHost(SkyerService.getHostSkyerHost())
                .setUrl(Url)
                .setHeaders(header);

        ComRequestManager.sendGetHttpRequest(config, new ICallBack() {
            @Override
            public void onSuccess(int taskId, String result) {
                if (StringUtil.isEmpty(result)) {
                    return;
                }
                String content = null;
                String title = null;
                String msgTime = null;
                JSONObject obj = null;
                try {
                    // Expects a JSON object with content, title and msgTime. getString throws on a
                    // missing key, and the keys are read in that order, so a response lacking
                    // title leaves content set but title and msgTime null.
                    obj = new JSONObject(result);
                    content = obj.getString("content");
                    title = obj.getString("title");
                    msgTime = obj.getString("msgTime");
                } catch (JSONException e) {
                    DigitalplatformLogUtils.e(e);
                }
                // Nothing is posted to the views without content, even if a title or time was
                // parsed.
                if (!StringUtil.isEmpty(content)) {
                    String finalContent = content;
                    String finalTitle = title;
                    String finalMsgTime = msgTime;
                    mHandlerFXG.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!StringUtil.isEmpty(finalTitle)) {
                                platform_tv_title.setText(finalTitle);
                            }
                            if (!StringUtil.isEmpty(finalMsgTime)) {
                                // msgTime must be a numeric string, since Long.parseLong throws
                                // NumberFormatException otherwise; the parsed number is formatted
                                // by DateUtils.getDateTime.
                                String dateTime = DateUtils.getDateTime(Long.parseLong(finalMsgTime));
                                platform_tv_time.setText(dateTime);
                            }
                            if (!StringUtil.isEmpty(finalContent)) {
                                // Checked because onDestroy sets mWebView to null, and a response
                                // can arrive after the Activity is destroyed.
                                if (mWebView != null) {
                                    mWebView.getSettings().setDefaultTextEncodingName("utf-8");
                                    mWebView.loadDataWithBaseURL(null, finalContent, "text/html", "utf-8", null);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(int taskId, String errorCode, String msg) {

            }
        });

    }

    private void findView() {
        mWebView = (WebView) findViewById(R.id.platform_wb);
        platform_tv_title = (TextView) findViewById(R.id.platform_tv_title);
        platform_tv_time = (TextView) findViewById(R.id.platform_tv_time);
        mWebView = (WebView) findViewById(R.id.platform_wb);
        mComTopBarNew = (ComTopBarNew) findViewById(R.id.toolBar);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);

    }

    private HashMap<String, Object> generateParams(String taskType) {
        HashMap<String, Object> params = new HashMap<>();
        if (taskType.equals(MESSAGEMANAGER)) {
            params.put("oprId", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        }
        return params;

    }

    private HashMap<String, String> generateHeader(String taskType) {
        HashMap<String, String> map = new HashMap<>();
        if (taskType.equals(MESSAGEMANAGER)) {
            map.put("sgs-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        }

        return map;
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            try {
                // The WebView is removed from its parent before destroy; any error during teardown
                // is logged, and mWebView is still cleared in finally.
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                parent.removeView(mWebView);
                mWebView.clearHistory();
                mWebView.stopLoading();
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.clearHistory();
                mWebView.clearView();
                mWebView.removeAllViews();
                mWebView.destroy();
            } catch (Throwable ex) {
                DigitalplatformLogUtils.e(ex);
            } finally {
                // Clearing the reference makes the pending callback's null check skip rendering.
                mWebView = null;
            }
        }
        super.onDestroy();
    }
}
