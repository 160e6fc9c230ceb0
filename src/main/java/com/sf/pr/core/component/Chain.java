package com.sf.pr.core.component;

import java.util.ArrayList;
import java.util.List;

/** The interceptors one call runs through, in order; each may add more behind itself. */
class Chain {

    private final SFPR mSFPR;
    private final List<ISFPRInterceptor> mInterceptors = new ArrayList<>();
    private int mIndex;

    Chain(SFPR sfpr) {
        mSFPR = sfpr;
    }

    SFPR getSFPR() {
        return mSFPR;
    }

    void addInterceptor(ISFPRInterceptor interceptor) {
        if (interceptor != null) {
            mInterceptors.add(interceptor);
        }
    }

    PRResult proceed() {
        if (mIndex >= mInterceptors.size()) {
            return PRResult.error(PRResult.CODE_ERROR_UNKNOWN);
        }
        ISFPRInterceptor interceptor = mInterceptors.get(mIndex++);
        PRResult result = interceptor.intercept(this);
        return result == null ? PRResult.error(PRResult.CODE_ERROR_NULL_RESULT) : result;
    }
}
