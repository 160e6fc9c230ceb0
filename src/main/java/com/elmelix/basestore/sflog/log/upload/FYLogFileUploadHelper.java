/*
 * Fans each log-upload request out to a one-thread analysis executor as one FYAnayTask per module,
 * then uploads records that the upload DAO reports as not yet uploaded. The upload passes run on a
 * one-thread work executor, and each pass posts a zip file as a multipart POST, with at most
 * maxUploading requests in flight. Every HTTP task is given localHandler, which runs on the
 * helper's own looper thread. Its onSuccess/onFailed callbacks update the record, delete the file,
 * free an upload slot and schedule the next pass. Every request, pass and callback restarts an
 * idle timer, and when that timer fires, release() tears the singleton down.
 */
package com.elmelix.basestore.sflog.log.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sf.network.http.HttpRequestListener;
import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.multipart.HttpTaskFilePart;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.sflog.FLogFactory;
import com.elmelix.basestore.sflog.log.compress.FYZipCompressor;
import com.elmelix.basestore.sflog.log.db.FYLogUploadBean;
import com.elmelix.basestore.sflog.log.db.FYLogUploadDao;
import com.elmelix.basestore.sflog.log.util.FYCheckUtil;
import com.elmelix.basestore.sflog.log.util.FYHelpUtil;
import com.google.common.util.concurrent.Uninterruptibles;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.internal.Util;

public class FYLogFileUploadHelper implements Runnable, HttpRequestListener {
	public static final String TAG = "LogFileUploadHelper";
	/**
	 * Separator between a master msgTag and a module name, so "job1" and "crash" give the sub-tag
	 * "job1_[]_crash"; checkIfOverNotify splits a sub-tag at its first occurrence.
	 */
	public static final String MID = "_[]_";
	/**
	 * Passed to queryUnuploads and compared in onFailed; with 1, the first failed upload already
	 * deletes the zip file.
	 */
	private static final int FAILCOUNT_MAX = 1;
	/**
	 * Idle time before release(): 3 * 60 * 1000 = 180000 ms.
	 */
	private static final int IDEL_SHUTDOWN = 3 * 60 * 1000;
	/**
	 * Delay of 6000 ms between a finished request and the next upload pass.
	 */
	private static final int LOOP_INTERVAL = 6 * 1000;
	private static final int MSG_SHUTDOW = 1;
	private static final int MSG_UPLOOP = 2;

	private static FYLogFileUploadHelper helper;

	private Context ctx;
	private Looper mLooper;
	private Handler localHandler;
	private final CountDownLatch handlerReady = new CountDownLatch(1);
	/**
	 * Each executor has one daemon thread, so analysis tasks run one after another, and so do
	 * upload passes.
	 */
	private ExecutorService anayExecutor = Executors.newFixedThreadPool(1, Util.threadFactory("LogUpload-Anay", true));
	private ExecutorService workExecutor = Executors.newFixedThreadPool(1, Util.threadFactory("LogUpload-Work", true));

	private WeakReference<FYLogFileUploadListener> listenerWeakReference;

	protected FYLogUploadDao dao;
	protected FYZipCompressor zipCompressor = new FYZipCompressor();
	/**
	 * A pass that finds this already set returns without doing anything instead of waiting.
	 */
	private volatile AtomicBoolean lock = new AtomicBoolean(false);

	private int maxUploading = 2;
	/**
	 * Requests sent but not yet answered; a pass increments it and each callback decrements it.
	 */
	private volatile int uploadingCount = 0;
	/**
	 * Record ids already sent; later passes skip them, and only release() empties the set.
	 */
	private HashSet<Long> uploadingIds = new HashSet<Long>();
	/**
	 * Tags with work still in progress, used to reject duplicate requests; master tags and
	 * sub-tags share this set.
	 */
	private Set<String> uploadingTags = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * The listener is held only weakly, so the caller must keep its own reference or the callbacks
	 * stop arriving.
	 */
	public void setLogFileUploadListener(FYLogFileUploadListener listener) {
		if (listenerWeakReference != null) {
			listenerWeakReference.clear();
		}
		listenerWeakReference = new WeakReference<FYLogFileUploadListener>(listener);
	}

