package com.sf.lbs.api.bean;

/**
 * 上传失败的步数记录：步数与时间
 */
public class StepFailListBean {
    public String steps;
    public long time;

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
