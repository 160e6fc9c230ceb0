/*
 * Turns an image element of a print template into a CPCL "EG" command line. The two public entry
 * points find the image's encoded text from the resource cache, the update manager's resource
 * files, the app assets or the template value itself, and pass it to
 * ImageUtils.convertImageToCommand at the element's size. parseImgRawData reads the converted
 * string either as a single "bytes:" entry or as a JSON object of size variants, where
 * handleMultiImgData picks the variant nearest in area, and imgDataConvert writes the command.
 * Failure paths give an empty string, most of them logged.
 */
package com.elmelix.utils;

import android.text.TextUtils;

import com.elmelix.cloudprint.InitConfig;
import com.elmelix.cloudprint.MemorySysCode;
import com.elmelix.lib.cloudprint.bean.TemplateItem;
import com.elmelix.log.PrintLogger;
import com.elmelix.update.UpdateSingleManager;
import com.elmelix.update.res.ResInfoCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 类含义：Cpcl打印机 模板 转换为Cpcl指令工具类
 *
 */
public class CpclImageUtils {

    private static final String TAG = "CpclImageUtils-";

    public static String getRawImageData(TemplateItem item, String value, String region) {
        // Template left and top are scaled by 7.6 and 7.2 and truncated, so a left of 10 gives x
        // 76 and a top of 10 gives y 72.
        int x = (int) (item.getLeft() * 7.6);
        int y = (int) (item.getTop() * 7.2);
        // A null value throws NullPointerException here, outside every try block.
        value = value.trim();
        String fileName = "";
        String imageNameRaw = "CN";
        try {
            if (!StringUtils.isEmpty(region)) {
                // Only the last path segment of region names the cache folder, so region "res/TW"
                // reads from folder "TW"; an empty region keeps the default "CN".
                String regions[] = region.split(File.separator);
                imageNameRaw = regions[regions.length - 1];
            }
        } catch (Exception e) {
        }
        fileName = ResInfoCache.getCommonIconRes() + File.separator + imageNameRaw
                + File.separator + value + ".txt";
        // 优先读取缓存目录中的公共图片
        // 获取本地图片对应的路径
        File toFile = PLFileUtil.getResCacheDirectory(InitConfig.getAppContext(), fileName);
        // 判断文件是否存在
        if (toFile.exists()) {
            try {
                int width = (int) item.getWidth();
                int height = (int) item.getHeight();

                // Positive command sizes override the template size on this cached-file path only;
                // the resource-file path below uses the item's own width and height.
                if (item.getCmdWidth() > 0) {
                    width = (int) item.getCmdWidth();
                }
                if (item.getCmdHeight() > 0) {
                    height = (int) item.getCmdHeight();
                }

                String base64Data = ServerUtils.readStreamToString(new FileInputStream(toFile), "UTF-8");
                String result = ImageUtils.convertImageToCommand(base64Data, width, height, "CPCL");
                String picData = parseImgRawData(item, x, y, result);
                return picData;
            } catch (FileNotFoundException e) {
                // 不走 下载
                PrintLogger.d(TAG + String.format("[公共图片数据获取失败][value = %s, Exception = %s]", value, e.getLocalizedMessage()));
                // A cached file that exists but cannot be opened ends the lookup here instead of
                // trying the resource-file path.
                return "";
            }
        }

        String fileName_CPCL = value + ".txt"; // TC/phone.txt
        // Unlike the cache path, the full region string is the folder here, so value "logo" with
        // region "res/TW" looks up "res/TW/logo.txt"; only "TC/phone" is read from the cpclImages
        // folder.
        if (value.equalsIgnoreCase("TC/phone")) {
            fileName_CPCL = "cpclImages" + File.separator + fileName_CPCL;
        } else {
            fileName_CPCL = region + File.separator + fileName_CPCL;
        }
        try {
            // Reading data throws if it is not a String; that exception, like any other in this
            // block, returns "".
            String result = UpdateSingleManager.getInstance().getResFile(fileName_CPCL, MemorySysCode.getSysCode()).data;
            // 没有本地适配的图片时，走Base64解码生成
            if (StringUtils.isEmpty(result) && item.getValueType() == 10086) {
                int width = (int) item.getWidth();
                int height = (int) item.getHeight();
                result = ImageUtils.convertImageToCommand(value, width, height, "CPCL");

                String picData = parseImgRawData(item, x, y, result);
                if (!StringUtils.isEmpty(picData)) {
                    return picData;
                }
            }

            String picData = parseImgRawData(item, x, y, result);
            return picData;
        } catch (Exception e) {
            PrintLogger.d(TAG + String.format("[图片数据获取失败][value = %s, Exception = %s]", value, e.getLocalizedMessage()));
            return "";
        }
    }


