package com.sf.pr.core.component;

/** One step of a call's interceptor chain. */
interface ISFPRInterceptor {

    PRResult intercept(Chain chain);
}
