/*
 * Immutable state for a main-page tab red dot: a type, whether the dot is visible, and the
 * dealTime of the push that set it. showRedDot compares that dealTime to drop older pushes.
 * Instances come from the Builder or from the two-argument constructor.
 */
package com.elmelix.unite.digitalplatform.message.msghandle;

public class MainPageTabModel {
    private int type;
    private boolean redVisible;
    private long dealTime;

    public MainPageTabModel(Builder builder) {
        this.type = builder.type;
        this.redVisible = builder.redVisible;
        this.dealTime = builder.dealTime;
    }

    /**
     * Leaves dealTime at 0, so under showRedDot's check any later push with a non-negative
     * dealTime replaces this state.
     */
    public MainPageTabModel(int type, boolean redVisible) {
        this.type = type;
        this.redVisible = redVisible;
    }

    public int getType() {
        return type;
    }

    public boolean getRedVisible() {
        return redVisible;
    }

    public long getDealTime() {
        return dealTime;
    }

    /**
     * Unset fields stay 0 and false. showRedDot always sets type 2.
     */
    public static class Builder {
        private int type;
        private boolean redVisible;
        private long dealTime;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setRedVisible(boolean redVisible) {
            this.redVisible = redVisible;
            return this;
        }

        public Builder setDealTime(long dealTime) {
            this.dealTime = dealTime;
            return this;
        }

        public MainPageTabModel build() {
            return new MainPageTabModel(this);
        }
    }
}
