/*
 * Lists bound helper accounts as full name, a space, then employee number. A tap on a row's unbind
 * button sends that row's model to the UnBindClickListener. removeItem then drops the model from
 * the adapter data and redraws the list.
 */
package com.elmelix.unite.digitalplatform.module.mine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.model.MyPartnerModel;

import java.util.List;

/**
 * 我的小帮手
 */

public class MyPartnerAdapter extends BaseQuickAdapter<MyPartnerModel, BaseViewHolder> {


    public interface UnBindClickListener {
        void unBindClick(MyPartnerModel data);
    }

    private UnBindClickListener listener;

    public MyPartnerAdapter(List<MyPartnerModel> data, UnBindClickListener listener) {
        super(R.layout.item_mypartner, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyPartnerModel item) {
        helper.setText(R.id.item_myPartner_tvBinderInfo, item.getFullName() + " " +
                item.getEmpNum());
        // A new click listener is set on every bind, so a recycled row's unbind button always
        // refers to the item the row currently shows.
        helper.getView(R.id.item_myPartner_tvUnBind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.unBindClick(item);
                }
            }
        });
    }

    /**
     * A null item is ignored. Otherwise the item is removed through List.remove(Object), which
     * matches by equals, and notifyDataSetChanged redraws every row.
     */
    public void removeItem(MyPartnerModel item) {
        if (item == null) {
            return;
        }
        List<MyPartnerModel> data = getData();
        data.remove(item);
        notifyDataSetChanged();
    }
}
