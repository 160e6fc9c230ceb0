package com.elmelix.feature.pretreatment;

import org.json.JSONException;

/**
 * One step of the pretreatment chain (BizDataFlow.map): turns the data of the previous step into
 * this step's result.
 */
public interface Function<T, R> {

    R apply(T t) throws JSONException;
}