	private FYLogFileUploadHelper(Context ctx) {
		// The helper's own run() becomes the looper thread; the constructor waits until run()
		// has created localHandler.
		new Thread(this).start();
		// An interrupt on the calling thread cannot end the wait early, so the constructor never
		// goes on while localHandler is still null.
		Uninterruptibles.awaitUninterruptibly(handlerReady);
		this.ctx = ctx;
		dao = FYLogUploadDao.getInstance(ctx);
	}

	@Override
	public void run() {
		Looper.prepare();
		mLooper = Looper.myLooper();

		localHandler = new Handler(callback);
		// Counted down only after localHandler exists, because that is what the constructor waits
		// for.
		handlerReady.countDown();
		// Blocks this thread until release() quits the looper.
		Looper.loop();
	}

	/** 获取单例[线程安全 请用这个]
	 * @apiNote 创建的ctx为getApplicationContext */
	public static FYLogFileUploadHelper getHelper(Context ctx) {
		if (helper == null) {
			synchronized (FYLogFileUploadHelper.class) {
				if (helper == null) {
					helper = new FYLogFileUploadHelper(ctx.getApplicationContext());
				}
			}
		}
		return helper;
	}

	/**
	 * 按模块提交日志上传请求
	 *
	 * @param startTime 日志查询起始时间
	 * @param endTime   日志查询结束时间
	 * @param url       用于上传日志时的服务
	 * @param appsecret 校验 特征码
	 * @param logModels 日志模块标识
	 * @param userTag   用户标识
	 */
	@Deprecated
	public void handRequest(String[] logModels, String userTag, String url, String appsecret, long startTime, long endTime) {
		handRequest(logModels, userTag, url, appsecret, startTime, endTime, null);
	}

	/**
	 * The checks run in a fixed order: duplicate tag, then arguments, then network. Tags are added
	 * only after every check passes, so a rejected request leaves no tag behind. For example,
	 * msgTag "job1" with modules {"crash","net"} adds "job1", "job1_[]_crash" and "job1_[]_net",
	 * and each module's task gets its own sub-tag. Without a msgTag, each task gets null.
	 */
	public void handRequest(String[] logModels, String userTag, String url, String appsecret, long startTime, long endTime, String msgTag) {
		boolean hasMsgTag = !TextUtils.isEmpty(msgTag);
		if (hasMsgTag && uploadingTags.contains(msgTag)) {
			notifyListenerDuplicate(msgTag);
			return;
		}

		if (logModels == null || logModels.length == 0 || TextUtils.isEmpty(url) || TextUtils.isEmpty(appsecret)) {
			notifyListenerInitFail();
			return;
		}

		if (!FYCheckUtil.isNetAvailable(AppContext.getAppContext())) {
			notifyListenerNetUnable();
			return;
		}
		if (hasMsgTag) {
			uploadingTags.add(msgTag);
		}

		String msgTagTemp = null;
		for (String models : logModels) {
			if (hasMsgTag) {
				msgTagTemp = msgTag + MID + models;
				uploadingTags.add(msgTagTemp);
			}

			anayExecutor.execute(new FYAnayTask(FYLogFileUploadHelper.this, models, userTag, url, appsecret, startTime, endTime, msgTagTemp));
		}
		shutdownDelay();
	}

	/**
	 * 提交单个模块的日志上传请求，交由分析任务处理
	 */
	@Deprecated
	public void handRequest(String models, String userTag, String url, String appsecret, long startTime, long endTime) {
		handRequest(models, userTag, url, appsecret, startTime, endTime, null);
	}

	/**
	 * No sub-tag is made here, so completion is reported under msgTag itself.
	 */
	public void handRequest(String models, String userTag, String url, String appsecret, long startTime, long endTime, String msgTag) {
		if (!TextUtils.isEmpty(msgTag) && uploadingTags.contains(msgTag)) {
			notifyListenerDuplicate(msgTag);
			return;
		}

		if (TextUtils.isEmpty(models) || TextUtils.isEmpty(url) || TextUtils.isEmpty(appsecret)) {
			notifyListenerInitFail();
			return;
		}

		if (!FYCheckUtil.isNetAvailable(AppContext.getAppContext())) {
			notifyListenerNetUnable();
			return;
		}

		if (!TextUtils.isEmpty(msgTag)) {
			uploadingTags.add(msgTag);
		}
		anayExecutor.execute(new FYAnayTask(FYLogFileUploadHelper.this, models, userTag, url, appsecret, startTime, endTime, msgTag));
		shutdownDelay();
	}

