/*
 * Shows scanned codes as rows of scan_result_item, and the arrow on a row deletes it. A row shows
 * the part a pattern extracted when there is one, and the raw content otherwise. Its data list is
 * the one the activity appends scans to and the view model serializes on confirm, so a removal
 * here also drops the code from the returned result.
 */
package com.elmelix.unite.digitalplatform.module.scan.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.scan.activity.bean.ScanModel;

import java.util.ArrayList;

/**
 * 扫描列表adapter
 */
public class SerialScanAdapter extends BaseQuickAdapter<ScanModel, BaseViewHolder> {

    public interface FuncItemClickListener {
        void onItemClick(String funcType);
    }

    public SerialScanAdapter(FuncItemClickListener itemClickListener) {
        super(R.layout.scan_result_item, new ArrayList<ScanModel>());
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanModel item) {
        if (StringUtil.isEmpty(item.getPatternResult())) {
            helper.setText(R.id.item_name, item.getContent());
        } else {
            helper.setText(R.id.item_name, item.getPatternResult());
        }
        helper.getView(R.id.message_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed by object, not by position, so this guard only skips an item
                // already gone from the list. The whole list is redrawn afterwards.
                if (getData() == null || !getData().contains(item)) {
                    return;
                }
                getData().remove(item);
                notifyDataSetChanged();
            }
        });
    }
}
