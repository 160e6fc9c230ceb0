/*
 * Builds the categorised app list for a workbench screen and exposes it to data binding.
 * updateAppList gathers built-in and home-page apps on an IO thread and sorts them by the first
 * pinyin letter of their names. It then groups them under category headers, drops duplicate
 * service ids and marks apps whose names are already in the stored list, and the result replaces
 * appList on the main thread. itemBinding picks a header or body layout for each row, and
 * fixLinearLayoutManager supplies a vertical layout. init starts the first load.
 */
package com.elmelix.unite.digitalplatform.module.homepage.workbench.vm;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.LayoutManagers;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.utils.AppListSharedPreferences;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.activity.AppSearchActivity;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppListViewModel extends BaseViewModel {
    /**
     * Rows shown by the list; each load replaces them as a whole, so bindings see one clear
     * followed by one bulk add.
     */
    public ObservableList<AppRecycleItemViewModel> appList = new ObservableArrayList();
    /**
     * Chooses the layout for each row from the item type set in updateAppList: "head" rows bind
     * HeadRecycleItemViewModel to the header layout, "body" rows bind bodyRecycleItemViewModel to
     * the app layout, and any other type sets nothing.
     */
    public ItemBinding<AppRecycleItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<AppRecycleItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, AppRecycleItemViewModel item) {
            String itemType = (String) item.getItemType();
            if ("head".equals(itemType)) {
                itemBinding.set(com.elmelix.unite.digitalplatform.BR.HeadRecycleItemViewModel, R.layout.item_head_app_entrance);
            } else if ("body".equals(itemType)) {
                itemBinding.set(BR.bodyRecycleItemViewModel, R.layout.item_body_app_entrance);
            }
        }
    });
    public BindingCommand searchClickCommand = new BindingCommand(() -> {

        startActivity(AppSearchActivity.class);
    });

    /**
     * Returns a factory rather than a manager, so each RecyclerView gets its own vertical
     * LinearLayoutManager built from that view's context.
     */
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

    public void init() {

        updateAppList();
    }

    @Override
    public void onPause(LifecycleOwner owner) {

        super.onPause(owner);

        // Every pause posts a Bundle whose NOTIFYVIEW flag is true through postEvent, for whatever
        // listens to this view model's events.
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("NOTIFYVIEW", true);
        postEvent(mBundle);

    }

    public void updateAppList() {
        // The whole list is assembled inside the emitter on an IO thread (subscribeOn), and only
        // the finished list crosses to the main thread, where appList is touched.
        Observable.create(new ObservableOnSubscribe<List<AppRecycleItemViewModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AppRecycleItemViewModel>> emitter) throws Exception {

                List<AppRecycleItemViewModel> list = new ArrayList<>();
                List<ItemModel> mList = new ArrayList<>();
                // Built-in apps are added before home-page apps; the sort compares only initials
                // and Collections.sort is stable, so apps that share an initial keep this order.
                mList.addAll(AppRepo.buildInApp(getContext()));
                mList.addAll(AppRepo.getHomePageList());

                // 根据名称排序
                orderListatPinyin(mList);

                // Maps each category name to its apps. The two preset categories are seeded with
                // empty lists so they exist before matching. A ConcurrentHashMap keeps no
                // insertion order, so the order of categories on screen follows the map's
                // iteration order.
                Map<String, List<ItemModel>> map = new ConcurrentHashMap<>();
                map.put(getContext().getString(R.string.app_category_zh_name_for_pd), new ArrayList<ItemModel>());
                map.put(getContext().getString(R.string.app_category_zh_name_for_other), new ArrayList<ItemModel>());

                for (ItemModel itemModel : mList) {

                    // Apps without a category name fall into the preset "other" category.
                    if (StringUtil.isEmpty(itemModel.categoryZhName)) {
                        map.get(getContext().getString(R.string.app_category_zh_name_for_other)).add(itemModel);
                        continue;
                    }

                    // A known category collects its apps in their sorted order; a category name
                    // not seen before starts a new list.
                    if (map.containsKey(itemModel.categoryZhName)) {
                        map.get(itemModel.categoryZhName).add(itemModel);
                    } else {
                        List<ItemModel> li = new ArrayList<>();
                        li.add(itemModel);
                        map.put(itemModel.categoryZhName, li);
                    }
                }

                List<ItemModel> showList = new ArrayList<>();

                Iterator<Map.Entry<String, List<ItemModel>>> iterator = map.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, List<ItemModel>> entry = iterator.next();
                    String name = entry.getKey();

                    List<ItemModel> itemModels = entry.getValue();
                    // Categories that stay empty, such as an unused preset, are skipped, so no
                    // header appears without apps under it.
                    if (StringUtil.isEmpty(name) || itemModels == null || itemModels.isEmpty()) {
                        continue;
                    }

                    // A header row comes before each category's apps. Its serviceId is
                    // "serviceid_" plus the category name, and its startApp is empty, so tapping a
                    // header launches nothing.
                    showList.add(new ItemModel(name, "serviceid" + "_" + name, true) {
                        @Override
                        public void startApp(Context mContext) {
                        }
                    });

                    showList.addAll(itemModels);
                }

                // Service ids already emitted. The first occurrence wins, so an app listed twice
                // shows once, under whichever category the map yielded first. Header ids go
                // through the same check.
                List<String> cachelist = new ArrayList<>();
                // Names the user has added, read from shared preferences, used below to mark rows
                // that are already added.
                List<String> orderList = AppListSharedPreferences.getAppList();

                for (ItemModel appModel : showList) {

                    if (cachelist.contains(appModel.serviceId)) {
                        continue;
                    }

                    cachelist.add(appModel.serviceId);


                    if (appModel.isTitle) {
                        AppRecycleItemViewModel item = new AppRecycleItemViewModel(AppListViewModel.this, appModel);
                        item.multiItemType("head");
                        list.add(item);
                        continue;
                    }

                    AppRecycleItemViewModel item = new AppRecycleItemViewModel(AppListViewModel.this, appModel);

                    // A name match sets isNotAdd to false, so the row starts in the added state
                    // that addItemClick can toggle back.
                    if (orderList.contains(appModel.itemName)) {
                        item.isNotAdd.set(false);
                        DigitalplatformLogUtils.d("page add name " + appModel.itemName);
                    }

                    item.multiItemType("body");

                    list.add(item);
                }

                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AppRecycleItemViewModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<AppRecycleItemViewModel> appRecycleItemViewModels) {

                        DigitalplatformLogUtils.d("app list size %d", appRecycleItemViewModels.size());

                        // appList is only replaced here, on the main thread; on error the old
                        // contents stay and the failure is only logged.
                        appList.clear();
                        appList.addAll(appRecycleItemViewModels);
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

    private List<ItemModel> buildPDApplist(List<ItemModel> mList) {

        List<ItemModel> pdList = new ArrayList<>();

        mList.removeAll(pdList);

        return pdList;
    }


    /**
     * Sorts in place by the first letter of each name's pinyin. Example: 北京 gives "BEI JING",
     * initial B, and 地图 gives "DI TU", initial D, so 北京 comes first. Names with the same initial
     * compare equal and keep their earlier order.
     */
    private void orderListatPinyin(List<ItemModel> taskList) {

        Collections.sort(taskList, new Comparator<ItemModel>() {
            @Override
            public int compare(ItemModel m1, ItemModel m2) {
                String pinyin_m1 = Pinyin.toPinyin(m1.itemName, " ");
                String pinyin_m2 = Pinyin.toPinyin(m2.itemName, " ");

                // Names whose pinyin is empty sort ahead of all others and tie with each other.
                if (StringUtil.isEmpty(pinyin_m1) && StringUtil.isEmpty(pinyin_m2)) {

                    return 0;
                }

                if (StringUtil.isEmpty(pinyin_m1)) {

                    return -1;
                }

                if (StringUtil.isEmpty(pinyin_m2)) {

                    return 1;
                }

                String str1 = "";
                String str2 = "";
                try {
                    str1 = pinyin_m1.toUpperCase().substring(0, 1);
                    str2 = pinyin_m2.toUpperCase().substring(0, 1);
                } catch (Exception e) {
                    DigitalplatformLogUtils.e(e);
                }

                return str1.compareTo(str2);

            }

        });
    }

}
