/*
 * Queues log uploads and sends them in the background. A request is checked (duplicate tag,
 * parameters, network), then each log model goes as an AnayTask to a single analysis thread.
 * handUpload, on a single work thread, reads pending rows from LogUploadDao and starts up to two
 * multipart POSTs at a time. Each HTTP callback updates the row, deletes the file when done, tells
 * the listener whether a batch tag has finished, and schedules the next pass six seconds later. A
 * looper thread owns the handler for these delayed passes and for a three-minute idle timer; when
 * that timer fires, release() tears everything down.
 */
package com.sf.andlib.log.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sf.andlib.log.FileLogFactory;
import com.sf.andlib.log.compress.ZipCompressor;
import com.sf.andlib.log.db.LogUploadBean;
import com.sf.andlib.log.db.LogUploadDao;
import com.sf.andlib.log.util.CheckUtil;
import com.sf.andlib.log.util.HelpUtil;
import com.sf.network.http.HttpRequestListener;
import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.multipart.HttpTaskFilePart;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.internal.Util;

/**
 * The instance is the Runnable for its own looper thread and the listener for every upload task it
 * starts.
 */
public class LogFileUploadHelper implements Runnable, HttpRequestListener
{
	public static final String TAG = "LogFileUploadHelper";
	private static LogFileUploadHelper helper;
	private Handler localHandler;
	private Looper mLooper;
	/**
	 * Both pools hold one daemon thread each, so analysis jobs run one after another, and so do
	 * upload passes.
	 */
	private ExecutorService anayExecutor = Executors.newFixedThreadPool(1, Util.threadFactory("LogUpload-Anay", true));
	private ExecutorService workExecutor = Executors.newFixedThreadPool(1, Util.threadFactory("LogUpload-Work", true));
	protected ZipCompressor zipCompressor = new ZipCompressor();
	protected LogUploadDao dao;
	private Context ctx;
	/**
	 * With a limit of 1, a row drops out of the pending query after its first failure, and
	 * onFailed deletes its file at once.
	 */
	private static final int FAILCOUNT_MAX = 1;
	private static final int LOOP_INTERVAL = 6 * 1000;
	private static final int IDEL_SHUTDOWN = 60 * 3 * 1000;
	private static final int MSG_SHUTDOW = 1;
	private static final int MSG_UPLOOP = 2;
	/**
	 * Guards a single handUpload pass. A pass that finds it already set returns at once instead of
	 * waiting.
	 */
	private volatile AtomicBoolean lock = new AtomicBoolean(false);
	private int maxUploading = 2;
	private volatile int uploadingCount = 0;
	/**
	 * Bean ids already handed to HttpTaskManager, so a later pass does not start the same row
	 * twice.
	 */
	private HashSet<Long> uploadingIds = new HashSet<Long>();
	private WeakReference<LogFileUploadListener> listenerWeakReference;
	/**
	 * Holds both the batch tags that are in progress and their per-model sub-tags. The set is
	 * synchronized because the request threads and the callbacks both change it.
	 */
	private Set<String> uploadingTags = Collections.synchronizedSet(new HashSet<String>());
	/**
	 * Joins a batch tag to a model name, e.g. "job1" and "crash" give "job1_[]_crash".
	 */
	public final static String MID = "_[]_";
	
	
	private LogFileUploadHelper(Context ctx)
	{
		// The looper thread starts before ctx and dao are assigned. Its run() only builds the
		// handler and arms the idle timer, and neither step reads those fields.
		FileLogFactory.initLogFactory(false, ctx);
		new Thread(this).start();
		this.ctx = ctx;
		this.dao = LogUploadDao.getInstance(ctx);
	}

	/**
	 * Holding the listener weakly keeps the helper from keeping it alive. The old reference is
	 * cleared before it is replaced.
	 */
	public void setLogFileUploadListener(LogFileUploadListener listener)
	{
		if(listenerWeakReference != null)
			listenerWeakReference.clear();
		listenerWeakReference = new WeakReference<LogFileUploadListener>(listener);
	}
	
	@Override
	public void run()
	{
		Looper.prepare();
		mLooper =  Looper.myLooper();
		// 用callback创建本线程的Handler
		localHandler = new Handler(callback);
		// Start the idle timer here in case an earlier call came before the handler existed.
		shutdownDelay();
		// 调用loop()方法进行消息循环
		Looper.loop();
	}

