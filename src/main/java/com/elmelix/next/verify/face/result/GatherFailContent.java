/*
 * Gather failure page: a ModifyFailContent with isModifyByOther fixed to false.
 */
package com.elmelix.next.verify.face.result;

/**
 * 人脸录入失败
 *
 */
public class GatherFailContent extends ModifyFailContent{

    public GatherFailContent(String pageTag) {
        super(pageTag, false);
    }
}
