/*
 * Holds a two-level heading for the view; setTipTitle writes the main title and the subtitle
 * together, so both always come from one call.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.databinding.TextObservableField;

public class LaunchSettingVM extends BaseViewModel {
    /**
     * 一级标题
     */
    public TextObservableField bigTitle = new TextObservableField();

    /**
     * 二级标题
     */
    public TextObservableField smallTitle = new TextObservableField();

    /**
     * 设置提示内容
     *
     * @param title
     * @param content
     */
    public void setTipTitle(String title, String content) {
        bigTitle.set(title);
        smallTitle.set(content);
    }

}
