/*
 * Backs the app search screen. updateAppList loads every built-in and home-page app on an IO
 * thread into appListSearch as body rows, with no sorting, grouping or removal of duplicates.
 * listenerSearchEdit then filters that pool into appList, the visible results, each time the typed
 * text settles. The delete button's visibility and serachKey follow the typed text, and
 * btnDeleteOnClick empties both the key and the results. Searches can match nothing until
 * updateAppList has delivered, since filtering reads only appListSearch.
 */
package com.elmelix.unite.digitalplatform.module.homepage.workbench.vm;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.LayoutManagers;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppSearchModel extends BaseViewModel {
    /**
     * Visible search results: a subset of appListSearch, rebuilt on each text change.
     */
    public ObservableList<AppSearchItemViewModel> appList = new ObservableArrayList();
    public TextObservableField serachKey = new TextObservableField("");

    /**
     * Full pool of searchable rows; updateAppList is the only code that fills it.
     */
    public ObservableList<AppSearchItemViewModel> appListSearch = new ObservableArrayList();
    public ObservableField<Boolean> isShowDeleteBtn = new ObservableField<>(false);

    /**
     * Makes the same head/body choice as the categorised list, but body rows use the search-row
     * layout; the loader here produces only body rows.
     */
    public ItemBinding<AppSearchItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<AppSearchItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, AppSearchItemViewModel item) {
            String itemType = (String) item.getItemType();
            if ("head".equals(itemType)) {
                itemBinding.set(com.elmelix.unite.digitalplatform.BR.HeadRecycleItemViewModel, R.layout.item_head_app_entrance);
            } else if ("body".equals(itemType)) {
                itemBinding.set(BR.bodyRecycleItemViewModel, R.layout.item_body_app_search_entrance);
            }
        }
    });

    /**
     * Acts only when serachKey has text: it clears the key and the visible results and leaves
     * appListSearch as it is.
     */
    public BindingCommand btnDeleteOnClick = new BindingCommand(() -> {

        if (!TextUtils.isEmpty(serachKey.get())) {
            serachKey.set("");
            appList.clear();


        }

    });

    public LayoutManagers.LayoutManagerFactory fixLinearLayoutManager() {


        return new LayoutManagers.LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager create(RecyclerView recyclerView) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                return linearLayoutManager;

            }
        };
    }

    @Override
    public void onPause(LifecycleOwner owner) {

        super.onPause(owner);

        // Posts a Bundle with NOTIFYVIEW set to true on every pause, as the categorised list does.
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("NOTIFYVIEW", true);
        postEvent(mBundle);

    }

    public void init() {

        updateAppList();
    }

    public void updateAppList() {
        // Each app becomes one body row in source order, with built-in apps first.
        Observable.create((ObservableEmitter<List<AppSearchItemViewModel>> emitter) -> {

                    List<AppSearchItemViewModel> list = new ArrayList<>();
                    List<ItemModel> mList = new ArrayList<>();
                    mList.addAll(AppRepo.buildInApp(getContext()));
                    mList.addAll(AppRepo.getHomePageList());


                    for (ItemModel appModel : mList) {

                        AppSearchItemViewModel item = new AppSearchItemViewModel(this, appModel);
                        item.multiItemType("body");
                        list.add(item);
                    }
                    emitter.onNext(list);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AppSearchItemViewModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<AppSearchItemViewModel> appRecycleItemViewModels) {

                        DigitalplatformLogUtils.d("app list size %d", appRecycleItemViewModels.size());

                        // Clearing appList drops results that point at the replaced rows; matches
                        // come back on the next text change.
                        appList.clear();
                        appListSearch.clear();
                        appListSearch.addAll(appRecycleItemViewModels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DigitalplatformLogUtils.e(e);


                    }

                    @Override
                    public void onComplete() {


                    }
                });

    }

    /**
     * Connects the search field to the filter; a null view leaves search unconnected.
     */
    public void listenerSearchEdit(EditText view) {

        if (view == null) {

            return;
        }

        // debounce waits until 100 ms pass with no new change, so fast typing filters only once.
        // debounce emits off the main thread, so observeOn moves the work back before appList
        // changes.
        RxTextView.textChangeEvents(view).debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TextViewTextChangeEvent>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {

                if (view != null) {

                    String currentKey = view.getText().toString().trim();

                    // Results are rebuilt from scratch each time; an empty key leaves them empty
                    // and hides the delete button.
                    appList.clear();

                    if (TextUtils.isEmpty(currentKey)) {

                        isShowDeleteBtn.set(false);

                    } else {

                        isShowDeleteBtn.set(true);
                        // serachKey is set only for non-empty text, so after the field is erased
                        // by typing it still holds the last key.
                        serachKey.set(currentKey);

                        // Matches in either direction: key 图 matches 地图 because the name contains
                        // the key, and key 地图导航 matches 地图 because the key contains the name.
                        // String.contains is case-sensitive.
                        for (AppSearchItemViewModel viewModel : appListSearch) {

                            String itemName = viewModel.model.getItemName();

                            if (itemName.contains(currentKey)) {
                                appList.add(viewModel);
                            } else {

                                if (currentKey.contains(itemName)) {
                                    appList.add(viewModel);
                                }
                            }

                        }


                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                DigitalplatformLogUtils.e(e);

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
