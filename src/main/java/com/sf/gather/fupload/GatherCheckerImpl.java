/*
 * Runs upload checks that answer with a boolean. On failure a check builds an UploadException with
 * a numeric code and logs it, and in most cases it also reports a failed GatherResponse through
 * GatherNotifyUtils.uploadCallback. checkFile validates the path, the file suffix against
 * GatherConfig.FILTER, existence and size. checkNetWork tests connectivity using
 * GatherConfig.sContext, and checkResponse maps the server's HTTP code.
 */
package com.sf.gather.fupload;

import com.sf.gather.fupload.upload.UploadException;
import com.sf.gather.fupload.utils.GatherLogUtils;
import com.sf.gather.fupload.utils.GatherNotifyUtils;
import com.sf.gather.fupload.utils.MyNetworkUtils;
import com.sf.gather.fupload.utils.StringUtils;

import java.io.File;

public class GatherCheckerImpl implements GatherChecker {
     /**
      * Filled from GatherConfig.FILTER on the first checkFile call and reused afterwards, so later
      * changes to FILTER do not reach this instance.
      */
     private String[] filters;//过滤器

    @Override
    public boolean checkNetWork(final String path) {
        // GatherConfig.sContext must be set before the first call; a failure is reported with code
        // -9.
        if (!MyNetworkUtils.isNetworkAvailable(GatherConfig.sContext)) {
            UploadException e = new UploadException(-9, "network is not available");
            GatherNotifyUtils.uploadCallback.onResult(new GatherResponse(path, e));
            GatherLogUtils.e(e);
            return false;
        }
        return true;
    }

    @Override
    public boolean checkResponse(final int code,final String path) {
        // The CODE_ values are mutable statics, so the comparison uses whatever GatherConfig holds
        // at call time.
        if (code == GatherConfig.CODE_SUCCESS) {
            //成功
            return true;
        } else {
            // All three failure branches report code -4; only the message tells type, size and
            // other server errors apart.
            if (code == GatherConfig.CODE_TYPE_ERROR) {
                //文件类型错误
                UploadException e = new UploadException(-4, String.format(String.format("file: %s file format is incorrect code=%s", path, code)));
                GatherNotifyUtils.uploadCallback.onResult(new GatherResponse(path, e));
                GatherLogUtils.e(e);
                return false;
            } else if (code == GatherConfig.CODE_SIZE_ERROR) {
                //文件过大
                UploadException e = new UploadException(-4, String.format("file size is too big,response code=%s", code));
                GatherNotifyUtils.uploadCallback.onResult(new GatherResponse(path, e));
                GatherLogUtils.e(e);
                return false;
            } else {
                //服务器错误
                UploadException e = new UploadException(-4, String.format("server response code error,response code=%s", code));
                GatherNotifyUtils.uploadCallback.onResult(new GatherResponse(path, e));
                GatherLogUtils.e(e);
                return false;
            }
        }
    }

    @Override
    public boolean checkFile(final String path) {
        // An empty path is only logged with code -8; unlike the other failures, no callback is
        // sent.
        if (StringUtils.isEmpty(path)) {
            UploadException e = new UploadException(-8, "fileName is null");
            GatherLogUtils.e(e);
            return false;
        }

        if (filters == null) {
            filters = GatherConfig.FILTER.split(",");
        }
        //判断类型是否支持
        if (!StringUtils.isEndsWith(filters, path)) {
            UploadException e = new UploadException(-6, String.format("file: %s file format is incorrect ", path));
            GatherNotifyUtils.uploadCallback.onResult(new GatherResponse(path, e));
            GatherLogUtils.e(e);
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            //判断文件是否存在
            UploadException e = new UploadException(-3, String.format("file: %s is not exists error", file.getAbsoluteFile()));
            // From here on, the callback gets the absolute path rather than the path as given.
            GatherNotifyUtils.uploadCallback.onResult(new GatherResponse(file.getAbsolutePath(), e));
            GatherLogUtils.e(e);
            return false;
        } else if (file.length() > GatherConfig.MAX_FILE_SIZE) {
            //判断是否过大
            UploadException e = new UploadException(-10, "file size is too big");
            GatherNotifyUtils.uploadCallback.onResult(new GatherResponse(file.getAbsolutePath(), e));
            GatherLogUtils.e(e);
            return false;
        }

        return true;
    }
}
