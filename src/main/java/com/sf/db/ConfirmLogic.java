/*
 * Keeps one process-wide instance that owns a MsgStatusDao and records, for each message id,
 * whether the message reached the app and how far its confirmation got. init must run before any
 * other method, because every other method dereferences the DAO field and only init sets it;
 * isInit reports whether that has happened. Inserts, updates and isSend are synchronized on the
 * single instance, while deleteAllData and the read methods are not.
 */
package com.sf.db;

import android.content.Context;

import com.sf.db.push.MsgStatusDao;
import com.sf.mars.xlog.SfLog;

public enum ConfirmLogic {
     INSTANCE;
    private MsgStatusDao pushMsgDao;
    // 获取确认失败的数据
    public String[] getConfirmFailList(){
        // collectFailList returns null when it ran less than 10 seconds ago or found no rows with
        // is_confirm 1, so the log then prints "0".
        String[] dataSyn = pushMsgDao.collectFailList();
        SfLog.d("ConfirmLogic", "heartbeat dataSyn.size:%s", dataSyn == null ? "0" : dataSyn.length);
        return dataSyn;
    }
    public void deleteAllData(){
        pushMsgDao.deleteAll();
    }
    public synchronized void updateSuccess(long messageIdServer, int status) {
        SfLog.d("ConfirmLogic", "update confirm Success messageIdServer:%s,status:%s", messageIdServer, status);
        // A status of exactly 3 is stored as is_app 1 and any other status as 0. Setting
        // is_confirm to 2 takes the row out of the is_confirm 1 set that the fail list is built
        // from. The count of updated rows is discarded, so an unknown id is silently ignored.
        pushMsgDao.updateRecord(messageIdServer, status == 3, 2);  //is_confirm = 2
    }

    /**
     * 更新数据库，当消息投递给APP或者APP确认消息，会更新该消息的app接受的状态。
     */
    public  synchronized int updateAppHadRecv(Long messageId,boolean isApp){
        SfLog.d("ConfirmLogic", "update app had recv messageId:%s,isApp:%s", messageId, isApp);
        return pushMsgDao.updateRecord(messageId,isApp,1);
    }

    public synchronized void addHadSend(long messageId){
        // New rows start with is_app 1 and is_confirm 0; if no update follows, clearTimedOut
        // deletes them two minutes after insertion.
        pushMsgDao.insertRecord(messageId,true,0);
        SfLog.d("ConfirmLogic", "send to app messageId:%s", messageId);
    }

    public void init(Context context,String channelId) {
        // Only the first call creates the DAO, so the context and channel id passed to later calls
        // are ignored.
        if(pushMsgDao == null){
            pushMsgDao = new MsgStatusDao(context,channelId);
        }
    }
    public String getAliasByMessageId(long messageId){
        return pushMsgDao.getAlias(messageId);
    }
    public boolean isInit(){
        return pushMsgDao != null;
    }
    public boolean isAppRecv(long messageId){
        return pushMsgDao.hasConfirmedRecv(messageId);
    }
    public boolean isSdkRecv(long messageId){
        return  pushMsgDao.hasSdkRecv(messageId);
    }

    /**
     * 清理发送超时的记录后，检查消息是否已投递给APP
     */
    public synchronized boolean isSend(long messageId){
        // The purge runs first so that a row older than two minutes whose is_confirm is still 0 no
        // longer counts as sent. hasAppRecv also resets the 10-second window of collectFailList.
        pushMsgDao.clearTimedOut();
        boolean isSend = pushMsgDao.hasAppRecv(messageId);
        SfLog.d("ConfirmLogic", "check isSend And Del SendTimeOut isSend:%s", isSend);
        return isSend;
    }

}
