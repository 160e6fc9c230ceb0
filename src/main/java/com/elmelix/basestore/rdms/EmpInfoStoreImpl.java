/*
 * Names the employer database employer_info, with no file suffix; getDbName is its only override.
 */
package com.elmelix.basestore.rdms;

import com.elmelix.basestore.base.MigrationFactory;
import com.elmelix.basestore.base.helper.IDbService;

public class EmpInfoStoreImpl extends MigrationFactory implements IDbService {
    @Override
    public String getDbName() {
        return "employer_info";
    }
}
