/*
 * Shows a full-screen launch advert, either a video or an image read from the advert cache
 * directory, then moves on to the login screen when a countdown ends. onCreate fetches the current
 * advert from AdvertManager and either builds the view or posts the skip message at once. onResume
 * starts a once-per-second countdown on CountdownTimeHandler, which re-posts itself, reveals the
 * skip label once the button wait time has passed, and finally posts the skip message. The
 * timeout, a skip tap, a video error and a missing advert all reach gotoLoginActivity through that
 * skip message; it runs once, saves play data and finishes.
 */
package com.elmelix.next.advert;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmelix.next.R;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.updatemodule.advert.AdvertManager;
import com.elmelix.unite.updatemodule.advert.bean.AdvertisementBean;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.lang.ref.WeakReference;

public class AdvertisementActivity extends AppCompatActivity {
    private AdvertVideoView mAdvertVideoView = null;
    private AdvertisementBean advertisementBean = null;
    private AudioManager mAudioManager = null;
    private int originVolume = 0;
    private RelativeLayout layout = null;
    private TextView mTextTimeCount;
    private ImageView mImageView;
    /**
     * handleMessage switches on COUNTDOWN_TIME_CODE and SKIP_TO_LOGIN_ACTIVITY, so the two codes
     * must stay distinct.
     */
    private static final int COUNTDOWN_TIME_CODE = Integer.MAX_VALUE;
    private static final long mIntervalTime = 1000;//时间间隔为1s
    /**
     * Static, so all instances of this activity share the count and it outlives any one of them;
     * initView overwrites it from the advert and the handler lowers it each tick.
     */
    private static volatile int mTimeCount = 5;//倒计时的时间
    private static int mWaitTimeCount = 0;
    private static int mPlayDuration = mTimeCount;
    private final CountdownTimeHandler handler = new CountdownTimeHandler(this);
    private static final int SKIP_TO_LOGIN_ACTIVITY = Integer.MAX_VALUE - 1;
    /**
     * Set by the first gotoLoginActivity call, so later skip messages from the timeout, a tap or a
     * video error are ignored.
     */
    private boolean operat = false;

    /**
     * Holds the activity only weakly, so queued delayed messages don't keep a destroyed activity
     * reachable; a message that arrives after the activity is collected is dropped.
     */
    public static class CountdownTimeHandler extends Handler {
        public static final int MIN_COUNT = 0;
        final WeakReference<Context> mWeakReference;
        private TextView mTextTimeCount;

        public CountdownTimeHandler(Context mContext) {
            mWeakReference = new WeakReference<Context>(mContext);
        }

