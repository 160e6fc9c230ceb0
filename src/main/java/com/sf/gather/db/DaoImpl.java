/*
 * Buffers QueryModel records in an in-memory queue and writes them to DBHelper in batches on a
 * ThreadHandler. save enqueues a record and, when no flush is pending, schedules WHAT_FLUSH_ONCE.
 * handleMessage then flushes and reschedules itself, waiting longer while the queue stays empty
 * and stopping at a limit until the next save. flushAll drains everything at once on the caller's
 * thread. Both flush paths lock on DaoImpl.class, so flushes run one at a time.
 */
package com.sf.gather.db;

import android.os.Handler;
import android.os.Message;

import com.sf.event.log.DebugLoger;
import com.sf.event.model.QueryModel;
import com.sf.gather.utils.ThreadHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * dao统一管理类
 * 
 */
public class DaoImpl implements Handler.Callback {
	private final static String TAG = "DaoImpl";
	private static final int WHAT_FLUSH_ONCE = 1;
	private static final long FLUSH_INTERVAL = 4 * 1000;// 刷新间隔,更新数据;
	/**
	 * 单次刷新从缓存中取数据的最长时间
	 */
	private static final long ANR_TIME = 4 * 1000;
	private ConcurrentLinkedQueue<QueryModel> queryModels;
	private DBHelper dbHelper;
	private ThreadHandler threadHandler;
	private long flushInterval = FLUSH_INTERVAL;// 定时写数据库
	private long flushIntervalUp = 0;// 无数据可写时累计增加的刷新间隔,有数据写入时归0
	private long maxFlushInterval = 120 * 1000;
	private AtomicInteger cacheSize = new AtomicInteger(0);// 缓存中数据记录数(个)
	private int maxCache = 80;// 最多缓存记录个数(个)
	private boolean isStart;

	public DaoImpl(DBHelper dbHelper) {
		this.dbHelper = dbHelper;
		threadHandler = new ThreadHandler(TAG, this);
		queryModels = new ConcurrentLinkedQueue<QueryModel>();
	}

	public void shutdown() {
		threadHandler.shutdown();
	}

	public void setMaxFlushInterval(long maxFlushInterval) {
		this.maxFlushInterval = maxFlushInterval;
	}

	/** 事件存入回调 */
	public interface OnSaveListener {
		void onEventSaveToDb(int count);
	}

	protected OnSaveListener onSaveListener;

	public void setOnSaveListener(OnSaveListener l) {
		onSaveListener = l;
	}

	public void setMaxCache(int maxCache) {
		this.maxCache = maxCache;
	}

	public void setFlushInterval(long flushInterval) {
		this.flushInterval = flushInterval;
	}

	public DBHelper getDbHelper() {
		return dbHelper;
	}

	/**
	 * 事件存入缓存，超过最大缓存时丢弃，并在未启动时开始定时刷新
	 * 
	 * @param model
	 *            保存事件模型
	 */
	public void save(QueryModel model) {
		// Records are accepted while the counter is at most maxCache, so with the default of 80
		// the queue can hold 81 records; later records are dropped and only logged.
		if (cacheSize.get() <= maxCache) {
			queryModels.offer(model);
			cacheSize.incrementAndGet();
			DebugLoger.d(TAG, "db cache save; count=" + model.count + "; maxCache=" + maxCache);
		} else {
			DebugLoger.e(TAG, "db cache save-fail; maxCache=" + maxCache + ", give up count=" + model.count);
		}
		// isStart keeps the scheduling call's return value; while it is false, every save tries to
		// schedule a flush again.
		if (!isStart) {
			isStart = threadHandler.sendEmptyMessageDelayed(WHAT_FLUSH_ONCE, flushInterval);
		}

	}

	/**
	 * 从缓存中弹出一个
	 * 
	 * @return
	 */
	private QueryModel pop() {
		if (cacheSize.get() > 0) {
			// The counter is decremented before polling, and pop returns null once the counter is
			// 0.
			cacheSize.decrementAndGet();
			return queryModels.poll();
		}
		return null;
	}

	/**
	 * 每个周期将缓存写入数据库一次
	 */
	private void flushOnce() {
		DebugLoger.d(TAG, "flushOnce-begin");
		// The class-level lock is shared with flushAll, which keeps two flushes from splitting the
		// queue into parallel batches.
		synchronized (DaoImpl.class) {
			List<QueryModel> models = new ArrayList<>();
			long startTime = System.currentTimeMillis();
			// Draining stops when the queue is empty or after ANR_TIME (4 s), leaving the rest for
			// the next cycle.
			while (System.currentTimeMillis() - startTime < ANR_TIME) {
				QueryModel model = pop();
				if (model == null) {
					break;
				}
				models.add(model);
			}
			if (!models.isEmpty()) {
				// count is DBHelper's sum of non-type-1 counts, or 0 when the batch failed; the
				// listener gets it either way.
				int count = dbHelper.insert(models);
				if (onSaveListener != null) {
					onSaveListener.onEventSaveToDb(count);// 此时是缓存中的事件已经保存到数据库中;
				}
				DebugLoger.d(TAG, "flushOnce-size=" + models.size() + "; saved=" + count);
				flushIntervalUp = 0;
			} else {
				// Each empty cycle lengthens the next delay by the constant FLUSH_INTERVAL, not by
				// the configured flushInterval.
				flushIntervalUp += FLUSH_INTERVAL;
			}
		}
	}

	public void flushAll() {
		DebugLoger.d(TAG, "flushAll");
		// Unlike flushOnce, this has no time limit, runs on the caller's thread, and leaves the
		// backoff state and the schedule untouched.
		synchronized (DaoImpl.class) {
			List<QueryModel> models = new ArrayList<>();
			while (true) {
				QueryModel model = pop();
				if (model == null) {
					break;
				}
				models.add(model);
			}
			if (!models.isEmpty()) {
				int count = dbHelper.insert(models);
				if (onSaveListener != null) {
					onSaveListener.onEventSaveToDb(count);
				}
				DebugLoger.d(TAG, "flushAll-size=" + models.size() + "; saved=" + count);
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == WHAT_FLUSH_ONCE) {
			DebugLoger.d(TAG, "handleMessage; flushInterval=" + flushInterval + "; flushIntervalUp="
					+ flushIntervalUp);
			flushOnce();
			// With the defaults, consecutive empty cycles stretch the delay to 8 s, 12 s and so
			// on. After 30 of them flushIntervalUp reaches 120000, which is no longer below
			// maxFlushInterval, so scheduling stops.
			if (flushIntervalUp < maxFlushInterval) {
				threadHandler.sendEmptyMessageDelayed(WHAT_FLUSH_ONCE, flushInterval + flushIntervalUp);
			} else {
				// 长时间无数据时停止定时刷新，有新数据保存时重新开始；
				flushIntervalUp = maxFlushInterval + 1;
				// Clearing isStart lets the next save schedule a new flush.
				isStart = false;
			}

		}
		return false;
	}
}
