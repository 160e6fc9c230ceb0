/*
 * Mutable holder for a scanned content string and the pattern result string. Both are set together
 * by the constructor and can be changed afterwards through their setters.
 */
package com.elmelix.unite.digitalplatform.module.scan.activity.bean;

public class ScanModel {

    private String content;
    private String patternResult;

    public String getPatternResult() {
        return patternResult;
    }

    public void setPatternResult(String patternResult) {
        this.patternResult = patternResult;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ScanModel(String content,String patternResult) {
        this.content = content;
        this.patternResult = patternResult;
    }
}