        public void setText(TextView textTimeCount){
            mTextTimeCount = textTimeCount;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AdvertisementActivity mActivity = (AdvertisementActivity) mWeakReference.get();
            if (mActivity == null) {
                return;
            }
            switch (msg.what) {
                case COUNTDOWN_TIME_CODE:
                    // arg1 carries the count and each tick posts count−1 one second later:
                    // starting from 5, the ticks give 4, 3, 2, 1 and 0, and the tick that would
                    // reach −1 posts the skip message instead, about six seconds after onResume.
                    int time = msg.arg1 - 1;
                    if (time >= MIN_COUNT) {
                        Message message = Message.obtain();
                        message.what = COUNTDOWN_TIME_CODE;
                        message.arg1 = time;
                        mTimeCount = time;
                        // The label shows only after the button wait time: with play duration 5
                        // and wait 2 the threshold is 2, so the label is hidden at 4 and 3 and
                        // then shows 2, 1 and 0.
                        if(time<= (mPlayDuration-mWaitTimeCount-1)){
                            if (mTextTimeCount != null) {
                                mTextTimeCount.setVisibility(View.VISIBLE);
                                mTextTimeCount.setText(mTimeCount+ResUtil.getString(R.string.text_skip));
                            }
                        }else{
                            mTextTimeCount.setVisibility(View.GONE);
                        }
                        sendMessageDelayed(message, mIntervalTime);
                    } else {
                        this.sendEmptyMessage(SKIP_TO_LOGIN_ACTIVITY);
                    }
                    break;
                case SKIP_TO_LOGIN_ACTIVITY:
                    mActivity.gotoLoginActivity();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);
        try {
            // The finally block picks the route even when fetching throws: a missing advert, or
            // one whose file check fails, goes straight to the login screen.
            advertisementBean = AdvertManager.getVaildPlayAdvert();
        } catch (Exception e) {
            UpdateModuleLogUtils.e("advertisementBean get error!"+e.getMessage());
        } finally {
            if(advertisementBean==null||!advertisementBean.isFileVaild()){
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
        // The first tick, one second later, shows one less than the current static count.
        message.arg1 = mTimeCount;
        handler.sendMessageDelayed(message, mIntervalTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending tick and skip message, so none fires after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        UpdateModuleLogUtils.d("advert onDestroy!");
        onDestoryVideoView();
        if(layout!=null){
            layout.removeAllViews();
        }

        // mAudioManager is set only for video adverts, so the volume is restored only when
        // initView changed it.
        if(mAudioManager!=null){
            try{
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originVolume, 0);
            }catch (Exception e){
                UpdateModuleLogUtils.d("voice set no permisson:"+e.getMessage());
            }
        }

    }

    private void onDestoryVideoView() {
        if (mAdvertVideoView != null) {
            mAdvertVideoView.stopPlayback();
            mAdvertVideoView.setOnCompletionListener(null);
            mAdvertVideoView.setOnPreparedListener(null);
            mAdvertVideoView.setOnErrorListener(null);
            mAdvertVideoView = null;
        }
    }

    private void initView(){
        if(advertisementBean == null||!advertisementBean.isFileVaild()){
            UpdateModuleLogUtils.e("gotoLoginActivity");
            sendGotoLoginPageMessager();
            return;
        }
        // mPlayDuration keeps the starting value for the handler's show threshold, because
        // mTimeCount is lowered on every tick.
        mTimeCount = advertisementBean.getPlayDuration();
        mWaitTimeCount = advertisementBean.getButtonWaitTime();

        mPlayDuration = advertisementBean.getPlayDuration();
        UpdateModuleLogUtils.d("play advert playDuration : " + mPlayDuration +" , waitTime :"+mWaitTimeCount);
        advertisementBean.setLastShowTime(System.currentTimeMillis());
        advertisementBean.setPlayRecord(1);
        mTextTimeCount = findViewById(R.id.textTimeCount);
        handler.setText(mTextTimeCount);
        layout = findViewById(R.id.advertcontent);
        RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        String path = AdvertManager.ADVART_CACHE_DIR + advertisementBean.getAdvertName();
        UpdateModuleLogUtils.d("play advert name : " + advertisementBean.getTitle() + ", id : "
                + advertisementBean.getId() + ", type : " + advertisementBean.getResourceType());
        // Resource type 1 plays as video; any other type loads as an image from the same path.
        if(advertisementBean.getResourceType() == 1){
            mAdvertVideoView = new AdvertVideoView(this);
            // The splash background stays on the video view until the info listener clears it at
            // the first rendered frame.
            mAdvertVideoView.setBackgroundResource(R.drawable.icon_splash_launch_bg);
            try{
                mAudioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
                originVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Sets music volume to a fifth of the maximum, so a maximum of 15 gives 3; below 5
                // the fifth is 0 and the volume is left alone. originVolume is saved first so
                // onDestroy can restore it.
                int setVolume = maxVolume/5;
                if(setVolume>0){
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume/5, 0);
                }
            }catch (Exception e){
                UpdateModuleLogUtils.d("voice set no permisson:"+e.getMessage());
            }
            mAdvertVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    UpdateModuleLogUtils.d("video onPrepared!");
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                mAdvertVideoView.setBackgroundColor(Color.TRANSPARENT);
                            }
                            return true;
                        }
                    });
                }
            });
            mAdvertVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    UpdateModuleLogUtils.d("video onError!");
                    sendGotoLoginPageMessager();
                    return false;
                }
            });
            layout.addView(mAdvertVideoView,params);
            Uri uri = Uri.parse(path);
            try{
                mAdvertVideoView.playVideo(uri);
            }catch (IllegalArgumentException e){
                UpdateModuleLogUtils.e(e);
            }
        }else {
            mImageView = new ImageView(this);
            mImageView.setBackgroundColor(Color.TRANSPARENT);
            layout.addView(mImageView,params);
            // Disk and memory caching are off, so Glide reads the cached file itself; the splash
            // background shows while loading and on failure.
            Glide.with(this)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.icon_splash_launch_bg)
                    .error(R.drawable.icon_splash_launch_bg)
                    .into(mImageView);
        }
        mTextTimeCount.setText(R.string.splash_launch_jump_time);

        mTextTimeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap logs a skip event with flag 1 and marks the advert skipped;
                // gotoLoginActivity then logs another event with flag 0.
                SfGatherBiz.traceAdSkipEvent(advertisementBean.getId(),System.currentTimeMillis(),1);
                advertisementBean.setSkipRecord(1);
                sendGotoLoginPageMessager();
            }
        });

    }
    /**
     * Posts the exit to the handler, so every route reaches gotoLoginActivity through
     * handleMessage.
     */
    private void sendGotoLoginPageMessager(){
        Message message = Message.obtain();
        message.what = SKIP_TO_LOGIN_ACTIVITY;
        handler.sendMessage(message);
    }
    /**
     * Runs once. It cancels pending messages, stores the current count (negative clamped to 0) as
     * play time, saves the advert, clears the current advert in AdvertManager, opens login by
     * intent action and finishes.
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
