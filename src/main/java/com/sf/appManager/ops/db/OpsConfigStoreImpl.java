package com.sf.appManager.ops.db;

import com.sf.appManager.ops.db.base.IDbService;
import com.sf.appManager.ops.db.base.MigrationFactory;

/** open-ops' database file; older schema versions are rebuilt (IDbHelper's destructive fallback). */
public class OpsConfigStoreImpl extends MigrationFactory implements IDbService {

    @Override
    public String getDbName() {
        return "open_ops_config";
    }
}
