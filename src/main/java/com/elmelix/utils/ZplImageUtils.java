/*
 * Builds a ZPL fragment that places a template item's image at the item's position.
 * getRawImageData first tries a per-country file in the common icon cache and otherwise fetches a
 * resource through UpdateSingleManager, while getInvRawImageData either converts the value itself
 * or reads an icon file. Both pass the converted text to parseImgRawData: a leading "{" means a
 * JSON map of size variants resolved by getNearestImage, and a leading "^GF" means a single
 * graphic. image then wraps the chosen graphic in a ^FO…^FS field. Logged failures and
 * unrecognised data give an empty string rather than null.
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
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Zpl图片处理
 */
public class ZplImageUtils {
   private static final String TAG="ZplImageUtils-";

   /**
    * Returns the item's ZPL fragment, or an empty string when no usable data is found; value is
    * trimmed first, so it must not be null, and it names the .txt file in both lookup branches.
    */
   public static String getRawImageData(TemplateItem element, String value, String tmpCode) {
      value = value.trim();
      int commandWidth;
      int commandHeight;

      // A non-empty tmpCode replaces "CN" with its last File.separator segment, e.g. "tpl/US"
      // gives "US"; any exception keeps "CN".
      String currentCountryCode="CN";
      try {
         if (!StringUtils.isEmpty(tmpCode)) {
            String[] tmpSplit=tmpCode.split(File.separator);
            currentCountryCode=tmpSplit[tmpSplit.length-1];
         }
      }catch (Exception ignored)
      {

      }


      // The cached copy at <common icon root>/<country>/<value>.txt is used only if it exists in
      // the resource cache.
      String commonImgPath= ResInfoCache.getCommonIconRes()+File.separator+currentCountryCode+File.separator+value+".txt";

      File imgCacheDir= PLFileUtil.getResCacheDirectory(InitConfig.getAppContext(),commonImgPath);
      if(imgCacheDir.exists()){
         try {
            commandWidth=(int)element.getWidth();
            commandHeight=(int)element.getHeight();
            // Positive command sizes override the conversion size only; variant choice still uses
            // the item's width and height, so a 40x30 item with cmdWidth 80 converts at 80x30 but
            // targets area 1200.
            if(element.getCmdWidth()>0){
               commandWidth=(int)element.getCmdWidth();
            }
            if(element.getCmdHeight()>0){
               commandHeight=(int)element.getCmdHeight();
            }
            // Only FileNotFoundException is caught here and leads to an empty string; other
            // exceptions from reading or conversion reach the caller.
            FileInputStream inputStream=new FileInputStream(imgCacheDir);
            String imgRawData= ServerUtils.readStreamToString(inputStream,"UTF-8");
            imgRawData=ImageUtils.convertImageToCommand(imgRawData, commandWidth,commandHeight,"ZPL");
            return parseImgRawData(element, element.getWidth(), element.getHeight(), imgRawData);

         }catch (FileNotFoundException e){
            PrintLogger.d(TAG + String.format("[公共图片数据获取失败][value = %s, Exception = %s]", value, e.getLocalizedMessage()));
         }

      }else {
         // 获取图片数据
         String imgDataPath;
         // "TC/phone", in any letter case, is read from zplImages; every other value is read under
         // tmpCode.
         if (value.equalsIgnoreCase("TC/phone")) {
            imgDataPath = "zplImages" + File.separator + value + ".txt";
         } else {
            imgDataPath = tmpCode + File.separator+value + ".txt";
         }

         try {
            String imgRawData = UpdateSingleManager
                    .getInstance()
                    .getResFile(imgDataPath, MemorySysCode.getSysCode())
                    .data;
            // 如果图片为空且值类型为10086，就尝试取文本生成图片
            if (StringUtils.isEmpty(imgRawData) && element.getValueType() == 10086) {
               commandWidth = (int) element.getWidth();
               commandHeight = (int) element.getHeight();
               imgRawData=parseImgRawData(element, element.getWidth(), element.getHeight(), ImageUtils.convertImageToCommand(value, commandWidth, commandHeight, "ZPL"));
               // If the converted text is also empty, control falls through to parse the empty
               // data, which returns "".
               if(!StringUtils.isEmpty(imgRawData)){
                  return imgRawData;
               }
            }

            imgRawData = parseImgRawData(element, element.getWidth(), element.getHeight(), imgRawData);
            return imgRawData;
         } catch (Exception e) {
            PrintLogger.d(TAG + String.format("[图片数据获取失败] [value = %s, Exception = %s]", value, e.getLocalizedMessage()));
         }
      }


      return "";
   }

