package com.cyrabex.qtsdk.ui.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with an empty page and an error page that stand in its place. Pull-down refresh is a
 * flag that screens switch off when their list is loaded once.
 */
public class RecyclerViewWithRefresh extends FrameLayout {
    private final BaseRecyclerView recyclerView;
    private final TextView pageView;
    private boolean pullDownRefresh = true;

    public RecyclerViewWithRefresh(Context context) {
        this(context, null);
    }

    public RecyclerViewWithRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new BaseRecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pageView = new TextView(context);
        pageView.setGravity(Gravity.CENTER);
        pageView.setVisibility(GONE);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPullDownRefresh(boolean enable) {
        pullDownRefresh = enable;
    }

    public boolean isPullDownRefresh() {
        return pullDownRefresh;
    }

    public void setAdapter(LoadMoreAdapter<?, ?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public BaseRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setEmptyPageVisible(boolean visible, String title, int drawableResId) {
        showPage(visible, title, drawableResId);
    }

    public void setErrorPageVisible(boolean visible, String title, int drawableResId) {
        showPage(visible, title, drawableResId);
    }

    private void showPage(boolean visible, String title, int drawableResId) {
        pageView.setText(title);
        pageView.setCompoundDrawablesWithIntrinsicBounds(0, drawableResId, 0, 0);
        pageView.setVisibility(visible ? VISIBLE : GONE);
        recyclerView.setVisibility(visible ? GONE : VISIBLE);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * An adapter of child rows; a row's click is handed to the listener with its position.
     */
    public abstract static class LoadMoreAdapter<VH extends BaseRecyclerView.BaseViewHolder, M>
            extends RecyclerView.Adapter<BaseRecyclerView.BaseViewHolder> {
        protected final Context mContext;
        protected OnItemClickListener mClickListener;

        public LoadMoreAdapter(Context context) {
            this.mContext = context;
        }

        public void setOnClickListener(OnItemClickListener listener) {
            this.mClickListener = listener;
        }

        protected abstract int getChildItemViewType(int position);

        protected abstract VH onCreateChildViewHolder(LayoutInflater li, ViewGroup parent, int viewType);

        protected abstract void onBindChildViewHolder(VH vh, int position);

        protected abstract int getChildItemCount();

        public abstract void updateData(M data);

        @Override
        public int getItemViewType(int position) {
            return getChildItemViewType(position);
        }

        @NonNull
        @Override
        public BaseRecyclerView.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return onCreateChildViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerView.BaseViewHolder holder, int position) {
            onBindChildViewHolder((VH) holder, position);
        }

        @Override
        public int getItemCount() {
            return getChildItemCount();
        }
    }
}
