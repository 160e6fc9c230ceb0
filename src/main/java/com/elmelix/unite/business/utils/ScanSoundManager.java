/*
 * Process-wide singleton that gives scan feedback by sound and vibration. The constructor reads
 * the stored voice choice and loads three clips into three separate SoundPools. The voice
 * therefore stays fixed until emptyInstance drops the instance and getInstance builds a new one.
 * playBeepSoundAndVibrate picks a clip by PlayBeenEnum when playBeep is on and vibrates briefly
 * when vibrate is on. Both flags can be changed at runtime through their setters.
 */
package com.elmelix.unite.business.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.R;
import com.elmelix.unite.business.base.bean.PlayBeenEnum;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;

/**
 * 扫描声音及震动管理类
 */
public class ScanSoundManager {
    private static ScanSoundManager mScanSoundManager;
    /**
     * Pool for the normal scan sound, allowing up to 10 simultaneous streams; soundPool2 and
     * soundPool3 allow one stream each.
     */
    private SoundPool soundPool;
    private SoundPool soundPool2;
    private SoundPool soundPool3;
    /**
     * Each sample id is valid only in the pool that loaded it: sourceId belongs to soundPool2,
     * sourceId2 to soundPool3 and sourceId3 to soundPool.
     */
    private int sourceId;
    private int sourceId2;
    private int sourceId3;
    /**
     * Used for left volume, right volume and playback rate alike, so clips play at full volume and
     * normal speed.
     */
    private static final float SOUND_RATE = 1.0f;
    private static final long VIBRATE_DURATION = 200L;
    private boolean vibrate;
    private boolean playBeep;

    private ScanSoundManager() {
        initSound();
    }

    /**
     * Synchronized so that concurrent first calls create the instance and load the sounds only
     * once.
     */
    public static synchronized ScanSoundManager getInstance() {
        if (null == mScanSoundManager) {
            mScanSoundManager = new ScanSoundManager();
        }
        return mScanSoundManager;
    }

    /**
     * 初始化声音资源
     */
    private void initSound() {
        initSound(true, false);
    }

    /**
     * initSound passes the defaults of sound on and vibration off. Any stored VOICE_SELECTED value
     * other than 2 selects the male clips.
     */
    private void initSound(boolean playBeep, boolean vibrate) {
        // 选择值为2时使用女声
        boolean sex = SharePreferencesUtil.getInt(AppContext.getAppContext(), "VOICE_SELECTED") == 2;
        this.playBeep = playBeep;
        this.vibrate = vibrate;
        // 初始化音频池
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        soundPool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
        soundPool3 = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
        // SoundPool.load is asynchronous, so a play call issued before loading completes produces
        // no sound.
        sourceId = soundPool2.load(AppContext.getAppContext(), sex ? R.raw.female_repeated_scan : R.raw.male_repeated_scan, 0);
        sourceId2 = soundPool3.load(AppContext.getAppContext(), sex ? R.raw.female_exceeded_available_quotas : R.raw.male_exceeded_available_quotas, 0);
        sourceId3 = soundPool.load(AppContext.getAppContext(), R.raw.scan_nomal2, 0);
    }

    /**
     * 设置铃声开关
     *
     * @param playBeep
     */
    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    /**
     * 设置震动开关
     *
     * @param vibrate
     */
    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /**
     * 播放声音
     */
    private void initBeepSound(PlayBeenEnum playBeenEnum) {
        // SCAN_REPEAT and SCAN_EXCEED use their own single-stream pools, while SCAN_NORMAL uses
        // the shared normal pool.
        if (playBeenEnum == PlayBeenEnum.SCAN_REPEAT) {
            playRepeatSound();
        } else if (playBeenEnum == PlayBeenEnum.SCAN_EXCEED) {
            // After the sample id come left and right volume, priority 0, loop 0 (play once) and
            // rate 1.0.
            soundPool3.play(sourceId2, SOUND_RATE, SOUND_RATE, 0, 0, SOUND_RATE);
        } else if (playBeenEnum == PlayBeenEnum.SCAN_NORMAL) {
            soundPool.play(sourceId3, SOUND_RATE, SOUND_RATE, 0, 0, SOUND_RATE);
        }
        soundPool.play(sourceId3, SOUND_RATE, SOUND_RATE, 0, 0, SOUND_RATE);
    }

    /**
     * 播放声音
     * 同步方法
     */
    private synchronized void playRepeatSound() {
        soundPool2.play(sourceId, SOUND_RATE, SOUND_RATE, 0, 0, SOUND_RATE);
    }

    /**
     * 播放声音并进行震动
     */
    public void playBeepSoundAndVibrate(PlayBeenEnum playBeenEnum) {
        if (playBeep) {
            initBeepSound(playBeenEnum);
        }
        if (vibrate) {
            // The service is looked up on every call, and vibrating requires the VIBRATE
            // permission in the manifest.
            Vibrator vibrator = (Vibrator) AppContext.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
            // 震动VIBRATE_DURATION毫秒
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 置空实例
     */
    public static void emptyInstance() {
        // Clears only the reference. The next getInstance call reloads the sounds and rereads the
        // voice setting.
        mScanSoundManager = null;
    }
}
