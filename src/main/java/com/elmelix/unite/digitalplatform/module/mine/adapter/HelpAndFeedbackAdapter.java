/*
 * Lists HelpAndFeedbackModel entries by name. When a listener is supplied, it reports the id of
 * the tapped entry to that listener.
 */
package com.elmelix.unite.digitalplatform.module.mine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.mine.model.HelpAndFeedbackModel;

import java.util.List;

public class HelpAndFeedbackAdapter extends BaseQuickAdapter<HelpAndFeedbackModel, BaseViewHolder> {

    public interface HelpFeedbackItemClickListener {
        void itemClick(String id);
    }

    public HelpAndFeedbackAdapter(List<HelpAndFeedbackModel> model, final HelpFeedbackItemClickListener listener) {
        super(R.layout.item_help_and_feedback, model);
        // With a null listener no item click handler is installed, so taps on rows do nothing.
        if (listener != null) {
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Finds the row in the adapter's current data at tap time and passes only its
                    // id to the listener.
                    listener.itemClick(getData().get(position).getId());
                }
            });

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpAndFeedbackModel item) {
        helper.setText(R.id.help_feedback_tvName, item.getName());
    }
}
