/*
 * Keeps string settings in a properties file named http_cache, read and rewritten whole on each
 * call through a lazily created singleton. init should run first so the file sits in the app cache
 * directory; before that the default directory path is used. Failures are printed and swallowed,
 * so reads return an empty set rather than throwing.
 */
package com.sf.network.http.utils;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * 配置信息获取工具
 * 
 *
 */
public final class FilePropertiesUtil {// 实现配置配置文件读取

	private static FilePropertiesUtil instance;

	private FilePropertiesUtil() {

	}

	private static final String SETTING_FILE_NAME = "http_cache";

	/**
	 * Replaced by init with the cache directory path; static, so it applies to the shared
	 * instance.
	 */
	private static String DIR_NAME = "/.system.data/.data.net/";

	public Properties getProperties() {
		Properties props = new Properties();
		InputStream in = null;
		try {
			in = new FileInputStream(getSettingFile());
			props.load(in);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeSavely(in);
		}
		return props;
	}

	public void setProperties(String param, String value) {
		Properties props = new Properties();
		OutputStream out = null;
		try {
			File settingFileTmp = getSettingFile();
			// The file is read before the FileOutputStream opens, since opening it truncates the
			// file and would lose the stored keys.
			props.load(new FileInputStream(settingFileTmp));
			out = new FileOutputStream(settingFileTmp);
			Enumeration<?> e = props.propertyNames();
			if (e.hasMoreElements()) {
				while (e.hasMoreElements()) {
					String s = (String) e.nextElement();
					if (!s.equals(param)) {
						props.setProperty(s, props.getProperty(s));
					}
				}
			}
			// Setting param last leaves only the new value for that key; the whole set is then
			// written back.
			props.setProperty(param, value);
			props.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeSavely(out);
		}
	}

	private File getSettingFile() {
		File setting = new File(DIR_NAME, SETTING_FILE_NAME);
		// Creates an empty file on first use so the loads have something to open; if creation
		// fails, the loads fail and are only logged.
		if (!setting.exists()) {
			try {
				setting.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return setting;
	}

	private static void closeSavely(Closeable closeable) {
		if (closeable != null)
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	public String getFileAbsultePath(String fileName) {
		String fileAbsulte = "";
		File sdDir = null;
		// Returns an empty string when external storage is not mounted; otherwise creates fileName
		// as a directory under the storage root and returns its path.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		if (sdDir != null) {
			fileAbsulte = sdDir.toString() + "/" + fileName;
			File file = new File(fileAbsulte);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		return fileAbsulte;
	}

	public static FilePropertiesUtil getInstance() {

		if (instance == null) {
			synchronized (FilePropertiesUtil.class) {

				if (instance == null) {
					instance = new FilePropertiesUtil();
				}

			}
		}
		return instance;
	}

	public void init(Context context) {

		// A null context or cache directory keeps the previous DIR_NAME.
		if (context == null || context.getCacheDir() == null)
			return;

		DIR_NAME = context.getCacheDir().getAbsolutePath();

	}

}
