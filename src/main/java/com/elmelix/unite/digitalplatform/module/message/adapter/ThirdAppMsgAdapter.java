/*
 * Binds third-party app messages into swipeable rows, with the same listener contract and swipe
 * buttons as the message-center adapter. Chat messages of type APP_THIRD_MSG_TYPE_CHAT_P2P get a
 * fixed title and raw content; others show their own title and HTML description. Row taps also
 * mark chat messages read locally. For one app type, a row tap posts a red-dot update to the
 * shared HomeItemObervable singleton. deleteMsg and updateMsg edit the shared list or bean and
 * redraw every row.
 */
package com.elmelix.unite.digitalplatform.module.message.adapter;

import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.comui.widget.swip.SwipeHorizontalMenuLayout;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.HomeItemObervable;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.utils.TimeUtils;

import java.util.List;

public class ThirdAppMsgAdapter extends BaseQuickAdapter<MessageCenterBean, BaseViewHolder> {
    /**
     * May be null; each callback checks it before use.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Duration given to smoothCloseMenu before a swipe action is reported.
     */
    private static final int SWIP_CLOSE_DURATION = 250;

    public ThirdAppMsgAdapter(List<MessageCenterBean> data, OnItemClickListener onClick) {
        super(R.layout.digitalplatform_msg_appmsg_item, data);

        this.onItemClickListener = onClick;
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageCenterBean item) {
        // Chat messages show their content as plain text, while other types render the description
        // as HTML.
        if("APP_THIRD_MSG_TYPE_CHAT_P2P".equals(item.getType())){
            holder.setText(R.id.tv_msg_title, "客户对话");
            holder.setText(R.id.tv_msg_content, item.getContent());
            holder.setText(R.id.tv_msg_time, TimeUtils.getTimeStr(item.getTime()));
        }else{
            holder.setText(R.id.tv_msg_title, item.getTitle());
            holder.setText(R.id.tv_msg_content, Html.fromHtml(item.getDesc()));
            holder.setText(R.id.tv_msg_time, TimeUtils.getTimeStr(item.getTime()));
        }
        holder.setImageResource(R.id.imgv_msg, getImgResourceByType(item.getType(), item.getTitle()));
        holder.getView(R.id.red_dot).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener is told first; the local changes below run after it returns,
                    // whatever it did.
                    onItemClickListener.onClick(OnItemClickListener.ACTION_ITEM, holder.getAdapterPosition(), item);
                }
                // Chat messages are marked read here without a mark-read action, and the full
                // redraw hides their red dot and mark-read button.
                if("APP_THIRD_MSG_TYPE_CHAT_P2P".equals(item.getType())){
                    item.setRead(true);
                    notifyDataSetChanged();
                }
                //异常件提醒
                if ("awsmTask".equalsIgnoreCase(item.getAppType())){
                    String serviceId = "异常件_DefaultAppItem";
                    // Builds an entry for a fixed local service id with its red dot hidden;
                    // posting it to the singleton lets home-page observers clear the dot for that
                    // entry.
                    HomeItemObervable.HomeItemBean itemBean = new HomeItemObervable.HomeItemBean.Builder()
                        .redDotVisible(false)
                        .localDefaultServiceId(serviceId)
                        .build(serviceId);
                    HomeItemObervable.getInstance().postValue(itemBean);
                }
            }
        });
        holder.getView(R.id.fl_mark_read).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
        // Position is captured at bind time, so swipe actions report that value even if rows have
        // since moved, whereas the row tap reads the position at click time.
        handleSwipRightBtns(holder.getView(R.id.swip_layout), holder.getView(R.id.fl_mark_read),
                holder.getView(R.id.fl_delete), item, holder.getAdapterPosition());

    }

    /**
     * Replaces both swipe buttons' listeners on every bind; each tap closes the menu first, then
     * notifies the listener.
     */
    private void handleSwipRightBtns(SwipeHorizontalMenuLayout swipLayout, FrameLayout flMarkRead,
                                     FrameLayout flDelete, MessageCenterBean messageCenterBean, int position) {
        flMarkRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipLayout.smoothCloseMenu(SWIP_CLOSE_DURATION);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(OnItemClickListener.ACTION_READ, position, messageCenterBean);
                }
            }
        });
        flDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipLayout.smoothCloseMenu(SWIP_CLOSE_DURATION);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(OnItemClickListener.ACTION_DELETE, position, messageCenterBean);
                }
            }
        });
    }

    /**
     * Only type 3000 gets the plugin icon; every other type and title gets the normal icon, so the
     * title check does not change the result.
     */
    private int getImgResourceByType(String type, String title) {
        int imgId;
        if ("3000".equals(type)) {
            imgId = R.mipmap.icon_plugin_app_massage; //第三方应用消息
        } else if ("APP_THIRD_MSG_TYPE_CHAT_P2P".equals(title)) {
            imgId = R.mipmap.icon_courierm_normal_msg;
        } else {
            imgId = R.mipmap.icon_courierm_normal_msg;
        }
        return imgId;
    }

    /**
     * Removes the bean by equality and redraws all rows; an absent bean only triggers the redraw.
     */
    public void deleteMsg(MessageCenterBean messageCenterBean) {
        getData().remove(messageCenterBean);
        notifyDataSetChanged();
    }

    /**
     * Marks the given bean read in place and redraws, which hides its red dot and mark-read button
     * if the bean is in the list.
     */
    public void updateMsg(MessageCenterBean messageCenterBean) {
        messageCenterBean.setRead(true);
        notifyDataSetChanged();
    }

    /**
     * Codes for onClick: delete and read come from the swipe buttons, and item comes from a row
     * tap.
     */
    public interface OnItemClickListener {
        int ACTION_DELETE = 0;
        int ACTION_READ = 1;
        int ACTION_ITEM = 2;

        void onClick(int action, int position, MessageCenterBean msgBean);
    }

}
