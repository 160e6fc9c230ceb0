/*
 * Describes one downloadable plugin (name, title, version, URL, MD5 checksum, size, local jar
 * path, start class and category) and travels between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle fields in the same order, because Parcel
 * values are read back by position. equals treats two entries as the same when name, version, URL,
 * checksum, size, jar path and update time match, ignoring id, title, description and category.
 * isThePluginValid checks that name, checksum and URL are all non-empty.
 */
package com.elmelix.basestore.tables;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PluginDBInfoBean implements Parcelable {

    public int id;
    public String pluginName;
    public String titleName;
    public int pluginVersion;
    public String downloadUrl;
    public String md5;
    public String size;
    public String description;
    public long updateTime;
    public String jarSDcardPath;
    public int registerPlugin;
    public String classStartName;
    public int pluginStyle;
    public String categoryZhName;

    /**
     * Reads fields in exactly the order writeToParcel writes them. pluginStyle is in neither
     * sequence, so it comes back as 0 after a round trip.
     */
    protected PluginDBInfoBean(Parcel in) {
        id = in.readInt();
        pluginName = in.readString();
        titleName = in.readString();
        pluginVersion = in.readInt();
        downloadUrl = in.readString();
        md5 = in.readString();
        size = in.readString();
        description = in.readString();
        updateTime = in.readLong();
        jarSDcardPath = in.readString();
        registerPlugin = in.readInt();
        classStartName = in.readString();
        categoryZhName = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a PluginDBInfoBean, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        PluginDBInfoBean that = (PluginDBInfoBean) o;

        if (pluginVersion != that.pluginVersion) return false;
        // The comparisons are null-safe: two nulls count as equal, while one null and one set
        // value count as different.
        if (pluginName != null ? !pluginName.equals(that.pluginName) : that.pluginName != null)
            return false;
        if (downloadUrl != null ? !downloadUrl.equals(that.downloadUrl) : that.downloadUrl != null)
            return false;
        if (md5 != null ? !md5.equals(that.md5) : that.md5 != null)
            return false;
        if (size != null ? !size.equals(that.size) : that.size != null)
            return false;
        // updateTime takes part in equality but not in hashCode. The contract still holds, since
        // equal objects share a hash, but entries differing only by time land in the same hash
        // bucket.
        if (updateTime != that.updateTime)
            return false;
        return jarSDcardPath != null ? jarSDcardPath.equals(that.jarSDcardPath) : that.jarSDcardPath == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over name, version, URL, checksum, size and jar path,
        // with 0 for null. For example, with only pluginVersion 3 set, the result steps through 3,
        // 93, 2883, 89373 and ends at 2770563.
        int result = pluginName != null ? pluginName.hashCode() : 0;
        result = 31 * result + pluginVersion;
        result = 31 * result + (downloadUrl != null ? downloadUrl.hashCode() : 0);
        result = 31 * result + (md5 != null ? md5.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (jarSDcardPath != null ? jarSDcardPath.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PluginVersionInfoBean{" +
                "pluginName='" + pluginName + '\'' +
                ", pluginVersion=" + pluginVersion +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", md5='" + md5 + '\'' +
                ", size='" + size + '\'' +
                ", updateTime=" + updateTime +
                ", jarFile=" + jarSDcardPath +
                '}';
    }

    public PluginDBInfoBean() {
    }

    public PluginDBInfoBean(String pluginName) {
        this.pluginName = pluginName;
    }

    /**
     * Leaves id, updateTime, registerPlugin, classStartName and pluginStyle at their defaults of 0
     * or null.
     */
    public PluginDBInfoBean(String pluginName, String titleName, int pluginVersion,
                            String downloadUrl, String md5, String size,
                            String description, String jarSDcardPath, String categoryZhName) {
        this.pluginName = pluginName;
        this.titleName = titleName;
        this.pluginVersion = pluginVersion;
        this.downloadUrl = downloadUrl;
        this.md5 = md5;
        this.size = size;
        this.description = description;
        this.jarSDcardPath = jarSDcardPath;
        this.categoryZhName = categoryZhName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setPluginVersion(int pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public int getPluginVersion() {
        return pluginVersion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setJarSDcardPath(String jarSDcardPath) {
        this.jarSDcardPath = jarSDcardPath;
    }

    public String getJarSDcardPath() {
        return jarSDcardPath;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5() {
        return md5;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    public void setRegisterPlugin(int registerPlugin) {
        this.registerPlugin = registerPlugin;
    }

    public int getRegisterPlugin() {
        return registerPlugin;
    }

    public void setClassStartName(String classStartName) {
        this.classStartName = classStartName;
    }

    public String getClassStartName() {
        return classStartName;
    }

    /**
     * 检查插件信息是否有效.
     */
    public boolean isThePluginValid() {
        // TextUtils.isEmpty rejects both null and "", so name, MD5 and download URL must all be
        // present; size, version and jar path are not checked.
        return !TextUtils.isEmpty(pluginName) && !TextUtils.isEmpty(md5) && !TextUtils.isEmpty(downloadUrl);
    }

    /**
     * Required by the Parcelable protocol: createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of nulls of the given size.
     */
    public static final Creator<PluginDBInfoBean> CREATOR = new Creator<PluginDBInfoBean>() {
        @Override
        public PluginDBInfoBean createFromParcel(Parcel in) {
            return new PluginDBInfoBean(in);
        }

        @Override
        public PluginDBInfoBean[] newArray(int size) {
            return new PluginDBInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the parcel layout, so adding a field means inserting the matching
        // read at the same position in the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(pluginName);
        dest.writeString(titleName);
        dest.writeInt(pluginVersion);
        dest.writeString(downloadUrl);
        dest.writeString(md5);
        dest.writeString(size);
        dest.writeString(description);
        dest.writeLong(updateTime);
        dest.writeString(jarSDcardPath);
        dest.writeInt(registerPlugin);
        dest.writeString(classStartName);
        dest.writeString(categoryZhName);
    }
}