    /**
     * 获取图片数据
     *
     * @param item
     * @param value
     * @return
     */
    public static String getInvRawImageData(TemplateItem item, String value, String region) {
        int x = (int) (item.getLeft() * 7.6);
        int y = (int) (item.getTop() * 7.2);
        int width = (int) item.getWidth();
        int height = (int) item.getHeight();
        value = value.trim();

        // Value type 1 treats the value as the image data and skips every file lookup; neither
        // branch of this method applies the command-size override.
        if (item.getValueType() == 1) {
            String cmdString = ImageUtils.convertImageToCommand(value, width, height, "CPCL");
            return parseImgRawData(item, x, y, cmdString);
        } else {
            // 优先读取缓存目录中的图片
            // 获取本地图片对应的路径
            File toFile = PLFileUtil.getResCacheDirectory(InitConfig.getAppContext(), ResInfoCache.getIconRes() + "/" + value + ".txt");
            try {
                String base64Data;
                if (!toFile.exists()) { // 缓存目录中没有时读取assets
                    // A missing asset throws, which the catch below turns into "" with a log line.
                    InputStream inputStream = InitConfig.getAppContext().getAssets().open("icon" + "/" + value + ".txt");
                    base64Data = ServerUtils.readStreamToString(inputStream, "UTF-8");
                } else {
                    base64Data = ServerUtils.readStreamToString(new FileInputStream(toFile), "UTF-8");
                }

                String result = ImageUtils.convertImageToCommand(base64Data, width, height, "CPCL");
                String picData = parseImgRawData(item, x, y, result);
                return picData;
            } catch (Exception e) {
                PrintLogger.d(TAG + String.format("[图片数据获取失败][value = %s, Exception = %s]", value, e.getLocalizedMessage()));
                return "";
            }

        }

    }

    private static String parseImgRawData(TemplateItem item, int x, int y, String mStr_Cpcl) {
        if (TextUtils.isEmpty(mStr_Cpcl)) {
            return "";
        }

        if (mStr_Cpcl.startsWith("bytes:")) { // 单个数据 bytes: 12 12 qqwerty.......
            return handleSingleImgData(x, y, mStr_Cpcl);
        } else if (mStr_Cpcl.startsWith("{")) { // {"100-100":"fjjsk", "125-125":"qefjsasld"}
            return handleMultiImgData(item, x, y, mStr_Cpcl);
        }
        return "";
    }

    /**
     * { "100-100":"fjjsk", "125-125":"abcsacksa", "125-112":"akckackc"}
     * 选取面积与待填充区域最接近的尺寸
     *
     * @return
     */
    private static String handleMultiImgData(TemplateItem item, int x, int y, String cpcl) {
        // 本地待填充区域的面积
        int localSquareValue = (int) (item.getWidth() * item.getHeight());
        try {
            JSONObject imgRawJsonObj = new JSONObject(cpcl);
            Iterator<String> keys = imgRawJsonObj.keys();
            int matchCount = Integer.MAX_VALUE; // 面积的最小差值
            String matchGear = null; // 尺寸
            while (keys.hasNext()) {
                String key = keys.next();
                String keys_size[] = key.split("-");
                // Unrotated items consider only keys of at most two parts and rotated items only
                // keys of three or more, so "100-100" can serve rotation 0 while a three-part key
                // serves other rotations.
                if ((item.getRotation() == 0 && keys_size.length > 2) || (item.getRotation() != 0 && keys_size.length < 3)) {
                    continue;
                }
                // The first two parts are multiplied as width and height, and a non-numeric part
                // throws into the catch. For an item of 110 by 110 (area 12100), "100-100" differs
                // by 2100 and "125-125" by 3525, so "100-100" wins; on a tie the strict comparison
                // keeps the key met first.
                int cpclSquareValue = Integer.parseInt(keys_size[1]) * Integer.parseInt(keys_size[0]);
                int offset = Math.abs(cpclSquareValue - localSquareValue);
                if (matchCount > offset) {
                    matchCount = offset;
                    matchGear = key;
                }
            }
            // handleSingleImgData drops the value's first six characters unchecked, so each value
            // must begin with a six-character prefix like the single form's "bytes:".
            String imgRawData_s = handleSingleImgData(x, y, imgRawJsonObj.optString(matchGear));
            return imgRawData_s;
        } catch (Exception e) {
            PrintLogger.e("CpclImageUtils-[多个图片解析失败handleMultiImgData] [Exception = %s]", e);
            return "";
        }
    }

    private static String handleSingleImgData(int x, int y, String cpcl) {
        // bytes: 12 12 qqwerty.......
        String[] imgRawData = cpcl.substring(6).split(" ");
        return imgDataConvert(x, y, imgRawData);
    }

    /**
     * 拼接图片指令集
     *
     * @param x
     * @param y
     * @return
     */
    private static String imgDataConvert(int x, int y, String[] imgRawCpclData) {
        // More or fewer than three parts, for example data containing a space, or data that
        // CloudPrintUtils.isEmpty treats as empty, gives no command.
        if (imgRawCpclData == null || imgRawCpclData.length != 3 || CloudPrintUtils.isEmpty(imgRawCpclData[2])) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("EG");
        sb.append(" ").append(imgRawCpclData[0]).append(" ").append(imgRawCpclData[1]);
        sb.append(" ").append(x).append(" ").append(y);
        // For parts ["12", "12", "abc"] at x 76 and y 72 the result is "EG 12 12 76 72 abc"
        // followed by a newline.
        sb.append(" ").append(imgRawCpclData[2]).append("\n");
        return sb.toString();
    }
}
