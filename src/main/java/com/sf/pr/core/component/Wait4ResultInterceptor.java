/*
 * Ends the chain. It calls wait4Result on the call object, then returns that object's stored
 * result. It never calls proceed, so no interceptor added after it runs.
 */
package com.sf.pr.core.component;

class Wait4ResultInterceptor implements ISFPRInterceptor {

    private static class Wait4ResultInterceptorHolder {
        private static final Wait4ResultInterceptor INSTANCE = new Wait4ResultInterceptor();
    }

    private Wait4ResultInterceptor() {
    }

    static Wait4ResultInterceptor getInstance() {
        return Wait4ResultInterceptorHolder.INSTANCE;
    }

    @Override
    public PRResult intercept(Chain chain) {
        SFPR cc = chain.getSFPR();
        cc.wait4Result();
        return cc.getResult();
    }
}
