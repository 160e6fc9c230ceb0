/*
 * Public-field record of one sample: device model, CPU and memory text, and upload time.
 */
package com.elmelix.unite.digitalplatform.utils.cpuinfo;

public class CpuAndMemInfoBean {

    public String deviceName;
    public String cpuInfo;
    public String memInfo;
    public String uploadTm;
}
