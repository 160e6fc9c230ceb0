package com.elmelix.unite.updatemodule.bean;

import android.text.TextUtils;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.updatemodule.util.PluginInfoManager;

import java.io.File;
import java.io.Serializable;

public class PluginVersionInfoBean implements Serializable {

    public String pluginName;      //名称：null
    public String titleName;       //标题：null
    public int pluginVersion;      //版本：0
    public String downloadUrl;     //下载地址：null
    public String md5;             //md5：null
    public String size;            //大小
    public String description;    //描述：null
    public String scrums;         //项目名称
    private int upgradeType;       //升级类型：0非强制升级，1推荐升级，2强制升级
    public String jarSDcardPath;  //sdcard的目录：null
    public String icon;            //工程图标：null
    public String classStartName;  //跳转类名：null
    /*********同组件化字段**************/
    public int visiable = 0;
    public String categoryZhName; //首页插件当前模块
    public int location = 0;
    public int order = 0;
    /*********同组件化字段**************/
    //是否是额外插件要强制更新：1为强制更新，其余不强制
    public int forceUpgrade;
    public int silentInstall;

    public String getName() {
        return this.pluginName;
    }

    public int getPluginVersion() {
        return pluginVersion;
    }

    public String getNameWithNoSuffixes() {
        // Checks the last dot but cuts at the first: "foo.v2.apk" gives "foo", and ".apk" stays
        // unchanged.
        if (!StringUtils.isEmpty(pluginName) && pluginName.lastIndexOf(".") > 0) {
            return pluginName.substring(0, pluginName.indexOf("."));
        }
        return pluginName;
    }

    //判断是否是强制升级
    public boolean isForceUpdate() {
        // Only upgradeType 2 forces; 1 (recommended) and 0 both return false.
        if (UpgradeInfoBean.FORCE_UPGRADE == upgradeType)
            return true;
        return false;
    }

    //判断额外插件是否需要强制更新
    public boolean isExPluginForceUpdate() {
        // Only forceUpgrade 1 forces; every other value, including the default 0, does not.
        if (UpgradeInfoBean.EXPLUGIN_FORCE_UPGRADE == forceUpgrade)
            return true;
        return false;
    }

    /**
     * 获得描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取下载文件保存的路径
     */
    public String getDownloadSaveFileDir() {
        String rootPath = PluginInfoManager.getPluginDownloadFilePath();
        // Name "foo.apk" at version 3 gives root + "foo/3/", so each version gets its own folder.
        return rootPath + getNameWithNoSuffixes() + File.separator + pluginVersion + File.separator;
    }


    /**
     * 获取额外插件下载文件保存的路径
     */
    public String getDownloadSaveFileExtraDir() {
        String rootPath = PluginInfoManager.getPluginExtraDownloadFilePath();
        // Same layout as the normal directory, but under the extra-plugin root.
        return rootPath + getNameWithNoSuffixes() + File.separator + pluginVersion + File.separator;
    }

    /**
     * 获取下载文件的文件名
     */
    public String getDownloadFileName() {
        return getName();//本地文件名和插件名一致
    }

    /**
     * 获取下载文件的文件路径
     */
    public String getDownloadFilePath() {

        // Example: root + "foo/3/foo.apk"; the file keeps the full plugin name with its suffix.
        return getDownloadSaveFileDir() + getDownloadFileName();
    }

    /**
     * 获取额外插件下载文件的文件路径
     */
    public String getDownloadFileExtraPath() {

        return getDownloadSaveFileExtraDir() + getDownloadFileName();
    }

    /**
     * 检查插件基础信息是否可用
     */
    public boolean isThePluginValid() {
        // TextUtils.isEmpty treats null and "" alike, so each of the three must have content.
        return !TextUtils.isEmpty(getName())
                && !TextUtils.isEmpty(md5)
                && !TextUtils.isEmpty(downloadUrl);
    }

    /**
     * Compares name, version, upgrade type, URL, md5, size, scrums and jarSDcardPath; title, icon,
     * description and layout fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PluginVersionInfoBean that = (PluginVersionInfoBean) o;

        if (pluginVersion != that.pluginVersion) return false;
        if (upgradeType != that.upgradeType) return false;
        if (pluginName != null ? !pluginName.equals(that.pluginName) : that.pluginName != null)
            return false;
        if (downloadUrl != null ? !downloadUrl.equals(that.downloadUrl) : that.downloadUrl != null)
            return false;
        if (md5 != null ? !md5.equals(that.md5) : that.md5 != null) return false;
        if (size != null ? !size.equals(that.size) : that.size != null) return false;
        if (scrums != null ? !scrums.equals(that.scrums) : that.scrums != null) return false;
        return jarSDcardPath != null ? jarSDcardPath.equals(that.jarSDcardPath) : that.jarSDcardPath == null;
    }

    /**
     * Uses the same fields as equals; change both together to keep equal objects hashing alike.
     */
    @Override
    public int hashCode() {
        int result = pluginName != null ? pluginName.hashCode() : 0;
        result = 31 * result + pluginVersion;
        result = 31 * result + (downloadUrl != null ? downloadUrl.hashCode() : 0);
        result = 31 * result + (md5 != null ? md5.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (scrums != null ? scrums.hashCode() : 0);
        result = 31 * result + upgradeType;
        result = 31 * result + (jarSDcardPath != null ? jarSDcardPath.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PluginVersionInfoBean{" +
                " pluginName = '" + pluginName +
                "', titleName = " + titleName +
                "', pluginVersion = " + pluginVersion +
                "', downloadUrl = " + downloadUrl +
                "', md5 = " + md5 +
                "', size = " + size +
                "', scrums = " + scrums +
                "', upgradeType = " + upgradeType +
                "', jarFile = " + jarSDcardPath +
                "', icon = " + icon +
                "', classStartName = " + classStartName +
                "', visiable = " + visiable +
                "', forceUpgrade = " + forceUpgrade +
                "', description = " + description +
                '}';
    }

    /**
     * Any value other than 1, such as 2, reads as hidden.
     */
    public boolean getVisiable(){
        return visiable == 1;
    }

    public int getLocation(){
        return location;
    }

    public int getOrder(){
        return order;
    }

}
