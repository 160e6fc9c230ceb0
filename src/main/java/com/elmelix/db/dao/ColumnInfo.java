package com.elmelix.db.dao;

import java.lang.reflect.Field;

/**
 * One column of a table as the DAOs find it on the bean: its field, type, position, name and
 * constraints.
 */
class ColumnInfo {
    final Field field;
    final Class<?> type;
    final int index;
    final String columnName;
    final boolean primaryKey;
    final boolean notNull;
    final boolean unique;

    ColumnInfo(Field field, Class<?> type, int index, String columnName, boolean primaryKey, boolean notNull, boolean unique) {
        this.field = field;
        this.type = type;
        this.index = index;
        this.columnName = columnName;
        this.primaryKey = primaryKey;
        this.notNull = notNull;
        this.unique = unique;
    }
}
