/*
 * Shows ItemModel entries as an icon plus a name, and leaves item clicks to the
 * OnItemClickListener passed in.
 */
package com.elmelix.unite.digitalplatform.module.mine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;

import java.util.List;

public class MineFHDAdapter extends BaseQuickAdapter<ItemModel, BaseViewHolder> {
	public MineFHDAdapter(List<ItemModel> data, OnItemClickListener onItemClickListener) {
		super(R.layout.digitalplatform_mine_item_fhd, data);
		setOnItemClickListener(onItemClickListener);
	}

	@Override
	protected void convert(BaseViewHolder helper, ItemModel item) {
		// A non-empty URL is loaded into the icon first.
		if (!StringUtil.isEmpty(item.itemTopImgUrl)) {
			Glide.with(mContext)
					.load(item.itemTopImgUrl)
					.fitCenter()
					.into((ImageView) helper.getView(R.id.digitalPlatform_mine_plugin_ivIcon));
		}
		// This runs after the URL load. When a model has both a URL and a positive local resource
		// id, the local image is the one that ends up in the view.
		if (item.locationImgRes > 0) {
			Glide.with(mContext)
					.load(item.locationImgRes)
					.fitCenter()
					.into((ImageView) helper.getView(R.id.digitalPlatform_mine_plugin_ivIcon));
		}
		helper.setText(R.id.digitalPlatform_mine_plugin_tvName, item.itemName);

	}
}
