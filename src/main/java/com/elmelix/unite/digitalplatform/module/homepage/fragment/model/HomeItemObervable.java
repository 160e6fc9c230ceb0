/*
 * A process-wide LiveData that carries red-dot state for a homepage item. Each HomeItemBean names
 * its target by serviceId, which is the same id that ItemModel exposes. The bean carries
 * visibility, a count and a default-category service id. Beans are immutable and can only be made
 * through the Builder, whose build call takes the serviceId last.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import androidx.lifecycle.MutableLiveData;

import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.digitalplatform.R;

/**
 * <p>Description: 首页Item信息</p>
 */
public class HomeItemObervable extends MutableLiveData<HomeItemObervable.HomeItemBean> {

    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread sees a
     * partly built instance.
     */
    private volatile static HomeItemObervable instance;
    /**
     * Resolved once, when the class is initialised, from the string resource.
     */
    public static final String GRAB_TASK_MARKET_NAME = ResUtil.getString(R.string.grab_Task_Market);
    /**
     * Uses the same suffix as DefaultAppItem's serviceId, so it equals the id of a DefaultAppItem
     * created with this name.
     */
    public static final String GRAB_TASK_MARKET_ITEM = GRAB_TASK_MARKET_NAME + "_DefaultAppItem";

    /**
     * The outer check avoids locking after creation; the inner check stops two threads that raced
     * past the outer check from both creating an instance.
     */
    public static HomeItemObervable getInstance() {
        if (instance == null) {
            synchronized (HomeItemObervable.class) {
                if (instance == null) {
                    instance = new HomeItemObervable();
                }
            }
        }

        return instance;
    }

    private HomeItemObervable() {
    }

    public static class HomeItemBean {
        /**
         * 服务id
         * itemModel => {@link DefaultAppItem}
         * 对应首页MicroServiceBean.getAppId()
         */
        private String serviceId;
        /**
         * 是否显示红点
         */
        private boolean redDotVisible;
        /**
         * 红点显示的数字
         */
        private int redDotCount;

        /**
         * 默认目录item的服务id
         */
        private String localDefaultServiceId;

        public String getServiceId() {
            return serviceId;
        }

        public boolean isRedDotVisible() {
            return redDotVisible;
        }

        public int getRedDotCount() {
            return redDotCount;
        }

        public String getLocalDefaultServiceId() {
            return localDefaultServiceId;
        }

        /**
         * Copies the builder's current values, so changing the builder afterwards does not affect
         * beans already built.
         */
        public HomeItemBean(Builder builder) {
            this.serviceId = builder.serviceId;
            this.redDotCount = builder.redDotCount;
            this.redDotVisible = builder.redDotVisible;
            this.localDefaultServiceId = builder.localDefaultServiceId;
        }

        /**
         * Fields left unset default to false, 0 and null. A builder can be reused: each build
         * makes a new bean from its current values.
         */
        public static class Builder {
            private boolean redDotVisible;
            private int redDotCount;
            private String localDefaultServiceId;
            private String serviceId;

            public Builder redDotVisible(boolean redDotVisible) {
                this.redDotVisible = redDotVisible;
                return this;
            }

            public Builder redDotCount(int redDotCount) {
                this.redDotCount = redDotCount;
                return this;
            }

            public Builder localDefaultServiceId(String localDefaultServiceId) {
                this.localDefaultServiceId = localDefaultServiceId;
                return this;
            }

            /**
             * serviceId is supplied here rather than by a setter, so every built bean gets the id
             * given at build time.
             */
            public HomeItemBean build(String serviceId) {
                this.serviceId = serviceId;
                return new HomeItemBean(this);
            }
        }
    }

}
