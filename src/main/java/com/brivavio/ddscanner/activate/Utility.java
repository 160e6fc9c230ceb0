/*
 * Manages device identity and licence files under a configurable directory, which defaults to
 * "/sdcard". It builds device description strings and persists a generated UUID as the device id.
 * It prepends licence signatures to a licence file of at most ten lines. It reads and rewrites an
 * encrypted status file, passing text through NativeLib.getCipher both when reading and when
 * writing. Every path comes from licensePath, so setLicensePath must be called before any file
 * method for the new directory to be used.
 */
package com.brivavio.ddscanner.activate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.briderex.decoder.NativeLib;
import com.brivavio.ddscanner.util.LogUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Utility {
    public static final String TAG = Utility.class.getSimpleName();


	/**
	 * 授权包放置地址
	 **/
	private static String licensePath = "/sdcard";

	/**
	 * Set from outside through setUniqueId. It becomes the middle field of getDeviceInfo.
	 */
	private static String uniqueId = "";
	public static void setLicensePath(String licensePath) {
		Utility.licensePath = licensePath;
	}

	public static String getUniqueId() {
		return uniqueId;
	}

	public static void setUniqueId(String uniqueId) {
		Utility.uniqueId = uniqueId;
	}

	/**
	 * 获取deviceId存放路径
	 **/
	public static String getDeviceIdPath() {
		// With the default directory this gives "/sdcard/sdDevice".
		return String.format("%s/sdDevice", getMenu());
	}

	/**
	 * 获取授权存放路径
	 **/
	public static String getLicensePath() {
		return String.format("%s/sdLicense", getMenu());
	}

	/**
	 * One shared instance, created when the class loads, serves both reading and writing the
	 * status file.
	 */
	private static final NativeLib nativeLib = new NativeLib();

	public static String getMenu(){
		return licensePath;
	}

	/**
	 * 尝试打开wifi
	 *
	 * @return true 使用软件打开wifi，需要在后面调用tryCloseMAC关闭wifi
	 *         false wifi已经是开启的，不需要调用tryCloseMAC
	 * */
	private static boolean tryOpenMAC(WifiManager manager){
		// Any state other than enabling or enabled, such as disabling, disabled or unknown,
		// triggers an enable request. A true result does not confirm that wifi actually came up.
		boolean softOpenWifi = false;
		final int wifiState = manager.getWifiState();
		if(wifiState!= WifiManager.WIFI_STATE_ENABLING
		&&wifiState!= WifiManager.WIFI_STATE_ENABLED){
			manager.setWifiEnabled(true);
			softOpenWifi = true;
		}
		return softOpenWifi;
	}

	private static void tryCloseMAC(WifiManager manager){
		manager.setWifiEnabled(false);
	}

	/**
	 * Ignores its context and returns the same fixed address string, so the MAC field is identical
	 * on every device.
	 */
	private static String getWifiMac(Context cxt){
		String mac = "02:00:00:00:00:00";
		return mac;
	}

	/**
	 * Returns false for a null context or when there is no active network. Otherwise it reports
	 * NetworkInfo.isAvailable, which means a network is available, not that a connection is
	 * established.
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * Joins three values with commas into "mac,uniqueId,androidId". A null ANDROID_ID is formatted
	 * as the text "null".
	 */
	public static String getDeviceInfo(Context ctx) {
		String mac = getWifiMac(ctx);
		String sn = getUniqueId();
		String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		return String.format("%s,%s,%s", mac, sn, androidId);
	}

	/**
	 * 创建存放授权函的目录
	 *
	 * @return
	 */
	private static File createMenu() {

		// mkdir creates only the last path level, not missing parents. If the directory cannot be
		// created, later writes fail with FileNotFoundException and return false.
		File menu = new File(getMenu());
		if (!menu.exists()) {
			menu.mkdir();
		}
		return menu;
	}

	/**
	 * 写文件(写多行)
	 *
	 * @param dataList
	 *            要写入文件的数据
	 * @param libDataFile
	 *            要写入的文件对象
	 * @return boolean true表示写一次成功 false表示写文件失败
	 */
	private static boolean writeListLine(List<String> dataList, File libDataFile) {
		FileOutputStream fos = null;
		try {
			// 往文档中写数据;
			fos = new FileOutputStream(libDataFile.getAbsolutePath());
			OutputStreamWriter osw = new OutputStreamWriter(fos, Charset.forName("UTF-8"));
			BufferedWriter bw = new BufferedWriter(osw);
			// At most the first ten entries are written. Because writeSdLicense puts new
			// signatures first, entries past the tenth drop off the end.
			for(int i=0;i<Math.min(dataList.size(), 10);i++){
				bw.write(dataList.get(i));
				bw.newLine();
			}
			bw.flush();
			bw.close();
		} catch (FileNotFoundException e) {

			LogUtils.e(String.format("writeLicenseInfo-File[%s] is not found", libDataFile.getAbsolutePath()));
			return false;
		} catch (IOException e) {

			LogUtils.e(String.format("writeLicenseInfo- Write file[%s] encountered IO error",
					libDataFile.getAbsolutePath()));
			return false;
		}
		return true;
	}

	/**
	 * 写文件(写一行)
	 *
	 * @param data
	 *            要写入文件的数据
	 * @param libDataFile
	 *            要写入的文件对象
	 * @return boolean true表示写一次成功 false表示写文件失败
	 */
	private static boolean writeLine(String data, File libDataFile) {
		FileOutputStream fos = null;
		try {
			// 往文档中写数据;
			fos = new FileOutputStream(libDataFile.getAbsolutePath());
			OutputStreamWriter osw = new OutputStreamWriter(fos, Charset.forName("UTF-8"));
			BufferedWriter bw = new BufferedWriter(osw);
			bw.write(data);
			bw.newLine();

			bw.flush();
			bw.close();
		} catch (FileNotFoundException e) {

			LogUtils.e(String.format("writeLicenseInfo-File[%s] is not found", libDataFile.getAbsolutePath()));
			return false;
		} catch (IOException e) {

			LogUtils.e(String.format("writeLicenseInfo- Write file[%s] encountered IO error",
					libDataFile.getAbsolutePath()));
			return false;
		}
		return true;
	}
	/**
	 * 读取文件(一行)
	 * @return
	 */
	private static String readLine(File libDataFile){
		// Returns "unknown" when the file is null or missing. An existing empty file yields null
		// from readLine, and an IO error leaves the last value in place.
		String data = "unknown";
		// 读取的文档路径;
		if (libDataFile == null) {
			return data;
		}
		// 如果目录中没有文件,提示为空
		if (!libDataFile.exists()) {
			return data;
		}

		try {
			// 打开文件输入流
			InputStream inputStream = new FileInputStream(libDataFile);
			InputStreamReader inputStreamReader = new InputStreamReader(
					inputStream);
			BufferedReader bufferedReader = new BufferedReader(
					inputStreamReader);
			data = bufferedReader.readLine();
			inputStream.close();


		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return data;
	}
	/**
	 * 读取文件(多行)
	 * @return
	 */
	private static  List<String> readListLine(File libDataFile) {
		List<String> dataList = new ArrayList<String>();
		// 读取的文档路径;
		if (libDataFile == null) {
			return dataList;
		}

		// 如果目录中没有文件,提示为空
		if (!libDataFile.exists()) {
			return dataList;
		}

		try {
			// 打开文件输入流
			InputStream inputStream = new FileInputStream(libDataFile);
			InputStreamReader inputStreamReader = new InputStreamReader(
					inputStream);
			BufferedReader bufferedReader = new BufferedReader(
					inputStreamReader);
			String data;
			 while((data = bufferedReader.readLine()) != null){
				 dataList.add(data);
			 }
			inputStream.close();


		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return dataList;
	}
	/**
	 * 保存授权函
	 */
	private static boolean writeSdLicense(String digitSig, File libDataFile) {
		List<String> dataList;
		if (libDataFile.exists()) {
			// 如果文件存在,将读取到的字符串,添加到第一行
			dataList = readListLine(libDataFile);
			if(!dataList.contains((String)digitSig)){
				((List<String>)dataList).add(0, (String)digitSig);
			}
		}
		// 如果文件不存在
		else {
			// 封装对象
			dataList = new ArrayList<String>();
			// 默认添加签名
			((List<String>)dataList).add((String)digitSig);
		}

		return writeListLine(dataList, libDataFile);
	}

	/**
	 * Works only if licensePath + "/sdFile" already exists. If the stored line cannot be parsed,
	 * the file is deleted and false is returned. If expiry days and status both match, it returns
	 * true without writing. Otherwise it keeps the stored first-run time and writes the new expiry
	 * in milliseconds with the new status. Any exception returns false.
	 */
	public static boolean writeSdFile(StatusResult statusResult) {
		try {
			String filePath =  licensePath +"/sdFile";
			File file = new File(filePath);
			if (!file.exists()) {
				LogUtils.e("file is not exists Path:" + filePath);
				return false;
			}
			// 读取加密文件
			String cipher = readLine(file);
			// 获取存储数据
			StatusResult result = parseStatusResult(cipher);
			if (result == null ) {
				LogUtils.e("parse result failed!");
				file.delete();
				return false;
			}
			if (result.getExpireTime() == statusResult.getExpireTime() &&
					result.getStatus() == statusResult.getStatus()) {
				return  true;
			}
			// The first three multiplications are int and only the last is long, so expiry values
			// up to 24,855 days convert exactly. Example: 30 days gives 2,592,000,000 ms.
			long expireTime = statusResult.getExpireTime() * 24 * 60 * 60 * 1000L;
			String data = result.getFirstRunTime() + "&" + expireTime +"&" + statusResult.getStatus();
			String encodeStr = nativeLib.getCipher(data);
			if (encodeStr == null) {
				LogUtils.e("get Cipher failed!");
				return false;
			}
			return writeLine(encodeStr, file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Expects exactly two '&' in the text after getCipher, giving three fields: first-run time,
	 * expiry in ms and status. Expiry is turned back into whole days by integer division, so
	 * 2,592,000,000 ms gives 30 days. A null result from getCipher or any parse error ends as
	 * null.
	 */
	private static StatusResult parseStatusResult (String cipher) {
		if (cipher == null) {
			LogUtils.e("parse result failed data is null!");
			return null;
		}
		cipher = nativeLib.getCipher(cipher);
		try {
			int count = 0;
			char[] cs = cipher.toCharArray();
			for (char c : cs) {
				if (c == '&') {
					count++;
				}
			}
			// Counting first rejects text with extra '&'. split with limit 3 would otherwise fold
			// the extras into the third field.
			if (count != 2) {
				LogUtils.e(cipher);
				return null;
			}
			String[] results = cipher.split("&", 3);
			if (results.length != 3) {
				return null;
			}
			StatusResult statusResult = new StatusResult();
			statusResult.setFirstRunTime(Long.parseLong(results[0]));
			statusResult.setExpireTime((int)(Long.parseLong(results[1]) / 24 / 60 / 60 /1000));
			statusResult.setStatus(Integer.parseInt(results[2]));
			return statusResult;
		} catch (Exception e) {
			LogUtils.e(cipher);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 存储授权函信息
	 */
	public static boolean writeLicenseInfo(Context ctx,String digitSig){
		// 存放授权包的文件夹
		createMenu();
		File libDataFile = new File(getLicensePath());
		return writeSdLicense(digitSig, libDataFile);
	}
    /**
     * Falls back to "unknown" only when Build.SERIAL is null or reading it throws.
     */
    private static String getSn(Context ctx){
        String sn = "unknown";
        try {
			sn = android.os.Build.SERIAL;
            if (sn != null) {
                return sn;
            }
            LogUtils.e("get sn failed");
        } catch (Exception ex) {
            LogUtils.e("get sn failed" + ex  );
        }
        return sn;
    }

    public static String getModel(Context ctx){
		String model = android.os.Build.MODEL;
		if(model == null){
			return "unknown";
		}
		return model;
	}
    /**
     * 获取授权参数
     * @param cxt
     * @return
     */
	public static String appEngine(Context cxt){
		String mac = getWifiMac(cxt);
        String sn = getSn(cxt);
        StringBuffer sb = new StringBuffer();
        sb.append(mac);
        sb.append("|");
        sb.append(sn);
        sb.append("|");
        sb.append("2.0");
        return sb.toString();
	}

	/**
	 * Any exception, including one from a null context, returns "unknown".
	 */
	public static String getPackageName(Context context) {

		String packageName = "unknown";

		try {
			packageName = context.getPackageName();

		} catch (Exception e) {

		}
		return packageName;
	}
	/**
	 * The first call generates a random UUID and saves it to sdDevice. Later calls return the
	 * first line of that file, so the id stays the same while the file remains. If the save fails,
	 * the UUID is still returned, but the next call generates a different one.
	 */
	public static String getDeviceId(){
		try {
			createMenu();
			File libDataFile = new File(getDeviceIdPath());
			// 如果文件存在,直接读取已保存的deviceId
			if(libDataFile.exists()){
				String deviceId =readLine(libDataFile);
				return deviceId;
			}else{
				UUID uuid = UUID.randomUUID();
				String signIdStr = uuid.toString();
				// 保存并返回
				writeLine(signIdStr, libDataFile);
				return signIdStr;
			}
		} catch (Exception e) {
			return "unknown";
		}
	}
}
