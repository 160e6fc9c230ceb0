/*
 * Shows one announcement on a launch screen. The constructor asks AnnouncementRepo for the newest
 * unread announcement of the current username. showContent() renders that stored bean, and the
 * overload renders a bean passed in by the caller. Each version fills the title and the
 * HTML-rendered body and marks the bean read. When there is no bean, an empty Bundle event tells
 * the view there is nothing to show.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel;

import android.os.Bundle;
import android.text.Html;

import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.databinding.SpannedObservableField;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.announcement.AnnouncementRepo;

public class AnnouncementViewModel extends BaseViewModel {
    public TextObservableField bigTitle = new TextObservableField();
    public TextObservableField smallTitle = new TextObservableField();
    public TextObservableField msgTitle = new TextObservableField();
    public SpannedObservableField msgContent = new SpannedObservableField(Html.fromHtml(""));
    private AnnounceDetailBean bean = null;

    public AnnouncementViewModel(){
        // The lookup runs only once, at construction, and needs a non-null courier record to read
        // the username from.
        bean = AnnouncementRepo.getNewUnReadAnnoucement(UserInfoManager.getInstance().getCourierUserInfo().getUsername());
    }

    public void setTipTitle(String name, String des) {
        bigTitle.set(name);
        smallTitle.set(des);
    }

    public void showContent() {
        if (bean != null) {
            msgTitle.set(bean.title);
            // Empty content sets an empty Spanned, so text from an earlier announcement does not
            // remain.
            if (!StringUtil.isEmpty(bean.content)) {
                msgContent.set(Html.fromHtml(bean.content));
            } else {
                msgContent.set(Html.fromHtml(""));
            }
            // The bean is marked read only once its content has been set.
            AnnouncementRepo.setReadStatusAnnoucement(bean);
        } else {
            //无公告时发送空事件
            Bundle bundle = new Bundle();
            postEvent(bundle);
        }
    }

    /**
     * Same logic as showContent(), but uses the given bean and ignores the one looked up in the
     * constructor.
     */
    public void showContent(AnnounceDetailBean detailBean) {
        if (detailBean != null) {
            msgTitle.set(detailBean.title);
            if (!StringUtil.isEmpty(detailBean.content)) {
                msgContent.set(Html.fromHtml(detailBean.content));
            } else {
                msgContent.set(Html.fromHtml(""));
            }
            AnnouncementRepo.setReadStatusAnnoucement(detailBean);
        } else {
            //无公告时发送空事件
            Bundle bundle = new Bundle();
            postEvent(bundle);
        }
    }
}