	/**
	 * 数据上传 {从数据库中查询出未上传的记录（不超过最大并发数）}->上传
	 */
	public void handUpload() {
		workExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// Any pass that finds the lock held returns at once and does no upload work.
				if (lock.compareAndSet(false, true)) {// cas 未加锁时加锁
					try {
						if (uploadingCount >= maxUploading) {
							return;
						}
						// 直接从数据库中读取后请求
						List<FYLogUploadBean> beans = dao.queryUnuploads(-1, FAILCOUNT_MAX);// 选定好要出来的数据后，由Id支配行动
						if (beans == null || beans.isEmpty()) {
							return;
						}
						for (FYLogUploadBean bean : beans) {
							// Already sent during this helper's life.
							if (uploadingIds.contains(bean.id)) {
								continue;
							}

							File zipFile = new File(bean.filePath);
							// A record whose file is missing, or whose checksum no longer matches,
							// is removed from the database and never uploaded.
							if (!zipFile.exists()) {// 检验文件是否存在
								dao.delete(bean.id);
								continue;
							}

							long nowChecksum = FYCheckUtil.getChecksum(zipFile);
							if (nowChecksum != bean.checksum) {
								dao.delete(bean.id);
								continue;
							}

							HashMap<String, String> headers = new HashMap<String, String>();
							headers.putAll(FYHelpUtil.json2MapStr(bean.headers));

							HashMap<String, Object> formParams = new HashMap<String, Object>();
							// One form field, named bean.fileName, holding the whole file from
							// offset 0 to its length.
							formParams.put(bean.fileName, new HttpTaskFilePart(bean.filePath, bean.fileValue, 0, zipFile.length()));

							HttpRequestTask task = new HttpRequestTask.Builder().builderContext(ctx).builderIsWriteCache(false).builderListener(FYLogFileUploadHelper.this)
									.builderHeaders(headers).builderMethod(HttpNet.HttpMethod.METHOD_POST).builderUrl(bean.url).builderFormParams(formParams).builderTaskId((int) bean.id).build();
							task.setHandler(localHandler);
							HttpTaskManager.getInstance().startHttpTask(task);

							FLogFactory.d("xDigitalplatform", "formParams ： " + formParams.toString());

							uploadingIds.add(bean.id);
							uploadingCount++;
							// Stops at the cap: with maxUploading 2 and one request in flight,
							// only one more record is sent.
							if (uploadingCount >= maxUploading) {
								return;
							}
						}
					} catch (Exception e) {

					} finally {
						// Runs even when an exception ended the pass, so later passes can still
						// take the lock.
						lock.set(false);
					}
				}
			}
		});
		shutdownDelay();
	}

	/**
	 * Http请求成功时，数据库标记，以及删除文件；同时回调。
	 */
	@Override
	public boolean onSuccess(int id, String json) {
		FLogFactory.d("xDigitalplatform", "onSuccess id=" + id + "; result=" + json);
		try {
			dao.updateState(id, 4);
			FYLogUploadBean logBean = dao.query(id);
			if (logBean != null) {
				notifyListenerRequestEnd(logBean.msgTag);
				FYHelpUtil.delete(new File(logBean.filePath), false);
			}
		} catch (Exception e) {
		}

		// Decremented even if the database work threw, so the slot is never lost.
		uploadingCount--;
		loopHandup();
		shutdownDelay();
		return true;
	}

	/**
	 * Http请求失败时，失败次数+1；同时回调。
	 */
	@Override
	public void onFailed(int id, int requestCode, String msg) {
		FLogFactory.d("xDigitalplatform", "onFailed id=" + id + "; errorCode=" + requestCode + "; msg=" + msg);
		try {
			dao.updateFailCount(id);
			FYLogUploadBean logBean = dao.query(id);
			if (logBean != null) {
				notifyListenerRequestEnd(logBean.msgTag);
				// The file is deleted only once the fail count reaches the limit.
				if (logBean.failCount >= FAILCOUNT_MAX) {//失败次数达到阈值时删除文件
					FYHelpUtil.delete(new File(logBean.filePath), false);
				}
			}
		} catch (Exception e) {
		}

		uploadingCount--;
		loopHandup();
		shutdownDelay();
	}

	private void loopHandup() {
		// Each finished request triggers one delayed pass, and that pass picks up the next
		// records.
		localHandler.sendEmptyMessageDelayed(MSG_UPLOOP, LOOP_INTERVAL);
	}

	public void shutdownDelay() {
		// Removing the pending message first means only one shutdown is ever queued, and the
		// 3-minute timer restarts from now.
		localHandler.removeMessages(MSG_SHUTDOW);
		localHandler.sendEmptyMessageDelayed(MSG_SHUTDOW, IDEL_SHUTDOWN);
	}

	public void release() {
		if (mLooper != null) {
			mLooper.quit();
			mLooper = null;
		}

		anayExecutor.shutdownNow();
		workExecutor.shutdownNow();
		uploadingIds.clear();
		uploadingIds = null;
		localHandler = null;
		dao = null;
		// With helper cleared, the next getHelper builds a new instance with a new thread and new
		// executors.
		helper = null;
	}

	private void notifyListenerRequestEnd(String msgTag) {
		if (TextUtils.isEmpty(msgTag)) {
			return;
		}

		boolean isOver = false;
		// The tag counts as finished when the DAO reports no unuploaded records left for it.
		if (dao.queryUnuploadCount(msgTag) == 0) {
			isOver = true;
		}
		checkIfOverNotify(msgTag, isOver);
	}

	/**
	 * A finished sub-tag is removed and reported under its master tag. The master itself counts as
	 * over only when no sibling sub-tag remains. With "job1_[]_crash" and "job1_[]_net" pending,
	 * the end of crash gives ("job1", false); when net ends later, "job1" is removed and the
	 * listener gets ("job1", true). A call that is not over passes its tag through unchanged,
	 * sub-tag included.
	 */
	private void checkIfOverNotify(String msgTag, boolean isOver) {
		if (isOver) {
			uploadingTags.remove(msgTag);

			int midLen = msgTag.indexOf(MID);
			if (midLen > 0) {
				String msgTag_Msater = msgTag.substring(0, midLen);
				for (String tag : uploadingTags) {
					if (tag.contains(MID) && tag.startsWith(msgTag_Msater + MID)) {
						isOver = false;
						break;
					}
				}
				if (isOver) {
					uploadingTags.remove(msgTag_Msater);
				}
				msgTag = msgTag_Msater;
			}
		}

		// Tag bookkeeping is already done above, so it is kept even when no listener is alive.
		if (listenerWeakReference == null || listenerWeakReference.get() == null) {
			return;
		}
		FYLogFileUploadListener listener = listenerWeakReference.get();
		if (listener != null) {
			listener.onLogUploadRequestEnd(msgTag, isOver);
		}
	}

	private void notifyListenerInitFail() {
		if (listenerWeakReference == null || listenerWeakReference.get() == null) {
			return;
		}
		FYLogFileUploadListener listener = listenerWeakReference.get();
		if (listener != null) {
			listener.onLogUploadInitFail();
		}
	}

	private void notifyListenerNetUnable() {
		if (listenerWeakReference == null || listenerWeakReference.get() == null) {
			return;
		}
		FYLogFileUploadListener listener = listenerWeakReference.get();
		if (listener != null) {
			listener.onLogUploadNetworkUnable();
		}
	}

	private void notifyListenerDuplicate(String msgTag) {
		if (listenerWeakReference == null || listenerWeakReference.get() == null) {
			return;
		}
		FYLogFileUploadListener listener = listenerWeakReference.get();
		if (listener != null) {
			listener.onLogUploadDuplicate(msgTag);
		}
	}

	/**
	 * Lets the analysis side end a tag at once when there is nothing to upload for it.
	 */
	public void notifyLogEmptyFromAnaylize(String msgTag) {
		if (TextUtils.isEmpty(msgTag)) {
			return;
		}
		checkIfOverNotify(msgTag, true);
	}

	/**
	 * MSG_SHUTDOW tears the helper down and MSG_UPLOOP starts an upload pass, both on the looper
	 * thread.
	 */
	private Handler.Callback callback = new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == MSG_SHUTDOW) {
				release();
			} else if (msg.what == MSG_UPLOOP) {
				handUpload();
			}

			return true;
		}
	};
}
