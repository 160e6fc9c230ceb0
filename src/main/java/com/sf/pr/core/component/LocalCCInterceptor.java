package com.sf.pr.core.component;

/** Runs a component of this process. */
class LocalCCInterceptor implements ISFPRInterceptor {

    private static class Holder {
        private static final LocalCCInterceptor INSTANCE = new LocalCCInterceptor();
    }

    private LocalCCInterceptor() {
    }

    static LocalCCInterceptor getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public PRResult intercept(Chain chain) {
        SFPR cc = chain.getSFPR();
        IComponent component = ComponentManager.getComponentByName(cc.getComponentName());
        if (component == null) {
            return PRResult.error(PRResult.CODE_ERROR_NO_COMPONENT_FOUND);
        }
        try {
            boolean callbackDelay = component.onCall(cc);
            SFPR.verboseLog(cc.getCallId(), cc.getComponentName() + ":onCall returned " + callbackDelay);
            if (!callbackDelay && !cc.isFinished()) {
                // the component neither sent a result nor will send one
                cc.setResult4Waiting(PRResult.error(PRResult.CODE_ERROR_CALLBACK_NOT_INVOKED));
            }
        } catch (Exception e) {
            cc.setResult4Waiting(PRResult.error(e.getMessage()));
        }
        return chain.proceed();
    }
}
