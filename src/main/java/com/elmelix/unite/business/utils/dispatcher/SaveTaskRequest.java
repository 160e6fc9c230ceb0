/*
 * Base type for queued save jobs: it holds a ContentBean and a serial number and turns the bean
 * into a Bundle of string parameters. Subclasses implement save, which the dispatcher thread calls
 * after taking the request from the queue.
 */
package com.elmelix.unite.business.utils.dispatcher;

import android.os.Bundle;

import com.elmelix.unite.comui.utils.StringUtils;

public abstract class SaveTaskRequest {

    /**
     * 请求编号
     */
    protected long serialNo;

    public long getSerialNo() {
        return serialNo;
    }

    public SaveTaskRequest(ContentBean contentBean) {
        this.contentBean = contentBean;
        // The serial number is the creation time in milliseconds, so two requests built in the
        // same millisecond share one.
        this.serialNo = System.currentTimeMillis();
    }

    /**
     * 封装计数参数
     */
    protected Bundle buildParams() {

        Bundle params = new Bundle();
        //识别结果
        if (contentBean != null && contentBean.getmInfos() != null && !contentBean.getmInfos().isEmpty()) {

            params.putString("success", String.valueOf(true));
            StringBuilder sbResult = new StringBuilder();
            StringBuilder sbScanTime = new StringBuilder();
            for (ScanInfo item : contentBean.getmInfos()) {
                // Each value is followed by ";", so results "A" and "B" become "A;B;" with a
                // trailing separator.
                sbResult.append(item.getResult()).append(";");
                sbScanTime.append(item.getScanTime()).append(";");
            }
            params.putString("scanresult", sbResult.toString());
            params.putString("identtime", sbScanTime.toString());
        }

        if (contentBean != null) {
            // An empty area code leaves the key out of the Bundle.
            if (!StringUtils.isEmpty(contentBean.getAreaCode())) {
                params.putString("areacode", contentBean.getAreaCode());
            }
            // The scan type is stored as its decimal string, for example 2 becomes "2".
            params.putString("scantype", String.valueOf(contentBean.getScanType()));
            //进站时间
            params.putString("starttime", contentBean.getEntryTime());
            //出站时间
            params.putString("quittime", contentBean.getExitTime());
        }
        return params;
    }

    protected ContentBean contentBean;

    public void setSerialNo(long serialNo) {
        this.serialNo = serialNo;
    }

    public ContentBean getContentBean() {
        return contentBean;
    }

    public void setContentBean(ContentBean bean) {
        this.contentBean = bean;
    }

    /**
     * Called on the dispatcher thread; the dispatcher ignores the returned int.
     */
    public abstract int save();

}
