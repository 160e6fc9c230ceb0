package com.elmelix.next.verify.face.result;

/**
 * 登录注册的人脸信息合格
 *
 */
public class RegisterSuccessContent extends GatherSuccessContent {

    public RegisterSuccessContent(String pageTag) {
        super(pageTag);
    }

    /**
     * Login registration offers no modify option, so only the finish button remains.
     */
    @Override
    public boolean isShowLeftBtn() {
        return false;
    }
}
