/*
 * Binds each AppFuncModel to a row of the "mine" function list and passes row taps to a
 * FuncItemClickListener as that row's content text. A model with empty content is drawn as a blank
 * spacer instead of a labelled row. The left icon and the bottom divider are applied in both
 * cases. For labelled rows, the red dot, arrow, right-side description and icon each follow the
 * model's own flags and values.
 */
package com.elmelix.unite.digitalplatform.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.model.AppFuncModel;

import java.util.List;

public class AppFuncAdapter extends BaseQuickAdapter<AppFuncModel, BaseViewHolder> {

	/**
	 * itemClickListener must be non-null, because it is called on every row tap.
	 */
	public AppFuncAdapter(final FuncItemClickListener itemClickListener, List<AppFuncModel> model) {
		super(R.layout.mine_item_app_func, model);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Reads the adapter's data at tap time, so the position indexes whatever list the
				// adapter holds then, which may differ from the list passed to the constructor.
				List<AppFuncModel> data = getData();
				itemClickListener.onItemClick(data.get(position).getContent());
			}
		});
	}

	public interface FuncItemClickListener {
		void onItemClick(String content);
	}

	@Override
	protected void convert(BaseViewHolder helper, AppFuncModel item) {
		// Empty content selects the spacer form: the labelled row rl_comm_item is hidden and the
		// blank view v_blank is shown.
		boolean isContentEmpty = StringUtil.isEmpty(item.getContent());
		if (isContentEmpty) {
			helper.getView(R.id.rl_comm_item).setVisibility(View.GONE);
			helper.setVisible(R.id.v_blank, true);
		} else {
			helper.setVisible(R.id.rl_comm_item, true);
			helper.getView(R.id.v_blank).setVisibility(View.GONE);
			helper.setText(R.id.item_mine_appFunc_tvName, item.getContent());
			helper.setVisible(R.id.message_ivRedDot, item.isUnRead());
			if (item.isShowArrow()) {
				helper.getView(R.id.message_arrow).setVisibility(View.VISIBLE);
			} else {
				helper.getView(R.id.message_arrow).setVisibility(View.GONE);
			}
			if (!StringUtil.isEmpty(item.getFuncDescribe())) {
				helper.getView(R.id.item_mine_appFunc_right_title).setVisibility(View.VISIBLE);
				helper.setText(R.id.item_mine_appFunc_right_title, item.getFuncDescribe());
			} else {
				helper.getView(R.id.item_mine_appFunc_right_title).setVisibility(View.GONE);
			}
		}
		// A left icon value of zero or less means "no icon" and hides the view; any positive value
		// is used as a drawable resource id.
		if (item.getLeftIcon() > 0) {
			AppCompatImageView icon = helper.getView(R.id.item_mine_appFunc_ivIcon);
			icon.setVisibility(View.VISIBLE);
			icon.setImageDrawable(mContext.getResources().getDrawable(item.getLeftIcon()));
		} else {
			helper.getView(R.id.item_mine_appFunc_ivIcon).setVisibility(View.GONE);
		}

		// A positive right image id replaces the arrow's drawable. Whether the arrow is visible is
		// still decided by isShowArrow above.
		if (item.getRightImgId() > 0) {
			ImageView icon = helper.getView(R.id.message_arrow);
			icon.setImageDrawable(mContext.getResources().getDrawable(item.getRightImgId()));
		}
		helper.getView(R.id.bottom_divider_line).setVisibility(item.isShowDivider() ? View.VISIBLE : View.GONE);
	}
}
