/*
 * Carries the metadata of one image for upload: waybill numbers, codes, paths, zone and several
 * time values. It can be sent as Gson-style bean data, as Java Serializable, or through an Android
 * Parcel. The Parcel constructor and writeToParcel must handle the same fields in the same order:
 * twenty-one strings followed by one long. Adding, removing or reordering a field in one method
 * without the other shifts every later value when the object is rebuilt.
 * CourierFeedbackModelImpl.uploadImg fills the file id, image type, zone code and scan time.
 */
package com.elmelix.unite.feedback.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageFileUploadBean implements Serializable, Parcelable {


    /**
     * Unlike its siblings this field starts with a capital letter. Its accessors are
     * getImageFileId and setImageFileId, so bean tools that work from accessors see imageFileId.
     */
    private String ImageFileId;//图片ID
    private String waybillNo;//运单号
    private String colorCode;//颜色编码
    private String scanEmpCode;//员工工号
    private String uploadTime;//上传时间
    private String subWaybillNo;//子单号
    /**
     * Holds a text value, not a boolean, and is carried through the parcel as a string like the
     * rest.
     */
    private String isInput;//图片是否可以被遍历到
    private String ocrInfo;//OCR信息
    private String dataSource;//数据来源类型
    private String imageType;//图片类型
    private String imageUrl;//图片路径
    private String subImageUrl;//消费图像路径
    private String scanTime;//扫描时间
    private String zoneCode;//扫描网点
    private String jpgPath;//jpg路径
    private String tifPhotoPath;//tif路径
    private String deptCode;//子站部门编号
    private String productType;//产品类型
    private String weight;//称重信息
    private String cvsCode;//包裹状态码
    private String pvsProductCode;//产品类型转换码
    /**
     * Stored as a long despite its name, and parcelled with writeLong, not as a string.
     */
    private long scanTimeDouble;//扫描时间

    /**
     * No-argument constructor for code that builds the bean and fills it through setters.
     */
    public ImageFileUploadBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Parcel.readString returns null
     * for a string written as null, so unset fields survive the round trip as null.
     */
    protected ImageFileUploadBean(Parcel in) {
        ImageFileId = in.readString();
        waybillNo = in.readString();
        colorCode = in.readString();
        scanEmpCode = in.readString();
        uploadTime = in.readString();
        subWaybillNo = in.readString();
        isInput = in.readString();
        ocrInfo = in.readString();
        dataSource = in.readString();
        imageType = in.readString();
        imageUrl = in.readString();
        subImageUrl = in.readString();
        scanTime = in.readString();
        zoneCode = in.readString();
        jpgPath = in.readString();
        tifPhotoPath = in.readString();
        deptCode = in.readString();
        productType = in.readString();
        weight = in.readString();
        cvsCode = in.readString();
        pvsProductCode = in.readString();
        // The only non-string value is read last, matching its position in writeToParcel.
        scanTimeDouble = in.readLong();
    }

    /**
     * Android rebuilds instances from a parcel through this static CREATOR field; it must keep
     * this name and stay public static.
     */
    public static final Creator<ImageFileUploadBean> CREATOR = new Creator<ImageFileUploadBean>() {
        @Override
        public ImageFileUploadBean createFromParcel(Parcel in) {
            return new ImageFileUploadBean(in);
        }

        @Override
        public ImageFileUploadBean[] newArray(int size) {
            return new ImageFileUploadBean[size];
        }
    };

    public String getPvsProductCode() {
        return pvsProductCode;
    }

    public void setPvsProductCode(String pvsProductCode) {
        this.pvsProductCode = pvsProductCode;
    }

    public String getCvsCode() {
        return cvsCode;
    }

    public void setCvsCode(String cvsCode) {
        this.cvsCode = cvsCode;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getTifPhotoPath() {
        return tifPhotoPath;
    }

    public void setTifPhotoPath(String tifPhotoPath) {
        this.tifPhotoPath = tifPhotoPath;
    }

    public String getJpgPath() {
        return jpgPath;
    }

    public void setJpgPath(String jpgPath) {
        this.jpgPath = jpgPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSubImageUrl() {
        return subImageUrl;
    }

    public void setSubImageUrl(String subImageUrl) {
        this.subImageUrl = subImageUrl;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getImageFileId() {
        return ImageFileId;
    }

    /**
     * Writes the capitalized field, so the property name seen through accessors differs from the
     * field name.
     */
    public void setImageFileId(String imageFileId) {
        ImageFileId = imageFileId;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getScanEmpCode() {
        return scanEmpCode;
    }

    public void setScanEmpCode(String scanEmpCode) {
        this.scanEmpCode = scanEmpCode;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getSubWaybillNo() {
        return subWaybillNo;
    }

    public void setSubWaybillNo(String subWaybillNo) {
        this.subWaybillNo = subWaybillNo;
    }

    public String getIsInput() {
        return isInput;
    }

    public void setIsInput(String isInput) {
        this.isInput = isInput;
    }

    public String getOcrInfo() {
        return ocrInfo;
    }

    public void setOcrInfo(String ocrInfo) {
        this.ocrInfo = ocrInfo;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public long getScanTimeDouble() {
        return scanTimeDouble;
    }

    /**
     * The scan time is kept in two forms: this long and the string scanTime. Setting one does not
     * update the other.
     */
    public void setScanTimeDouble(long scanTimeDouble) {
        this.scanTimeDouble = scanTimeDouble;
    }

    /**
     * 0 means the parcel holds no file descriptors, which fits a bean made only of strings and a
     * long.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted; every field is written the same way whatever the write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ImageFileId);
        dest.writeString(waybillNo);
        dest.writeString(colorCode);
        dest.writeString(scanEmpCode);
        dest.writeString(uploadTime);
        dest.writeString(subWaybillNo);
        dest.writeString(isInput);
        dest.writeString(ocrInfo);
        dest.writeString(dataSource);
        dest.writeString(imageType);
        dest.writeString(imageUrl);
        dest.writeString(subImageUrl);
        dest.writeString(scanTime);
        dest.writeString(zoneCode);
        dest.writeString(jpgPath);
        dest.writeString(tifPhotoPath);
        dest.writeString(deptCode);
        dest.writeString(productType);
        dest.writeString(weight);
        dest.writeString(cvsCode);
        dest.writeString(pvsProductCode);
        // Written last so the reader can pick it up after the twenty-one strings.
        dest.writeLong(scanTimeDouble);
    }

    /**
     * Prints the string fields from ImageFileId to tifPhotoPath in declaration order, each quoted;
     * a null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "ImageFileUploadBean{" +
                "ImageFileId='" + ImageFileId + '\'' +
                ", waybillNo='" + waybillNo + '\'' +
                ", colorCode='" + colorCode + '\'' +
                ", scanEmpCode='" + scanEmpCode + '\'' +
                ", uploadTime='" + uploadTime + '\'' +
                ", subWaybillNo='" + subWaybillNo + '\'' +
                ", isInput='" + isInput + '\'' +
                ", ocrInfo='" + ocrInfo + '\'' +
                ", dataSource='" + dataSource + '\'' +
                ", imageType='" + imageType + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", subImageUrl='" + subImageUrl + '\'' +
                ", scanTime='" + scanTime + '\'' +
                ", zoneCode='" + zoneCode + '\'' +
                ", jpgPath='" + jpgPath + '\'' +
                ", tifPhotoPath='" + tifPhotoPath + '\'' +
                '}';
    }
}
