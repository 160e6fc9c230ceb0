package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import android.os.Bundle;
import android.text.Html;

import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.databinding.SpannedObservableField;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.module.message.biz.AnnountBiz;
import com.elmelix.unite.digitalplatform.utils.TimeUtils;
import com.elmelix.unite.updatemodule.announcement.AnnouncementRepo;

/**
 * 公告详情：按 msgId 取当前用户的公告，展示标题、时间和正文，并标记已读
 */
public class AnnountDetailVM extends BaseViewModel {

    public TextObservableField title = new TextObservableField("");
    public TextObservableField time = new TextObservableField("");
    public SpannedObservableField content = new SpannedObservableField(Html.fromHtml(""));

    public BindingCommand btnBackOnClick = new BindingCommand<>(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("keyAction", "actionBack");
        postEvent(bundle);
    });

    public void init(String msgId) {
        if (StringUtil.isEmpty(msgId)) {
            return;
        }
        AnnounceDetailBean bean = AnnountBiz.getAnnountDetailBean(msgId);
        if (bean == null) {
            return;
        }
        title.set(bean.title);
        time.set(TimeUtils.getTimeStr(bean.msgTime));
        content.set(Html.fromHtml(StringUtil.isEmpty(bean.content) ? "" : bean.content));
        if (bean.getReadSign() != 1) {
            AnnouncementRepo.setReadStatusAnnoucement(bean);
        }
    }
}
