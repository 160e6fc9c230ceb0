package com.elmelix.unite.digitalplatform.mobilebill.bean;

/**
 * One uploaded bill and where its approval stands: state 5 approved, 6 rejected, otherwise in progress.
 */
public class UploadResultBean {
    private String date;
    private int state;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
