/*
 * Saves a system message for the current courier into the local Room database, marked unread with
 * push type -2 and a date-only creation stamp.
 */
package com.elmelix.unite.digitalplatform.module.message.utils;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.comuser.business.UserInfoManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SysMsgManager {

    public static void insertSysMsg(long messageId, String title, String desc, long timeStamp){

        SystemMessageBean systemMessageBean =new SystemMessageBean();
        systemMessageBean.setTitle(title);
        systemMessageBean.setDescription(desc);
        systemMessageBean.setMsgType(1);
        //消息接收时间
        systemMessageBean.setReceiveTime(timeStamp);
        //消息创建时间
        systemMessageBean.setCreateTime(timeConvert());
        //0未读
        systemMessageBean.setReadStatus(0);
        systemMessageBean.setContent("");
        //系统消息为-2
        systemMessageBean.setPushMessageType("-2");
        // The key joins the message id and the courier user name with an underscore, so id 42 for
        // user abc gives 42_abc, keeping the same message separate per user.
        systemMessageBean.setMessageId_taskId_username(messageId + "_" + UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        systemMessageBean.setUsername(UserInfoManager.getInstance().getCourierUserInfo().getUsername());

        LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao().insertItem(systemMessageBean);

    }

    private static String timeConvert() {
        //当前日期，格式yyyy-MM-dd
        SimpleDateFormat simpleDateForma = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return simpleDateForma.format(date);
    }

}
