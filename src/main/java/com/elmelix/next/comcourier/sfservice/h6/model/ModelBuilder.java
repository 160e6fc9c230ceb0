package com.elmelix.next.comcourier.sfservice.h6.model;

import android.database.Cursor;

/**
 * A model builder is responsible for building a database model from a SQL cursor.
 *
 */
public interface ModelBuilder<T> {

    /**
     * Builds a model from a SQL cursor
     *
     * @param cursor the cursor
     * @return the built model of T
     */
    T buildModel(Cursor cursor);
}
