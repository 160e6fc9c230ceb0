/*
 * Shows four fixed app entries and their red-dot badges. updateList fills the item slots by
 * position from the repository's fixed-entry list. Each click command launches its slot's app and
 * posts on the panel bus to close the panel. refreshRedDot finds which slot a home item belongs to
 * and sets that slot's badge flag.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.HomeItemObervable;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.List;

public class FixedEntriesViewModel extends MultiItemViewModel<BaseViewModel> {

    /**
     * Slots start with empty DefaultAppItem objects, so get() returns an item even before
     * updateList replaces them.
     */
    public ObservableField<DefaultAppItem> item_1 = new ObservableField<>(new DefaultAppItem());
    public ObservableField<DefaultAppItem> item_2 = new ObservableField<>(new DefaultAppItem());
    public ObservableField<DefaultAppItem> item_3 = new ObservableField<>(new DefaultAppItem());
    public ObservableField<DefaultAppItem> item_4 = new ObservableField<>(new DefaultAppItem());

    /**
     * One red-dot flag per slot, all hidden until refreshRedDot sets them.
     */
    public ObservableBoolean bItem_1 = new ObservableBoolean(false);
    public ObservableBoolean bItem_2 = new ObservableBoolean(false);
    public ObservableBoolean bItem_3 = new ObservableBoolean(false);
    public ObservableBoolean bItem_4 = new ObservableBoolean(false);

    public BindingCommand itemClick1 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("item_1Click");
            item_1.get().startApp(viewModel.getContext());
            closeFormPanel();
        }
    }, true);
    public BindingCommand itemClick2 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("item_2Click");
            item_2.get().startApp(viewModel.getContext());
            closeFormPanel();
        }
    }, true);
    public BindingCommand itemClick3 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("item_3Click");
            item_3.get().startApp(viewModel.getContext());
            closeFormPanel();
        }
    }, true);
    /**
     * Only the fourth entry clears its own red dot on click; the other three keep theirs until
     * refreshRedDot changes them.
     */
    public BindingCommand itemClick4 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("item_4Click");
            item_4.get().startApp(viewModel.getContext());
            closeFormPanel();
            bItem_4.set(false);
        }
    }, true);

    public FixedEntriesViewModel(BaseViewModel viewModel) {
        super(viewModel);
        updateList();
    }

    /**
     * Tags each item with source type 3 before binding; entries past the fourth are ignored, and
     * if the list is shorter the remaining slots keep their earlier item.
     */
    public void updateList() {
        List<DefaultAppItem> mList = AppRepo.getFixedEntries(viewModel.getContext());
        for (int i = 0; i < mList.size(); i++) {
            DefaultAppItem mDefaultAppItem = mList.get(i);
            mDefaultAppItem.sourceType = 3;
            switch (i) {
                case 0:
                    item_1.set(mDefaultAppItem);
                    break;
                case 1:
                    item_2.set(mDefaultAppItem);
                    break;
                case 2:
                    item_3.set(mDefaultAppItem);
                    break;
                case 3:
                    item_4.set(mDefaultAppItem);
                    break;
            }
        }
    }

    private void closeFormPanel() {
        LiveDataBus.get("key_panel_dragup", Boolean.class).postValue(true);
    }

    /**
     * Returns early on a null bean, an empty service id or no fixed entries. The slot is found by
     * comparing each fixed entry's service id with the bean's local default service id; e.g. a
     * match at index 2 sets bItem_3 to the bean's red-dot visibility. The loop does not stop at a
     * match, so every matching index within the first four is updated.
     */
    public void refreshRedDot(HomeItemObervable.HomeItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        if (TextUtils.isEmpty(itemBean.getServiceId())) {
            return;
        }
        // Reloads the fixed-entry list instead of reading the slots, so the index only lines up
        // with a slot when this list has the same order updateList used.
        List<DefaultAppItem> list = AppRepo.getFixedEntries(viewModel.getContext());
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getServiceId().equals(itemBean.getLocalDefaultServiceId())) {
                switch (i) {
                    case 0:
                        bItem_1.set(itemBean.isRedDotVisible());
                        break;
                    case 1:
                        bItem_2.set(itemBean.isRedDotVisible());
                        break;
                    case 2:
                        bItem_3.set(itemBean.isRedDotVisible());
                        break;
                    case 3:
                        bItem_4.set(itemBean.isRedDotVisible());
                        break;
                }
            }
        }
    }


}
