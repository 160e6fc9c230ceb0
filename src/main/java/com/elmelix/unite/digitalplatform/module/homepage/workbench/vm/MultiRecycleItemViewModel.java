/*
 * Row view model for the workbench grid, tied to WorkbenchFragmentVM. A tap does nothing while the
 * parent is in edit mode. Otherwise, if the tapped app is the grab-task market entry, it clears
 * that entry's red dot; then it counts the click, sets sourceType and launches the app.
 * getEditMode lets the row layout observe the parent's edit flag.
 */
package com.elmelix.unite.digitalplatform.module.homepage.workbench.vm;

import androidx.databinding.ObservableBoolean;

import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.HomeItemObervable;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.utils.AppClickCountUtils;

/**
 * MultiItemViewModel
 * 支持多条目的id
 */
public class MultiRecycleItemViewModel extends MultiItemViewModel<WorkbenchFragmentVM> {

    /**
     * Own reference to the parent, kept so the row can read editMode; the constructor sets it, so
     * it is null only when a null parent is passed.
     */
    private WorkbenchFragmentVM viewModel;
    public ItemModel model = null;
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            if (model != null && !viewModel.editMode.get()) {

                if (HomeItemObervable.GRAB_TASK_MARKET_ITEM.equals(model.serviceId)) {

                    // Builds a bean that hides the red dot for this entry and posts it through the
                    // HomeItemObervable singleton before the launch.
                    HomeItemObervable.HomeItemBean build = new HomeItemObervable.HomeItemBean.Builder()
                            .localDefaultServiceId(HomeItemObervable.GRAB_TASK_MARKET_ITEM).redDotVisible(false)
                            .build(HomeItemObervable.GRAB_TASK_MARKET_ITEM);
                    HomeItemObervable.getInstance().postValue(build);
                }

                AppClickCountUtils.setClickCount(model.itemName, model.serviceId);
                // sourceType is assigned before startApp so that the launch sees the value.
                model.sourceType = 5;
                model.startApp(viewModel.getContext());
            }

        }
    });

    public ObservableBoolean getEditMode() {
        if (viewModel != null) {
            return viewModel.editMode;
        }
        // With no parent, each call returns a new false flag, so a binding to it never sees edit
        // mode.
        return new ObservableBoolean(false);
    }

    /**
     * 构造函数，在这里可以接收它的父类--ViewModel对象
     *
     * @param viewModel
     * @param appModel
     */
    public MultiRecycleItemViewModel(WorkbenchFragmentVM viewModel, ItemModel appModel) {
        super(viewModel);

        this.viewModel = viewModel;
        model = appModel;


    }

}
