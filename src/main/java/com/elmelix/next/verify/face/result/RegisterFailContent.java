package com.elmelix.next.verify.face.result;

/**
 * 登录注册的人脸信息不合格
 *
 */
public class RegisterFailContent extends GatherFailContent {

    /**
     * Reuses the gather-fail page unchanged, with the plain re-enter message.
     */
    public RegisterFailContent(String pageTag) {
        super(pageTag);
    }
}
