/*
 * Checks a server for newer resource packages and installs them. update posts the system code and
 * current version, parses the reply into one or more package descriptors, and hands them to
 * downloadSrc. Packages run one at a time: the tasks queue holds pending ones, downloadState
 * blocks a second download while one is running, and downloadListener takes the next entry after
 * each finish or failure. Each zip is written to disk, checked by MD5, then unpacked or moved. The
 * new version is recorded in ResInfoCache, and cached versions past the first two in the history
 * list are deleted. queryRes reads a resource from the cached version directory and falls back to
 * assets.
 */
package com.elmelix.update.res;

import android.text.TextUtils;

import com.elmelix.cloudprint.InitConfig;
import com.elmelix.cloudprint.MemorySysCode;
import com.elmelix.common.data.ClassifyData;
import com.elmelix.log.PrintLogger;
import com.elmelix.model.ApiConfig;
import com.elmelix.model.CloudClientUrl;
import com.elmelix.model.DataFetcher;
import com.elmelix.update.listener.ResUpdateListener;
import com.elmelix.update.request.APIContentLoader;
import com.elmelix.update.response.ResZipInfoBean;
import com.elmelix.update.response.ResourcePkgInfos;
import com.elmelix.utils.CloudPrintDataUtils;
import com.elmelix.utils.PLFileUtil;
import com.elmelix.utils.ServerUtils;
import com.elmelix.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源更新管理器
 */

public class ResManager {
    private static final String TAG = "ResManager-";

    public static final int DOWNLOAD_IDEL = 0;
    public static final int DOWNLOAD_RUNNING = 1;
    /**
     * Static, so every ResManager instance shares this flag, while each instance has its own tasks
     * queue.
     */
    private static int downloadState = DOWNLOAD_IDEL;

    /**
     * Packages still waiting to download; downloadListener polls them one by one as each finishes
     * or fails.
     */
    private LinkedBlockingQueue<ResZipInfoBean> tasks = new LinkedBlockingQueue<>();

    /**
     * 查询更新资源
     *
     * @param resourcePkgInfos 为 null 时不发起请求
     * @param sysCode          系统码
     * @param listener         更新结果回调
     */
    public void update(List<ResourcePkgInfos> resourcePkgInfos, String sysCode, final ResUpdateListener listener) {
        // Null only when resourcePkgInfos is null, which leads to the early failure callback below
        // with code -5.
        String requestBody = makeRequestBody(resourcePkgInfos, sysCode);
        PrintLogger.d(TAG + "资源更新请求参数：" + requestBody);
        if (TextUtils.isEmpty(requestBody)) {
            PrintLogger.d("资源升级信息为空，无需更新");
            listener.onResUpdateFail(-5, ErrorCode.getMsg(-5));
            return;
        }

        final APIContentLoader mLoader = new APIContentLoader();
        CloudClientUrl mUrl = new CloudClientUrl.Builder().method("POST")
                .url(ApiConfig.getResUpdateURL()).body(requestBody).build();
        // Both callbacks end in exactly one listener call or in a hand-off to
        // downloadList/download, which then report through downloadListener.
        mLoader.buildLoadData(mUrl).loadData(new DataFetcher.DataCallback<String>() {
            @Override
            public void onDataReady(String data) {
                PrintLogger.d(TAG + "资源更新响应：" + data);
                if (TextUtils.isEmpty(data)) {
                    listener.onResUpdateFail(-5, ErrorCode.getMsg(-5));
                    return;
                }

                try {
                    JSONObject dataObj = new JSONObject(data);
                    boolean success = dataObj.optBoolean("success");
                    if (!success) {
                        PrintLogger.d(TAG + " 资源更新响应：false");
                        listener.onResUpdateFail(-1, ErrorCode.getMsg(-1));
                        return;
                    }

                    // The "obj" field is itself JSON text, so it is parsed a second time to reach
                    // the package array.
                    String content = dataObj.optString("obj");
                    JSONArray jsonArray = new JSONObject(content).optJSONArray("resourcePkgInfos");
                    // A non-empty "resourcePkgInfos" array means several packages; otherwise the
                    // whole obj is read as a single package descriptor.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // 多个资源包
                        List<ResZipInfoBean> resZipInfoList = CloudPrintDataUtils.json2Array(jsonArray.toString(), ResZipInfoBean.class);
                        downloadList(mLoader, resZipInfoList, listener);
                    } else {
                        ResZipInfoBean resZipInfoBean = CloudPrintDataUtils.json2Bean(content, ResZipInfoBean.class);
                        download(mLoader, resZipInfoBean, listener);
                    }
                } catch (Exception e) {
                    PrintLogger.e(TAG + "资源更新数据解析异常", e);
                    listener.onResUpdateFail(-6, ErrorCode.getMsg(-6));
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                PrintLogger.e(TAG + "获取资源压缩包接口失败.", e);
                listener.onResUpdateFail(-1, ErrorCode.getMsg(-1));
            }
        });
    }

