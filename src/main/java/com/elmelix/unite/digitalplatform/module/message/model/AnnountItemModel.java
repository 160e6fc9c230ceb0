package com.elmelix.unite.digitalplatform.module.message.model;

import android.content.Intent;
import android.text.Html;

import androidx.databinding.ObservableBoolean;

import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.digitalplatform.module.message.activity.AnnountDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountViewModel;
import com.elmelix.unite.digitalplatform.utils.TimeUtils;

/**
 * 公告列表item：标题、摘要、时间，未读红点，有过期时间的为紧急公告；点击进入公告详情
 */
public class AnnountItemModel extends MultiItemViewModel<AnnountViewModel> {

    public AnnounceDetailBean bean;
    public String annountTitle = "";
    public CharSequence annountDetail = "";
    public String annountTime = "";
    public ObservableBoolean redPoint = new ObservableBoolean(false);
    public ObservableBoolean urgentAnnount = new ObservableBoolean(false);

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (bean == null) {
                return;
            }
            redPoint.set(false);
            Intent intent = new Intent(viewModel.getContext(), AnnountDetailActivity.class);
            intent.putExtra("annountMsgId", bean.msgId);
            viewModel.startActivity(intent);
        }
    });

    public AnnountItemModel(AnnountViewModel viewModel, AnnounceDetailBean bean) {
        super(viewModel);
        this.bean = bean;
        annountTitle = bean.title == null ? "" : bean.title;
        annountDetail = bean.content == null ? "" : Html.fromHtml(bean.content).toString().trim();
        annountTime = TimeUtils.getTimeStr(bean.msgTime);
        redPoint.set(bean.readSign == 0);
        urgentAnnount.set(bean.expireTime > 0);
    }
}
