/*
 * Shows a vertical, refreshable list of short videos and plays the selected one in a single
 * looping ExoPlayer, with a fullscreen toggle driven both by a button and by device tilt. initData
 * builds the player and a cache-backed source, observes the view model's LiveData, and asks for
 * the first page. Each result either fills the list and starts the first real item, appends a
 * page, or shows the empty view. The orientation flags are shared by fullscreen(), onBackPressed
 * and the orientation listener, so changes to one must keep the others consistent. onPause and
 * onResume save and restore the playback position, and onDestroy releases the player.
 */
package com.elmelix.unite.digitalplatform.module.video;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.DimensUtil;
import com.elmelix.unite.comui.smartrefresh.CustomRefreshFooter;
import com.elmelix.unite.comui.smartrefresh.CustomRefreshHeader;
import com.elmelix.unite.comui.smartrefresh.RefreshConfig;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityWorkVideoV2Binding;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

public class WorkVideoActivityV2 extends BaseActivity<ActivityWorkVideoV2Binding>
        implements OnRefreshListener, OnLoadmoreListener {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public WorkVideoModel viewModel;

    /**
     * Plain network factory; startPlay uses it directly when the cache-backed factory was not
     * built.
     */
    private DataSource.Factory dataSourceFactory;
    private SimpleExoPlayer player;
    /**
     * Position taken in onPause, clamped to at least 0, and sought to in onResume.
     */
    private long resumePosition;
    /**
     * Set only when onPause stopped a player that was playing, so onResume does not start a video
     * the user had paused.
     */
    private boolean mPausedByLifecycle = false;
    /**
     * The same meter drives adaptive track selection and is passed as the transfer listener of the
     * network data source factory.
     */
    private BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    private TrackSelection.Factory videoTrackSelectionFactory =
            new AdaptiveTrackSelection.Factory(bandwidthMeter);
    private TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
    private VideoListener videoListener;
    private boolean mIsLand = false;//是否是横屏
    private boolean mClick = false;//是否需要点击处理横竖屏
    private boolean mClickLand = true;//是否点击了变横屏
    private boolean misPortFullscreen = false; //是否是竖屏全屏
    private boolean mClickPort = true;// 是否点击了变竖屏
    /**
     * True when the last reported frame is wider than tall; fullscreen() then rotates to landscape
     * instead of stretching in portrait.
     */
    private boolean isRotateVideo = false;
    private OrientationEventListener mOrientationListener;

    /**
     * 0 means the next result replaces the list; any larger value means it is appended.
     */
    private int mCurrentPage = 0;
    /**
     * Latest response, kept so onLoadmore can pass its getLastRecords value as the next request
     * index.
     */
    private ShortVideoDto shortVideoDto;

    /**
     * Stays null if initPlayer throws before building it.
     */
    private CacheDataSourceFactory videoDataSourceFactory = null;

    private VideoAdapter mAdapter;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_work_video_v2;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setTransparent(this);
        initStatusBar();

        binding.btnBack.setOnClickListener(v -> WorkVideoActivityV2.this.onBackPressed());

        initVideoList();
    }

    @Override
    public void initData() {
        initPlayer();

        viewModel.shortVideoDto.observe(this, auditListDTOS -> {
            shortVideoDto = auditListDTOS;
            // Results can arrive after the layout is gone; stop before touching the refresh views.
            if (binding.layoutRefresh == null) return;
            binding.layoutRefresh.finishRefresh();
            binding.layoutRefresh.finishLoadmore();
            if (mCurrentPage == 0) {
                // First page with nothing in it: show the empty view and turn off load-more.
                if (auditListDTOS == null || auditListDTOS.getDatas().size() < 1) {
                    binding.layoutNoData.setVisibility(View.VISIBLE);
                    binding.layoutRefresh.setLoadmoreFinished(true);
                    binding.layoutRefresh.finishRefresh();
                    return;
                } else {
                    // An empty placeholder item is inserted at index 0, so the first real video
                    // sits at index 1; for example 10 returned items become 11 rows and row 1 is
                    // marked playing and started.
                    auditListDTOS.getDatas().add(0,new ShortVideoDto.DatasItem());
                    auditListDTOS.getDatas().get(1).setPlaying(true);
                    mAdapter.setmCurrentPlaying(1);
                    binding.layoutNoData.setVisibility(View.GONE);
                    mAdapter.refreshDataList(auditListDTOS.getDatas());
                    startPlay(auditListDTOS.getDatas().get(1));
                }
            } else if (auditListDTOS == null || auditListDTOS.getDatas().size() < 1) {
                binding.layoutRefresh.setLoadmoreFinished(true);
            } else {
                mAdapter.loadMoreDataList(auditListDTOS.getDatas());
            }
        });

        viewModel.loadData(0);
    }

    private void initVideoList() {
        mAdapter = new VideoAdapter(this);
        LinearLayoutManager llg = new LinearLayoutManager(this);
        llg.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(llg);
        binding.rvList.setAdapter(mAdapter);
        RefreshConfig.defaultConfig(binding.layoutRefresh);
        binding.layoutRefresh.setOnRefreshListener(this);
        binding.layoutRefresh.setOnLoadmoreListener(this);
    }

    /**
     * 全屏
     */
    private void fullscreen() {
        // Three-way toggle: landscape goes back to portrait at 250dp height; a wide video in
        // portrait rotates to landscape at full height; a tall video switches between 250dp and
        // full height without rotating. mClickPort and mClickLand set to false mark a
        // button-driven change that the tilt listener must not undo.
        if (mIsLand) {
            mIsLand = false;
            mClickPort = false;
            videoViewLayout(DimensUtil.dp2px(this, 250));
            misPortFullscreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (isRotateVideo) {
                videoViewLayout(ViewGroup.LayoutParams.MATCH_PARENT);
                mClickLand = false;
                mIsLand = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                if (misPortFullscreen) {
                    videoViewLayout(DimensUtil.dp2px(this, 250));
                    misPortFullscreen = false;
                } else {
                    videoViewLayout(ViewGroup.LayoutParams.MATCH_PARENT);
                    misPortFullscreen = true;
                }
            }
        }
    }

    /**
     * 控制视屏控件大小
     *
     * @param height
     */
    private void videoViewLayout(int height) {
        // The cast requires videoNet's parent to be a RelativeLayout; width is always full, only
        // height varies.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.videoNet.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        binding.videoNet.setLayoutParams(params);
    }

    private void initPlayer() {
        try {
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            videoListener = new VideoListener() {
                @Override
                public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                        float pixelWidthHeightRatio) {
                    // For example a 1920x1080 frame gives true, a 1080x1920 frame gives false.
                    isRotateVideo = height < width;
                }
            };
            player.addVideoListener(videoListener);

            dataSourceFactory = new DefaultDataSourceFactory(this,
                    Util.getUserAgent(this, getPackageName()), (TransferListener) bandwidthMeter);
            Cache cache = VideoCache.getInstance();
            // Long.MAX_VALUE as the maximum cache file size, so written data is not split into
            // files by size.
            DataSink.Factory cacheWriteDataSinkFactory =
                    new CacheDataSinkFactory(cache, Long.MAX_VALUE);
            // Reads go through the shared VideoCache, fetch misses from the network factory, and
            // write them back through the sink; FLAG_BLOCK_ON_CACHE waits when another reader
            // holds the same span, and FLAG_IGNORE_CACHE_ON_ERROR falls back to the network after
            // a cache error.
            videoDataSourceFactory = new CacheDataSourceFactory(
                    cache,
                    dataSourceFactory,
                    new FileDataSourceFactory(),
                    cacheWriteDataSinkFactory,
                    CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                    null);
        } catch (Exception exception) {
            DigitalplatformLogUtils.e(getClass().getSimpleName() + " : " + exception.getLocalizedMessage());
        }
    }


    private void startPlay(ShortVideoDto.DatasItem bean) {
        // The play event is reported with the item id before the player switches sources.
        SfGatherBiz.shortVideoPlay(String.valueOf(bean.getId()));
        binding.tvVideoTitle.setText(bean.getTitle());
        // Stops the current video before the new source is prepared on the same player.
        player.stop();
        Uri videoUri = Uri.parse(bean.getVideoUrl());
            MediaSource videoSource =
                    videoDataSourceFactory == null ?
                            new ExtractorMediaSource.Factory(dataSourceFactory)
                                    .createMediaSource(videoUri)
                            :
                            new ExtractorMediaSource.Factory(videoDataSourceFactory)
                                    .createMediaSource(videoUri);

            // Wrapping in LoopingMediaSource makes each video repeat until another one is started.
            LoopingMediaSource loopingMediaSource = new LoopingMediaSource(videoSource);
            player.prepare(loopingMediaSource);
            binding.videoNet.setPlayer(player);
            player.setPlayWhenReady(true);
    }



    private void initStatusBar() {
        // The placeholder takes the status bar height because the status bar was made transparent
        // and content draws beneath it.
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = binding.vPlaceholder.getLayoutParams();
        layoutParams.height = statusHeight;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Playback resumes only if it was playing when the activity was paused.
        if (player != null && mPausedByLifecycle) {
            mPausedByLifecycle = false;
            player.setPlayWhenReady(true);
            player.seekTo(resumePosition);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (player != null && (player.getPlayWhenReady() == true)) {
            // getContentPosition can report a negative value, hence the clamp to 0.
            resumePosition = Math.max(0, player.getContentPosition());
            player.setPlayWhenReady(false);
            mPausedByLifecycle = true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is disabled so it stops receiving sensor updates after the activity is
        // gone.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        if (null != player) {
            // The listener is removed and the player stopped before release; the field is nulled
            // so the lifecycle null checks skip it afterwards.
            player.removeVideoListener(videoListener);
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void initParam() {
        super.initParam();
        //重新封装默认配置
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> {
            int bgResId = ContextCompat.getColor(context, R.color.transparent);
            int textResId = ContextCompat.getColor(context, R.color.color_999999);
            layout.setPrimaryColors(bgResId, textResId);
            return new CustomRefreshHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) -> {
            int bgResId = ContextCompat.getColor(context, R.color.transparent);
            int textResId = ContextCompat.getColor(context, R.color.color_999999);
            layout.setPrimaryColors(bgResId, textResId);
            return new CustomRefreshFooter(context);
        });
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {
        // Calling startListener again re-enables the existing listener instead of creating a
        // second one.
        startListener();
        findViewById(R.id.btn_fullscreen).setOnClickListener(v1 -> {
            // mClick marks the next orientation change as started by the button, so the tilt
            // listener treats it as a confirmation rather than a new rotation.
            mClick = true;
            fullscreen();
        });
    }

    /**
     * Returns true only when the accelerometer rotation setting is 1; if the read throws, the
     * value stays 0 and tilt is ignored.
     */
    public static boolean isScreenAutoRotate() {
        int gravity = 0;
        try {
            gravity = Settings.System.getInt(AppContext.getAppContext().getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gravity == 1;
    }

    /**
     * 开启重力感应监听
     */
    private final void startListener() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener.enable();
            return;
        }
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // With system auto-rotate off, tilt never changes the layout.
                if (!isScreenAutoRotate()) {
                    return;
                }
                // Values of 0–30 or 330 and up count as upright portrait; ORIENTATION_UNKNOWN (-1,
                // device flat) falls in neither range and is ignored.
                if ((0 <= rotation && 30 >= rotation) || 330 <= rotation) {//屏幕顶部朝上的竖直方向
                    // After a button press, an upright tilt leaves a button-made landscape alone;
                    // otherwise it just clears mClick and records portrait without relayout.
                    if (mClick) {
                        if (mIsLand && !mClickLand) { //手动全屏 ，手动点击确定转竖屏
                            return;
                        }
                        mClickPort = true;
                        mClick = false;
                        mIsLand = false;
                    } else {
                        // Without a button press, turning upright from landscape restores the
                        // 250dp portrait player.
                        if (mIsLand) {
                            misPortFullscreen = false;
                            videoViewLayout(DimensUtil.dp2px(WorkVideoActivityV2.this, 250));
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            mIsLand = false;
                            mClick = false;
                        }
                    }

                } else if (230 <= rotation && 310 >= rotation) { //横屏
                    if (mClick) {
                        // A button-made portrait state is kept while mClickPort is false;
                        // otherwise the tilt confirms landscape and clears mClick.
                        if (!mIsLand && !mClickPort) {//手动竖屏，未点击确认取消
                            return;
                        }
                        mClickLand = true;
                        mClick = false;
                        mIsLand = true;
                    } else {
                        // Without a button press, turning sideways enlarges the player and forces
                        // landscape.
                        if (!mIsLand) {
                            misPortFullscreen = false;
                            videoViewLayout(ViewGroup.LayoutParams.MATCH_PARENT);
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            mIsLand = true;
                            mClick = false;
                        }
                    }
                }
            }
        };
        mOrientationListener.enable();
    }

    @Override
    public void onBackPressed() {
        // In landscape or portrait fullscreen, back first leaves fullscreen; only a second press
        // closes the screen.
        if (mIsLand || misPortFullscreen) {
            fullscreen();
            return;
        }
        finish();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Incrementing first makes the observer treat the result as an appended page.
        ++mCurrentPage;
        // The previous response's last-records value is sent as the index, so paging follows the
        // server's marker rather than a page number.
        viewModel.loadData(shortVideoDto.getLastRecords());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Re-enables load-more that an earlier empty page turned off, then requests index 0 as a
        // fresh first page.
        binding.layoutRefresh.setLoadmoreFinished(false);
        mCurrentPage = 0;
        viewModel.loadData(0);
    }

    public void onItemClick(ShortVideoDto.DatasItem bean) {
        // Starts the given item in the shared player, replacing whatever was playing.
        startPlay(bean);
    }
}
