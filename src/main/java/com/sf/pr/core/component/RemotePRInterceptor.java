package com.sf.pr.core.component;

/**
 * Calls a component of another app. No other app publishes components to this one, so the call
 * fails as "no component".
 */
class RemotePRInterceptor implements ISFPRInterceptor {

    private static class Holder {
        private static final RemotePRInterceptor INSTANCE = new RemotePRInterceptor();
    }

    static RemotePRInterceptor getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public PRResult intercept(Chain chain) {
        chain.getSFPR().setResult4Waiting(PRResult.error(PRResult.CODE_ERROR_NO_COMPONENT_FOUND));
        return chain.proceed();
    }
}
