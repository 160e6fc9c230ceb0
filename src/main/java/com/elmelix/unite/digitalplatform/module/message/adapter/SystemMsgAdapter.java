/*
 * Binds message-center entries into swipeable rows and reports taps back to one listener supplied
 * by the caller. convert fills each row with its title, HTML-rendered description, formatted time,
 * unread dot and a type-based icon. It also wires the row tap and the mark-read and delete buttons
 * revealed by swiping. The listener receives an action code, a position and the bean. deleteMsg
 * and updateMsg change the shared list or bean and redraw every row, so the listener can apply a
 * delete or read action through them.
 */
package com.elmelix.unite.digitalplatform.module.message.adapter;

import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.comui.widget.swip.SwipeHorizontalMenuLayout;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.utils.TimeUtils;

import java.util.List;

public class SystemMsgAdapter extends BaseQuickAdapter<MessageCenterBean, BaseViewHolder> {
    /**
     * May be null; every callback checks it before calling.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Duration passed to smoothCloseMenu when a swipe button is tapped, so the menu slides shut
     * before the action is reported.
     */
    private static final int SWIP_CLOSE_DURATION = 250;

    public SystemMsgAdapter(List<MessageCenterBean> data, OnItemClickListener onClick) {
        // The layout must contain the swip_layout, fl_mark_read and fl_delete views that convert
        // looks up.
        super(R.layout.item_courierm_msg_center, data);
        this.onItemClickListener = onClick;
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageCenterBean item) {
        holder.setText(R.id.tv_msg_title, item.getTitle());
        holder.setText(R.id.tv_msg_content, Html.fromHtml(item.getDesc()));
        holder.setText(R.id.tv_msg_time, TimeUtils.getTimeStr(item.getTime()));
        holder.getView(R.id.red_dot).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
        holder.setImageResource(R.id.imgv_msg, getImgResourceByType(item.getType(), item.getTitle()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Position is read when the tap happens, unlike the swipe buttons, which
                    // report the position captured at bind time.
                    onItemClickListener.onClick(OnItemClickListener.ACTION_ITEM, holder.getAdapterPosition(), item);
                }
            }
        });

        // The mark-read button is hidden for read entries, so swiping a read row shows only
        // delete.
        holder.getView(R.id.fl_mark_read).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);

        // The position captured here, at bind time, is the one the swipe buttons will report.
        handleSwipRightBtns(holder.getView(R.id.swip_layout), holder.getView(R.id.fl_mark_read),
                holder.getView(R.id.fl_delete), item, holder.getAdapterPosition());

    }

    /**
     * Replaces both buttons' listeners on every bind, so a recycled row reports the bean last
     * bound to it. Each tap first closes the menu, then notifies the listener.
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
     * Chooses the icon from the type code. The type must be non-null, because switching on a null
     * String throws NullPointerException. Codes 1600, 601 and 602 share one icon, and any
     * unmatched code falls to the default icon; for example, type "1602" yields the reward icon
     * whatever the title.
     */
    private int getImgResourceByType(String type, String title) {
        int imgId;
        switch (type) {
            case "1600":
                imgId = R.mipmap.icon_courierm_customer_message;
                break;
            case "1601":
            case "1602":
            case "1603":
            case "1604":
                imgId = R.mipmap.icon_courierm_reward_message;//奖励消息
                break;
            case "1005":
                imgId = R.mipmap.icon_courierm_class_message;//课程提醒
                break;
            case "0":
                imgId = R.mipmap.icon_courierm_task_message;//工作提醒
                break;
            case "601":
            case "602":
                imgId = R.mipmap.icon_courierm_customer_message;//客户消息
                break;
            // For type -1 only the title picks the icon: a title of 异常单通知 gives the exception
            // icon, and a title not listed here gives the default icon.
            case "-1":
                if ("转单超时".equals(title) || "转单拒绝".equals(title) ||
                        "转单接受".equals(title) || "转单失败".equals(title) ||
                        "转单未成功（超时）提醒".equals(title)) {
                    imgId = R.mipmap.icon_courierm_task_message;
                } else if ("异常单通知".equals(title)) {
                    imgId = R.mipmap.icon_courierm_exception_msg;
                } else if ("客户支付通知".equals(title)) {
                    imgId = R.mipmap.icon_courierm_reward_message;
                } else if ("再次派送".equals(title) || "快件作废".equals(title)) {
                    imgId = R.mipmap.icon_courierm_customer_message;
                } else {
                    imgId = R.mipmap.icon_courierm_normal_msg;
                }
                break;
            case "3000":
                imgId = R.mipmap.icon_plugin_app_massage; //第三方应用消息
                break;
            case "systemMessage":{
                imgId=R.mipmap.icon_courierm_system_message;
                break;
            }
            default:
                imgId = R.mipmap.icon_courierm_normal_msg;//普通消息
                break;
        }
        return imgId;
    }

    /**
     * Removes the bean by equality from the adapter's backing list and redraws all rows; a bean
     * not in the list leaves the list unchanged but still triggers the redraw.
     */
    public void deleteMsg(MessageCenterBean messageCenterBean) {
        getData().remove(messageCenterBean);
        notifyDataSetChanged();
    }

    /**
     * Mutates the bean in place, so the display changes only if that bean is the one held in the
     * list; the redraw hides its red dot and mark-read button.
     */
    public void updateMsg(MessageCenterBean messageCenterBean) {
        messageCenterBean.setRead(true);
        notifyDataSetChanged();
    }

    /**
     * Action codes passed as the first argument to onClick: delete and read come from the swipe
     * buttons, and item comes from tapping the row.
     */
    public interface OnItemClickListener {
        int ACTION_DELETE = 0;
        int ACTION_READ = 1;
        int ACTION_ITEM = 2;

        void onClick(int action, int position, MessageCenterBean msgBean);
    }
}
