package com.elmelix.unite.arch.base.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记由 {@link VMInjector} 注入的 ViewModel 字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface VMInject {

    /** ViewModelProvider 的 key，为空时按类型共享 */
    String key() default "";

    /** 是否绑定宿主生命周期 */
    boolean lifecycle() default false;

    /** 注册的公共事件 */
    CommonEventEnum registerCommonEvent() default CommonEventEnum.none;
}
