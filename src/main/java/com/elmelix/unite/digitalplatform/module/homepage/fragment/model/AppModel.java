package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import com.elmelix.unite.digitalplatform.base.AppType;

/**
 * 默认APP的启动信息：名称、类型、参数
 */
public class AppModel {

    /**
     * 名称
     */
    private String name;
    /**
     * 类型
     */
    private AppType type;
    /**
     * 参数（RN路由名、action或提示语）
     */
    private String params;

    public AppModel(String name, AppType type, String params) {
        this.name = name;
        this.type = type;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public AppType getType() {
        return type;
    }

    public String getParams() {
        return params;
    }
}
