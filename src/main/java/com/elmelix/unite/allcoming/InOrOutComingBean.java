package com.elmelix.unite.allcoming;

/**
 * 录音查询页发出的筛选变化：搜索文字、去电与来电是否勾选
 */
public class InOrOutComingBean {

    private final String text;
    private final boolean outcomingIsCheck;
    private final boolean incomingIsCheck;

    public InOrOutComingBean(String text, boolean outcomingIsCheck, boolean incomingIsCheck) {
        this.text = text;
        this.outcomingIsCheck = outcomingIsCheck;
        this.incomingIsCheck = incomingIsCheck;
    }

    public String getText() {
        return text;
    }

    public boolean isOutcomingIsCheck() {
        return outcomingIsCheck;
    }

    public boolean isIncomingIsCheck() {
        return incomingIsCheck;
    }
}
