package com.elmelix.basestore.localstorge;

import static org.junit.Assert.assertEquals;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.localstorge.adapter.MainSystemMessageDaoWrapper;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.basestore.tables.SystemMessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreJobTest {

    @Test
    public void pushMessagesReplaceTheirTypeAndSubMessagesDeleteByTask() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        LocalStoreDataBase db = LocalStoreHelper.getInstance().getRoomDB();

        MainSystemMessageDaoWrapper.setPdMessage(main("m1", "pickup"));
        MainSystemMessageDaoWrapper.setPdMessage(main("m2", "pickup"));
        MainSystemMessageDaoWrapper.setPdMessage(main("m3", "delivery"));
        List<MainSystemMessageBean> mains = db.getMainSystemMessageDao().refreshPDMessageBeans("e1");
        assertEquals(2, mains.size());
        assertEquals("m2", db.getMainSystemMessageDao().queryPDMessageBeansByMsgType("e1", "pickup").getMessageId());

        SubSystemMessageDao subs = db.getSubSystemMessageDao();
        subs.insertItem(sub("s1", "t1"));
        subs.insertItem(sub("s2", "t2"));
        MainSystemMessageDaoWrapper.deleteSubSystemMessageBean(sub("other", "t1"));
        List<SubSystemMessageBean> left = subs.queryPDMessagesByMessageType("fb", "e1");
        assertEquals(1, left.size());
        assertEquals("t2", left.get(0).getTaskId());

        SystemMessageBean message = new SystemMessageBean();
        message.messageId = 7;
        message.setUsername("e1");
        message.setPushMessageType("app1");
        db.getSystemMessageDao().insertItem(message);
        assertEquals(1, db.getSystemMessageDao().updateSysMsgByUsername("e1", Collections.singletonList("chat")));
    }

    private static MainSystemMessageBean main(String messageId, String type) {
        MainSystemMessageBean bean = new MainSystemMessageBean();
        bean.messageId = messageId;
        bean.setPushSystemMessageType(type);
        bean.setEmpNum("e1");
        return bean;
    }

    private static SubSystemMessageBean sub(String messageId, String taskId) {
        SubSystemMessageBean bean = new SubSystemMessageBean();
        bean.messageId = messageId;
        bean.setPushSystemMessageType("fb");
        bean.setEmpNum("e1");
        bean.setTaskId(taskId);
        return bean;
    }
}