	/**
	 * Double-checked creation. The application context is kept so that no Activity is held. After
	 * release() sets helper to null, the next call builds a fresh instance and a new looper
	 * thread.
	 */
	public static LogFileUploadHelper getHelper(Context ctx)
	{
		if (helper == null)
		{
			synchronized (LogFileUploadHelper.class)
			{
				if (helper == null)
					helper = new LogFileUploadHelper(ctx.getApplicationContext());
			}
		}
		return helper;
	}
	
	@Deprecated
	public void handRequest(String[] logModels, String userTag, String url, String appsecret, long logStartTime, long logEndTime, String token)
	{
		// A null tag means no batch callbacks will fire for this request.
		handRequest(logModels, userTag, url, appsecret, logStartTime, logEndTime, null, token);
	}

	
	/**
	 * 发起上传请求
	 *
	 * @param uploadingTag 批量上传才有效，传null、""、“”则不批量回调
	 */
	public void handRequest(final String[] logModels, final String userTag, final String url, final String appsecret, final long logStartTime, final long logEndTime, final String uploadingTag, final String token)
	{
		// A batch tag already in uploadingTags is reported as a duplicate. This check comes before
		// validation, so a repeated tag is reported even when the parameters are invalid.
		final boolean existUploadingTag = !TextUtils.isEmpty(uploadingTag);
		if(existUploadingTag && uploadingTags.contains(uploadingTag)){
			FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "已经在上传任务中");
			notifyListenerDuplicate(uploadingTag);
			return;
		}
		if (logModels == null || logModels.length == 0 || TextUtils.isEmpty(url) || TextUtils.isEmpty(appsecret))
		{
			FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "日志上传推送参数非法");
			notifyListenerInitFail();
			return;
		}
		if(!CheckUtil.isNetAvailable(FileLogFactory.sContext)){
			FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "网络不可用，无法上传日志文件");
			notifyListenerNetUnable();
			return;
		}

		FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "handRequest");
		if(existUploadingTag){
			// The master tag is added first. Each model then gets its own sub-tag, so
			// checkIfOverNotify can tell when the last model of the batch has finished.
			uploadingTags.add(uploadingTag);
		}
		String tempUploadingTag = null;
		for (final String logModel:logModels){
			if(existUploadingTag){
				tempUploadingTag = uploadingTag + MID + logModel;
				uploadingTags.add(tempUploadingTag);
			}
			anayExecutor.execute(new AnayTask(this, logModel, userTag, url, appsecret, logStartTime, logEndTime, tempUploadingTag, token));
		}
		// New work restarts the three-minute idle countdown.
		shutdownDelay();

	}

	@Deprecated
	public void handRequest(String logModel, String userTag, String url, String appsecret, long logStartTime, long logEndTime, String token)
	{
		// Forwards with a null tag, so no batch callbacks are made.
		handRequest(logModel,  userTag,  url,  appsecret, logStartTime, logEndTime, null, token);
	}

	/**
	 * 发起上传请求
	 *
	 * @param uploadingTag 批量上传才有效，传null、""、“”则不批量回调
	 */
	public void handRequest(String logModel, final String userTag, final String url, final String appsecret, final long logStartTime, final long logEndTime, final String uploadingTag, final String token)
	{
		// Without batching, the caller's tag is used as is. No MID sub-tag is built, so
		// checkIfOverNotify reports this tag directly.
		if(!TextUtils.isEmpty(uploadingTag) && uploadingTags.contains(uploadingTag)){
			FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "已经在上传任务中");
			notifyListenerDuplicate(uploadingTag);
			return;
		}
		if (TextUtils.isEmpty(logModel) || TextUtils.isEmpty(url) || TextUtils.isEmpty(appsecret))
		{
			FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "日志上传推送参数非法");
			notifyListenerInitFail();
			return;
		}
		if(!CheckUtil.isNetAvailable(FileLogFactory.sContext)){
			FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "网络不可用，无法上传日志文件");
			notifyListenerNetUnable();
			return;
		}

		FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "handRequest");
		if(!TextUtils.isEmpty(uploadingTag))
			uploadingTags.add(uploadingTag);
		anayExecutor.execute(new AnayTask(this, logModel, userTag, url, appsecret, logStartTime, logEndTime, uploadingTag, token));
		shutdownDelay();
	}

	public void handUpload()
	{
		FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "handUpload");
		workExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// Skips this pass if another pass holds the lock. The finally block always clears
				// it, even after an early return or an exception.
				if (!lock.compareAndSet(false, true)) // true 加锁
					return;
				FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "handUpload inner");
				try
				{
					if (uploadingCount >= maxUploading)
						return;
					// Asks the dao for pending rows whose fail count is under FAILCOUNT_MAX.
					List<LogUploadBean> beans = dao.queryUnuploads(-1, FAILCOUNT_MAX);// 最多FAILCOUNT_MAX次
					if (beans == null || beans.isEmpty())
						return;
					for (LogUploadBean bean : beans)
					{
						if (uploadingIds.contains(bean.id))// 已经加入上传队列
							continue;
						File zipFile = new File(bean.filePath);
						// A missing file or a checksum that no longer matches the stored one makes
						// the row unusable, so the row is deleted rather than retried.
						if (!zipFile.exists())// 文件不存在
						{
							dao.delete(bean.id);
							continue;
						}
						long nowChecksum = CheckUtil.getChecksum(zipFile);
						if (nowChecksum != bean.checksum)// 文件被损坏不能上传
						{
							dao.delete(bean.id);
							continue;
						}

						HashMap<String, String> headers = new HashMap<>();
						headers.putAll(HelpUtil.json2MapStr(bean.headers));
						HashMap<String, Object> formParams = new HashMap<>();
						formParams.put(bean.fileName, new HttpTaskFilePart(bean.filePath, bean.fileValue, 0L, zipFile.length()));

						HttpRequestTask task = new HttpRequestTask.Builder().builderContext(ctx).builderIsWriteCache(false).builderListener(LogFileUploadHelper.this)
								.builderHeaders(headers).builderMethod(HttpNet.HttpMethod.METHOD_POST).builderUrl(bean.url).builderFormParams(formParams)
								.builderTaskId((int) bean.id).build();
						// Gives the task this helper's looper handler.
						task.setHandler(localHandler);
						HttpTaskManager.getInstance().startHttpTask(task);
						uploadingIds.add(bean.id);
						uploadingCount++;
						FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "handUpload inner limit=" + maxUploading + "; uploading=" + uploadingCount);
						// Stops once the limit is reached. For example, with one upload already
						// running and a limit of 2, only one new row is started.
						if (uploadingCount >= maxUploading)
							return;
					}
				} catch (Exception e)
				{
					FileLogFactory.getDebugLoger().e("LogFileUploadHelper", "handUpload", e);
				} finally
				{
					lock.set(false); // false 解锁
				}
			}
		});
		shutdownDelay();
	}

	@Override
	public boolean onSuccess(int taskId, String result)
	{
		FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "onSuccess id="+taskId+"; result="+result);
		try
		{
			// Sets the row's state to 4 before reading it back.
			dao.updateState(taskId, 4);
			LogUploadBean bean = dao.query(taskId);
			if(bean != null){
				notifyListenerRequestEnd(bean.msgTag);
				File f = new File(bean.filePath);
				// Once the upload has succeeded, the local file is no longer needed.
				HelpUtil.delete(f, false);
			}
		} catch (Exception e)
		{
			FileLogFactory.getDebugLoger().e("LogFileUploadHelper", "onSuccess", e);
		}
		// Frees a slot, then queues a new handUpload pass in six seconds so that remaining rows
		// get picked up.
		uploadingCount--;
		loopHandup();
		shutdownDelay();
		return true;
	}

	@Override
	public void onFailed(int taskId, int errorCode, String msg)
	{
		FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "onFailed id="+taskId+"; errorCode="+errorCode+"; msg="+msg);
		try
		{
			// The fail count is raised before the row is read, so the check below sees the new
			// count.
			dao.updateFailCount(taskId);
			LogUploadBean bean = dao.query(taskId);
			if(bean != null){
				notifyListenerRequestEnd(bean.msgTag);
				if (bean.failCount >= FAILCOUNT_MAX) // 失败次数达到最大值//删除文件
				{
					File f = new File(bean.filePath);
					HelpUtil.delete(f, false);
				}
			}
		} catch (Exception e)
		{
			FileLogFactory.getDebugLoger().e("LogFileUploadHelper", "onFailed", e);
		}
		uploadingCount--;
		loopHandup();
		shutdownDelay();
	}

	/**
	 * Runs on the looper thread. MSG_SHUTDOW triggers teardown, and MSG_UPLOOP starts another
	 * upload pass.
	 */
	private Handler.Callback callback = new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			if (msg.what == MSG_SHUTDOW)
				release();
			else if (msg.what == MSG_UPLOOP)
				handUpload();
			return true;
		}
	};

	private void loopHandup()
	{
		FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "loopHandup");
		// A delayed message, not a direct call, so the next pass waits LOOP_INTERVAL (6000 ms)
		// after each finished upload.
		localHandler.sendEmptyMessageDelayed(MSG_UPLOOP, LOOP_INTERVAL);
	}

	/**
	 * Each call removes the pending shutdown and posts a new one 180000 ms ahead. Teardown
	 * therefore happens only after three minutes without any call.
	 */
	public void shutdownDelay()
	{
		FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "shutdownDelay");
		Handler handler = localHandler;
		if (handler == null)
			return;
		handler.removeMessages(MSG_SHUTDOW);
		handler.sendEmptyMessageDelayed(MSG_SHUTDOW, IDEL_SHUTDOWN);
	}

	public void release()
	{
		FileLogFactory.getDebugLoger().d("LogFileUploadHelper", "release");
		if (mLooper != null)
		{
			// Quitting the looper lets run() return, which ends the thread.
			mLooper.quit(); // 关闭消息循环后就中断线程了。
			mLooper = null;
		}
		anayExecutor.shutdownNow();
		workExecutor.shutdownNow();
		uploadingIds.clear();
		uploadingIds = null;
		localHandler = null;
		dao = null;
		// Clearing the static instance makes getHelper build a new helper next time.
		helper = null;
	}
	
	private void notifyListenerRequestEnd(String uploadingTag){
		if(TextUtils.isEmpty(uploadingTag))
			return;
		boolean isOver;
		// The tag counts as finished when the dao reports no rows still pending for it.
		if(dao.queryUnuploadCount(uploadingTag) == 0){
			isOver = true;
		}else{
			isOver = false;
		}
		checkIfOverNotify(uploadingTag, isOver);
	}
	private void checkIfOverNotify(String uploadingTag, boolean isOver){
		if(isOver){
			uploadingTags.remove(uploadingTag);
			int midEnd = uploadingTag.indexOf(MID);
			// A positive index means this is a per-model sub-tag. The master batch is over only
			// when no sibling sub-tags are left.
			if(midEnd > 0){//删除主批量
				String masterTag = uploadingTag.substring(0, midEnd);
				// Iterating a synchronized set needs a manual lock on the set itself.
				synchronized (uploadingTags) {
					Iterator<String> iterator = uploadingTags.iterator();
					String tempTag;
					while (iterator.hasNext()) {
						tempTag = iterator.next();
						// If "job1_[]_crash" has just finished but "job1_[]_net" is still present,
						// isOver becomes false and the listener gets ("job1", false).
						if (tempTag.contains(MID) && tempTag.startsWith(masterTag + MID)) {
							isOver = false;//并不是真正完毕
							break;
						}
					}
				}
				if(isOver){
					uploadingTags.remove(masterTag);
				}
				// On completion, a sub-tag is reported under its master tag. A tag that is not
				// finished is reported as given.
				uploadingTag = masterTag;
			}
		}
		if(listenerWeakReference == null || listenerWeakReference.get() == null)
			return;
		LogFileUploadListener listener = listenerWeakReference.get();
		if(listener != null)
			listener.onLogUploadRequestEnd(uploadingTag, isOver);
	}
	
	private void notifyListenerInitFail(){
		// get() is called again below, and the result is checked a second time in case the
		// referent was collected in between.
		if(listenerWeakReference == null || listenerWeakReference.get() == null)
			return;
		LogFileUploadListener listener = listenerWeakReference.get();
		if(listener != null)
			listener.onLogUploadInitFail();
	}
	
	private void notifyListenerNetUnable(){
		if(listenerWeakReference == null || listenerWeakReference.get() == null)
			return;
		LogFileUploadListener listener = listenerWeakReference.get();
		if(listener != null)
			listener.onLogUploadNetworkUnable();
	}
	
	private void notifyListenerDuplicate(String uploadingTag){
		if(listenerWeakReference == null || listenerWeakReference.get() == null)
			return;
		LogFileUploadListener listener = listenerWeakReference.get();
		if(listener != null)
			listener.onLogUploadDuplicate(uploadingTag);
	}

	/**
	 * 本地日志分析日志为空
	 * @param uploadingTag
	 */
	public void notifyLogEmptyFromAnaylize(String uploadingTag){
		if(TextUtils.isEmpty(uploadingTag))
			return;
		// Analysis found nothing to upload, so the tag is treated as finished and removed.
		checkIfOverNotify(uploadingTag, true);//日志为空则认为真的结束了
	}
}
