/*
 * Binds stored system messages into rows with a time, title and content, and opens a message
 * through SystemMessageUtil when its row is tapped. The content shown depends on the push message
 * type. When the bean lacks that type, convert derives it from the message's JSON content and
 * writes it back onto the bean.
 */
package com.elmelix.unite.digitalplatform.module.message.adapter;

import android.text.Html;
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
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.utils.GsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 系统消息适配器
 */
public class SystemMsgListAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {

    public SystemMsgListAdapter(List<SystemMessageBean> systemMessages) {
        super(R.layout.adapter_system_message, systemMessages);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SystemMessageBean systemMessageBean) {
        // Any exception during binding, such as malformed JSON, is logged. The remaining steps for
        // that row are then skipped, including setting the click listener.
        try {
            baseViewHolder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_time, TimeUtils.getTimeStr(systemMessageBean.getReceiveTime()));
            //设置消息类型
            if (StringUtils.isEmpty(systemMessageBean.getPushMessageType()) && !StringUtils.isEmpty(systemMessageBean.getContent())) {
                // The parsed type is written back so later binds of this bean skip the parse; a
                // null parse result stores an empty string, which sends the message to the
                // plain-text branch.
                PushContentBean pushContentBean = GsonUtils.json2Bean(systemMessageBean.getContent(), PushContentBean.class);
                systemMessageBean.setPushMessageType(pushContentBean == null ? "" : pushContentBean.pushMessageType);
            }
            baseViewHolder.setText(R.id.tv_title, systemMessageBean.getTitle());

            // These types carry HTML in the description, so it is rendered with Html.fromHtml; all
            // other types fall to the branches below.
            if ("1000".equals(systemMessageBean.getPushMessageType())
                || "1001".equals(systemMessageBean.getPushMessageType())
                || "1002".equals(systemMessageBean.getPushMessageType())
                || "1601".equals(systemMessageBean.getPushMessageType())
                || "1603".equals(systemMessageBean.getPushMessageType())) {
                baseViewHolder.setText(R.id.tv_content, Html.fromHtml(systemMessageBean.getDescription()));
            } else if ("205".equals(systemMessageBean.getPushMessageType())) {
                // Type 205 replaces both title and content with string resources. The bean's
                // content is parsed again, its pushContent field is read as a nested JSON object,
                // and that object's waybill value is formatted into the content string. optString
                // yields an empty string when waybill is absent.
                PushContentBean pushContentBean = GsonUtils.json2Bean(systemMessageBean.getContent(), PushContentBean.class);
                String pushContent = pushContentBean.pushContent;
                JSONObject jsonObject = new JSONObject(pushContent);
                String waybill = jsonObject.optString("waybill");
                baseViewHolder.setText(R.id.tv_title,AppContext.getAppContext().getString(R.string.user_center_waybillno_repeat_title));
                baseViewHolder.setText(R.id.tv_content,AppContext.getAppContext().getString(R.string.user_center_waybillno_repeat,waybill));
            } else {
                baseViewHolder.setText(R.id.tv_content, systemMessageBean.getDescription());
            }
            //点击事件
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mContext is the base adapter's context, and the bean captured here is the
                    // one bound in this call.
                    SystemMessageUtil.doAction(mContext, systemMessageBean);
                }
            });
        } catch (Exception e) {
            DigitalplatformLogUtils.e(e);
        }
    }
}
