/*
 * Gathers encoded events into one protobuf batch and returns it as a QueryModel once maxCount is
 * reached or the caller asks to close. fit and closeOnce lock on the class object, so all
 * instances share one lock. Inherited count, createTime, fromTime and toTime track the open batch.
 */
package com.sf.event.model.prob;

import com.google.protobuf.InvalidProtocolBufferException;
import com.sf.event.QueryModelCache;
import com.sf.event.log.DebugLoger;
import com.sf.event.model.EventEntity;
import com.sf.event.model.QueryModel;

public class ProbModelCache extends QueryModelCache {

    /**
     * The open batch envelope, replaced whenever count is back to 0.
     */
    private MessageOuterClass.Messages.Builder builder;
    private ProbEventMaker eventMaker;

    public ProbModelCache(String appId, ProbEventMaker eventMaker) {
        super(appId);
        this.eventMaker = eventMaker;
    }

    public QueryModel fit(EventEntity event, boolean close) {
        synchronized (ProbModelCache.class) {
            // The first event of a batch opens a new envelope and sets the start of its time
            // range.
            if (count == 0) {
                createTime = System.currentTimeMillis();
                fromTime = event.createTime;
                builder = eventMaker.getBatchParam();
                builder.setEventId("batch");
                builder.setType("batch");
            }
            // 添加数据
            try {
                // An event whose data fails to parse is dropped without raising count, but a close
                // request still goes through.
                MessageOuterClass.Message msg = MessageOuterClass.Message.parseFrom(eventMaker.decodeToBytes(event.data));
                builder.addProperties(msg);
                count++;
                toTime = event.createTime;
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }

            // While the batch is below maxCount and not being closed, null means nothing to send
            // yet.
            if (count < maxCount && !close) {
                return null;
            }
            return closeOnce();
        }
    }


    public QueryModel closeOnce() {
        synchronized (ProbModelCache.class) {
            // Nothing pending gives null.
            if (count == 0)
                return null;
            MessageOuterClass.Messages msgBatch = builder.build();
            String body = eventMaker.encodeToStr(msgBatch);
            int thisCount = count;
            // Resetting count makes the next fit call start a fresh envelope.
            count = 0;
            DebugLoger.d("SfEventLog", "build count=" + thisCount);
            return new QueryModel(appId, createTime, body, getHeader(), fromTime, toTime, thisCount);
        }
    }
}
