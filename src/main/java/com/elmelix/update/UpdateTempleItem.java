/*
 * Compares a server-side template description with the superclass's local template info to decide
 * whether a download is needed, and builds the request for that download.
 */
package com.elmelix.update;

import android.text.TextUtils;

import com.elmelix.update.request.TemplateItemRequest;
import com.elmelix.update.response.TemplateInfoBean;

/**
 * 用于更新升级的临时模板
 */
public class UpdateTempleItem extends LocalTemplateItem {

    private final TemplateInfoBean updateInfo;

    public UpdateTempleItem(TemplateInfoBean updateInfo, String sysCode) {
        // updateInfo must not be null, because its templateCode is read for the super call before
        // the field is set.
        super(updateInfo.templateCode, sysCode);
        this.updateInfo = updateInfo;
    }

    /**
     * True when there is no local info or the versions differ under TextUtils.equals, where two
     * nulls count as equal. For example, local 3 and remote 4 gives true, and local 4 and remote 4
     * gives false.
     */
    public boolean shouldUpdate() {
        if (mLocalTemplateInfo == null) {
            return true;
        }
        return !TextUtils.equals(updateInfo.templateVersion,
                mLocalTemplateInfo.templateVersion);
    }

    public TemplateItemRequest getItemUpdateInfo() {
        TemplateItemRequest templateItemRequest = new TemplateItemRequest();
        templateItemRequest.templateCode = updateInfo.templateCode;
        templateItemRequest.version = updateInfo.templateVersion;
        // The version type is fixed to jinja; the other fields come from updateInfo.
        templateItemRequest.templateVersionType = "jinja";
        templateItemRequest.templateType = updateInfo.templateType;

        return templateItemRequest;
    }

}
