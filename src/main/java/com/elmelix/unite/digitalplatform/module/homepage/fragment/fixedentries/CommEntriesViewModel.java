/*
 * Fills four observable slots for a panel of often used app entries, ranked by how often the
 * current courier has clicked them. The constructor and updateList take a ranked list from
 * getCommEntries. That method merges click counts stored per employee number with the repository's
 * common list, drops fixed entries, repeated names and hidden apps, and resolves names to item
 * models. Each click command records the click, launches the app and posts on the panel bus so the
 * panel closes.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries;

import android.util.Log;

import androidx.databinding.ObservableField;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.DynamicClickBean;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.utils.FastClickUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.utils.AppClickCountUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommEntriesViewModel extends MultiItemViewModel<BaseViewModel> {

    public ObservableField<ItemModel> item_1 = new ObservableField<>();
    public ObservableField<ItemModel> item_2 = new ObservableField<>();
    public ObservableField<ItemModel> item_3 = new ObservableField<>();
    public ObservableField<ItemModel> item_4 = new ObservableField<>();

    /**
     * Each of the four click commands ignores taps that FastClickUtils reports as too quick.
     * Otherwise it bumps the stored click count for the item's name and service id, which feeds
     * the ranking the next time getCommEntries runs.
     */
    public BindingCommand itemClick1 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("item_1Click");
            if (!FastClickUtils.isFastClick()) {
                AppClickCountUtils.setClickCount(item_1.get().itemName, item_1.get().serviceId);
                item_1.get().startApp(viewModel.getContext());
                closeFormPanel();
            }
        }
    });
    public BindingCommand itemClick2 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("item_2Click");
            if (!FastClickUtils.isFastClick()) {
                AppClickCountUtils.setClickCount(item_2.get().itemName, item_2.get().serviceId);
                item_2.get().startApp(viewModel.getContext());
                closeFormPanel();
            }
        }
    });
    public BindingCommand itemClick3 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("item_3Click");
            if (!FastClickUtils.isFastClick()) {
                AppClickCountUtils.setClickCount(item_3.get().itemName, item_3.get().serviceId);
                item_3.get().startApp(viewModel.getContext());
                closeFormPanel();
            }
        }
    });
    public BindingCommand itemClick4 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("item_4Click");
            if (!FastClickUtils.isFastClick()) {
                AppClickCountUtils.setClickCount(item_4.get().itemName, item_4.get().serviceId);
                item_4.get().startApp(viewModel.getContext());
                closeFormPanel();
            }
        }
    });

    public CommEntriesViewModel(BaseViewModel viewModel) {
        super(viewModel);
        updateList();
    }

    /**
     * Slots are filled by position, so only the first four ranked items are shown; slots past the
     * list's end keep their earlier value and are not cleared.
     */
    public void updateList() {
        List<ItemModel> mList = getCommEntries();
        for (int i = 0; i < mList.size(); i++) {
            ItemModel mDefaultAppItem = mList.get(i);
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

    /**
     * Posts true under the panel drag-up key on the LiveDataBus; postValue lets the call run off
     * the main thread.
     */
    private void closeFormPanel() {
        LiveDataBus.get("key_panel_dragup", Boolean.class).postValue(true);
    }

    public List<ItemModel> getCommEntries() {
        List<DynamicClickBean> beanList = LocalStoreHelper.getInstance().getRoomDB().getDynamicClickDao().queryDynamicClickListByCount(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        Log.e("mmc", "beanList:" + (beanList == null));
        // With no stored counts, the repository's common list is used as is, in its own order;
        // otherwise that list is appended after the stored beans and the whole list is sorted
        // again by count.
        if (beanList == null) {
            beanList = AppRepo.getPanelDataCommList();
        } else {
            beanList.addAll(AppRepo.getPanelDataCommList());
            // Collections.sort is stable, so beans with equal counts keep their order; e.g. stored
            // A(5) and B(2) plus appended C and A with count 0 sort to A, B, C, A.
            orderList(beanList);
        }
        // Candidates are the built-in apps followed by the home page apps; a bean name resolves to
        // the first visible item with that name.
        List<ItemModel> mList = AppRepo.buildInApp(viewModel.getContext());
        mList.addAll(AppRepo.getHomePageList());
        String debug_log = "";
        List<String> cacheList = new ArrayList<>();
        List<ItemModel> finalList = new ArrayList<>();
        for (DynamicClickBean bean : beanList) {
            debug_log = debug_log + "bean name:" + bean.itemName + "  count:" + bean.count + "\n";
            // A name goes into cacheList even when no visible item matches, so later beans with
            // that name are skipped; in the example above the second A is dropped, giving A, B, C.
            if (!AppRepo.getPanelDataFixedList().contains(bean.itemName) && !cacheList.contains(bean.itemName)) {
                cacheList.add(bean.itemName);
                for (ItemModel itemModel : mList) {
                    if (bean.itemName.equals(itemModel.itemName)) {
                        if (itemModel.visiable) {
                            finalList.add(itemModel);
                            break;
                        }
                    }
                }
            }
        }
        DigitalplatformLogUtils.d("####Panel order:" + debug_log);
        return finalList;
    }

    /**
     * Sorts in place by count, highest first; equal counts compare as 0.
     */
    private void orderList(List<DynamicClickBean> list) {
        Collections.sort(list, new Comparator<DynamicClickBean>() {
            @Override
            public int compare(DynamicClickBean m1, DynamicClickBean m2) {
                int o1 = m1.count;
                int o2 = m2.count;
                if (o1 < o2) {
                    return 1; //降序
                } else if (o1 > o2) {
                    return -1;
                }
                return 0;
            }
        });
    }

}
