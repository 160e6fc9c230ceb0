/*
 * Single shared access point to the employer Room database, giving the helper base the application
 * context and EmpInfoStoreImpl as its name source.
 */
package com.elmelix.basestore.rdms;

import android.content.Context;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;

public class EmpInfoStoreHelper extends IDbHelper<EmployerInfoDatabase> {

    protected EmpInfoStoreHelper(Context context, IDbService IDbService) {
        super(context, EmployerInfoDatabase.class, IDbService);
    }

    public static EmpInfoStoreHelper getInstance(){
        return EmpInfoStoreHelperHolder.INSTANCE;
    }

    /**
     * Holder idiom: JVM class initialization builds INSTANCE once, on the first getInstance call.
     */
    private static class EmpInfoStoreHelperHolder{
        private static final EmpInfoStoreHelper INSTANCE = new EmpInfoStoreHelper(AppContext.getAppContext(),new EmpInfoStoreImpl());
    }

}
