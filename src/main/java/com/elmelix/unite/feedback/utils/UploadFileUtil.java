/*
 * Builds the request metadata for a file upload. getEHead fills an EHead with the logged-in
 * courier's id and net code, the piece counters and the scan date reduced to a day string.
 * getHeaders takes an ehead value that has already been turned into a string and puts it in a
 * header map with the host IP, a fixed version and source, the token and an optional city code.
 * getPsdnIp supplies the host value by scanning the device's network interfaces.
 */
package com.elmelix.unite.feedback.utils;

import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.user.UserCityUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.model.EHead;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;

public class UploadFileUtil {

    public static HashMap<String, String> getHeaders(String eHead) {

        HashMap<String, String> params = new HashMap<>();
        params.put("host", getPsdnIp());
        params.put("version", "1.0");
        params.put("source", "sgs-exp");
        params.put("token", TokenManager.getToken());
        // The citycode key is added only when the user city passes the not-null check; otherwise
        // the header is absent rather than empty.
        if (StringUtils.isNotNull(UserCityUtil.getUserCity())) {
            params.put("citycode", UserCityUtil.getUserCity());
        }
        params.put("ehead", eHead);
        return params;
    }

    public static EHead getEHead(String fileName, String scanTime, String serviceParams,
                                 String serviceUrl, int currPiece, int totalPiece, int picType) {

        // scanTime must be in the "yyyy-MM-dd HH:mm:ss" form; it is parsed and re-rendered as an
        // eight-digit year-month-day string for the time field.
        String customTime = DateUtils.getCustomTime(DateUtils.getDateByFormat(scanTime,
                "yyyy-MM-dd HH:mm:ss"), "yyyyMMdd");
        EHead eHead = new EHead();
        eHead.setUser(UserInfoManager.getInstance().getCourierUserInfo().getId());
        eHead.setPicType(picType);
        eHead.setFileName(fileName);
        eHead.setTime(customTime);
        eHead.setZoneCode(UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
        eHead.setCurrPiece(currPiece);
        eHead.setTotalPiece(totalPiece);
        eHead.setService_params(serviceParams);
        eHead.setService_url(serviceUrl);
        // Every EHead built here is marked sync, whatever the caller passes.
        eHead.setSync(true);
        return eHead;
    }

    /**
     * 获得网络IP（第一个非回环地址）
     */
    public static String getPsdnIp() {

        try {
            // Interfaces and addresses are walked in enumeration order, and the first address that
            // is not loopback is returned. It may be IPv4 or IPv6, because loopback is the only
            // thing excluded.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            UcLogUtil.e(e);
        }

        // Reached when every address is loopback, when there are no interfaces, or after an
        // exception has been logged, so callers get "" and never null.
        return "";
    }
}
