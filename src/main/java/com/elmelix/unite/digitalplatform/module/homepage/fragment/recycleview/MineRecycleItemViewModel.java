/*
 * Item view model for one app entry in a list owned by MineFragmentViewModel. It pairs the app's
 * ItemModel with a DynamicApp whose shared editMode flag decides which of the two click commands
 * acts. Outside edit mode a tap launches the app; in edit mode the remove command hands this item
 * to DynamicApp.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview;

import androidx.databinding.ObservableBoolean;

import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.utils.FastClickUtils;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.HomeItemObervable;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentViewModel;
import com.elmelix.unite.digitalplatform.utils.AppClickCountUtils;

public class MineRecycleItemViewModel extends MultiItemViewModel<MineFragmentViewModel> {

    public ItemModel model =  null;
    public MineFragmentViewModel.DynamicApp dynamicApp = null;

    public MineRecycleItemViewModel(MineFragmentViewModel viewModel, ItemModel appModel, MineFragmentViewModel.DynamicApp dynamicApp) {
        super(viewModel);
        model = appModel;
        this.dynamicApp = dynamicApp;
    }

    /**
     * Rapid repeat taps are ignored, and nothing happens while editing, so a tap in edit mode
     * cannot launch the app. For the grab-task-market entry a bean with its red dot hidden is
     * posted first. The click is then counted by item name and service id before the app starts.
     */
    public BindingCommand itemClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            //单击事件
            if (model != null&& dynamicApp != null && !dynamicApp.editMode.get()) {
                if(HomeItemObervable.GRAB_TASK_MARKET_ITEM.equals(model.serviceId)){//抢单大厅隐藏红点
                    HomeItemObervable.HomeItemBean homeItemBean = new HomeItemObervable.HomeItemBean.
                            Builder().
                            localDefaultServiceId(HomeItemObervable.GRAB_TASK_MARKET_ITEM).
                            redDotVisible(false).
                            build(HomeItemObervable.GRAB_TASK_MARKET_ITEM);
                    HomeItemObervable.getInstance().postValue(homeItemBean);
                }
                AppClickCountUtils.setClickCount(model.itemName, model.serviceId);
                model.startApp(viewModel.getContext());
            }
        }
    });

    /**
     * This command acts only in edit mode, the opposite condition from itemClick, so a single tap
     * never both launches and removes an item.
     */
    public BindingCommand itemRemoveClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //移除
            if (model != null && dynamicApp != null && dynamicApp.editMode.get()) {
                dynamicApp.removeItem(MineRecycleItemViewModel.this);
            }
        }
    });


    /**
     * Without a DynamicApp this returns a fresh false flag that nothing else holds, so bindings
     * show the non-edit state and never see later changes.
     */
    public ObservableBoolean getEditMode(){
        if(viewModel!=null && dynamicApp!=null){
            return dynamicApp.editMode;
        }
       return  new ObservableBoolean(false);
    }

}
