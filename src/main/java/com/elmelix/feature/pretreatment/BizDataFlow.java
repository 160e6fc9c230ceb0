/*
 * Wraps one value so a chain of Function steps can transform it in turn: each map call applies one
 * step and wraps its result, and end returns the final value.
 */
package com.elmelix.feature.pretreatment;

import org.json.JSONException;

public class BizDataFlow<T> {// 处理业务数据的数据流工具

    T source;
    public BizDataFlow(T source){
        this.source = source;
    }

    public static <T> BizDataFlow<T> create(T data){
        return new BizDataFlow<T>(data);
    }

    // 对当前数据apply一个Function得到目标数据，再用BizDataFlow.create()包装，以便继续链式调用
    public final <R> BizDataFlow<R> map(Function<? super T,? extends R> mapper) throws JSONException {
        return BizDataFlow.create(mapper.apply(source));
    }

    public T end(){
        return source;
    }
}