   /**
    * Value type 1 converts the trimmed value directly; any other type reads <icon
    * root>/<value>.txt. The item's own width and height are always the command size, and
    * exceptions in the file branch give "".
    */
   public static String getInvRawImageData(TemplateItem element, String value) {
      value=value.trim();
      int commandWidth = (int) element.getWidth();
      int commandHeight = (int) element.getHeight();

      String urlOrText = value.trim();
      String imgRawData;
      if(element.getValueType()==1)
      {
         imgRawData= parseImgRawData(element, element.getWidth(), element.getHeight(), ImageUtils.convertImageToCommand(urlOrText, commandWidth, commandHeight, "ZPL"));
         return imgRawData;
      }else {
         String iconPath = ResInfoCache.getIconRes() + "/" + urlOrText + ".txt";
         File invCacheIcon = PLFileUtil.getResCacheDirectory(InitConfig.getAppContext(), iconPath);
         try {
            FileInputStream inputStream = new FileInputStream(invCacheIcon);
            imgRawData = ServerUtils.readStreamToString(inputStream, "UTF-8");
            imgRawData=ImageUtils.convertImageToCommand(imgRawData, commandWidth, commandHeight, "ZPL");
            imgRawData = parseImgRawData(element, element.getWidth(), element.getHeight(), imgRawData);
            return imgRawData;
         } catch (Exception e) {
            PrintLogger.d(TAG + String.format("[图片数据获取失败] [value = %s, Exception = %s]", value, e.getLocalizedMessage()));
         }
         return "";
      }
   }


   /**
    * 解析图片数据
    */
   private static String parseImgRawData(TemplateItem element, double width, double height, String imgRawData)
   {
      // Input that starts with neither "{" nor "^GF", or is empty, gives "".
      if(TextUtils.isEmpty(imgRawData))
      {
         return "";
      }
      if(!imgRawData.startsWith("^GF") && imgRawData.startsWith("{"))
      {
         return handleMultiImgData(element, width, height, imgRawData);
      }else if(imgRawData.startsWith("^GF")){
         return handleSingleImgData(element.getLeft(), element.getTop(), imgRawData);
      }

      return "";
   }
   /**
    * 处理模板中包含多个图片转换后的数据，获取到最接近宽、高的那个图片
    */
   private static String handleMultiImgData(TemplateItem element, double width, double height, String imgRawData){
      // The chosen variant is kept only if it is itself a ^GF graphic; otherwise the result is
      // empty.
      String imageRawData = getNearestImage(element.getRotation(), width, height, imgRawData);

      if (imageRawData.startsWith("^GF")) {
         // Left and top are scaled by 7.8 and 8 and truncated, e.g. left 10.5 and top 5 give
         // ^FO81,40.
         return image((int) (element.getLeft() * 7.8), (int) (element.getTop() * 8), imageRawData);
      }
      return "";
   }

   /**
    * 处理模板中只包含一个图片转换后的数据
    */
   private static String handleSingleImgData(double left, double top, String imgRawData){
      return image((int) (left * 7.8), (int) (top * 8), imgRawData);
   }

   /**
    * 得到原始图片数据
    *
    * @param x 图片左边坐标
    * @param y 图片上边坐标
    * @param imageString 转换的图片字符串
    */
   private static String image(int x, int y, String imageString) {
      // Emits the ZPL field origin, the graphic, then the field separator and a newline; blank
      // input emits nothing.
      if (StringUtils.isBlank(imageString)) {
         return "";
      }
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(String.format("^FO%d,%d", x, y));
      stringBuilder.append(imageString);
      stringBuilder.append("^FS\n");
      return stringBuilder.toString();
   }

   /**
    * 获取最接近的图片
    */
   public static String getNearestImage(int rotation, double width, double height, String imgRawData) {
      int widHeiMultiplyResult = (int) (width*height);
      String resultData = "";
      try {
         JSONObject imgJsonObj = new JSONObject(imgRawData);
         Iterator<String> keyIterator = imgJsonObj.keys();
         Integer difInteger = Integer.MAX_VALUE;
         String keyString = null;
         while (keyIterator.hasNext()) {
            String currentKey = keyIterator.next();
            String[] widHeiStringArray = currentKey.split("-");
            // Keys are "width-height" with optional extra parts: rotation 0 considers only keys of
            // at most two parts, any other rotation only keys of three or more.
            if ((rotation == 0 && widHeiStringArray.length > 2)
               || (rotation != 0 && widHeiStringArray.length < 3)) {
               continue;
            }
            // Non-integer key parts throw NumberFormatException, which is not caught here.
            int heightKey = Integer.parseInt(widHeiStringArray[1]);
            int widthKey = Integer.parseInt(widHeiStringArray[0]);
            int widHeiKeyMultiResult=widthKey*heightKey;
            // With target 40x30 = 1200, key "40-30" (diff 0) beats "50-20" (diff 200); the strict
            // comparison keeps the first key in iteration order on ties.
            int difValue=Math.abs(widHeiKeyMultiResult-widHeiMultiplyResult);
            if (difInteger > difValue) {
               difInteger = difValue;
               keyString = currentKey;
            }
         }
         resultData = imgJsonObj.optString(keyString);
      } catch (JSONException e) {
         resultData = "";
         PrintLogger.e(TAG + "[多个图片解析失败handleMultiImgData][Exception = %s]", e);
      }
      return resultData;
   }
}
