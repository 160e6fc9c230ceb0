/*
 * Carries one scale's identity and reading: maker, model, MAC, display name, current and summed
 * weight, four dimensions, a device type and a barcode string. WeightScale fills it from scan data
 * and weigh callbacks and hands it to IBleDeviceListener, and clone copies another instance into
 * this one field by field.
 */
package com.elmelix.scaler.bluetooth;

public class WeightBean {
    /**
     * In WeightScale, manufacturer, model and deviceType come from the scan advertisement through
     * buildDeviceType, while mac and deviceName come from the Bluetooth device.
     */
    private String manufacturer;//厂商
    private String model;//型号
    private String mac;//mac地址
    private String deviceName;//设备名称
    /**
     * The float fields start at 0, so an unset reading and a real zero look the same.
     */
    private float weightValue;//重量
    private float sumWeightvalue;//累计重量
    private float realCM;//实际临边，单位：毫米
    private float longCM;//长边，单位：毫米
    private float wideCM;//宽边，单位：毫米
    private float highCM;//高边，单位：毫米
    /**
     * -1 marks a type not yet known; WeightScale.buildDeviceType overwrites it only when the
     * advertisement carries enough data after its marker.
     */
    private int deviceType = -1;//设备类型
    private String assetBarcode = "000000000000";//重量条码，用来触发电子秤进行扫描、称重的指令码；
    //示例：“000000000001” 表示触发排序分拣称进行扫描、称重；“000000000002” 表示触发一单多件称进行扫描、称重

    public void clone(WeightBean weightBean) {
        // Overloads rather than overrides Object.clone: it returns nothing and fills this object
        // from the argument, which must not be null. Afterwards both objects' string fields refer
        // to the same immutable strings.
        setDeviceType(weightBean.getDeviceType());
        setSumWeightvalue(weightBean.getSumWeightvalue());
        setWeightValue(weightBean.getWeightValue());
        setRealCM(weightBean.getRealCM());
        setLongCM(weightBean.getLongCM());
        setWideCM(weightBean.getWideCM());
        setHighCM(weightBean.getHighCM());
        setManufacturer(weightBean.getManufacturer());
        setModel(weightBean.getModel());
        setDeviceName(weightBean.getDeviceName());
        setMac(weightBean.getMac());
        setAssetBarcode(weightBean.getAssetBarcode());
    }

    @Override
    public String toString() {
        // String fields are quoted except assetBarcode, and unset floats print as 0.0.
        return "WeightBean{" +
                "manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", mac='" + mac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", weightValue=" + weightValue +
                ", sumWeightvalue=" + sumWeightvalue +
                ", realCM=" + realCM +
                ", longCM=" + longCM +
                ", wideCM=" + wideCM +
                ", highCM=" + highCM +
                ", deviceType=" + deviceType +
                ", assetBarcode=" + assetBarcode +
                '}';
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public float getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(float weightValue) {
        this.weightValue = weightValue;
    }

    public float getSumWeightvalue() {
        return sumWeightvalue;
    }

    public void setSumWeightvalue(float sumWeightvalue) {
        this.sumWeightvalue = sumWeightvalue;
    }

    public float getRealCM() {
        return realCM;
    }

    public void setRealCM(float realCM) {
        this.realCM = realCM;
    }

    public float getLongCM() {
        return longCM;
    }

    public void setLongCM(float longCM) {
        this.longCM = longCM;
    }

    public float getWideCM() {
        return wideCM;
    }

    public void setWideCM(float wideCM) {
        this.wideCM = wideCM;
    }

    public float getHighCM() {
        return highCM;
    }

    public void setHighCM(float highCM) {
        this.highCM = highCM;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getAssetBarcode() {
        return assetBarcode;
    }

    public void setAssetBarcode(String assetBarcode) {
        this.assetBarcode = assetBarcode;
    }
}
