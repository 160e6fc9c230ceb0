/*
 * Shows the payment channels in a RecyclerViewWithRefresh and hands a tapped row's position to
 * TradeChannelPresenter.chooseChannel. The presenter is built from the trade manager's API and
 * gets this fragment as its view in initView. It pushes channels back through renderList, which
 * builds a new adapter on each call. Empty and error states go to the recycler's own pages.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrabex.qtsdk.R;
import com.cyrabex.qtsdk.R2;
import com.cyrabex.qtsdk.domain.repository.model.PayChannel;
import com.cyrabex.qtsdk.openapi.CyraBexTradeManager;
import com.cyrabex.qtsdk.ui.BaseListFragment;
import com.cyrabex.qtsdk.ui.widget.QFBaseImageView;
import com.cyrabex.qtsdk.ui.widget.QFBaseTextView;
import com.cyrabex.qtsdk.ui.widget.refreshview.BaseRecyclerView;
import com.cyrabex.qtsdk.ui.widget.refreshview.RecyclerViewWithRefresh;

import java.util.List;

public class PayChannelListFragment
        extends BaseListFragment<TradeChannelPresenter, List<PayChannel>> {
    /**
     * Annotated with an R2 id for Butter Knife. The generated binding assigns it from the matching
     * R id.
     */
    @BindView(R2.id.rv_list)
    RecyclerViewWithRefresh rvPayChannelList;

    /**
     * The arguments are attached unchanged. QFCashActivity passes its whole intent extras here, so
     * amount and out-trade-number reach the presenter.
     */
    static PayChannelListFragment newInstance(Bundle args) {
        PayChannelListFragment fragment = new PayChannelListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qf_default_list, container, false);
    }

    @Override
    protected TradeChannelPresenter createPresenter() {
        return new TradeChannelPresenter(getContext(),
                CyraBexTradeManager.getInstance(getContext()).getQFApi());
    }

    @Override
    protected void initView(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.qf_choose_pay_channel));
        // The presenter is attached here rather than in createPresenter, so it gets this view
        // during view setup.
        mPresenter.setView(this);
        // Pull-down refresh is off, so the list changes only when the presenter calls renderList
        // again.
        rvPayChannelList.setPullDownRefresh(false);
    }

    @Override
    public void renderList(List<PayChannel> payChannels) {
        // Each call replaces the adapter outright. updateData is empty, so a new list can only be
        // shown by rendering again.
        PayChannelListAdapter adapter = new PayChannelListAdapter(getContext(), payChannels);
        // The position passed on is the index into the payChannels list given here, which
        // chooseChannel receives as is.
        adapter.setOnClickListener(position -> selectChannel(position));
        rvPayChannelList.setAdapter(adapter);
    }

    private void selectChannel(int position) {
        mPresenter.chooseChannel(position);
    }

    @Override
    public void setEmptyViewVisible(boolean visible, String title, int drawableResId) {
        rvPayChannelList.setEmptyPageVisible(visible, title, drawableResId);
    }

    @Override
    public void setErrorViewVisible(boolean visible, String title, int drawableResId) {
        rvPayChannelList.setErrorPageVisible(visible, title, drawableResId);
    }

    /**
     * Adapter with one row type, backed directly by the list it was given. Row clicks go to the
     * listener set by the fragment.
     */
    static public class PayChannelListAdapter extends
            RecyclerViewWithRefresh.LoadMoreAdapter<PayChannelListAdapter.ViewHolder, List<PayChannel>> {
        private Context mCxt;
        private List<PayChannel> channels;

        PayChannelListAdapter(Context context, List<PayChannel> channels) {
            super(context);
            this.mCxt = context;
            this.channels = channels;
        }

        @Override
        protected int getChildItemViewType(int position) {
            return 0;
        }

        @Override
        protected ViewHolder onCreateChildViewHolder(LayoutInflater li, ViewGroup parent, int viewType) {
            // Inflates with the stored context rather than the supplied inflater. Rows are not
            // attached to the parent here; the recycler attaches them.
            return new ViewHolder(LayoutInflater.from(mCxt)
                    .inflate(R.layout.qf_viewholder_paychannel_item, parent, false));
        }

        /**
         * The clicked view is ignored. With no listener set, a click does nothing.
         */
        private void dispatchItemClick(int position, View v) {
            if (mClickListener != null) {
                mClickListener.onItemClick(position);
            }
        }

        @Override
        protected void onBindChildViewHolder(ViewHolder vh, int position) {
            // Positions at or past the item count are skipped, so channels.get is only called with
            // an index the count allows.
            if (position >= getItemCount()) {
                return;
            }
            PayChannel channel = channels.get(position);
            vh.tvName.setText(channel.getDesc());
            // Glide shows the background colour as a placeholder until the channel icon loads into
            // the logo view.
            Glide.with(mCxt)
                    .load(channel.getUiConfig().getIcon())
                    .placeholder(R.color.qfColorBackground)
                    .into(vh.ivLogo);
            // Each bind installs a fresh listener that captures the position at bind time.
            vh.rootView.setOnClickListener(v -> dispatchItemClick(position, v));
        }

        @Override
        protected int getChildItemCount() {
            // A null list counts as zero rows, so the adapter can be built before channels arrive.
            return channels == null ? 0 : channels.size();
        }

        @Override
        public void updateData(List<PayChannel> data) {

        }

        /**
         * ButterKnife.bind fills the four annotated fields through the generated
         * ViewHolder_ViewBinding class.
         */
        static class ViewHolder extends BaseRecyclerView.BaseViewHolder {
            @BindView(R2.id.iv_logo)
            QFBaseImageView ivLogo;
            @BindView(R2.id.tv_name)
            QFBaseTextView tvName;
            @BindView(R2.id.view_divider)
            View viewDivider;
            @BindView(R2.id.ll_root)
            View rootView;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }
    }

}