    /**
     * Only the null check uses resourcePkgInfos; the body holds a fixed resourceType "all", the
     * system code and the cached current version.
     */
    private String makeRequestBody(List<ResourcePkgInfos> resourcePkgInfos, String sysCode) {
        if (resourcePkgInfos == null) {
            return null;
        }
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("resourceType", "all");
            requestBody.put("sysCode", sysCode);
            requestBody.put("version", ResInfoCache.getCurrentVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestBody.toString();
    }

    /**
     * Enqueues the valid beans, then starts only the head of the queue; the rest are pulled by
     * downloadListener after each package ends.
     */
    private void downloadList(APIContentLoader mLoader, List<ResZipInfoBean> resZipInfoList, ResUpdateListener listener) {
        if (resZipInfoList == null || resZipInfoList.size() <= 0) {
            PrintLogger.e(TAG + "downloadList未找到资源文件下载地址,或者文件类型、地址不合法");
            listener.onResUpdateFail(-5, ErrorCode.getMsg(-5));
            return;
        }

        // Resetting the queue and the static state drops any earlier batch, so a new update always
        // starts from an idle, empty state.
        tasks.clear();
        downloadState = DOWNLOAD_IDEL;

        for (ResZipInfoBean bean : resZipInfoList) {
            if (bean == null || !bean.isValidate()) {
                continue;
            }

            tasks.add(bean);
        }
        // If every bean was null or invalid, nothing is queued and the same -5 failure as an empty
        // list is reported.
        if (!tasks.isEmpty()) {
            downloadSrc(mLoader, tasks.poll(), listener);
        } else {
            PrintLogger.e(TAG + "downloadList未找到资源文件下载地址,或者文件类型、地址不合法");
            listener.onResUpdateFail(-5, ErrorCode.getMsg(-5));
        }
    }

    private void download(APIContentLoader mLoader, ResZipInfoBean resZipInfoBean, final ResUpdateListener listener) {
        tasks.clear();
        downloadState = DOWNLOAD_IDEL;

        downloadSrc(mLoader, resZipInfoBean, listener);
    }

    /**
     * A package whose computed name matches the stored version for its type skips the network and
     * goes straight to onDownloadComplete, which still advances the queue. For example, type
     * "image" with version "3" is skipped when the current version is "image3".
     */
    private void downloadSrc(final APIContentLoader mLoader, final ResZipInfoBean resZipInfoBean, final ResUpdateListener listener) {
        //首先判断版本号
        if (TextUtils.equals(resZipInfoBean.resourceType, "image")
                && TextUtils.equals(getResFileName(resZipInfoBean), ResInfoCache.getCurrentVersion())) {
            PrintLogger.d(TAG + "通用本地资源版本号和服务器一致，无需更新" + ResInfoCache.getCurrentVersion());
            downloadListener.onDownloadComplete(getResFileName(resZipInfoBean), listener, mLoader);
            return;
        }
        if (TextUtils.equals(resZipInfoBean.resourceType, "icon")
                && TextUtils.equals(getResFileName(resZipInfoBean), ResInfoCache.getIconRes())) {
            PrintLogger.d(TAG + "个性化本地资源版本号和服务器一致，无需更新" + ResInfoCache.getIconRes());
            downloadListener.onDownloadComplete(getResFileName(resZipInfoBean), listener, mLoader);
            return;
        }
        if (TextUtils.equals(resZipInfoBean.resourceType, "commonIcon")
                && TextUtils.equals(getResFileName(resZipInfoBean), ResInfoCache.getCommonIconRes())) {
            PrintLogger.d(TAG + "公共资源版本号和服务器一致，无需更新" + ResInfoCache.getCommonIconRes());
            downloadListener.onDownloadComplete(getResFileName(resZipInfoBean), listener, mLoader);
            return;
        }
        if (TextUtils.equals(resZipInfoBean.resourceType, "encrypt")
                && TextUtils.equals(getResFileName(resZipInfoBean), ResInfoCache.getEncryptRes())) {
            PrintLogger.d(TAG + "脱敏配置版本号和服务器一致，无需更新" + ResInfoCache.getEncryptRes());
            downloadListener.onDownloadComplete(getResFileName(resZipInfoBean), listener, mLoader);
            return;
        }

        // While another download is running, the bean is put back at the tail of the queue instead
        // of starting a parallel download.
        if (downloadState == DOWNLOAD_IDEL) {
            // The file name later becomes a directory or file name on disk, so anything that is
            // not a single plain path segment ends this package with code -5.
            if (!isPlainFileName(getResFileName(resZipInfoBean))) {
                PrintLogger.e(TAG + "资源文件类型或版本号不合法：" + getResFileName(resZipInfoBean));
                downloadListener.onDownloadFail(-5, ErrorCode.getMsg(-5), listener, mLoader);
                return;
            }
            //正常下载
            downloadState = DOWNLOAD_RUNNING;

            CloudClientUrl mUrl = new CloudClientUrl.Builder().method("GET")
                    .url(resZipInfoBean.resourceUrl).build();
            mLoader.download(mUrl).loadData(new DataFetcher.DataCallback<InputStream>() {
                @Override
                public void onDataReady(InputStream data) {
                    saveZipFile(resZipInfoBean, data, downloadListener, listener, mLoader);
                }

                @Override
                public void onLoadFailed(Exception e) {
                    PrintLogger.e(TAG + "资源文件下载失败", e);
                    downloadListener.onDownloadFail(-2, ErrorCode.getMsg(-2), listener, mLoader);
                }
            });
        } else {
            tasks.add(resZipInfoBean);
        }
    }

    private void saveZipFile(ResZipInfoBean resZipInfoBean, InputStream data, OnDownloadListener listener, ResUpdateListener resListener, APIContentLoader mLoader) {
        // The zip location depends on type, computed file name and URL, so each version gets its
        // own file.
        File serverFile = PLFileUtil.getResZipFile(InitConfig.getAppContext(), resZipInfoBean.resourceType, getResFileName(resZipInfoBean), resZipInfoBean.resourceUrl);
        String resZipPath = serverFile.getAbsolutePath();
        PrintLogger.d(TAG + "资源升级包下载地址 " + resZipPath);

        try {
            ServerUtils.readStreamToFile(data, resZipPath);
        } catch (IOException e) {
            PrintLogger.e(TAG + "资源文件下载失败", e);
            // The partial file is deleted so a failed write leaves no truncated zip behind.
            PLFileUtil.safeDeleteFile(new File(resZipPath));
            listener.onDownloadFail(-2, ErrorCode.getMsg(-2), resListener, mLoader);
            return;
        }

        String md5 = PLFileUtil.getMD5(new File(resZipPath));
        PrintLogger.d(TAG + "下载文件 md5 计算值：" + md5);
        // "encrypt" packages skip the MD5 check; every other type must match the server hash
        // exactly, or the file is deleted and code -4 is reported.
        if (!TextUtils.equals(resZipInfoBean.resourceType, "encrypt") && !TextUtils.equals(md5, resZipInfoBean.md5)) {
            PrintLogger.d(TAG + "下载文件md5计算值和服务器不一致 ，server md5 " + resZipInfoBean.md5);
            PLFileUtil.safeDeleteFile(new File(resZipPath));
            listener.onDownloadFail(-4, ErrorCode.getMsg(-4), resListener, mLoader);
            return;
        }

        unZipResFile(resZipInfoBean, resZipPath, listener, resListener, mLoader);
    }

    /**
     * Any exception while moving, unpacking, saving or updating the cache is reported as code -3,
     * and the queue then continues through onDownloadFail.
     */
    private void unZipResFile(ResZipInfoBean resZipInfoBean, String resZipPath, OnDownloadListener listener, ResUpdateListener resListener, APIContentLoader mLoader) {
        try {
            String  fileName = getResFileName(resZipInfoBean);
            //解压缩
            if(TextUtils.equals(resZipInfoBean.resourceType, "encrypt")){
                PLFileUtil.moveFile(resZipPath, ResInfoCache.getEncryptFileName(fileName));
                PLFileUtil.saveEncryptRulesTpDb(ResInfoCache.getEncryptFileName(fileName));
            } else{
                PLFileUtil.zipUncompress(resZipPath, PLFileUtil.getResCacheDirectory(InitConfig.getAppContext(), fileName).getAbsolutePath());
            }
            //清理zip包
            PLFileUtil.safeDeleteFile(new File(resZipPath));
            PrintLogger.d(TAG + " 资源文件解压成功,并清理压缩包文件 " + resZipPath);
            //更新本地缓存
            String key = "";
            if (TextUtils.equals(resZipInfoBean.resourceType, "image")) {
                key = "history_version";
                ResInfoCache.updateVersion(fileName);
            } else if (TextUtils.equals(resZipInfoBean.resourceType, "icon")) {
                key = "icon_history_version" + MemorySysCode.getUpdateSysCode();
                ResInfoCache.updateIconVersion(fileName);
            } else if (TextUtils.equals(resZipInfoBean.resourceType, "commonIcon")) {
                key = "commonIcon_history_version";
                ResInfoCache.updateCommonIconVersion(fileName);
            }else if (TextUtils.equals(resZipInfoBean.resourceType, "encrypt")) {
                key = "encrypt_history_version";
                ResInfoCache.updateEncryptVersion(fileName);
            }

            // An unrecognised type leaves the key empty, so no version is recorded and no history
            // is pruned.
            if (!StringUtils.isEmpty(key)) {
                clearHistoryRes(key);
            }
            listener.onDownloadComplete(fileName, resListener, mLoader);
        } catch (Exception e) {
            e.printStackTrace();
            PrintLogger.e(TAG + " 资源文件zip 解压失败。" + resZipPath, e);
            listener.onDownloadFail(-3, ErrorCode.getMsg(-3), resListener, mLoader);
        }
    }

    /**
     * Accepts a single file name only. For example, "image3" passes, while "", "..", "a/b" and
     * "a\\b" fail; the final getName comparison rejects anything the platform would split into a
     * path.
     */
    private boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name)
                && !".".equals(name)
                && !"..".equals(name)
                && name.indexOf('/') < 0
                && name.indexOf('\\') < 0
                && name.equals(new File(name).getName());
    }

    /**
     * Joins type and version, with the update system code in front for "icon". For example, type
     * "icon", version "2" and system code "S1" give "S1icon2", while type "image" gives "image2".
     */
    private String getResFileName(ResZipInfoBean resZipInfoBean) {
        String fileName;
        if (TextUtils.equals(resZipInfoBean.resourceType, "icon")) { //个性化图标按系统码区分
            fileName = MemorySysCode.getUpdateSysCode() + resZipInfoBean.resourceType + resZipInfoBean.version;
        } else {
            fileName = resZipInfoBean.resourceType + resZipInfoBean.version;
        }
        return fileName;
    }

    /**
     * Keeps the first two entries of a comma-separated history and deletes the cache directories
     * of the rest. For example, "a,b,c,d" removes d and then c, leaving "a,b". Entries equal to
     * either of the first two are kept.
     */
    private void clearHistoryRes(String key) {
        String historyVersion = ResInfoCache.getHistoryVersion(key);
        if (TextUtils.isEmpty(historyVersion)) {
            return;
        }

        String[] versionArray = historyVersion.split(",");
        List<String> versionElements = new ArrayList<>(Arrays.asList(versionArray));
        //只保留最前面2个版本的缓存
        if (versionElements.size() < 3) {
            return;
        }

        for (int i = (versionArray.length - 1); i >= 2; i--) {
            String clearVersion = versionArray[i];
            if (TextUtils.equals(clearVersion, versionArray[0])) {
                continue;
            }
            if (TextUtils.equals(clearVersion, versionArray[1])) {
                continue;
            }

            File resCacheDirectory = PLFileUtil.getResCacheDirectory(InitConfig.getAppContext(), clearVersion);
            PLFileUtil.deleteDir(resCacheDirectory);
            // Removes the first matching string from the list that is written back; the loop
            // itself reads the unmodified array.
            versionElements.remove(clearVersion);
            PrintLogger.d("清理过期缓存目录：" + resCacheDirectory.getAbsolutePath());
        }
        String join = TextUtils.join(",", versionElements);
        PrintLogger.d(TAG + "更新资源历史记录:" + join);
        ResInfoCache.updateHistoryVersion(key, join);
    }

    /**
     * Advances the queue after each package, whether it was downloaded, unpacked or skipped as
     * already current.
     */
    OnDownloadListener downloadListener = new OnDownloadListener() {
        @Override
        public void onDownloadComplete(String version, ResUpdateListener resListener, APIContentLoader mLoader) {

            // The state must be idle before the next downloadSrc call, or that call would
            // re-enqueue the bean instead of downloading it.
            downloadState = DOWNLOAD_IDEL;
            //队列为空则通知更新成功，否则继续下载下一个
            if (tasks.isEmpty()) {
                // Only the last package's version is passed to onResUpdateSuccess; if an earlier
                // package failed, the caller has already had a failure callback, so one batch can
                // produce both.
                resListener.onResUpdateSuccess(version);
            } else {
                ResZipInfoBean resZipInfoBean = tasks.poll();
                downloadSrc(mLoader, resZipInfoBean, resListener);
            }
        }

        @Override
        public void onDownloadFail(int errorCode, String errorMsg, ResUpdateListener resListener, APIContentLoader mLoader) {
            // The failure is reported per package, then the remaining queued packages are still
            // processed.
            resListener.onResUpdateFail(errorCode, errorMsg);

            downloadState = DOWNLOAD_IDEL;
            //失败后，其他的压缩包下载还继续进行。
            if (!tasks.isEmpty()) {
                ResZipInfoBean resZipInfoBean = tasks.poll();
                downloadSrc(mLoader, resZipInfoBean, resListener);
            }
        }
    };

    /**
     * 查询资源
     * 1、在本地磁盘缓存目录中查找
     * 2、如果未找到，则在本地assets 目录中查找
     */
    public ClassifyData<String> queryRes(String resPath) {
        // A current version of "0.0" skips the disk lookup and goes straight to assets.
        String currentVersion = ResInfoCache.getCurrentVersion();
        if (!TextUtils.equals(currentVersion, "0.0")) {
            File resCacheDirectory = PLFileUtil.getResCacheDirectory(InitConfig.getAppContext(), currentVersion);
            File target = new File(resCacheDirectory, resPath);
            PrintLogger.d(TAG + " 从磁盘查找资源：" + target.getAbsolutePath());

            try {
                // The true flag marks content read from the disk cache.
                return new ClassifyData<>(true, ServerUtils.readStreamToString(new FileInputStream(target), "UTF-8"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();

                PrintLogger.e(TAG + " 磁盘未找到该文件。", e);
            }
        }

        try {
            // 从本地查找
            PrintLogger.d(TAG + "将从 assets 查找资源：" + resPath);
            // Assets content is marked false, and so is the empty-string result when the assets
            // read also throws.
            return new ClassifyData<>(false, PLFileUtil.getDataFromAssets(resPath));
        } catch (Exception e) {
            e.printStackTrace();

            PrintLogger.e(TAG + "从本地查找资源失败" + resPath, e);
            return new ClassifyData<>(false, "");
        }
    }
}
