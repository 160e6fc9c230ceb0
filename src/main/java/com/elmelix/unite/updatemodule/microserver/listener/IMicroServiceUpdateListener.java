package com.elmelix.unite.updatemodule.microserver.listener;

import com.elmelix.unite.updatemodule.bean.MicroServiceBean;

import java.util.List;

/**
 * Receives the H5 micro-service list that the backend returned.
 */
public interface IMicroServiceUpdateListener {
    void updateMicroServiceBean(List<MicroServiceBean> microServiceBeanList);
}
