package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.lifecycle.Observer;

import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.biz.AnnountBiz;
import com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表（本地库中近30天的公告，按时间倒序）：首屏一页并随库变化刷新；下拉取比第一条更新的，上拉取比最后一条更早的
 */
public class AnnountViewModel extends BaseViewModel {

    private static final int PAGE_SIZE = 20;
    public static final String REFRESH_LOADING = "refresh_loading";
    public static final String EVENT_NAME = "event_name";

    public ObservableList<AnnountItemModel> observableList = new ObservableArrayList<>();
    public ObservableBoolean nodata = new ObservableBoolean(false);

    public ItemBinding<AnnountItemModel> itemBinding = ItemBinding.of(new OnItemBind<AnnountItemModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, AnnountItemModel item) {
            itemBinding.set(BR.detailmodel, R.layout.view_item_annount_card);
        }
    });

    public BindingCommand noDataClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            refreshAnnount();
        }
    });

    public void init() {
        AnnountBiz.queryAnnountsForPageLiveData(PAGE_SIZE, 0).observe(getLifecycleOwner(), new Observer<List<AnnounceDetailBean>>() {
            @Override
            public void onChanged(List<AnnounceDetailBean> list) {
                observableList.clear();
                observableList.addAll(toItems(list));
                nodata.set(observableList.isEmpty());
            }
        });
    }

    public void refreshAnnount() {
        if (observableList.isEmpty()) {
            updateList(AnnountBiz.queryAnnouncementsLTime(PAGE_SIZE, Long.MAX_VALUE), false);
        } else {
            updateList(AnnountBiz.queryAnnouncementsGTime(PAGE_SIZE, observableList.get(0).bean.msgTime), true);
        }
        postRefreshCompleteEvent();
    }

    public void loadMoreAnnout() {
        long sortTime = observableList.isEmpty() ? Long.MAX_VALUE : observableList.get(observableList.size() - 1).bean.msgTime;
        updateList(AnnountBiz.queryAnnouncementsLTime(PAGE_SIZE, sortTime), false);
        postRefreshCompleteEvent();
    }

    private void updateList(List<AnnounceDetailBean> list, boolean atTop) {
        List<AnnountItemModel> items = toItems(list);
        if (atTop) {
            observableList.addAll(0, items);
        } else {
            observableList.addAll(items);
        }
        nodata.set(observableList.isEmpty());
    }

    private List<AnnountItemModel> toItems(List<AnnounceDetailBean> list) {
        List<AnnountItemModel> items = new ArrayList<>();
        if (list != null) {
            for (AnnounceDetailBean bean : list) {
                items.add(new AnnountItemModel(this, bean));
            }
        }
        return items;
    }

    private void postRefreshCompleteEvent() {
        Bundle bundle = new Bundle();
        bundle.putString(EVENT_NAME, REFRESH_LOADING);
        postEvent(bundle);
    }
}
