/*
 * Provides static helpers for recordings: converting between millisecond strings and date text,
 * DES encryption with Base64, parsing recording file names and removing expired files. File names
 * are read as underscore-separated fields, with the employee at position 0, phone at 2, waybill at
 * 3 and start time in milliseconds at 4. transferShowBean, buildRecordReportBean and
 * delete7agoRecord all depend on that order. Cleanup chains getOPSStashDay, getRecordRentionTime
 * and isBiggerThanGivenDay to decide about each file.
 */
package com.elmelix.unite;

import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Base64;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.basestore.tables.RecordReportBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.recorder.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

    /**
     * 录音文件基础路径
     */
    public static final String FILE_DIR = Environment.getExternalStorageDirectory() + "/FYRecording";

    /**
     * Its bytes in the default charset form the DES key in both directions, so changing it makes
     * earlier ciphertext undecryptable.
     */
    private static final String DES_ENCRYPT_KEY = "CHANGEME";


    /**
     * 判断是否含有中文字符
     */
    public static boolean isContainChinese(String str) {

        boolean result = false;
        // Returns true at the first character from U+4E00 to U+9FA5. An empty string gives false.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }

        return result;
    }

    /**
     * Unix时间戳string转成几月几号，格式由formate决定
     */
    public static String SimpleDateFormat(String currentTimeMillis, String formate) {
        // Long.parseLong throws NumberFormatException on non-numeric input. Formatting uses the
        // device's default time zone, unlike the GMT parse in StringDateTransferLong.
        Date d = new Date();
        d.setTime(Long.parseLong(currentTimeMillis));
        SimpleDateFormat sdf1 = new SimpleDateFormat(formate);
        return sdf1.format(d);
    }

    /**
     * 讲一个格式为2017-7-18的string数据转为long型，
     */
    @Deprecated
    public static long StringDateTransferLong2(String date) {
        if (StringUtil.isEmpty(date)) {
            return System.currentTimeMillis();
        }
        // Only year, month and day are set, so the time-of-day fields keep the current moment.
        // Fewer than three parts throws ArrayIndexOutOfBoundsException.
        String[] dateStrArr = date.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.parseInt(dateStrArr[0]));
        calendar.set(Calendar.MONTH, Integer.parseInt(dateStrArr[1]));
        calendar.set(Calendar.DATE, Integer.parseInt(dateStrArr[2]));
        return calendar.getTimeInMillis();
    }

    /**
     * yyyy-MM-dd 格式（GMT）的日期字符串转为毫秒时间戳，解析失败返回当前时间
     */
    public static long StringDateTransferLong(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing in GMT makes the result midnight GMT of that day, which differs from local
        // midnight by the zone offset.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date;
        try {
            date = format.parse(str);
            System.out.println(date);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    /**
     * 将录音文件名按 "_" 拆分，解析为列表显示字段 RecordListShowBean
     */
    public static RecordListShowBean transferShowBean(RequestRecordBean requestRecordBean) {
        RecordListShowBean recordListShowBean = new RecordListShowBean();
        if (StringUtil.isEmpty(requestRecordBean.fileName)) {
            throw new NullPointerException("requestRecordBean.fileName null");
        }
        String fileName = requestRecordBean.fileName;
        // A CJK character anywhere in the name selects six fields, with position 1 as the name and
        // position 5 as the direction label. inOrOut is true when that label contains the
        // outgoing-call string resource.
        if (isContainChinese(fileName)) {
            String[] fileNameSplit = fileName.split("_");
            recordListShowBean.name = fileNameSplit[1];//名字
            recordListShowBean.phoneNum = fileNameSplit[2];//号码
            recordListShowBean.size = "";//时间长度
            recordListShowBean.waybillNo = fileNameSplit[3];//运单号
            recordListShowBean.date = Utils.SimpleDateFormat(fileNameSplit[4], "MM/dd HH:mm");//时间
            recordListShowBean.inOrOut = fileNameSplit[5].contains(ResUtil.getString(R.string.unite_outgoing_call));
        } else {
            // Only positions 2 to 4 are read here, and inOrOut is fixed at true. Fewer than five
            // fields throws ArrayIndexOutOfBoundsException.
            String[] fileNameSplit = fileName.split("_");
            recordListShowBean.name = "";//名字
            recordListShowBean.phoneNum = fileNameSplit[2];//号码
            recordListShowBean.waybillNo = fileNameSplit[3];//运单号
            recordListShowBean.date = Utils.SimpleDateFormat(fileNameSplit[4], "MM/dd HH:mm");//时间
            recordListShowBean.inOrOut = true;
        }
        recordListShowBean.userMobile = StringUtil.isEmpty(requestRecordBean.userMobile) ? "" : requestRecordBean.userMobile;
        return recordListShowBean;
    }

    /**
     * Start and end copy the current moment with only hour and minute replaced, so seconds carry
     * over and both bounds are inclusive. With an end of 11:00, the moment 11:00:30 is still
     * inside, while 11:01:00 is not. A begin later than the end, or any exception, yields false.
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        boolean result = false;
        try {
            long nowMills = System.currentTimeMillis();
            Time now = new Time();
            now.set(nowMills);
            Time startTime = new Time();
            startTime.set(nowMills);
            startTime.hour = beginHour;
            startTime.minute = beginMin;
            Time endTime = new Time();
            endTime.set(nowMills);
            endTime.hour = endHour;
            endTime.minute = endMin;
            result = false;
            if (!now.before(startTime) && !now.after(endTime)) {
                result = true;
            }
        } catch (Exception e) {
            BusinessLogUtils.d("8-11点之间只取两张图片上传出错-DataKeeper.isCurrentInTimeScope()-exception: " + e.getMessage());
            String errInfo = "error：8-11点之间只取两张图片上传出错" + "\nusername: " + "\n, exception: " + e.getMessage();
        }
        return result;
    }

    /**
     * @param encryptString 明文
     * @return 密文，已经经过base64转码（末尾带换行，由调用方去掉）
     * @throws Exception 提示用try catch 捕获
     *                   DES方式加密,Base64转码
     */
    public static String encryptDES(String encryptString) throws Exception {
        // PKCS5 padding adds 1 to 8 bytes, so a 5-byte plaintext gives 8 ciphertext bytes (12
        // Base64 characters) and an 8-byte one gives 16.
        IvParameterSpec zeroIv = new IvParameterSpec(new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        SecretKeySpec key = new SecretKeySpec(DES_ENCRYPT_KEY.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        byte[] encryptedData = cipher.doFinal(encryptString.getBytes());
        return Base64.encodeToString(encryptedData, Base64.DEFAULT);
    }

    /**
     * @param encryptString 密文，已经经过base64转码
     * @return 明文
     * @throws Exception 提示用try catch 捕获
     *                   DES解密
     */
    public static String dencryptDES(String encryptString) throws Exception {
        // This uses the same key and IV as encryptDES. A wrong key or altered input makes doFinal
        // throw.
        IvParameterSpec zeroIv = new IvParameterSpec(new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        SecretKeySpec key = new SecretKeySpec(DES_ENCRYPT_KEY.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
        byte[] decryptedData = cipher.doFinal(Base64.decode(encryptString, Base64.NO_WRAP));
        return new String(decryptedData);
    }


    /**
     * 根据文件名，删除文件后缀
     */
    private static String deleteFileExtension(String fileNameExtension) {
        // Cuts at the last dot, so x_y.amr becomes x_y, and a name with no dot comes back
        // unchanged.
        int index = fileNameExtension.lastIndexOf('.');
        return index >= 0 ? fileNameExtension.substring(0, index) : fileNameExtension;
    }

    /**
     * 一天的毫秒数
     */
    private static final long ONE_DAY_MILLES = 1000 * 60 * 60 * 24;

    /**
     * The multiplication is done in long because ONE_DAY_MILLES is long: the default 30 days gives
     * 2,592,000,000 ms, which is past the int range.
     */
    public static long getRecordRentionTime() {
        return getOPSStashDay() * ONE_DAY_MILLES;
    }

    /**
     * 录音保存天数，从OPS配置读取，默认30天
     */
    public static int getOPSStashDay() {
        // A missing entry, null content or non-integer text keeps 30. A parsed value is returned
        // as is, including 0 or negatives. The lookup runs synchronously on each call.
        int time = 30;
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("recordeFileStashTimeSwitch");
        if (dispositionMsgDto != null) {
            if (dispositionMsgDto.dispositionContent != null) {
                try {
                    time = Integer.parseInt(dispositionMsgDto.dispositionContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return time;
    }

    /**
     * The value is read as a millisecond timestamp, and non-numeric text returns false, so that
     * file is kept. With a 30-day interval, a timestamp 31 days old gives true and one 29 days old
     * gives false.
     */
    private static boolean isBiggerThanGivenDay(String dateString, long timeInterval) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        long unixTimestamp = 0;
        try {
            unixTimestamp = Long.parseLong(dateString);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        long nowTimestamp = System.currentTimeMillis();

        return nowTimestamp - timeInterval > unixTimestamp;
    }

    /**
     * 删除当前小哥超过保存期限的录音文件
     */
    public static void delete7agoRecord() {
        File file = new File(FILE_DIR);
        // Only files whose first field equals this username are deleted, and an empty username
        // ends the method before any file is touched.
        String xnGongHao = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        if(!file.exists()){
            RecorderLogUtils.d("录音目录不存在");
            return;
        }
        if(TextUtils.isEmpty(xnGongHao)){
            RecorderLogUtils.d("小哥工号为空");
            return;
        }

        // listFiles returns only direct entries, or null if the directory can't be read. Entries
        // with fewer than five underscore fields are skipped below.
        File[] files = file.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }

        for (File f : files) {
            String fAbsoluteName = f.getAbsolutePath();
            String recordMessage = deleteFileExtension(fAbsoluteName);


            String[] temp = recordMessage.split("_");
            if (temp.length >= 5) {
                // Keeps the text after the last slash, which drops the directory: for
                // .../FYRecording/E1_A_P_W_T.amr the employee is E1 and the call time is T.
                String empNum = temp[0].split("\\/")[temp[0].split("\\/").length - 1];
                String callTime = temp[4];
                // The && runs the OPS lookup only for files with a matching username. The result
                // of delete is not checked.
                if (xnGongHao.equals(empNum) && isBiggerThanGivenDay(callTime, getRecordRentionTime())) {
                    RecorderLogUtils.d("删除录音文件：%s", f.getName());
                    f.delete();
                }
            }
        }
    }

    /**
     * Position 0 fills both empId and userName, isUpload is always 1 and callType is item_list.
     * Fewer than five fields throws ArrayIndexOutOfBoundsException, and non-digits at position 4
     * throw NumberFormatException.
     */
    public static RecordReportBean buildRecordReportBean(RequestRecordBean recordBean){
        RecordReportBean recordInfo = new RecordReportBean();
        String[] fileContent = recordBean.fileName.split("_");
        recordInfo.isUpload = "1";
        recordInfo.phoneNumber = fileContent[2];
        recordInfo.startRecordTime = Long.parseLong(fileContent[4]);
        recordInfo.empId = fileContent[0];
        recordInfo.waybillNo = fileContent[3];
        recordInfo.callType = "item_list";
        recordInfo.userName = fileContent[0];
        return recordInfo;
    }
}
