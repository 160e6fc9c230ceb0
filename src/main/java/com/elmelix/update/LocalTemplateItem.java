/*
 * Loads one template for local use, preferring the copy saved in the template database and falling
 * back to a JSON file bundled in the app's assets. The constructor does the whole lookup once. The
 * getters then read the loaded bean and return empty strings, or null for the content, when
 * nothing was found.
 */
package com.elmelix.update;

import android.text.TextUtils;

import com.elmelix.cloudprint.MemorySysCode;
import com.elmelix.db.TemplateDatabaseHelper;
import com.elmelix.db.bean.TemplateUpdateInfo;
import com.elmelix.log.PrintLogger;
import com.elmelix.update.bean.LocalTemplateBean;
import com.elmelix.utils.CloudPrintDataUtils;
import com.elmelix.utils.PLFileUtil;

import java.io.File;

public class LocalTemplateItem {

    private static final String TAG = "LocalTemplateItem-";
    protected String templateCode;
    protected LocalTemplateBean mLocalTemplateInfo;
    /**
     * Set to true once the assets fallback has run without throwing; it can be true even if
     * parsing yielded no bean.
     */
    private boolean isFromAssert = false;

    /**
     * The database is queried by templateCode and writebackSysCode, but the assets fallback uses
     * the system code from MemorySysCode instead. Any failure while reading or parsing the asset
     * is printed and leaves the item empty.
     */
    public LocalTemplateItem(String templateCode,String writebackSysCode) {
        this.templateCode = templateCode;
        TemplateUpdateInfo templateUpdateInfo = TemplateDatabaseHelper.getInstance().queryTheTemplateInfo(templateCode,writebackSysCode);
        if (templateUpdateInfo != null) {
            mLocalTemplateInfo = convert(templateUpdateInfo);
            isFromAssert = false;
            PrintLogger.d("将从数据库中读取模板："+templateCode);
        } else {
            try {
                String templatecontent = getTemplateContent(MemorySysCode.getSysCode(),templateCode);
                mLocalTemplateInfo = CloudPrintDataUtils.json2Bean(templatecontent,LocalTemplateBean.class);
                isFromAssert = true;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    private String getTemplateContent(String sysCode,String templateCode) {
        if(TextUtils.isEmpty(templateCode))return "";
        String templateContent ="";
        try {
            // Builds the path cloudtemplates/<sysCode>/<templateCode>.json; for sysCode S and
            // templateCode T that is cloudtemplates/S/T.json. A read failure is logged and yields
            // an empty string.
            String filePath = "cloudtemplates"+File.separator+sysCode+File.separator+templateCode+".json";
            templateContent = PLFileUtil.getDataFromAssets(filePath);
        }catch (Exception e){
            PrintLogger.e(TAG+"[根据templateCode获取模板数据失败] [templateCode = "+templateCode,e);
        }
        return templateContent;
    }

    /**
     * Copies only the code, version, content and type from the database row.
     */
    private LocalTemplateBean convert(TemplateUpdateInfo templateUpdateInfo){
        LocalTemplateBean localTemplateBean = new LocalTemplateBean();
        localTemplateBean.templateCode = templateUpdateInfo.getTemplateCode();
        localTemplateBean.templateVersion = templateUpdateInfo.getTemplateVersion();
        localTemplateBean.templateContent = templateUpdateInfo.getContent();
        localTemplateBean.templateType = templateUpdateInfo.getTemplateType();
        return localTemplateBean;
    }



    /**
     * Returns null rather than an empty string when no template was found, unlike the other
     * getters.
     */
    public String getTemplateContent() {
        if (mLocalTemplateInfo != null) {
            return mLocalTemplateInfo.templateContent;
        }
        PrintLogger.d("本地未找到对应的模板");
        return null;
    }

    public String getName() {
        if (mLocalTemplateInfo != null) {
            return mLocalTemplateInfo.templateCode;
        }
        return "";
    }

    public String getVersion() {
        if (mLocalTemplateInfo != null) {
            return mLocalTemplateInfo.templateVersion;
        }
        return "";
    }

    public String getTemplateType() {
        if (mLocalTemplateInfo != null) {
            return mLocalTemplateInfo.templateType;
        }
        return "";
    }

    public boolean isFromAssert() {
        return isFromAssert;
    }

}
