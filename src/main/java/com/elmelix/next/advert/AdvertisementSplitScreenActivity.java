/*
 * Shows a split-screen launch advert image loaded from the advert's resource URL, with a skip
 * label that counts down before the login screen opens. onCreate fetches the current advert and
 * builds the view, or posts the skip message when there is none. onResume starts a once-per-second
 * countdown on CountdownTimeHandler, which re-posts itself one lower each tick and posts the skip
 * message after zero. Every exit goes through that message to gotoLoginActivity, which runs once,
 * saves play data and finishes.
 */
package com.elmelix.next.advert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elmelix.next.R;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.updatemodule.advert.AdvertManager;
import com.elmelix.unite.updatemodule.advert.bean.AdvertisementBean;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.lang.ref.WeakReference;

public class AdvertisementSplitScreenActivity extends AppCompatActivity {
    private AdvertisementBean advertisementBean = null;
    private TextView mTextTimeCount;
    private ImageView mImageView;
    private static final int COUNTDOWN_TIME_CODE = Integer.MAX_VALUE;
    private static final long mIntervalTime = 1000;//时间间隔为1s
    /**
     * Static, so all instances share it; initView sets it from the advert and the handler lowers
     * it each tick. The starting 10 applies when initView doesn't run.
     */
    private static volatile int mTimeCount = 10;//倒计时的时间
    private final CountdownTimeHandler handler = new CountdownTimeHandler(this);
    private static final int SKIP_TO_LOGIN_ACTIVITY = Integer.MAX_VALUE - 1;
    private boolean operat = false;

    /**
     * Same weak-reference countdown as the full-screen activity's handler, except that the label
     * stays visible and shows the count on every tick.
     */
    public static class CountdownTimeHandler extends Handler {
        public static final int MIN_COUNT = 0;
        final WeakReference<Context> mWeakReference;
        private TextView mTextTimeCount;

        public CountdownTimeHandler(Context mContext) {
            mWeakReference = new WeakReference<Context>(mContext);
        }

        public void setTextView(TextView mTextTimeCount) {
            this.mTextTimeCount = mTextTimeCount;

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AdvertisementSplitScreenActivity mActivity = (AdvertisementSplitScreenActivity) mWeakReference.get();
            if (mActivity == null) {
                return;
            }
            switch (msg.what) {
                case COUNTDOWN_TIME_CODE:
                    // arg1 holds the count: starting from 4, the label shows 3, 2, 1 and 0 a
                    // second apart, and the next tick posts the skip message.
                    int time = msg.arg1 - 1;
                    if (time >= MIN_COUNT) {
                        Message message = Message.obtain();
                        message.what = COUNTDOWN_TIME_CODE;
                        message.arg1 = time;
                        mTimeCount = time;
                        sendMessageDelayed(message, mIntervalTime);
                        if (mTextTimeCount != null) {
                            mTextTimeCount.setText(mTimeCount+ResUtil.getString(R.string.text_skip));
                        }

                    } else {
                        this.sendEmptyMessage(SKIP_TO_LOGIN_ACTIVITY);
                    }
                    break;
                case SKIP_TO_LOGIN_ACTIVITY:
                    if (mActivity != null) {
                        mActivity.gotoLoginActivity();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_split_screen);
        try {
            advertisementBean = AdvertManager.getVaildPlayAdvert();
        } catch (Exception e) {
            UpdateModuleLogUtils.e("json to bean error!"+e.getMessage());
        } finally {
            // Only a null advert is rejected here; no file check is made because the image comes
            // from its resource URL.
            if(advertisementBean == null){
                UpdateModuleLogUtils.e("gotoLoginActivity");
                sendGotoLoginPageMessager();
            }else {
                initView();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Message message = Message.obtain();
        message.what = COUNTDOWN_TIME_CODE;
        message.arg1 = mTimeCount;
        handler.sendMessageDelayed(message,mIntervalTime);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        UpdateModuleLogUtils.d("advert onDestroy!");
        handler.removeCallbacksAndMessages(null);
        onDestoryVideoView();
    }

    private void onDestoryVideoView() {

    }

    public void initView() {
        if(advertisementBean == null){
            sendGotoLoginPageMessager();
            return;
        }

        // The countdown covers play duration minus button wait, capped at 10. Duration 15 with
        // wait 3 gives 12, capped to 10; duration 6 with wait 2 gives 4. A result of 0 or less
        // makes the first tick fall below zero, so login opens after about a second.
        mTimeCount = advertisementBean.getPlayDuration() - advertisementBean.getButtonWaitTime();
        if (mTimeCount > 10) {
            mTimeCount = 10;
        }

        UpdateModuleLogUtils.d("mmc play advert mTimeCount : " + mTimeCount);
        advertisementBean.setLastShowTime(System.currentTimeMillis());
        advertisementBean.setPlayRecord(1);
        mTextTimeCount = findViewById(R.id.splittextTimeCount);
        handler.setTextView(mTextTimeCount);
        mImageView = findViewById(R.id.splitimage);

        UpdateModuleLogUtils.d("play advert name : " + advertisementBean.getTitle() + ", id : "
                + advertisementBean.getId() + ", type : " + advertisementBean.getResourceType());

        // Loads with a 500 ms cross-fade and center crop, leaving Glide's caching at its defaults.
        Glide.with(this)
                .load(advertisementBean.getResourceUrl())
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .centerCrop()
                .into(mImageView);
        // The jump text stays until the first tick replaces it with the count.
        mTextTimeCount.setVisibility(View.VISIBLE);
        mTextTimeCount.setText(R.string.splash_launch_jump_time);

        mTextTimeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SfGatherBiz.traceAdSkipEvent(advertisementBean.getId(),System.currentTimeMillis(),1);
                advertisementBean.setSkipRecord(1);
                sendGotoLoginPageMessager();
            }
        });
    }

    private void sendGotoLoginPageMessager(){
        Message message = Message.obtain();
        message.what = SKIP_TO_LOGIN_ACTIVITY;
        handler.sendMessage(message);
    }
    /**
     * Runs once. It cancels pending messages, stores the current count (clamped to 0) as play
     * time, saves and logs the advert, clears it in AdvertManager, then opens login and finishes.
     */
    private void gotoLoginActivity(){
        if(!operat){
            handler.removeMessages(COUNTDOWN_TIME_CODE);
            handler.removeMessages(SKIP_TO_LOGIN_ACTIVITY);
            operat = true;
            if(advertisementBean!=null){
                advertisementBean.setPlayTime(mTimeCount >= 0 ? mTimeCount : 0);
                AdvertManager.updateAdvertData(advertisementBean);
                SfGatherBiz.traceAdSkipEvent(advertisementBean.getId(),System.currentTimeMillis(),0);
            }
            AdvertManager.cleanVaildPlayAdvert();
            startActivity(new Intent("com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity"));
            finish();
        }
    }


}
