package com.elmelix.unite.feedback.bean;

import java.util.List;

/**
 * One page of the courier's reports, with whether a next page exists and its number.
 */
public class FeedBackListbean {
    private List<MyReportListBean> result;
    private boolean hasNext;
    private String nextPage;

    public List<MyReportListBean> getResult() {
        return result;
    }

    public void setResult(List<MyReportListBean> result) {
        this.result = result;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }
}
