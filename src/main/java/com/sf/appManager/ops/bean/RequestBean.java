/*
 * Builds the signed request body sent to the config center. generateRequest fills the fields from
 * OpsInitConfig and the device Build values, then converts the bean to JSON, into a map, and back
 * into a RequestBean, and signs that copy. Signing joins the non-null fields in field-name order,
 * leaves out sign and customizeKey, appends appKey and MD5-hashes the string. The appKey field is
 * never set, so the key enters the string only as the trailing appKey= part.
 */
package com.sf.appManager.ops.bean;

import android.text.TextUtils;

import com.sf.appManager.ops.utils.GsonUtils;
import com.sf.appManager.ops.utils.MD5Util;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

public class RequestBean {
	/** 应用id. */
	public String appId;
	/** appKey. */
	public String appKey;
	/** sign 签名. */
	public String sign;
	/** 工号. */
	public String empNo;
	/** 时间戳. */
	public long timeStamp;
	/** 仓. */
	public String warehouseCode;

	/** 区大区. */
	public String areaCode;

	/** 市城市. */
	public String cityCode;

	/** 部门 */
	public String deptCode;

	/** Android品牌. */
	public String brandCode;

	/** Android系统版本. */
	public String osVersionCode;

	/** Android型号. */
	public String modelCode;

	/** 配置中心平台代码 1-安卓. */
	public String osType;

	/** 插件编号. */
	public String pluginCode;
	/** 版本号. */
	public String version;

	/** 系统位数. */
	public String systemByteNum = "1";
	/** 客制化，不参与签名. */
	public Map<String, String> customizeKey;

	/**
	 * 生成发送请求.
	 *
	 * @param versionCode
	 *            requset版本接口
	 * @param initConfig
	 *            配置
	 * @return requsetBean
	 */
	public static RequestBean generateRequest(String versionCode, OpsInitConfig initConfig) {
		RequestBean item = new RequestBean();
		item.appId = initConfig.appId;
		// "1" is the Android platform code, per the field's doc.
		item.osType = "1";
		item.systemByteNum = initConfig.systemByteNum;
		item.empNo = initConfig.empNo;
		item.areaCode = initConfig.areaCode;
		item.cityCode = initConfig.cityCode;
		item.deptCode = initConfig.deptCode;
		item.brandCode = getBrand();
		item.osVersionCode = getVersion();
		item.modelCode = getModel();
		// The timestamp is part of the signed string, so two otherwise equal requests get
		// different signs.
		item.timeStamp = System.currentTimeMillis();
		item.warehouseCode = initConfig.warehouseCode;
		item.version = versionCode;
		// Must come last so that every field set above is covered; sign itself is still null here
		// and excluded by name anyway.
		item.sign = getSignField(GsonUtils.json2MapObj(
				GsonUtils.bean2Json(item)), initConfig.appKey);
		return item;
	}

	private static String getBrand() {
		String s = "";
		// A null or empty BRAND becomes "", which is non-null and so still signed as
		// "brandCode=&".
		if (!TextUtils.isEmpty(android.os.Build.BRAND)) {
			s = android.os.Build.BRAND;
		}
		return s;
	}

	private static String getModel() {
		String s = "";
		if (!TextUtils.isEmpty(android.os.Build.MODEL)) {
			s = android.os.Build.MODEL;
		}
		return s;
	}

	private static String getVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	private static String getSignField(Map<String, Object> params, String appkey) {
		// Parsing the map back into a RequestBean makes generateSignature reflect over
		// RequestBean's declared fields.
		Object paramsObj = GsonUtils.json2Bean(GsonUtils.mapObj2Json(params),
				RequestBean.class);
		return generateSignature(paramsObj, appkey);
	}

	/**
	 * 按字段名排序拼接非空字段（sign、customizeKey除外），追加appKey后取MD5.
	 */
	private static String generateSignature(Object param, String appKey) {
		// Returned as null if reflection throws one of the caught exceptions.
		String signature = null;
		try {
			Field[] fields = param.getClass().getDeclaredFields();
			// getDeclaredFields has no guaranteed order, so sorting by name keeps the string
			// stable; if only appId=A and timeStamp=5 were non-null, it would read
			// "appId=A&timeStamp=5&appKey=K".
			Arrays.sort(fields, new Comparator<Field>() {
				public int compare(Field field1, Field field2) {
					return field1.getName().compareTo(field2.getName());
				}
			});
			StringBuilder buff = new StringBuilder();
			for (Field field : fields) {
				field.setAccessible(true);
				// Null fields are skipped entirely, while empty strings are kept as "name=&"; the
				// primitive timeStamp is boxed and so is always included.
				if (field.get(param) != null && !field.getName().equals("sign")
						&& !field.getName().equals("customizeKey")) {
					buff.append(field.getName() + "=");
					buff.append(field.get(param));
					buff.append("&");
				}
			}
			buff.append("appKey=");
			buff.append(appKey);
			signature = MD5Util.md5Hex(buff.toString());

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return signature;
	}

}
