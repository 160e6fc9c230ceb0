package com.sf.appManager.ops.bean;

/**
 * What open-ops fetches configuration for: the app (appId/appKey, else from meta-data
 * app_manager_appId/app_manager_appKey), the user and org codes, the server and the poll interval.
 */
public class OpsInitConfig {

    public String appId;
    public String appKey;
    public String empNo;
    public String deptCode;
    public String cityCode;
    public String areaCode;
    public String warehouseCode;
    public String hostUrl;
    /** Minutes between two fetches; 0 or less uses the SDK's default. */
    public int intervalMinute;
    /** "1" for a 32-bit, "2" for a 64-bit system. */
    public String systemByteNum = android.os.Process.is64Bit() ? "2" : "1";

    public static class Builder {
        private final OpsInitConfig config = new OpsInitConfig();

        public Builder setHostUrl(String hostUrl) {
            config.hostUrl = hostUrl;
            return this;
        }

        public Builder setEmpNo(String empNo) {
            config.empNo = empNo;
            return this;
        }

        public Builder setDeptCode(String deptCode) {
            config.deptCode = deptCode;
            return this;
        }

        public Builder setCityCode(String cityCode) {
            config.cityCode = cityCode;
            return this;
        }

        public Builder setAreaCode(String areaCode) {
            config.areaCode = areaCode;
            return this;
        }

        public Builder setIntervalMinute(int intervalMinute) {
            config.intervalMinute = intervalMinute;
            return this;
        }

        public OpsInitConfig build() {
            return config;
        }
    }
}
