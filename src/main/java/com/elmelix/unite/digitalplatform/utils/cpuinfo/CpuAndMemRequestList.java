/*
 * Upload body that wraps a batch of samples with a stream name and Basic metadata.
 */
package com.elmelix.unite.digitalplatform.utils.cpuinfo;

import com.elmelix.unite.digitalplatform.rim.module.performance.Basic;

import java.util.List;

public class CpuAndMemRequestList {
    public String standName;
    public List<CpuAndMemInfoBean> content;
    public Basic basic;
}
