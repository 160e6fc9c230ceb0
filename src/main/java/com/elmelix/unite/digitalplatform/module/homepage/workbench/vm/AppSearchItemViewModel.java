/*
 * Row view model for search results. A tap counts the click and launches the app through the
 * parent search model's context. Then, while isNotAdd is true and the app has a name, it saves the
 * trimmed name into the stored app list, so opening an app from search also adds it to that list.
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
 */
public class AppSearchItemViewModel extends MultiItemViewModel<AppSearchModel> {
    public ItemModel model = null;
    public ObservableBoolean isNotAdd = new ObservableBoolean(true);
    public BindingCommand itemClick = new BindingCommand(() -> {

        if (model != null) {

            AppClickCountUtils.setClickCount(model.itemName, model.serviceId);
            model.startApp(viewModel.getContext());

        }

        // This class does not clear isNotAdd after saving, so every tap that passes this check
        // saves the name again.
        if (isNotAdd.get() && model != null && !StringUtil.isEmpty(model.itemName)) {

            String name = model.itemName.trim();
            AppListSharedPreferences.saveToList(name);
        }
    });


    /**
     * 构造函数，在这里可以接收它的父类--ViewModel对象
     *
     * @param viewModel
     * @param appModel
     */
    public AppSearchItemViewModel(AppSearchModel viewModel, ItemModel appModel) {
        super(viewModel);


        model = appModel;


    }
}
