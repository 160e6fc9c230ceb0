/*
 * Carries a check result: the AOI being checked, a task id and a tag code that setTag translates
 * on entry.
 */
package com.elmelix.unite.digitalplatform.module.map.biz;

public class AoiResultPost {
    private String checkAoi;
    private String taskId;
    private int tag;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Returns the stored code, not the value given: setTag(3) then getTag() yields 2, and passing
     * that back to setTag yields 4.
     */
    public int getTag() {
        return tag;
    }

    // remaps tags 0-3 to their stored codes; other values are kept as is
    public void setTag(int tag) {
        switch (tag) {
            case 0:
                this.tag =  1;
                break;
            case 1:
                this.tag =  3;
                break;
            case 2:
                this.tag =  4;
                break;
            case 3:
                this.tag =  2;
                break;
            default:
                this.tag = tag;
                break;
        }

    }

    public String getCheckAoi() {
        return checkAoi;
    }

    public void setCheckAoi(String checkAoi) {
        this.checkAoi = checkAoi;
    }
}
