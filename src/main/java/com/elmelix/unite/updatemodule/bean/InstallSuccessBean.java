package com.elmelix.unite.updatemodule.bean;

import com.elmelix.unite.digitalplatform.rim.module.performance.Basic;

import java.util.List;

/**
 * Monitoring report of a bundle install: its kind, the install results and the app and plug-in
 * it concerns.
 */
public class InstallSuccessBean {
    public String standName;
    public List<InstallSuccessBeanItem> content;
    public Basic basic;
}
