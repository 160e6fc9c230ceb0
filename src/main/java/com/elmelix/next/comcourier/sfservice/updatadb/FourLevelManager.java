/*
 * Fetches the four-level address package description (download URL plus md5) from the server, then
 * downloads, verifies and unzips it into a directory named by that md5. The work runs only when
 * the ops switch "enableFourLevelAddressUpdate" is on. getFourLevelConfig drives the chain
 * fourLevelUpdate -> downloadFourLevelZip on io threads. The shared state is the
 * "four_level_address" preferences file: "zip_md5" holds the md5 of the package last unzipped, and
 * "needCopyAddress" is a pending-copy flag. needCopyAddress and copyFilesAddress read that state
 * later, so they find something to copy only after a download has succeeded.
 */
package com.elmelix.next.comcourier.sfservice.updatadb;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sf.download.DownLoadFileWrapper;
import com.sf.download.net.NdListener;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.next.comcourier.R;
import com.elmelix.next.comcourier.sfservice.fourlevel.FileUtil;
import com.elmelix.next.opsconfig.utils.OpsConfigLogUtils;
import com.elmelix.unite.artemis.util.ZipUtils;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.sfpay.MD5Util;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.updatemodule.advert.utils.SharePrefrencesUtil;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FourLevelManager
{
    /**
     * Path suffix that URLUtil.getTSUrl turns into the full request URL in fourLevelUpdate.
     */
    public static final String FOUR_LEVEL_CONFIG_URL = "/resource/digitalUser/findServiceRange";
    private static final String SP_FILE_NAME = "four_level_address";
    /**
     * Key for the md5 of the last unzipped package; it both skips repeat downloads and names the
     * directory copyFilesAddress reads.
     */
    private static final String MARK_NEED_DOWNLOAD = "zip_md5";
    /**
     * Key for the pending-copy flag: storing this same string as the value sets it, and storing an
     * empty string clears it.
     */
    private static final String MARK_NEED_COPY = "needCopyAddress";
    /**
     * Literal response body that is treated as "no config" instead of being parsed.
     */
    public static final String BACK_NULL = "null";

    private FourLevelManager()
    {

    }

    /**
     * Holder idiom: INSTANCE is built once, on the first getInstance call, by JVM class
     * initialisation.
     */
    private static class SingletonHolder
    {
        private static final FourLevelManager INSTANCE = new FourLevelManager();
    }

    public static FourLevelManager getInstance()
    {
        return FourLevelManager.SingletonHolder.INSTANCE;
    }


    /**
     * Does nothing unless the ops switch is on and repeat is true. Errors from the request are
     * only logged, so nothing is retried from here.
     */
    public void getFourLevelConfig(boolean repeat)
    {
        if(!opsFourLevelAddressUpdate()){
            OpsConfigLogUtils.d("FourLevelManager opsFourLevelAddressUpdate switch close!");
            return;
        }
        OpsConfigLogUtils.d("FourLevelManager getFourLevelConfig repeat time  %s", String.valueOf(repeat));
        if (repeat)
        {
            Observable<FourLevelConfig> fourLevelUpdate = fourLevelUpdate();
            // The request and emitter run on an io thread, and downloadFourLevelZip also runs
            // there, never on the caller's thread.
            fourLevelUpdate.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Observer<FourLevelConfig>()
                    {
                        @Override
                        public void onSubscribe(Disposable d)
                        {
                        }

                        @Override
                        public void onNext(FourLevelConfig fourLevelConfig)
                        {
                            downloadFourLevelZip(fourLevelConfig);
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            OpsConfigLogUtils.e("FourThrowable:");
                        }

                        @Override
                        public void onComplete()
                        {
                            OpsConfigLogUtils.e("FourOnComplete:");
                        }

                    });
        }
    }

    /**
     * Example: stored md5 "a1", server md5 "b2": downloads address/b2.zip, checks its md5, deletes
     * address/a1, unzips into address/b2, stores "b2", and sets the copy flag if any files came
     * out.
     */
    private void downloadFourLevelZip(FourLevelConfig fourLevelConfig)
    {
        if (fourLevelConfig == null) return;
        String lastMd5 = getLastFourLevelAddressMd5();
        String md5 = fourLevelConfig.getMd5();
        OpsConfigLogUtils.d("FourLevelManager downloadFourLevelZip lastMd5 : " + lastMd5 + ", newMd5: " + md5);
        // An equal md5 means this package was already unzipped, so nothing is downloaded.
        if (md5.equals(getLastFourLevelAddressMd5()))
        {
            return;
        }

        String path = FileUtil.getInnerDbPath() + "address/";
        String fileName = fourLevelConfig.getMd5() + ".zip";
        DownLoadFileWrapper.getInstance(AppContext.getAppContext()).downLoadFile(fourLevelConfig.getUrl(), path, fileName, new NdListener()
        {
            @Override
            public void onSuccess(Object downloadId)
            {
                // Rebuilds the same path and name handed to the downloader, so it points at the
                // file just written.
                String srcFilePath = path + fileName;
                File srcFile = new File(srcFilePath);
                try
                {
                    // MD5 校验
                    String srcMd5 = MD5Util.digest(srcFile);
                    OpsConfigLogUtils.d("FourLevelManager downloadFourLevelZip downloadMd5:" + srcMd5 + ", md5： " + md5);
                    // On a mismatch or an unreadable file the zip is removed and the markers stay
                    // unchanged, so the stored md5 still differs and the next call downloads
                    // again.
                    if (!md5.equals(srcMd5))
                    {
                        srcFile.delete();
                        return;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    srcFile.delete();
                    return;
                }
                // Removes the previous package's entry before unpacking the new one; skipped on a
                // first run, when nothing is stored.
                if (!TextUtils.isEmpty(lastMd5))
                {
                    File lastFile = new File(path + lastMd5);
                    lastFile.delete();
                }

                String targetDir = path + fourLevelConfig.getMd5();
                try
                {
                    List<File> fourLevelFileList = ZipUtils.unzipFile(srcFilePath, targetDir);
                    // The copy flag and the restart toast depend on the archive yielding files.
                    // The new md5 is recorded either way, so an empty archive is not fetched
                    // again.
                    if (fourLevelFileList != null && fourLevelFileList.size() > 0)
                    {
                        OpsConfigLogUtils.d("FourLevelManager downloadFourLevelZip fourLevelFileList need copy ");
                        SharePrefrencesUtil.putString(SP_FILE_NAME, MARK_NEED_COPY, MARK_NEED_COPY);
                        ToastUtil.showLong(R.string.success_download_four_level_restart_app_tips);
                    }
                    SharePrefrencesUtil.putString(SP_FILE_NAME, MARK_NEED_DOWNLOAD, fourLevelConfig.getMd5());
                }
                catch (Exception e)
                {
                    OpsConfigLogUtils.d("FourLevelManager downloadFourLevelZip Exception : " + e);
                    e.printStackTrace();
                    // On an unzip failure the previous md5 is written back, so the new package
                    // counts as not applied and is retried on the next call.
                    SharePrefrencesUtil.putString(SP_FILE_NAME, MARK_NEED_DOWNLOAD, lastMd5);

                }
                // Only the unzipped directory is kept; the zip itself is removed once unpacking
                // has been tried.
                srcFile.delete();
            }
        });
    }


    private String getLastFourLevelAddressMd5()
    {
        return SharePrefrencesUtil.getString(SP_FILE_NAME, MARK_NEED_DOWNLOAD);
    }

    /**
     * Both conditions are required. Turning the switch off suppresses a pending copy but leaves
     * the flag stored.
     */
    public boolean needCopyAddress()
    {
        boolean result = opsFourLevelAddressUpdate();
        if (result){
            result = MARK_NEED_COPY.equals(SharePrefrencesUtil.getString(SP_FILE_NAME, MARK_NEED_COPY));
        }
        return result;
    }

    /**
     * Reads the ops value synchronously. Only the exact string "true" enables it, and a missing
     * entry counts as off; it gates both the download and the copy.
     */
    private boolean opsFourLevelAddressUpdate(){
        DispositionMsgDto dto = OPSConfigUtils.queryOpsValueForAppAndKeySync("enableFourLevelAddressUpdate");
        return dto != null && "true".equals(dto.dispositionContent);
    }

    /**
     * Puts the .json and .db files found in the current md5 directory in place of the address
     * data in use (FileUtil.copyFilesAddress). If several match, the last one listed wins. A missing or empty directory clears the pending
     * flag, so it is not retried. A failed copy leaves the flag set, so it is tried again.
     */
    public void copyFilesAddress()
    {
        // The same md5 directory that downloadFourLevelZip unzipped into, located through the
        // stored md5.
        String address = FileUtil.getInnerDbPath() + "/address/" + getLastFourLevelAddressMd5();
        File file = new File(address);
        File[] files = file.listFiles();
        if (files == null || files.length < 1){
            SharePrefrencesUtil.putString(SP_FILE_NAME, MARK_NEED_COPY, "");
            return;
        }
        File srcFile = null;
        File distFile = null;
        for (File f : files){
            if (f.getName().endsWith(".json")){
                srcFile = f;
            } else if (f.getName().endsWith(".db")) {
                distFile = f;
            }
        }
        // srcFile is the .json file and distFile the .db file. Either stays null when no file of
        // that type exists, and the call is made regardless.
        boolean result = FileUtil.copyFilesAddress(distFile, srcFile);
        OpsConfigLogUtils.d("FourLevelManager copyFilesAddress result : " + result);
        if (result){
            SharePrefrencesUtil.putString(SP_FILE_NAME, MARK_NEED_COPY, "");
        }
    }

    /**
     * Runs on subscription and emits at most one config. It ends with onError when no courier is
     * logged in, the request fails, or the body is null, "null" or unparseable.
     */
    private Observable<FourLevelConfig> fourLevelUpdate()
    {
        return Observable.create((ObservableOnSubscribe<FourLevelConfig>) emitter -> {
            if (!UserInfoManager.getInstance().isCourierLogin())
            {
                OpsConfigLogUtils.d("unlogin");
                emitter.onError(new Throwable("unlogin"));
                return;
            }
            String urlSuffix = FOUR_LEVEL_CONFIG_URL;
            Map<String, Object> para = new HashMap<>();
            para.put("username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
            String url = URLUtil.getTSUrl(urlSuffix);
            // HTML escaping is off, so characters such as '<' or '=' in the username go into the
            // JSON as they are.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String sParams = gson.toJson(para);
            ComRequestConfig config = new ComRequestConfig().setUrl(url)
                    .setBodyParam(sParams.getBytes());
            // The username JSON travels as the body bytes of a GET request built from the config.
            ComRequestManager.sendGetHttpRequest(config, new ICallBack2()
            {
                @Override
                public void onSuccess(int id, String result)
                {
                    FourLevelConfig fourLevelConfig = null;
                    OpsConfigLogUtils.e("fourlevel get result : " + result);
                    if ( result != null && !result.equals(BACK_NULL) ){
                        fourLevelConfig = GsonUtils.json2Bean(result, FourLevelConfig.class);
                    }
                    if (fourLevelConfig != null) emitter.onNext(fourLevelConfig);
                    else emitter.onError(new Throwable("server response json error"));
                    // After onError this call has no effect, because the RxJava emitter ignores
                    // events once a terminal one has been sent.
                    emitter.onComplete();
                }

                @Override
                public void onFailed(int id, String errorCode, String msg, List<String> list)
                {
                    OpsConfigLogUtils.e("fourlevel get error : " + id + " " + errorCode + " " + msg);
                    emitter.onError(new Throwable(msg));
                }
            });
        });
    }
}
