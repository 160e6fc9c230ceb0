package com.sf.pr.core.component;

/**
 * Calls a component in another process of this app. This build runs every component in its main
 * process, so ComponentManager knows no other process and ValidateInterceptor never adds this step;
 * reached anyway, the call fails as "no component".
 */
class SubProcessPRInterceptor implements ISFPRInterceptor {

    private static class Holder {
        private static final SubProcessPRInterceptor INSTANCE = new SubProcessPRInterceptor();
    }

    static SubProcessPRInterceptor getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public PRResult intercept(Chain chain) {
        chain.getSFPR().setResult4Waiting(PRResult.error(PRResult.CODE_ERROR_NO_COMPONENT_FOUND));
        return chain.proceed();
    }
}
