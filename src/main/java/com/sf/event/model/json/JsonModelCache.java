/*
 * Collects event JSON strings into one JSON array and turns it into a batch QueryModel. fit
 * appends each event and closes the batch when maxCount is reached or the caller asks for it.
 * closeOnce wraps the array in the envelope from JsonEventMaker and resets the state. Both lock on
 * propBuilder, so count, the builder and the time bounds change together.
 */
package com.sf.event.model.json;

import com.alibaba.fastjson.JSON;
import com.sf.event.QueryModelCache;
import com.sf.event.log.DebugLoger;
import com.sf.event.model.Event;
import com.sf.event.model.EventEntity;
import com.sf.event.model.QueryModel;

import java.util.Map;

public class JsonModelCache extends QueryModelCache {

	private StringBuilder propBuilder = new StringBuilder();
	/**
	 * After a batch is closed, a builder whose capacity has grown past this many characters is
	 * trimmed back.
	 */
	private static final int BUFFER = 2048;

	private JsonEventMaker eventMaker;

	public JsonModelCache(String appId, JsonEventMaker eventMaker) {
		super(appId);
		this.eventMaker = eventMaker;
	}

	@Override
	public QueryModel fit(EventEntity event, boolean close) {
		synchronized (propBuilder) {

			// The first event of a batch opens the array and fixes createTime and fromTime; each
			// later event only adds a comma before its data.
			if (count == 0) {
				// 第1条
				createTime = System.currentTimeMillis();
				fromTime = event.createTime;
				propBuilder.append('[');
			} else {
				// 后面的
				propBuilder.append(',');
			}
			propBuilder.append(event.data);
			count++;
			toTime = event.createTime;
			// With maxCount 3, the first two calls return null and the third returns the model;
			// with close true, even a single event is sent at once.
			if (count < maxCount && !close) {
				return null;
			} else {
				// close
				return closeOnce();
			}

		}
	}
	
	public int getCount() {
		return count;
	}

	/**
	 * 强制关闭，生成 event json
	 */
	@Override
	public QueryModel closeOnce() {
		synchronized (propBuilder) {

			// When nothing is buffered there is nothing to send.
			if (count == 0) {
				return null;
			}

			propBuilder.append(']');

			String prop = propBuilder.toString();
			// count is reset before the body is built, so thisCount keeps the size for the
			// returned model.
			int thisCount = count;
			count = 0;
			propBuilder.setLength(0);
			if (propBuilder.capacity() > BUFFER) {
				propBuilder.trimToSize();
			}

			Map<String, Object> params = eventMaker.getBatchParam();
			params.put(JsonEventMaker.EVENT_ID, Event.EventId.BATCH);
			params.put(JsonEventMaker.EVENT_TYPE, Event.EventType.BATCH);
			// 占位符，序列化后替换为事件数组
			params.put(JsonEventMaker.PROPERTIES, "%prop%");
			String jsonStr = JSON.toJSONString(params);
			// The placeholder is replaced together with its quotes, so properties holds the raw
			// array and not a quoted string, for example "properties":"%prop%" becomes
			// "properties":[{...},{...}].
			String body = jsonStr.replace("\"%prop%\"", prop);
			DebugLoger.d("SfEventLog", "build count=" + thisCount);
			return new QueryModel(appId, createTime, body, getHeader(),
					fromTime, toTime, thisCount);
		}
	}

}
