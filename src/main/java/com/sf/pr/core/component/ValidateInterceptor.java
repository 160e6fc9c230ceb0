/*
 * Checks a call before it runs and picks how it will be carried out. It rejects the call if the
 * component name is empty or the context is null. It also rejects an app call while remote calls
 * are disabled, and a non-app call whose component is neither registered locally nor mapped to a
 * process name. When the checks pass, it adds one executing interceptor: remote for app calls,
 * local for registered components, sub-process otherwise. It then adds the result-waiting
 * interceptor and proceeds the chain, sharing one lazily created instance.
 */
package com.sf.pr.core.component;

import android.text.TextUtils;

class ValidateInterceptor implements ISFPRInterceptor {

    /**
     * The holder class is only loaded on the first getInstance call, so the single instance is
     * created lazily and once, with the JVM's class initialisation guarding it.
     */
    private static class ValidateInterceptorHolder {
        private static final ValidateInterceptor INSTANCE = new ValidateInterceptor();
    }

    private ValidateInterceptor() {
    }

    static ValidateInterceptor getInstance() {
        return ValidateInterceptorHolder.INSTANCE;
    }

    @Override
    public PRResult intercept(Chain chain) {
        SFPR sfpr = chain.getSFPR();
        //  检测组件名称是否合法
        int errorCode = PRResult.CODE_SUCCESS;
        String componentName = sfpr.getComponentName();
        // Null means the process-name lookup has not run yet; this lets the dispatch step below
        // reuse a lookup already done during validation instead of repeating it.
        Boolean hasProcess = null;
        if (TextUtils.isEmpty(componentName)) {
            errorCode = PRResult.CODE_ERROR_COMPONENT_NAME_EMPTY;
        } else if (sfpr.getContext() == null) {
            errorCode = PRResult.CODE_ERROR_CONTEXT_NULL;
        } else if (sfpr.getIsApp() && !SFPR.isRemoteCCEnabled()) {
            errorCode = PRResult.CODE_ERROR_NO_COMPONENT_FOUND;
            SFPR.verboseLog(sfpr.getCallId(), "componentName=" + componentName + "remoteCCenable is" +
                    SFPR.isRemoteCCEnabled());
        } else if (!sfpr.getIsApp()) {
            // The process lookup is only done for non-app calls whose component is not registered
            // locally; an empty or null process name counts as no process.
            if (!ComponentManager.hasComponent(componentName)) {
                hasProcess = !TextUtils.isEmpty(ComponentManager.getComponentProcessName(componentName));
                if (!hasProcess) {
                    errorCode = PRResult.CODE_ERROR_NO_COMPONENT_FOUND;
                    SFPR.verboseLog(sfpr.getCallId(), "componentName=" + componentName +
                            " is not exists and SFPR.enableRemoteCC is " + SFPR.isRemoteCCEnabled());
                }
            }
        }

        if (errorCode != PRResult.CODE_SUCCESS) {
            return PRResult.error(errorCode);
        }
        if (sfpr.getIsApp()) {
            chain.addInterceptor(RemotePRInterceptor.getInstance());
        } else if (ComponentManager.hasComponent(componentName)) {
            chain.addInterceptor(LocalCCInterceptor.getInstance());
        } else {
            // Still null only when validation found the component registered locally, so the
            // lookup is done here for the first time.
            if (hasProcess == null) {
                hasProcess = !TextUtils.isEmpty(ComponentManager.getComponentProcessName(componentName));
            }
            // 组件所在进程未知时无法跨进程调用
            if (!hasProcess) {
                return PRResult.error(PRResult.CODE_ERROR_NO_COMPONENT_FOUND);
            }
            chain.addInterceptor(SubProcessPRInterceptor.getInstance());
        }
        // Added after the executing interceptor, so it sits later in the chain than whichever one
        // was chosen above.
        chain.addInterceptor(Wait4ResultInterceptor.getInstance());
        return chain.proceed();
    }
}
