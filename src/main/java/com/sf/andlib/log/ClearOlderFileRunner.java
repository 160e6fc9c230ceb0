/*
 * Deletes old log files under a directory on a worker thread started by post. The caller picks one
 * of two modes. With isOldest set, removeOldestFile walks the whole tree and, in each directory,
 * deletes empty files, files whose names do not parse as timestamps or lie in the future, and the
 * one file with the earliest modification time. Otherwise a listFiles filter visits only the top
 * level and removes non-"upload" subdirectories, misnamed files and files older than existDays.
 * Errors are logged through FileLogFactory's debug logger, and the total run time is logged at
 * error level.
 */
package com.sf.andlib.log;

import android.text.TextUtils;

import com.sf.andlib.log.util.HelpUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

/**
 * 异步清理日志文件
 */
public class ClearOlderFileRunner implements Runnable {

	private static final String TAG = "ClearOlderFileRunner";

	/**
	 * Directory to clean; an empty value, a missing path or a plain file makes the run do nothing.
	 */
	private String parentPath;
	private boolean isOldest;
	/**
	 * Age limit in days passed to HelpUtil.isDaysAgo; read only when isOldest is false.
	 */
	private int existDays;

	public ClearOlderFileRunner(String parentPath, boolean isOldest,
			int existDays) {
		this.parentPath = parentPath;
		this.isOldest = isOldest;
		this.existDays = existDays;
	}

	public void run() {
		removeOldDebugLogFiles();
	}

	private void removeOldDebugLogFiles() {
		long startTime = System.currentTimeMillis();
		try {
			String fileNamePre = parentPath;
			if (TextUtils.isEmpty(fileNamePre)) {
				return;
			}

			File dir = new File(fileNamePre);
			if (!dir.exists()) {
				return;
			}
			if (dir.isFile()) {
				return;
			}

			if (this.isOldest) {
				removeOldestFile(dir);
			} else {
				final Date now = new Date();
				// The filter is used only for its side effects: every path returns false, so the
				// returned array is discarded and each entry is handled inside accept.
				dir.listFiles(new FileFilter() {

					@Override
					public boolean accept(File file) {
						try {
							if (file.isDirectory()) {
								// Only a subdirectory named exactly "upload" survives; any other
								// directory is deleted, and directories are never checked for age.
								if (isNotSafe(file)) {
									HelpUtil.delete(file, false);
									FileLogFactory.getDebugLoger().d(TAG,
											"删除非法的目录=" + file);
								}
								return false;
							}

							Date time = HelpUtil.parseTime(
									"yyyy-MM-dd'_'HH-mm-ss'.log'", file.getName());

							// A name that parses to a time later than the start of this run is
							// treated like an unparsable name and removed.
							if (time == null || time.after(now)) {
								HelpUtil.delete(file, false);
								FileLogFactory.getDebugLoger().d(TAG,
										"删除非法的文件=" + file);
								return false;
							}
							long lastModified = file.lastModified();

							// File.lastModified returns 0 when the time cannot be read, so such
							// files are deleted without an age check.
							if (lastModified == 0) {
								HelpUtil.delete(file, false);
								FileLogFactory.getDebugLoger().d(TAG,
										"删除旧的=" + file + "; existDays="
												+ existDays);

							} else {
								Date modifyDate = new Date(lastModified);
								// A file is kept only if it has content and isDaysAgo reports
								// neither its name time nor its modification time as existDays
								// old; otherwise it is deleted.
								if (file.length() > 0
										&& !HelpUtil.isDaysAgo(time, existDays)
										&& !HelpUtil.isDaysAgo(modifyDate,
												existDays)) {
									return false;
								}
								boolean dr = file.delete();
								FileLogFactory.getDebugLoger().d(
										TAG,
										"删除旧的=" + file + "; dr=" + dr + "; "
												+ "existDays=" + existDays);
								return false;
							}

						} catch (Exception e) {
							FileLogFactory.getDebugLoger().e(TAG,
									"removeOldDebugLogFiles, 失败：filename=" + file
											+ ";" + e);
						}
						return false;
					}
				});
			}
		} catch (Exception e) {
			FileLogFactory.getDebugLoger().e(TAG,
					"removeOldDebugLogFiles error", e);
		}

		long endTime = System.currentTimeMillis();
		// Logged with e so the timing appears even when the debug logger is closed.
		FileLogFactory.getDebugLoger().e(TAG,
				"removeOldDebugLogFiles 耗时：" + (endTime - startTime));
	}

	/**
	 * 清除最老的文件
	 */
	private void removeOldestFile(File dir) {
		File[] files = dir.listFiles();
		if (files == null || files.length == 0) {
			return;
		}
		// 0 means no candidate yet; the first non-empty, well-named file sets it.
		long min = 0;
		File oldestFile = null;
		Date now = new Date();
		for (File file : files) {
			if (file.isDirectory()) {
				// Recursion runs before this level picks its own file, so each directory in the
				// tree loses its oldest file, not just one file overall.
				removeOldestFile(file);
				continue;
			}
			if (file.length() <= 0) {
				file.delete();
				continue;
			}

			Date time = HelpUtil.parseTime("yyyy-MM-dd'_'HH-mm-ss'.log'",
					file.getName());
			if (time == null || time.after(now)) {
				file.delete();
				continue;
			}

			if (min == 0 || min > file.lastModified()) {
				min = file.lastModified();
				oldestFile = file;
			}
		}

		if (oldestFile != null) {
			oldestFile.delete();

			FileLogFactory.getDebugLoger()
					.d(TAG, "删除最旧的=" + oldestFile);
		}
	}

	/**
	 * 如果是非法的文件
	 */
	public boolean isNotSafe(File file) {
		// 非法的目录
		return !(file.isDirectory() && "upload".equals(file.getName()));
	}

	/**
	 * 启动异步任务
	 */
	public static void post(ClearOlderFileRunner clearOlderFileRunner) {
		// Each call starts a separate thread, named with the current millisecond time.
		Thread thread = new Thread(clearOlderFileRunner);
		thread.setName("ClearOlderFileRunner-" + System.currentTimeMillis());
		thread.start();
	}

}
