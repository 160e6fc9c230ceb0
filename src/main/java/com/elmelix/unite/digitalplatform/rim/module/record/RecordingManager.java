/*
 * Lists, opens and prunes call recordings stored as .amr files in one directory, reading each
 * call's user name, contact, number, waybill number, call time and call type from
 * underscore-separated fields of the file name. getRecordingInfoBeanList and deleteRecord share
 * this parsing. transferDate turns the time field into date text, which isBiggerThanGivenDay
 * parses back to compare against the retention window from getRecordRentionTime. play hands a file
 * to another app through an ACTION_VIEW intent. One eagerly created instance owns a single
 * MediaPlayer, which getDuration reuses and resets after each probe.
 */
package com.elmelix.unite.digitalplatform.rim.module.record;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.elmelix.base.AppContext;
import com.elmelix.next.opsconfig.past.OPSConfigManager;
import com.elmelix.unite.RecorderConstants;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.rim.module.imagepicker.FileProvider;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.FileUtils;
import com.elmelix.unite.digitalplatform.utils.TimeUtils;
import com.elmelix.unite.feedback.utils.UcLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 名称：(录音管理类)
 */
public class RecordingManager {

    //默认的录音文件存放名称
    public final static String FILE_DIR = RecorderConstants.RECORD_FILE_DIR;

    private boolean isPlaying = false;
    private static final long ONE_DAY_MILLES = 1000 * 60 * 60 * 24;

    /**
     * Built when the class loads, so getInstance needs no lazy check; the constructor also creates
     * the shared MediaPlayer here.
     */
    private static RecordingManager instance = new RecordingManager();
    private MediaPlayer mediaPlayer;

    private RecordingManager() {
        createMediaPlayer();
    }

    public synchronized static RecordingManager getInstance() {
        return instance;
    }

    /**
     * Returns an empty list, never null, when the directory is missing or cannot be listed; files
     * that are not .amr or have fewer than six fields are skipped silently.
     */
    public List<RecordingInfoBean> getRecordingInfoBeanList() {
        List<RecordingInfoBean> recordingInfoBeanList = new ArrayList<>();

        File fileDir = new File(FILE_DIR);
        if (!fileDir.exists()) {
            DigitalplatformLogUtils.d("FILE_DIR not exist : %s", FILE_DIR);
            return recordingInfoBeanList;
        }
        File[] files = fileDir.listFiles();
        if (files == null) {
            DigitalplatformLogUtils.d("listFiles not exist");
            return recordingInfoBeanList;
        }

        for (File file : files) {
            String absolutePath = file.getAbsolutePath();
            if (absolutePath.endsWith(".amr")) {
                //文件名格式：工号_联系人_对方号码_单号_拨打时间_呼叫类型.amr
                String fileNameNoExtension = deleteFileExtension(absolutePath);
                // The whole path is split, so split[0] holds the directory plus the user name, and
                // the indices only line up when the directory path has no underscore. For example
                // .../123_Ann_555_W1_1700000000000_in.amr gives user 123, contact Ann, number 555,
                // waybill W1, time 1700000000000 and type in; fields beyond the sixth are ignored.
                String[] split = fileNameNoExtension.split("_");
                if (split.length >= 6) {
                    RecordingInfoBean recordingInfoBean = new RecordingInfoBean();
                    recordingInfoBean.setAudioPath(absolutePath);

                    //工号
                    String[] split2 = split[0].split("\\/");
                    if (split2.length > 0) {
                        // The last path segment of split[0] is the user name, since the directory
                        // path comes before it.
                        String userName = split2[split2.length - 1];
                        recordingInfoBean.setUserName(userName);
                    }

                    //联系人
                    recordingInfoBean.setContactName(split[1]);
                    //对方号码
                    recordingInfoBean.setOutgoingPhoneNumber(split[2]);
                    //单号
                    recordingInfoBean.setWaybillNo(split[3]);
                    //拨打时间
                    recordingInfoBean.setDate(transferDate(split[4]));
                    //呼叫类型
                    recordingInfoBean.setCallType(split[5]);
                    recordingInfoBeanList.add(recordingInfoBean);
                }
            }
        }
        return recordingInfoBeanList;
    }

