/*
 * Binds each system-message row: its time, its title, and a description. The description is HTML
 * for some push types, a waybill notice for type 205, and plain text otherwise. A missing push
 * type is filled in from the content JSON, which changes the bean itself, so later readers see the
 * type too. Tapping a row opens the feedback detail when the content carries a task id other than
 * empty or "0"; otherwise the message goes to SystemMessageUtil.doAction. Any exception while
 * binding is logged, and the row is left partly bound.
 */
package com.elmelix.unite.digitalplatform.module.message.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.utils.SystemMessageUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.TimeUtils;
import com.elmelix.unite.feedback.activity.FeedbackDetailActivity;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.utils.GsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 消息列表列表适配器
 */
public class SystemMessageListAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {

    public SystemMessageListAdapter(List<SystemMessageBean> systemMessageList) {
        super(R.layout.adapter_system_message, systemMessageList);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemMessageBean systemMessageBean) {
        try {
            holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time, TimeUtils.getTimeStr(systemMessageBean.getReceiveTime()));
            PushContentBean pushContent = null;
            // The content is parsed once here, and the result is reused for the type fallback, the
            // 205 branch and the click handler.
            if (!StringUtils.isEmpty(systemMessageBean.getContent())) {
                pushContent = GsonUtils.json2Bean(systemMessageBean.getContent(), PushContentBean.class);
            }
            if (StringUtils.isEmpty(systemMessageBean.getPushMessageType())) {
                if (pushContent != null) {
                    systemMessageBean.setPushMessageType(pushContent.pushMessageType);
                }
            }
            holder.setText(R.id.tv_title, systemMessageBean.getTitle());
            // Only these five types are rendered as HTML, matching the same list used in the
            // detail screen.
            if ("1000".equals(systemMessageBean.getPushMessageType()) || "1001".equals(systemMessageBean.getPushMessageType()) || "1002".equals(systemMessageBean.getPushMessageType()) || "1601".equals(systemMessageBean.getPushMessageType()) || "1603".equals(systemMessageBean.getPushMessageType())) {
                holder.setText(R.id.tv_content, Html.fromHtml(systemMessageBean.getDescription()));
            } else if ("205".equals(systemMessageBean.getPushMessageType())) {
                // Without parsed content, a type 205 row keeps the stored title and gets no
                // description text from this bind.
                if (pushContent != null) {
                    String waybill = new JSONObject(pushContent.pushContent).optString("waybill");
                    holder.setText(R.id.tv_title, AppContext.getAppContext().getString(R.string.user_center_waybillno_repeat_title));
                    holder.setText(R.id.tv_content, AppContext.getAppContext().getString(R.string.user_center_waybillno_repeat, waybill));
                }
            } else {
                holder.setText(R.id.tv_content, systemMessageBean.getDescription());
            }
            // An effectively final copy, so the anonymous listener can capture it.
            PushContentBean finalPushContent = pushContent;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A task id such as "42" opens the feedback detail, while null, empty or "0"
                    // falls through to the generic action. mContext is cast to Activity, so it
                    // must be one here.
                    if (finalPushContent != null && !TextUtils.isEmpty(finalPushContent.taskId) && !"0".equals(finalPushContent.taskId)) {
                        FeedbackDetailActivity.startMe((Activity) mContext, finalPushContent.taskId, finalPushContent.taskStatusCode,
                                finalPushContent.taskContent);
                    } else {
                        SystemMessageUtil.doAction(mContext, systemMessageBean);
                    }
                }
            });
        } catch (Exception e) {
            DigitalplatformLogUtils.e(e);
        }
    }
}
