package com.elmelix.next.comcourier.sfservice.h6.model;

import android.database.Cursor;

/**
 * A model patcher is responsible for building properties of an existing model from a SQL cursor.
 *
 */
public interface ModelPatcher<T> {
    
    /**
     * Patches a model object
     *
     * @param cursor   the cursor
     * @param existing the model
     */
    void patchObject(Cursor cursor, T existing);
}
