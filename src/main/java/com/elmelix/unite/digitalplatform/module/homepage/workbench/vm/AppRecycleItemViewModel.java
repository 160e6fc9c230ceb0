/*
 * Row view model for the categorised app list, holding one app and its added state. Tapping the
 * row counts the click and launches the app with the parent view model's context. Tapping the add
 * button flips isNotAdd and saves or removes the trimmed app name in the stored list, which
 * AppListViewModel reads when it marks rows.
 */
package com.elmelix.unite.digitalplatform.module.homepage.workbench.vm;

import androidx.databinding.ObservableBoolean;

import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.utils.AppListSharedPreferences;
import com.elmelix.unite.digitalplatform.utils.AppClickCountUtils;

/**
 * MultiItemViewModel
 * 支持多条目的id
 *
 */
public class AppRecycleItemViewModel extends MultiItemViewModel<AppListViewModel> {
    public ItemModel model = null;
    /**
     * True while the app is not in the stored list; AppListViewModel sets it to false for names it
     * finds there.
     */
    public ObservableBoolean isNotAdd = new ObservableBoolean(true);
    public BindingCommand itemClick = new BindingCommand(() -> {

        if (model != null) {

            AppClickCountUtils.setClickCount(model.itemName, model.serviceId);
            model.startApp(viewModel.getContext());

        }
    });


    public BindingCommand addItemClick = new BindingCommand(() -> {

        // The flag flips even when the model or its name is missing; in that case only the
        // stored-list update is skipped.
        if (isNotAdd.get()) {

            isNotAdd.set(false);

            if (model != null && !StringUtil.isEmpty(model.itemName)) {
                String name = model.itemName.trim();
                AppListSharedPreferences.saveToList(name);
            }

        } else {
            isNotAdd.set(true);
            if (model != null && !StringUtil.isEmpty(model.itemName)) {
                String name = model.itemName.trim();
                AppListSharedPreferences.removeToList(name);
            }

        }
    });

    /**
     * 构造函数，在这里可以接收它的父类--ViewModel对象
     *
     * @param viewModel
     * @param appModel
     */
    public AppRecycleItemViewModel(AppListViewModel viewModel, ItemModel appModel) {
        super(viewModel);


        model = appModel;


    }
}
