/*
 * Shows plugin ItemModel entries as an icon loaded from itemTopImgUrl plus a name, and passes taps
 * to the OnItemClickListener given to the constructor.
 */
package com.elmelix.unite.digitalplatform.module.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;

import java.util.List;

/**
 * 插件类适配器
 */

public class PluginAdapter extends BaseQuickAdapter<ItemModel, BaseViewHolder> {

    public PluginAdapter(List<ItemModel> models, OnItemClickListener clickListener) {
        super(R.layout.digitalplatform_mine_item_plugin, models);
        setOnItemClickListener(clickListener);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemModel item) {
        // The icon load starts only when the URL is non-empty; with an empty URL no image request
        // is made for this bind.
        if (!TextUtils.isEmpty(item.itemTopImgUrl)) {
            Glide.with(mContext)
                    .load(item.itemTopImgUrl)
                    .fitCenter()
                    .into((ImageView) helper.getView(R.id.digitalPlatform_mine_plugin_ivIcon));
        }

        helper.setText(R.id.digitalPlatform_mine_plugin_tvName, item.itemName);
    }
}
