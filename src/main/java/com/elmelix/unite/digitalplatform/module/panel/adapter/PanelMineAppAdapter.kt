/*
 * Binds each ItemModel in the list to one tile of the panel's app grid. Each tile shows the item's
 * name, an image loaded through Glide and a red count badge, and tapping it launches the item. The
 * quick adapter inflates the item layout and calls convert for each row it displays.
 */
package com.elmelix.unite.digitalplatform.module.panel.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmelix.unite.digitalplatform.R
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel

class PanelMineAppAdapter(datas: List<ItemModel<*>>) : BaseQuickAdapter<ItemModel<*>, BaseViewHolder>(R.layout.item_panel_view_mine_app, datas) {

    override fun convert(helper: BaseViewHolder, item: ItemModel<*>) {
        helper.itemView.findViewById<TextView>(R.id.item_panelView_tvServiceName)!!.text = item.itemName
        helper.itemView.setOnClickListener {
            // The source type is set to 3 on the item before startApp runs, so it is already in
            // place when the launch starts.
            item.sourceType = 3
            item.startApp(mContext)
        }

        // itemTopImg is loaded when it is non-null; otherwise the URL is used. The placeholder
        // shows until loading finishes.
        Glide.with(mContext).load(item.itemTopImg ?: item.itemTopImgUrl).placeholder(R.mipmap.icon_courierm_home_mark).into(helper.itemView.findViewById<ImageView>(R.id.item_panelView_img)!!)
        helper.itemView.findViewById<TextView>(R.id.redDot)!!.visibility = if (item.exceptRedCount > 0) View.VISIBLE else View.GONE
        // Counts above 99 are capped in the text, so 150 shows "99+" and 7 shows "7". The line
        // above hides the badge for zero or negative counts.
        helper.itemView.findViewById<TextView>(R.id.redDot)!!.text = if (item.exceptRedCount > 99) "99+" else "${item.exceptRedCount}"
    }
}
