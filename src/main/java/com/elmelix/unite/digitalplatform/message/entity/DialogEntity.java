/*
 * Plain data holder that GsonUtils.json2Bean fills from a push's customDesc JSON and that is then
 * posted to DialogLiveDataStore to show a pop-up, so field names must match the JSON keys.
 */
package com.elmelix.unite.digitalplatform.message.entity;

public class DialogEntity {
    public int dialogType;

    public int gotoPlugin;

    /**
     *  弹窗的内容
     */
    public String content;

    /**
     *  弹窗的标题
     */
    public String title;
    public String serviceId;

    public String payload;

    public String packageName;
    /**
     * ESS插件跳转对应的页面
     */
    public String routeName;

    public String downloadUrl;
    /**
     * This must be non-empty, because showDialog drops any entity whose createTime is empty before
     * posting it.
     */
    public String createTime; //消息推送的时间

    public String routeParam;

    @Override
    public String toString() {
        return "DialogEntity{" +
                "dialogType=" + dialogType +
                ", gotoPlugin=" + gotoPlugin +
                ", content='" + content + '\'' +
                ", title='" + title + '\'' +
                ", serviceId='" + serviceId + '\'' +
                ", payload='" + payload + '\'' +
                ", packageName='" + packageName + '\'' +
                ", routeName='" + routeName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
