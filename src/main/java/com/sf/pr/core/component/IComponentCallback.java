package com.sf.pr.core.component;

/** The result of an asynchronous call. */
public interface IComponentCallback {

    void onResult(SFPR cc, PRResult result);
}
