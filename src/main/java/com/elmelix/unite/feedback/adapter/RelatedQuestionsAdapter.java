/*
 * Shows an expandable two-level list of problem groups and their child items in one RecyclerView
 * by flattening it on demand. Each group takes one position, followed by its children only while
 * it is expanded. getItemCount and getItem walk the group list in that same order, so each group's
 * expanded flag is the one state both must agree on, and every expand or collapse changes the flag
 * before notifying the inserted or removed range. The adapter itself handles row clicks, finding
 * the holder from the view's tag; it expands groups, while clicks on childless groups and on
 * children go to the optional listener.
 */
package com.elmelix.unite.feedback.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.model.ProblemChildItemBean;
import com.elmelix.unite.feedback.model.ProblemGroupItemBean;

import java.util.List;

public class RelatedQuestionsAdapter extends BaseRecyclerViewAdapter<ProblemGroupItemBean> implements View.OnClickListener {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    public static final int GROUP_TYPE = 0;
    public static final int CHILD_TYPE = 1;


    public RelatedQuestionsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout according to the view type
        if (viewType == GROUP_TYPE) {
            View view = mInflater.inflate(R.layout.adapter_uc_problem_header, parent, false);
            return new GroupViewHolder(view);
        } else if (viewType == CHILD_TYPE) {
            View view = mInflater.inflate(R.layout.adapter_uc_problem_child, parent, false);
            return new ChildViewHolder(view);
        } else {
            throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    @Override
    public int getItemCount() {
        // For example, two groups where the first is expanded with three children count 1 + 3 + 1
        // = 5 positions.
        int count = 0;
        if (getList() != null) {
            for (ProblemGroupItemBean groupItem : getList()) {
                ++count;
                if (groupItem.isExpanded()) {
                    count += groupItem.getChildItemList().size();
                }
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof ProblemGroupItemBean) {
            return GROUP_TYPE;
        } else if (item instanceof ProblemChildItemBean) {
            return CHILD_TYPE;
        } else {
            // Reached when getItem returns null, as it does for positions outside the flattened
            // list.
            throw new IllegalStateException("Unknown type");
        }
    }

    /**
     * Walks the groups in display order, counting each group and then, for expanded groups, each
     * child, until the counter reaches the requested position; in the five-position example above,
     * position 4 is the second group. Positions outside the range, including -1, return null. Each
     * call is linear in the number of visible rows.
     */
    public Object getItem(int mPosition) {
        int position = 0;
        for (ProblemGroupItemBean groupItem : getList()) {
            if (position == mPosition) {
                return groupItem;
            }
            ++position;
            if (groupItem.isExpanded()) {
                for (ProblemChildItemBean childItem : groupItem.getChildItemList()) {
                    if (position == mPosition) {
                        return childItem;
                    }
                    ++position;
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof GroupViewHolder) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
            // The adapter is the click listener for every row, and the tag lets onClick recover
            // which holder, and so which kind of row, was clicked.
            groupViewHolder.itemView.setOnClickListener(this);
            groupViewHolder.itemView.setTag(groupViewHolder);
            ProblemGroupItemBean groupItem = (ProblemGroupItemBean) getItem(position);

            groupViewHolder.mTextHeaderId.setText(String.valueOf(groupItem.getGroupId()));
            groupViewHolder.mTextHeaderName.setText(groupItem.getGroupName());
            groupViewHolder.mTextHeaderDescription.setText(groupItem.getGroupDescription());

            // Expanded groups get the green badge and an arrow turned 90 degrees; collapsed ones
            // get the blue badge and no rotation, matching what onClick sets.
            if (groupItem.isExpanded()) {
                isExpanded(groupViewHolder, R.drawable.bg_green_circle_75, 90);
            } else {
                isExpanded(groupViewHolder, R.drawable.bg_mine_blue_circle_75, 0);
            }

        } else if (viewHolder instanceof ChildViewHolder) {
            ChildViewHolder cHolder = (ChildViewHolder) viewHolder;
            cHolder.itemView.setOnClickListener(this);
            cHolder.itemView.setTag(cHolder);

            ProblemChildItemBean childItemBean = (ProblemChildItemBean) getItem(position);
            if (childItemBean != null) {
                String childCode = childItemBean.getChildCode();
                String childName = childItemBean.getChildName();
                // Code and name are joined with a space; a null value would appear as the text
                // null.
                cHolder.mTextDetailsName.setText(childCode + " " + childName);
                cHolder.mTextDetailsDescription.setText(childItemBean.getChildDescription());
            }

        } else {
            throw new IllegalArgumentException("Holder is of unrecognized type: " + viewHolder.getClass());
        }
    }

    /**
     * Only changes the badge background and the arrow rotation; it reads nothing and does not
     * change the group's expanded flag.
     */
    private void isExpanded(GroupViewHolder groupViewHolder, int drawableId, int rotation) {
        groupViewHolder.mTextHeaderId.setBackgroundResource(drawableId);
        groupViewHolder.mImgToggle.setRotation(rotation);
    }

    private static class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextHeaderId;
        public TextView mTextHeaderName;
        public TextView mTextHeaderDescription;
        public ImageView mImgToggle;

        public GroupViewHolder(View itemView) {
            super(itemView);
            mTextHeaderId = itemView.findViewById(R.id.textHeaderId);
            mTextHeaderName = itemView.findViewById(R.id.textHeaderName);
            mTextHeaderDescription = itemView.findViewById(R.id.textHeaderDescription);
            mImgToggle = itemView.findViewById(R.id.imgArrow);
        }
    }

    private static class ChildViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextDetailsName;
        public TextView mTextDetailsDescription;

        public ChildViewHolder(View itemView) {
            super(itemView);
            mTextDetailsName = itemView.findViewById(R.id.textDetailsName);
            mTextDetailsDescription = itemView.findViewById(R.id.textDetailsDescription);
        }
    }


    public OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        RecyclerView.ViewHolder mHolder = (RecyclerView.ViewHolder) view.getTag();

        if (mHolder instanceof GroupViewHolder) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) mHolder;
            // A holder that is no longer attached gives -1 here, for which getItem returns null
            // and the click is ignored.
            final int position = groupViewHolder.getAdapterPosition();
            Object item = getItem(position);
            if (item instanceof ProblemGroupItemBean) {
                ProblemGroupItemBean groupItem = (ProblemGroupItemBean) item;
                if (groupItem.isExpanded()) {
                    // The flag is cleared before notifying so that getItemCount already excludes
                    // the children when the removal of the range after the group is reported.
                    groupItem.setIsExpanded(false);
                    isExpanded(groupViewHolder, R.drawable.bg_mine_blue_circle_75, 0);
                    notifyItemRangeRemoved(position + 1, groupItem.getChildItemList().size());
                } else {
                    List<ProblemChildItemBean> mChildList = groupItem.getChildItemList();
                    // A group with no children is never expanded; instead the click is reported
                    // with the group and a null child.
                    if (mChildList == null || mChildList.isEmpty()) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(view, position, groupItem, null);
                        }
                    } else {
                        groupItem.setIsExpanded(true);
                        isExpanded(groupViewHolder, R.drawable.bg_green_circle_75, 90);
                        // For example, expanding a group at position 2 with three children reports
                        // positions 3 to 5 as inserted.
                        notifyItemRangeInserted(position + 1, groupItem.getChildItemList().size());
                    }
                }
            }
        } else {
            // Any holder that is not a group holder is treated as a child; the listener receives a
            // null group.
            if (mItemClickListener != null) {
                ChildViewHolder childViewHolder = (ChildViewHolder) mHolder;
                final int position = childViewHolder.getAdapterPosition();
                Object item = getItem(position);
                if (item instanceof ProblemChildItemBean) {
                    ProblemChildItemBean childItemBean = (ProblemChildItemBean) item;
                    mItemClickListener.onItemClick(view, position, null, childItemBean);
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ProblemGroupItemBean groupItem, ProblemChildItemBean childItemBean);
    }
}
