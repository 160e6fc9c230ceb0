/*
 * Plain holder for busy-dialog data: type, title, busy state and tranceId; toString leaves
 * tranceId out.
 */
package com.elmelix.unite.digitalplatform.module.homepage.biz;

public class BusyDlgBean {
    public int type;//类型
    public String title;//标题
    public int busyState;
    public String tranceId;
    @Override
    public String toString() {
        return "BusyDlgBean{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", busyState=" + busyState +
                '}';
    }
}
