/*
 * Plain data holder for one row in a list of app functions, holding a text label, an optional
 * description, an unread flag and display options for a divider, a trailing arrow and left and
 * right image resource ids. The constructors fill different subsets of those fields, and any field
 * left out keeps its default: no divider, arrow shown, and both image ids 0. All setters change
 * the instance in place, so a caller that shares the same object sees the new values.
 */
package com.elmelix.unite.digitalplatform.module.mine.model;

public class AppFuncModel {
    private String content;
    private String funcDescribe;
    /**
     * Read through isUnRead and written through setUnRead; no constructor sets it, so it starts
     * false.
     */
    private boolean isUnRead;
    private boolean showDivider = false;
    private int leftIcon = 0;//left icon
    /**
     * No constructor takes this id; it can only be set through setRightImgId, and it stays 0
     * otherwise.
     */
    private int rightImgId = 0;//right img resId
    /**
     * Starts true, so the constructors that take only content or content with leftIcon leave the
     * arrow visible.
     */
    private boolean showArrow = true;

    public AppFuncModel() {

    }

    public AppFuncModel(String content) {
        this.content = content;
    }

    /**
     * Note the parameter order here is showArrow then showDivider, the reverse of the four- and
     * five-argument constructors below.
     */
    public AppFuncModel(String content, boolean showArrow, boolean showDivider) {
        this.content = content;
        this.showDivider = showDivider;
        this.showArrow = showArrow;
    }

    public AppFuncModel(String content, boolean showArrow) {
        this.content = content;
        this.showArrow = showArrow;
    }

    /**
     * Keeps the defaults of no divider and a visible arrow, setting only the label and the left
     * icon.
     */
    public AppFuncModel(String content, int leftIcon) {
        this.content = content;
        this.leftIcon = leftIcon;
    }

    public AppFuncModel(String content, boolean showDivider, int leftIcon, boolean showArrow) {
        this.content = content;
        this.showDivider = showDivider;
        this.leftIcon = leftIcon;
        this.showArrow = showArrow;
    }

    public AppFuncModel(String content, boolean showDivider, int leftIcon, boolean showArrow, String funcDescribe) {
        this.content = content;
        this.showDivider = showDivider;
        this.leftIcon = leftIcon;
        this.showArrow = showArrow;
        this.funcDescribe = funcDescribe;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public int getRightImgId() {
        return rightImgId;
    }

    public void setRightImgId(int rightImgId) {
        this.rightImgId = rightImgId;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isUnRead() {
        return isUnRead;
    }

    public void setUnRead(boolean unRead) {
        isUnRead = unRead;
    }

    public String getFuncDescribe() {
        return funcDescribe;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setFuncDescribe(String funcDescribe) {
        this.funcDescribe = funcDescribe;
    }
}
