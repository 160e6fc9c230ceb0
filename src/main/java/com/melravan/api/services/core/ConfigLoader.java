/*
 * Reads key=value settings from the bundled asset into a map once, then serves lookups from that
 * map. getInstance creates the single instance on its first call, and the constructor parses the
 * asset through openConfigStream and loadConfig. Later calls reuse that instance, so only the
 * first caller's context matters. A read failure is logged, and the pairs parsed before it are
 * kept.
 */
package com.melravan.api.services.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class ConfigLoader {
	private static ConfigLoader instance = null;
	HashMap<String, String> values = new HashMap<String, String>();

	public static ConfigLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigLoader(context);
		}
		return instance;
	}

	private ConfigLoader(Context context) {
		loadConfig(context);
	}

	/**
	 * Empty values are never stored, so an empty string here means the key was absent.
	 */
	public String get(String key) {
		String ret = values.get(key);
		if (ret == null)
			return "";
		else
			return ret;
	}

	public InputStream openConfigStream(Context context) {

		InputStream inputStreamConfig = null;
		try {
			// If opening fails, the same asset is tried once more. A second failure returns null,
			// which loadConfig's catch absorbs, leaving the map empty.
			inputStreamConfig = context.getResources().getAssets().open("melravan_configer.data");
		} catch (Exception e) {

			e.printStackTrace();

			try {

				inputStreamConfig = context.getResources().getAssets().open("melravan_configer.data");
			} catch (IOException e1) {

				e1.printStackTrace();
				return null;
			}
		}
		return inputStreamConfig;
	}

	private void loadConfig(Context context) {
		try {
			// read key=value lines from the bundled config asset
			InputStream in = openConfigStream(context);

			BufferedReader reader = new BufferedReader(new InputStreamReader(in,
					"UTF-8"));
			String line = null;
			while ((line = reader.readLine()) != null) {
				if (line == null || line.length() <= 0 || line.startsWith("#")) {
					continue;
				}

				// Splits on every '=', and the loop below joins the extra pieces back together, so
				// "url=a=b" gives key "url" and value "a=b".
				String[] strSplit = line.split("=");
				if (strSplit == null || strSplit.length < 2) {
					continue;
				}
				String strKey = strSplit[0];
				String strValue = strSplit[1];
				// values may themselves contain '='
				for (int i = 0; i < strSplit.length - 2; i++)
					strValue = strValue + "=" + strSplit[i + 2];
				if (strKey == null || strValue == null) {
					continue;
				}
				strKey = strKey.trim();
				strValue = strValue.trim();
				if (strKey.length() <= 0 || strValue.length() <= 0) {
					continue;
				}
				values.put(strKey, strValue);
			}

			reader.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
