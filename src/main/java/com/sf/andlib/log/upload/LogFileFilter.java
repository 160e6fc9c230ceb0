/*
 * Accepts a file only if it is a non-empty regular file whose name parses as a timestamp and
 * HelpUtil.isDaysAgo does not flag it for existDays. When a valid range is set, that time must
 * also lie within it. Any exception, such as a name that does not match the pattern, rejects the
 * file.
 */
package com.sf.andlib.log.upload;

import com.sf.andlib.log.FileLogFactory;
import com.sf.andlib.log.util.HelpUtil;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFileFilter implements FileFilter {

	private static final String TAG = "LogFileFilter";
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'_'HH-mm-ss'.log'");
	private long startMills;
	private long endMills;
	private int existDays;

	public LogFileFilter(){

	}

    public LogFileFilter(long startMills, long endMills,int existDays){

        this.startMills = startMills;
        this.endMills = endMills;
        this.existDays = existDays;
    }

	@Override
	public boolean accept(File pathname) {
		try {
			if(pathname.isDirectory()){
				return false;
			}

			// parse throws ParseException when the name does not fit the pattern, and the catch
			// below turns that into false.
			Date old = dateFormat.parse(pathname.getName());
			if(old == null || !pathname.isFile() || pathname.length() <= 0 ){
				return false;
			}

			if(HelpUtil.isDaysAgo(old, existDays)){
				return false;
			}

			// The range check applies only when both bounds are positive and end exceeds start; a
			// start of 0 disables it, so every recent enough file passes.
			if (startMills > 0 && endMills > 0 && endMills > startMills) {
				return old.getTime() >= startMills && old.getTime() <= endMills;
			}
			return true;
		} catch (Exception e) {
			FileLogFactory.getDebugLoger().e(TAG, "过滤文件", e);
		}

		return false;
	}

}
