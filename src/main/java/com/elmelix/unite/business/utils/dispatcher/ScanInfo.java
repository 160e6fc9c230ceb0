package com.elmelix.unite.business.utils.dispatcher;

import com.elmelix.unite.comui.utils.DateUtil;

/**
 * 一次识别结果与识别时间
 */
public class ScanInfo {

    private final String result;
    private final String scanTime;

    public ScanInfo(String result) {
        this.result = result;
        this.scanTime = DateUtil.getDateTime();
    }

    public String getResult() {
        return result;
    }

    public String getScanTime() {
        return scanTime;
    }
}
