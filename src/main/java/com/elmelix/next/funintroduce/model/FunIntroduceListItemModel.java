/*
 * Wraps one list bean for display, copying its cover URL, title and content into public fields
 * that the row binding reads. It also exposes a click command that opens a detail screen.
 */
package com.elmelix.next.funintroduce.model;

import android.content.Intent;

import com.elmelix.next.funintroduce.bean.FunIntroduceListItemBean;
import com.elmelix.next.funintroduce.viewmodel.FunIntroduceListViewModel;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;

public class FunIntroduceListItemModel extends MultiItemViewModel<FunIntroduceListViewModel> {

    public FunIntroduceListItemBean bean = null;
    public String itemUrl;
    public String title;
    public String content;

    public FunIntroduceListItemModel(FunIntroduceListViewModel viewModel, FunIntroduceListItemBean bean) {
        super(viewModel);
        this.bean = bean;
        attachView();
    }


    /**
     * A null bean leaves all three fields null, which the binding shows as an empty image and
     * blank text.
     */
    private void attachView() {
        if (bean == null) return;
        this.itemUrl = bean.getCoverUrl();
        this.title = bean.getTitle();
        this.content = bean.getContent();
    }


    /**
     * The field initializer runs before the constructor body, but bean is only read when the
     * command fires, by which time it is set.
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {

        @Override
        public void call() {
            if (bean == null) {
                return;
            }
            Intent intent = new Intent();
            // The title and content go out as the title and url extras, and the target is resolved
            // by the fixed action through the owning view model's context.
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("url", bean.getContent());
            intent.setAction("com.elmelix.unite.digitalplatform.module.mine.activity.FuncsIntroduceActivity");
            viewModel.getContext().startActivity(intent);
        }
    });

}
