/*
 * Contract a result page reads to fill its title, center image, center text layout and up to two
 * buttons; each implementation fixes one outcome of face gathering or verification. The shared
 * title and button label constants keep the wording identical across implementations.
 */
package com.elmelix.next.verify.face.result;

import android.content.Context;
import android.view.View;

import com.elmelix.unite.arch.base.BaseViewModel;

public interface IHandleResultContent {

    String TITLE_VERIFY_RESULT = "认证结果";
    String TITLE_GATHER_RESULT = "人脸录入结果";

    String TEXT_FINISH = "完成";
    String TEXT_VERIFY_DELAY = "稍后认证";
    String TEXT_MODIFY = "修改";
    String TEXT_GATHER_AGAIN = "重新录入";
    String TEXT_VERIFY_AGAIN = "重新认证";
    String TEXT_GATHER_DELAY = "稍后录入";
    String TEXT_RETRY = "重试";
    String TEXT_OK = "确认";


    String getPageTitle();

    /**
     * @return 默认占位图
     */
    int getCenterImgPlaceHolder();

    /**
     * 若为文字布局资源 则需要调用{@link IHandleResultContent#onViewCreated(View)}
     * 否则返回值为0
     *
     * @return 用于填充文字内容
     */
    int getCenterTextLayout();

    /**
     * 只有当布局资源{@link IHandleResultContent#getCenterTextLayout()}文字部分其内容为全局变动内容时
     * 才需要重写此方法
     *
     * @param layoutRootView 文字layout根视图
     */
    default void onViewCreated(View layoutRootView) {
    }

    /**
     * @return 默认不显示
     */
    default String getLeftBtnText() {
        // Empty label by default; implementations that show a left button override this.
        return "";
    }

    /**
     * 配合leftButton使用
     */
    default void onLeftBtnClick(Context context, BaseViewModel baseViewModel){}

    /**
     * Right button label and click handler have no defaults, so every implementation must define
     * both.
     */
    String getRightBtnText();

    void onRightBtnClick(Context context, BaseViewModel baseViewModel);

    /**
     * @return 是否显示左侧按钮
     */
    boolean isShowLeftBtn();

}
