/*
 * Holds one template record, with the same annotation-driven column layout used for the rules
 * table. Two factory methods build records for two sources. Assets give full content and are
 * marked as already updated. A cloud update notice gives only code and version, with empty
 * content, and is marked as waiting for update. Both factories stamp the system code that
 * MemorySysCode holds at the moment of the call.
 */
package com.elmelix.db.bean;

import com.elmelix.cloudprint.MemorySysCode;
import com.elmelix.db.annotation.Column;
import com.elmelix.db.annotation.Id;
import com.elmelix.db.annotation.NotNull;
import com.elmelix.db.annotation.Unique;
import com.elmelix.update.response.TemplateInfoBean;

public class TemplateUpdateInfo {

    /**
     * A record made with the constructor has state 0, which matches neither constant, until a
     * factory or setState assigns one.
     */
    public static final int STATE_UPDATED = 1;//已更新
    public static final int STATE_NEED_UPDATED = 2;//待更新

    /**
     * Starts at -1, a value SQLite's AUTOINCREMENT never hands out, so a record not yet stored can
     * be told apart from one read back.
     */
    @Id
    @Column(nameInDb = "_id",indexInDb = 0)
    private long id = -1;

    /**
     * Declared NOT NULL and UNIQUE, so the template code is the record's natural key apart from
     * _id.
     */
    @Unique
    @NotNull
    @Column(nameInDb = "templateCode",indexInDb = 1)
    private String templateCode;

    @Column(nameInDb = "templateVersion",indexInDb = 2)
    private String templateVersion;

    @Column(nameInDb = "content",indexInDb = 3)
    private String content;

    @Column(nameInDb = "state",indexInDb = 4)
    private int state;

    /**
     * Filled from MemorySysCode by both factories and used by the helper's query and clear calls
     * to scope records by system.
     */
    @Column(nameInDb = "systemCode",indexInDb = 5)
    private String systemCode;

    @Column(nameInDb = "extra",indexInDb = 6)
    private String extra;

    @Column(nameInDb = "templateType",indexInDb = 7)
    private String templateType;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getTemplateVersion() {
        return templateVersion;
    }

    public void setTemplateVersion(String templateVersion) {
        this.templateVersion = templateVersion;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    /**
     * 来自assets目录
     *
     * @param templateCode
     * @param content
     * @return
     */
    public static TemplateUpdateInfo obtainFromAsset(String templateCode, String content) {
        // templateVersion, extra and templateType stay null here, because an asset template comes
        // with content but no version.
        TemplateUpdateInfo templateUpdateInfo = new TemplateUpdateInfo();
        templateUpdateInfo.setSystemCode(MemorySysCode.getSysCode());
        templateUpdateInfo.setTemplateCode(templateCode);
        templateUpdateInfo.setContent(content);
        templateUpdateInfo.setState(STATE_UPDATED);
        return templateUpdateInfo;
    }

    /**
     * 来自云端待更新详情
     *
     * @param templateInfoBean
     * @return
     */
    public static TemplateUpdateInfo obtainFromUpdateInfo(TemplateInfoBean templateInfoBean) {
        // The caller must pass a non-null bean, since its templateCode and templateVersion fields
        // are read directly.
        TemplateUpdateInfo templateUpdateInfo = new TemplateUpdateInfo();
        templateUpdateInfo.setSystemCode(MemorySysCode.getSysCode());
        templateUpdateInfo.setTemplateCode(templateInfoBean.templateCode);
        templateUpdateInfo.setTemplateVersion(templateInfoBean.templateVersion);
        // Content is the empty string, not null, until the template body is downloaded. Code that
        // checks only for null will treat this record as having content.
        templateUpdateInfo.setContent("");
        templateUpdateInfo.setState(STATE_NEED_UPDATED);
        return templateUpdateInfo;
    }
}