    //时间转换
    private String transferDate(String s) {
        // Stays "--" when the time part is not a number or TimeUtils throws ParseException.
        String date = "--";
        try {
            date = TimeUtils.longToString(Long.parseLong(s), "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException | NumberFormatException e) {
            e.printStackTrace();
        }
        return date;
    }

    public void play(String audioPath) {
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        final Uri uri;
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(audioPath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(AppContext.getAppContext(), AppContext.getAppContext().getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        // Needed because the activity is started from the application context rather than from an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //添加这一句表示对目标应用临时授权该Uri所代表的文件
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "audio/*");
        AppContext.getAppContext().startActivity(intent);
    }

    private String getDuration(File file) {
        if (file == null || !file.exists() || file.isDirectory() || mediaPlayer == null) {
            return "";
        }

        String duration = "";
        FileInputStream fis = null;
        try {
            // Uses the shared player; the finally block stops and resets it so the next probe can
            // call setDataSource again from the idle state.
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
            // Milliseconds become whole seconds, truncated: 2500 ms gives "2". On any failure
            // before this point the result stays "".
            duration = String.valueOf(mediaPlayer.getDuration() / 1000);
        } catch (Exception e) {
            DigitalplatformLogUtils.e(e);
            //路径方式失败时改用文件描述符
            try {
                fis = new FileInputStream(file);
                mediaPlayer.setDataSource(fis.getFD());
                mediaPlayer.prepare();
            } catch (Exception e2) {
                DigitalplatformLogUtils.e(e);
            }
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                DigitalplatformLogUtils.e(e);
            }
            mediaPlayer.stop();
            mediaPlayer.reset();
        }

        return duration;
    }


    /**
     * Keeps everything before the last '.' in the whole path, so dots in directory or contact
     * names stay. A path with no dot comes back whole.
     */
    private String deleteFileExtension(String fileName) {
        int index = fileName.lastIndexOf('.');
        return index >= 0 ? fileName.substring(0, index) : fileName;
    }

    /**
     * Subdirectories, non-.amr files and .amr files with fewer than six name fields are deleted
     * regardless of owner. Well-formed recordings are deleted only when they belong to the
     * logged-in user and are older than the retention window. Nothing is deleted if the directory
     * is missing, the user name is empty or the listing is empty.
     */
    public void deleteRecord(String days) {
        File fileDir = new File(FILE_DIR);
        if (!fileDir.exists()) {
            UcLogUtil.d("录音目录不存在");
            return;
        }

        String loginName = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        if (TextUtils.isEmpty(loginName)) {
            UcLogUtil.d("小哥工号为空");
            return;
        }

        File[] files = fileDir.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }

        // A null or empty days value falls back to "15" before it is written to the config.
        if (TextUtils.isEmpty(days)) {
            days = "15";
        }
        //设置录音保留时间
        OPSConfigManager.getInstance().getValueConfigBean().setRecordRetentionTime(days);
        for (File file : files) {
            if (file == null || !file.exists()) {
                continue;
            }
            if (file.isDirectory()) {
                FileUtils.deleteDir(file);
            } else {
                String absolutePath = file.getAbsolutePath();
                if (TextUtils.isEmpty(absolutePath)) {
                    continue;
                }
                if (!absolutePath.endsWith(".amr")) {
                    file.delete();
                    continue;
                }
                String fileNameNoExtension = deleteFileExtension(absolutePath);
                String[] split = fileNameNoExtension.split("_");
                if (split.length >= 6) {
                    String[] dubanyuan = split[0].split("\\/");
                    String callTime = transferDate(split[4]);
                    // Other users' files are kept. A time field that transferDate could not
                    // convert becomes "--", which isBiggerThanGivenDay cannot parse, so it treats
                    // the call as made now and the file stays.
                    if (loginName.equals(dubanyuan[dubanyuan.length - 1]) &&
                            isBiggerThanGivenDay(callTime, getRecordRentionTime())) {
                        UcLogUtil.d("删除录音文件：%s", file.getName());
                        file.delete();
                    }
                } else {
                    //文件名格式不符的录音文件直接删除
                    file.delete();
                }
            }
        }
    }

    /**
     * 判断拨打时间是否超过给定的时间
     *
     * @param callDate 拨打时间
     * @param duration 保留时长（毫秒）
     */
    private boolean isBiggerThanGivenDay(String callDate, long duration) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        // The call time text is read as GMT+08 local time.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        Date date = new Date();
        try {
            date = formatter.parse(callDate);
        } catch (ParseException e) {
            UcLogUtil.e(e);
        }
        long utc = date.getTime();
        long now = System.currentTimeMillis();
        // True when the call lies further back than the window: with a 1,296,000,000 ms window, a
        // call 16 days ago returns true and one 14 days ago false. A zero window makes any past
        // call true.
        if (now - duration > utc) {
            return true;
        }
        return false;
    }

    private void createMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    public long getRecordRentionTime() {
        long timeNum = OPSConfigManager.getInstance().getRecordRetentionTime();
        // Converts the configured day count to milliseconds; ONE_DAY_MILLES is 86,400,000, so 15
        // days gives 1,296,000,000.
        return timeNum * ONE_DAY_MILLES;
    }
}
