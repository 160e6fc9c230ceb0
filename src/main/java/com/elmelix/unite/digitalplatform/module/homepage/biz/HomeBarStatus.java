/*
 * Holder whose three fields are set once by the constructor but stay public and non-final, so any
 * holder can change them later.
 */
package com.elmelix.unite.digitalplatform.module.homepage.biz;

public class HomeBarStatus{
    public boolean isShow; //是否展示
    public boolean isFromNative; //底部导航栏请求展示时，是从native过来的，还是rn过来的
    public String curTabName;//当前显示的tab名称

    public HomeBarStatus(boolean isShow, boolean isFromNative, String curTabName) {
        this.isShow = isShow;
        this.isFromNative = isFromNative;
        this.curTabName = curTabName;
    }
}
