/*
 * Builds a signed request for a single config item. It carries the same device and organisation
 * fields as RequestBean plus configName, refId and refType. Signing follows the same scheme:
 * non-null fields sorted by name, sign and customizeKey left out, appKey appended, MD5 taken.
 * Because the JSON is parsed into a RequestBean before signing, only fields RequestBean declares
 * can enter the signed string. configName, refId and refType are therefore sent but not signed,
 * and RequestBean's version field stays null and is skipped.
 */
package com.sf.appManager.ops.bean;

import android.text.TextUtils;

import com.sf.appManager.ops.utils.GsonUtils;
import com.sf.appManager.ops.utils.MD5Util;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

public class RequestSingleBean {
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

	/** 系统位数. */
	public String systemByteNum = "1";
	/** 客制化，不参与签名. */
	public Map<String, String> customizeKey;
	/** 配置项编码. */
	public String configName;
	/** 关联信息. */
	public String refId;
	/** 关联类型. */
	public int refType;

	/**
	 * 生成单项配置请求.
	 *
	 * @param configName
	 *            配置项编码
	 * @param refType
	 *            关联类型
	 * @param refId
	 *            关联信息
	 * @param initConfig
	 *            配置
	 * @return requsetBean
	 */
	public static RequestSingleBean generateRequest(String configName, int refType, String refId,OpsInitConfig initConfig) {
		RequestSingleBean item = new RequestSingleBean();
		item.appId = initConfig.appId;
		// Marks the Android platform, matching the value RequestBean uses.
		item.osType = "1";
		item.systemByteNum = initConfig.systemByteNum;
		item.empNo = initConfig.empNo;
		item.areaCode = initConfig.areaCode;
		item.cityCode = initConfig.cityCode;
		item.deptCode = initConfig.deptCode;
		item.brandCode = getBrand();
		item.osVersionCode = getVersion();
		item.modelCode = getModel();
		// The millisecond timestamp makes each generated sign differ even for identical config
		// requests.
		item.timeStamp = System.currentTimeMillis();
		item.warehouseCode = initConfig.warehouseCode;
		item.configName = configName;
		item.refId = refId;
		// refType is a primitive int, so it serialises even when 0, but it still never reaches the
		// signature.
		item.refType = refType;
		// Computed after every other field is set; the bean goes to JSON and a map first so
		// getSignField can rebuild it as a RequestBean.
		item.sign = getSignField(GsonUtils.json2MapObj(GsonUtils.bean2Json(item)), initConfig.appKey);
		return item;
	}

	private static String getBrand() {
		String s = "";
		// Falls back to "" so a missing brand still appears in the signed string as "brandCode=&"
		// rather than being dropped.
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

	/**
	 * 签名字段取自按RequestBean解析后的参数.
	 */
	private static String getSignField(Map<String, Object> params, String appkey) {
		// The target class here is RequestBean, not this class, which is what limits the signature
		// to RequestBean's field set.
		Object paramsObj = GsonUtils.json2Bean(GsonUtils.mapObj2Json(params), RequestBean.class);
		return generateSignature(paramsObj, appkey);
	}

	/**
	 * 按字段名排序拼接非空字段（sign、customizeKey除外），追加appKey后取MD5.
	 */
	private static String generateSignature(Object param, String appKey) {
		String signature = null;
		try {
			// param is the RequestBean built by getSignField, so these are RequestBean's declared
			// fields.
			Field[] fields = param.getClass().getDeclaredFields();
			// Case-sensitive name order, for example appId, appKey, areaCode, brandCode, and so
			// on, with appKey skipped because it is null.
			Arrays.sort(fields, new Comparator<Field>() {
				public int compare(Field field1, Field field2) {
					return field1.getName().compareTo(field2.getName());
				}
			});
			StringBuilder buff = new StringBuilder();
			for (Field field : fields) {
				field.setAccessible(true);
				// The null test drops unset fields such as pluginCode, and the name tests keep
				// sign and customizeKey out of the signed text.
				if (field.get(param) != null && !field.getName().equals("sign") && !field.getName().equals("customizeKey")) {
					buff.append(field.getName() + "=");
					buff.append(field.get(param));
					buff.append("&");
				}
			}
			buff.append("appKey=");
			buff.append(appKey);
			// The hex MD5 of the joined string becomes sign; if a reflection error is caught
			// first, sign stays null.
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
