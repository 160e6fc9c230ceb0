/*
 * Supplies the database name "micro_service" as the IDbService that MicroServiceDbHelper hands to
 * its base class.
 */
package com.elmelix.basestore.microservice;

import com.elmelix.basestore.base.MigrationFactory;
import com.elmelix.basestore.base.helper.IDbService;

public class MicroServiceDbImpl extends MigrationFactory implements IDbService {
    @Override
    public String getDbName() {
        return "micro_service";
    }
}
