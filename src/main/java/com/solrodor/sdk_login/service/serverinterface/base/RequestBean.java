package com.solrodor.sdk_login.service.serverinterface.base;

/**
 * Base of the beans that carry one request's parameters into a ServerInterfaceBase wrapper.
 */
public class RequestBean {
}
