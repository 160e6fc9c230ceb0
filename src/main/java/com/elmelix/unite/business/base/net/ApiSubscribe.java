package com.elmelix.unite.business.base.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * {@link ApiGenerator} 生成的接口方法：请求地址、GET/POST 与是否在主线程回调
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiSubscribe {

    String url() default "";

    String method() default "POST";

    boolean runOnUiThread() default true;
}
