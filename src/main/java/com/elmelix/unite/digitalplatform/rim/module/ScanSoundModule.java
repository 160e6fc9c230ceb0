/*
 * Exposes scan-result and task prompt sounds to React Native. Each bridge method passes one
 * PlayBeenEnum flag to the ScanSoundManager singleton. The manager maps every flag to a raw audio
 * resource and loads each resource into one of three SoundPools, chosen by bitmask. A play request
 * looks up the loaded sound ID for the flag and plays it once at full volume. Each flag has its
 * own bit, and the three POOL*_RES masks split bits 0 to 22 between the pools without overlap, so
 * a flag is always played from the pool that loaded it.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseArray;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public class ScanSoundModule extends ReactContextBaseJavaModule {
    public ScanSoundModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        // Builds the singleton eagerly, so resource loading starts when the module is created
        // rather than on the first play request. The returned instance is not kept.
        ScanSoundManager.getInstance();
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript finds the module under this string, so changing it breaks the lookup on the
        // JS side.
        return "ScanSoundModule";
    }

    /**
     * 播放普通扫码提示音
     */
    @ReactMethod
    public void playNormal() {
        // SCAN_NORMAL is 0x01, and 0x01 & 0xfd is non-zero, so this sound comes from soundPool1.
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.SCAN_NORMAL);
    }

    /**
     * 播放重复扫码的提示音
     */
    @ReactMethod
    public void playRepeat() {
        // SCAN_REPEAT falls in POOL2_RES, so it plays from the single-stream soundPool2, where a
        // rapid second repeat cuts off the first instead of overlapping it.
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.SCAN_REPEAT);
    }

    /**
     * 播放扫码错误的提示音
     */
    @ReactMethod
    public void playError() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.SCAN_ERROR);
    }

    // 以下是项目中定制的声音

    /**
     * 播放未完成接件任务的提示音
     */
    @ReactMethod
    public void playUnFinishedReceivingTaskAudio() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.UNFINISHED_RECEIVING_TASK);
    }

    /*
     * 播放小狮盟高温冰敷叮咚声
     */
    @ReactMethod
    public void playSnowMedicineVoice() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.SNOW_MEDICINE);
    }

    /**
     * 播放存货Android原生版本的提示音
     */
    @ReactMethod
    public void playStoreGoodsAudio() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.STORE_GOODS);
    }

    /**
     * 顺丰嘻嘻进店audio
     */
    @ReactMethod
    public void playSFAssistShow() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.SF_ASSIST_ENTER);

    }

    /**
     * 顺丰嘻嘻离店audio
     */
    @ReactMethod
    public void playSFAssistClose() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.SF_ASSIST_EXIT);
    }

    @ReactMethod
    public void playWXBillPayAudio() {
        // The bill-pay prompt depends on a user switch that is read on every call. When the switch
        // is off, only a debug log is written and nothing plays.
        if (UserInfoManager.getInstance().getWXBillPayVisible())
        {
            DigitalplatformLogUtils.d("播放微信支付账单，开关:开");
            ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.WX_BILL_PAY);
        }else
        {
            DigitalplatformLogUtils.d("不播放微信支付账单，开关:关");
        }

    }

    /**
     * 播放退件成功语音提示
     */
    @ReactMethod
    public void playGiveBackExpress() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.CUSTOM_CANCEL_ORDER);
    }

    /**
     * 播放自定义声音
     */

    @ReactMethod
    public void playCustVoice() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.CUSTOM_SOUND);
    }

    /**
     * 空实现，不播放任何声音
     */

    @ReactMethod
    public void playScanMainNumFirstVoice() {
    }

    // 播放批量揽件声音
    @ReactMethod
    public void playBatchReceivingSound() {
        // BATCH_RECEIVING is bit 12, one of the three bits in POOL2_RES, so it shares the
        // one-stream soundPool2 with the repeat and path-change prompts.
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.BATCH_RECEIVING);
    }

    // 播放到寄件个人派派达提示声
    @ReactMethod
    public void playIN128PriorityDeliverySound() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.PRIORITY_DELIVERY);
    }

    // 播放超时未揽件提示声
    @ReactMethod
    public void playOverdueExpress() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.OVERDUE_DEPRESS);
    }

    // 路线变更，有新任务
    @ReactMethod
    public void playPathChangeVoice() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.PATH_CHANGE);
    }

    // 游扫揽件小件未收款声音
    @ReactMethod
    public void playUnpaidSound() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.UN_PAID);
    }

    /**
     * 投诉Android原生版本的提示音
     */
    @ReactMethod
    public void playComplaintSound() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.PLAY_COMPLAINT);
    }

    /*
     * 播放小米重要提示音
     */
    @ReactMethod
    public void playXiaoMiRemindSound() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.PLAY_MI_VOICE);
    }

    /*
     * 播放客户重要提示音
     */
    @ReactMethod
    public void playCustomerVoiceSound() {
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(ScanSoundManager.PlayBeenEnum.CUSTOMER_VOICE);
    }

    // 空实现，不播放任何声音
    @ReactMethod
    public void playLastWaybillCollectSound() {
    }

    // 空实现，不播放任何声音
    @ReactMethod
    public void playLastWaybillUnCollectSound() {
    }

    /**
     * {@code ScanSoundManager} 表示整个工程扫码结果的音响管理者
     * <p>
     * <p>
     * 此类统一管理扫码结果提示音的，提示声的都应该由此类实现
     */
    public static class ScanSoundManager {

        /**
         * Created lazily by getInstance and kept for the life of the process. Nothing here
         * releases it, so the three SoundPools stay allocated.
         */
        private static ScanSoundManager mScanSoundManager;

        /**
         * Holds the last requested sound type. playBeepSoundAndVibrate writes it, and
         * initBeepSound reads it right away. It is -1 only until the first request.
         */
        private int mPlayBeenEnum = -1;

        // 三个声音池，按 POOL1_RES / POOL2_RES / POOL3_RES 掩码分配声音
        private SoundPool soundPool1, soundPool2, soundPool3;
        // 声音的ID和声音资源的映射
        private Map<Integer, Integer> resMap;

        /**
         * Maps each PlayBeenEnum flag to the sound ID that SoundPool.load returned. It is filled
         * once in initSoundPool and only read afterwards.
         */
        private SparseArray<Integer> soundIdArray;

        /**
         * Every flag's resource must be in resMap before initSoundPool runs, because initSoundPool
         * loads only what resMap holds. A flag left out here never gets a sound ID.
         */
        private ScanSoundManager() {
            resMap = new HashMap<>();
            soundIdArray = new SparseArray<>();
            resMap.put(PlayBeenEnum.SCAN_NORMAL, R.raw.scan_normal);
            resMap.put(PlayBeenEnum.SCAN_REPEAT, R.raw.scan_repeat);
            resMap.put(PlayBeenEnum.SCAN_EXCEED, R.raw.scan_exceed);
            resMap.put(PlayBeenEnum.SCAN_ERROR, R.raw.scan_error);
            // The voice preference is read once, during construction. Changing VOICE_SELECTED
            // later does not switch this prompt, because getInstance never builds a second
            // manager.
            resMap.put(PlayBeenEnum.UNFINISHED_RECEIVING_TASK, isFemaleVoice() ?
                    R.raw.female_collect_task_unhandled : R.raw.male_collect_task_unhandled);
            resMap.put(PlayBeenEnum.STORE_GOODS, R.raw.storegoods_music);
            resMap.put(PlayBeenEnum.SF_ASSIST_ENTER, R.raw.sf_assist_enter);
            resMap.put(PlayBeenEnum.SF_ASSIST_EXIT, R.raw.sf_assist_exit);
            resMap.put(PlayBeenEnum.WX_BILL_PAY, R.raw.collect_money_online_success);
            resMap.put(PlayBeenEnum.CUSTOM_CANCEL_ORDER, R.raw.custom_cancel_order);
            resMap.put(PlayBeenEnum.CUSTOM_SOUND, R.raw.play_cust_voice);
            resMap.put(PlayBeenEnum.SCAN_MAIN_NUM_LAST, R.raw.scan_main_number_last);
            resMap.put(PlayBeenEnum.BATCH_RECEIVING, R.raw.ring_6);
            resMap.put(PlayBeenEnum.PRIORITY_DELIVERY, R.raw.female_prioritydelivery_reminder);
            resMap.put(PlayBeenEnum.OVERDUE_DEPRESS, R.raw.overdue_express);
            resMap.put(PlayBeenEnum.PATH_CHANGE, R.raw.path_change);
            resMap.put(PlayBeenEnum.UN_PAID, R.raw.play_unpaid);
            resMap.put(PlayBeenEnum.PLAY_COMPLAINT, R.raw.play_complaint);
            resMap.put(PlayBeenEnum.CUSTOMER_VOICE, R.raw.female_customer_voice);
            resMap.put(PlayBeenEnum.SERIAL_SCAN_REPEAT, R.raw.serial_scan_repeat);
            resMap.put(PlayBeenEnum.SERIAL_SCAN_SUCCESS, R.raw.serial_scan_success);
            resMap.put(PlayBeenEnum.PLAY_MI_VOICE, R.raw.play_mi_voice);
            resMap.put(PlayBeenEnum.SNOW_MEDICINE, R.raw.snow_medicine);

            initSoundPool();
        }

        /**
         * Synchronized so that two threads racing on first use cannot build two managers and load
         * every resource twice.
         */
        public static synchronized ScanSoundManager getInstance() {
            if (mScanSoundManager == null) {
                mScanSoundManager = new ScanSoundManager();
            }
            return mScanSoundManager;
        }

        /**
         * Pool 1 gets bits 0 and 2 to 7, pool 2 gets bits 1, 12 and 15 (SCAN_REPEAT,
         * BATCH_RECEIVING, PATH_CHANGE), and pool 3 gets bits 8 to 11, 13, 14 and 16 to 22.
         */
        private void initSoundPool() {
            soundPool1 = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
            // Pool 2 allows only one stream, so a new pool-2 prompt stops the one still playing.
            // Pools 1 and 3 can each overlap up to ten streams.
            soundPool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
            soundPool3 = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

            // Each flag is tested against the masks in pool order. For example, SCAN_REPEAT is
            // 0x02: 0x02 & 0xfd is 0, and 0x02 & 0x9002 is 0x02, so it loads into soundPool2.
            // SoundPool.load returns before decoding finishes, so a play issued very soon after
            // construction may be silent.
            for (Integer key : resMap.keySet()) {
                if ((key & PlayBeenEnum.POOL1_RES) != 0) {
                    soundIdArray.put(key, soundPool1.load(AppContext.getAppContext(), resMap.get(key), 0));
                } else if ((key & PlayBeenEnum.POOL2_RES) != 0) {
                    soundIdArray.put(key, soundPool2.load(AppContext.getAppContext(), resMap.get(key), 0));
                } else if ((key & PlayBeenEnum.POOL3_RES) != 0) {
                    soundIdArray.put(key, soundPool3.load(AppContext.getAppContext(), resMap.get(key), 0));
                }
            }
        }

        /**
         * Tests the masks in the same order as initSoundPool, so a sound is played from the pool
         * that loaded it. A value that matches no mask, such as 0, plays nothing.
         */
        private void initBeepSound() {
            if ((mPlayBeenEnum & PlayBeenEnum.POOL1_RES) != 0) {
                playWithPool1(soundIdArray.get(mPlayBeenEnum));
            } else if ((mPlayBeenEnum & PlayBeenEnum.POOL2_RES) != 0) {
                playWithPool2(soundIdArray.get(mPlayBeenEnum));
            } else if ((mPlayBeenEnum & PlayBeenEnum.POOL3_RES) != 0) {
                playWithPool3(soundIdArray.get(mPlayBeenEnum));
            }
        }

        private synchronized void playWithPool1(int sourceId) {
            // Plays once at full left and right volume, with priority 0, no loop and normal rate.
            // The stream ID is discarded, so the sound cannot be stopped later.
            soundPool1.play(sourceId, 1F, 1F, 0, 0, 1F);
        }

        private synchronized void playWithPool2(int sourceId) {
            soundPool2.play(sourceId, 1F, 1F, 0, 0, 1F);
        }

        private synchronized void playWithPool3(int sourceId) {
            soundPool3.play(sourceId, 1F, 1F, 0, 0, 1F);
        }

        /**
         * 根据传进来的参数来决定播放什么音效
         *
         * @param playBeenEnum 播放声音的类型
         */
        public void playBeepSoundAndVibrate(int playBeenEnum) {
            // Only plays a sound. The type passes through mPlayBeenEnum to initBeepSound, which
            // picks the pool and plays it.
            this.mPlayBeenEnum = playBeenEnum;
            initBeepSound();
        }

        /**
         * 判断语音播报代表的是 女声 还是 男声
         */

        private boolean isFemaleVoice() {
            // A stored value of 2 selects the female resource. Any other value selects the male
            // one.
            int voiceType = SharePreferencesUtil.getInt(AppContext.getAppContext(), "VOICE_SELECTED");
            return voiceType == 2;
        }

        /**
         * {@code PlayBeenEnum} 被设计代表的是播放声音的类型/提示音的种类
         * <p>
         * <p>
         * 此类定义播放声音的统一类型，以便于对播放声音的管理
         * 所有声音都应该设置在此类中，作为类型
         *
         * @see ScanSoundManager#initSoundPool()
         * @see ScanSoundManager#initBeepSound()
         */
        public interface PlayBeenEnum {
            // 使用 soundPool1 播放的声音掩码
            int POOL1_RES = 0xfd;

            // 每个声音类型占一个二进制位
            int SCAN_NORMAL = 0x01;

            /**
             * Each flag doubles the one before it, so the bit order here must stay in step with
             * the three pool masks below.
             */
            int SCAN_REPEAT = SCAN_NORMAL << 1;

            /**
             * SCAN_EXCEED is 0x04, and 0x04 & 0xfd is 0x04, so it loads into pool 1. Bit 1 is the
             * only low-byte bit that POOL1_RES leaves out, and POOL2_RES takes it.
             */
            int SCAN_EXCEED = SCAN_REPEAT << 1;

            /**
             * A new flag added after SNOW_MEDICINE would take bit 23, which no pool mask covers.
             * It would be registered in resMap but never loaded or played until one of the masks
             * includes that bit.
             */
            int SCAN_ERROR = SCAN_EXCEED << 1;

            /**
             * 播放未完成接件的声音
             */
            int UNFINISHED_RECEIVING_TASK = SCAN_ERROR << 1;

            /**
             * 播放存货的Android原生版本
             */
            int STORE_GOODS = UNFINISHED_RECEIVING_TASK << 1;

            /**
             * 顺丰嘻嘻进店
             */
            int SF_ASSIST_ENTER = STORE_GOODS << 1;

            /**
             * 顺丰嘻嘻离店
             */
            int SF_ASSIST_EXIT = SF_ASSIST_ENTER << 1;

            /**
             * 微信支付账单的提示声
             */
            int WX_BILL_PAY = SF_ASSIST_EXIT << 1;

            // 自定义的取消接单的声音
            int CUSTOM_CANCEL_ORDER = WX_BILL_PAY<<1;

            // 自定义的打电话的声音
            int CUSTOM_SOUND = CUSTOM_CANCEL_ORDER<<1;

            // 播放最后一件的时候
            int SCAN_MAIN_NUM_LAST = CUSTOM_SOUND<<1;

            // 批量揽件声音
            int BATCH_RECEIVING = SCAN_MAIN_NUM_LAST<<1;

            // 到寄件个人派派达提示声
            int PRIORITY_DELIVERY = BATCH_RECEIVING<<1;

            // 超时未揽件提示声
            int OVERDUE_DEPRESS = PRIORITY_DELIVERY<<1;

            // 路线变更，有新任务
            int PATH_CHANGE = OVERDUE_DEPRESS<<1;

            // 游扫揽件小件未收款声音
            int UN_PAID = PATH_CHANGE<<1;

            // 投诉
            int PLAY_COMPLAINT = UN_PAID<<1;

            // 客户重要提示声
            int CUSTOMER_VOICE = PLAY_COMPLAINT<<1;

            // 游扫，串号输入失败提示
            int SERIAL_SCAN_REPEAT  = CUSTOMER_VOICE<<1;

            // 游扫，串号输入成功
            int SERIAL_SCAN_SUCCESS = SERIAL_SCAN_REPEAT<<1;

            // 小米重要提示音
            int PLAY_MI_VOICE  = SERIAL_SCAN_SUCCESS<<1;

            //高温冰敷小图标
            int SNOW_MEDICINE  = PLAY_MI_VOICE<<1;

            // 使用 soundPool2 播放的声音掩码
            int POOL2_RES = 0x9002;

            // 使用 soundPool3 播放的声音掩码
            int POOL3_RES = 0x7f6f00;
        }
    }

}
