/*
 * Keeps a queue of offline recording files to upload: insert saves each new record in memory and
 * in the local source, and uploadRecordFile uploads a few of the stored records at a time on its
 * own background thread. uploadRecordFile runs at most once per two minutes. Its job skips the run
 * when there is no network, or during the morning peak window when the username is an even number.
 * It then passes up to three records to checkAndUpload and counts attempts per path.
 * checkAndUpload drops missing or tiny files, zips the rest and hands them to the remote source,
 * whose success callback removes the local record.
 */
package com.elmelix.unite.data.recorduplaod;

import android.os.Handler;
import android.os.HandlerThread;

import com.sf.network.http.utils.NetWorkUtil;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.RecordOfflineUploadBean;
import com.elmelix.unite.RecorderLogUtils;
import com.elmelix.unite.Utils;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.util.ZipUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecordUploadRepository implements RecordUploadSource {
    private static RecordUploadRepository INSTANCE = null;
    /**
     * Set at construction, so any upload request within two minutes of creating the instance
     * returns early.
     */
    private long lastTime = System.currentTimeMillis();
    /**
     * Defaults only; the constructor calls initRequestTime, which overwrites both fields to set
     * where the 8:00 peak window ends.
     */
    private int endHour = 11;
    private int endMin = 0;
    /**
     * Copy-on-write, so deleteByFilePath can remove entries while looping over the list with
     * for-each without a ConcurrentModificationException.
     */
    private List<RecordOfflineUploadBean> mCachedList = new CopyOnWriteArrayList<>();
    /**
     * Upload attempts per file path, held only in memory, so counts start again from zero whenever
     * a new instance is built.
     */
    private Map<String,Integer> countUploadTimeMap = new HashMap<>();

    private final int UPLOAD_LIMIT_ONE = 1;
    private final int UPLOAD_LIMIT_TWO = 2;
    private final int UPLOAD_LIMIT_THREE = 3;
    /**
     * Compared with a strict greater-than: counts 1, 2 and 3 still pass, so a path gets four
     * checkAndUpload calls and is deleted on the fifth run that reaches it.
     */
    private final int UPLOAD_LIMIT_TIME = 3;
    /**
     * Used as the step of one that each attempt adds to countUploadTimeMap.
     */
    private final int PRIORITY_DEFAULT_LIMIT = 1;
    private final RecordUploadSource recordUploadDataLocal;
    private final RecordUploadSource RecordUploadDataRemote;


    HandlerThread handlerThread;
    Handler handler;

    /**
     * The HandlerThread is started before its looper is read, so the handler is bound to that
     * thread and upload jobs run there one after another.
     */
    private RecordUploadRepository(RecordUploadSource recordUploadDataLocal, RecordUploadSource RecordUploadDataRemote) {
        this.recordUploadDataLocal = recordUploadDataLocal;
        this.RecordUploadDataRemote = RecordUploadDataRemote;
        // 录音文件上传的线程
        handlerThread = new HandlerThread("record-file-upload-thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        initRequestTime();
    }

    /**
     * Only the first call's sources are used; once INSTANCE exists, later arguments are ignored.
     */
    public static RecordUploadRepository getInstance(RecordUploadSource recordUploadDataLocal, RecordUploadSource RecordUploadDataRemote) {
        if (INSTANCE == null) {
            INSTANCE = new RecordUploadRepository(recordUploadDataLocal, RecordUploadDataRemote);
        }
        return INSTANCE;
    }

    public static RecordUploadRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (RecordUploadRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RecordUploadRepository(new RecordUploadDataLocal(), new RecordUploadDataRemote());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Picks a random minute from 0 to 59 and uses its parity for the hour: 14 gives 11:14, 37
     * gives 12:37.
     */
    private void initRequestTime() {
        int min = new Random().nextInt(60);
        if ((min % 2) == 0) {
            endHour = 11;
        } else {
            endHour = 12;
        }
        endMin = min;
    }

    /**
     * Removes every character in the range U+4E00 to U+9FA5, e.g. "/sdcard/录音/a.zip" becomes
     * "/sdcard//a.zip"; the pattern is compiled again on each call.
     */
    public String replaceChineseToNULL(String msg) {
        String reg = "[\u4e00-\u9fa5]";
        Pattern pat = Pattern.compile(reg);
        Matcher mat = pat.matcher(msg);
        return mat.replaceAll("");
    }

    /**
     * Only clears the reference; the next getInstance builds a new instance with a new thread,
     * empty cache and empty attempt counts.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void insert(RecordOfflineUploadBean recordOfflineUploadBean) {
        // Records that are null or have an empty path are ignored.
        if (recordOfflineUploadBean == null || StringUtils.isEmpty(recordOfflineUploadBean.filePath)) {
            return;
        }
        // 判断是否已经存在，不存在继续处理
        RecordOfflineUploadBean recordOfflineUploadBean1 = queryByFilepath(recordOfflineUploadBean.filePath);
        if (recordOfflineUploadBean1 != null) {
            return;
        }

        mCachedList.add(recordOfflineUploadBean);
        RecorderLogUtils.d("录音离线上传请求-插入一个录音数据：%s，插入后内存数量 %s",
                recordOfflineUploadBean.filePath, mCachedList.size());
        recordUploadDataLocal.insert(recordOfflineUploadBean);
    }


    @Override
    public RecordOfflineUploadBean queryByFilepath(String filePath) {
        return recordUploadDataLocal.queryByFilepath(filePath);
    }

    @Override
    public List<RecordOfflineUploadBean> queryAll() {
        // A non-empty cache is returned as the live list, not a copy, and the database is only
        // read when the cache is empty.
        if (mCachedList != null && !mCachedList.isEmpty()) {
            RecorderLogUtils.d("录音离线上传请求-内存缓存数量：%s",
                    mCachedList.size());
            return mCachedList;
        }

        //缓存为空，从数据库取，并更新缓存
        List<RecordOfflineUploadBean> recordOfflineUploadBeans = recordUploadDataLocal.queryAll();

        RecorderLogUtils.d("录音离线上传请求-数据库缓存数量：%s",
                recordOfflineUploadBeans.size());
        mCachedList.addAll(recordOfflineUploadBeans);
        return mCachedList;
    }

    @Override
    public void deleteByFilePath(String filePath) {
        // 同时删除缓存中的数据
        for (RecordOfflineUploadBean recordOfflineUploadBean : mCachedList) {
            if (recordOfflineUploadBean.filePath.equals(filePath)) {
                RecorderLogUtils.d("录音离线上传请求-删除内存中的数据：%s，删除前数量 %s",
                        recordOfflineUploadBean.filePath, mCachedList.size());
                mCachedList.remove(recordOfflineUploadBean);
                RecorderLogUtils.d("录音离线上传请求-删除内存中的数据：%s，删除后数量 %s",
                        recordOfflineUploadBean.filePath, mCachedList.size());
            }
        }
        RecorderLogUtils.d("录音离线上传请求-删除数据库中的数据：%s",
                filePath);
        recordUploadDataLocal.deleteByFilePath(filePath);
    }

    @Override
    public <T> void uploadToServer(File amrFileZip, String areaCode, String baseUrl, RecordOfflineUploadBean recordOfflineUploadBean, RecordUploadDataRemote.RecordFileUploadListener recordFileUploadListener) {
        RecordUploadDataRemote.uploadToServer(amrFileZip, areaCode, baseUrl, recordOfflineUploadBean, recordFileUploadListener);
    }

    @Override
    public void checkAndUpload(RecordOfflineUploadBean recordOfflineUploadBean) {

        // 文件存在性判断，文件大小判断
        File amrFile = new File(recordOfflineUploadBean.filePath);
        boolean exists = amrFile.exists();
        if (exists) {
            RecorderLogUtils.d("上传录音文件存在，开始上传 %s ",  recordOfflineUploadBean.filePath);
        } else {
            RecorderLogUtils.d("上传录音文件不存在，停止上传 %s ",  recordOfflineUploadBean.filePath);
            // 文件不存在，停止上传，删除数据
            recordUploadDataLocal.deleteByFilePath(recordOfflineUploadBean.filePath);
            return;
        }

        if (amrFile.length() > 0) {
            RecorderLogUtils.d("上传录音文件大小 > 0 ，文件实际大小 %s , 允许上传 %s ", amrFile.length(), recordOfflineUploadBean.filePath);
        } else {
            RecorderLogUtils.d("上传录音文件大小 < 0 ，不允许上传 %s ",  recordOfflineUploadBean.filePath);
            // 文件为空，不允许上传，删除数据
            recordUploadDataLocal.deleteByFilePath(recordOfflineUploadBean.filePath);
            return;
        }

        // Also catches files of 1 to 6 bytes, which passed the size check above; their records are
        // deleted like empty ones.
        if (amrFile.length() <= 6) {
            RecorderLogUtils.d("文件名长度小于等于 6b %s %s ，不允许上传  ", amrFile.getName(), String.valueOf(amrFile.length()));
            recordUploadDataLocal.deleteByFilePath(recordOfflineUploadBean.filePath);
            return;
        }


        // 上传服务器链接
        String baseUrl = HostManagerUtil.getHostNewFileNetwork();
        // 区域码
        String areaCode = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();
        // 压缩并上传
        String amrFileZipPath = recordOfflineUploadBean.filePath.replace(".amr", ".zip");
        amrFileZipPath = replaceChineseToNULL(amrFileZipPath);
        File amrFileZip = new File(amrFileZipPath);

        // A zip failure is only logged; the upload below still runs with whatever file is at
        // amrFileZipPath.
        try {
            ZipUtils.zipFile(amrFile, amrFileZip);
            RecorderLogUtils.d("录音文件压缩大小 %s ", amrFileZip.length());
        } catch (IOException e) {
            e.printStackTrace();
            RecorderLogUtils.d("录音文件压缩失败 ，路径 %s ", amrFileZipPath);
        }

        // Success deletes the local record by the string the listener returns, but mCachedList is
        // left as is; on failure the record stays for a later run.
        uploadToServer(amrFileZip, areaCode, baseUrl, recordOfflineUploadBean, new RecordUploadDataRemote.RecordFileUploadListener() {
            @Override
            public void onSucces(String s) {
                recordUploadDataLocal.deleteByFilePath(s);
            }

            @Override
            public void onFailed() {
                return;
            }
        });
    }

    @Override
    public void uploadRecordFile() {
        // Calls under 120000 ms apart return at once; lastTime is updated before the job is
        // posted, so a run that stops for lack of network still uses up the window.
        if (System.currentTimeMillis() - lastTime < 2 * 60 * 1000) {
            RecorderLogUtils.d("时间间隔小于 2 分钟 ,不做上传动作，上一次时间 lastTime %s ",  lastTime);
            return;
        } else {
            lastTime = System.currentTimeMillis();
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean networkConnected = NetWorkUtil.isNetworkConnected(AppContext.getAppContext());
                if (!networkConnected) {
                    RecorderLogUtils.d("录音上传，当前没有网络 %s ", "上传动作结束");
                    return;
                }


                RecorderLogUtils.d("录音上传，开始上传，高峰处理 endHour %s endMin %s", String.valueOf(endHour), String.valueOf(endMin));
                // 判断是否在高峰时段
                boolean currentInTimeScope = Utils.isCurrentInTimeScope(8, 0, endHour, endMin);
                if (currentInTimeScope) {
                    String courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
                    try {
                        // An even numeric username skips the whole run; a username that is not a
                        // number is logged and the upload goes on.
                        int userNumber = Integer.parseInt(courierUserInfo);
                        if ((userNumber % 2 == 0)) {
                            RecorderLogUtils.d(" 偶数工号，不在高峰时段上传录音文件，路径 %s ", "");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        RecorderLogUtils.d(" 偶数工号 NumberFormatException，不在高峰时段上传录音文件，路径 %s ", "");
                    }

                }

                // 同步数据库
                List<RecordOfflineUploadBean> cacheList = recordUploadDataLocal.queryAll();

                RecorderLogUtils.d("处理之前上传失败的文件，数量 %s ", cacheList.size());
                int count = 0;

                for (RecordOfflineUploadBean recordOfflineUploadBean : cacheList) {
                    if (recordOfflineUploadBean.filePath == null) {
                        continue;
                    }

                    // 只上传 UPLOAD_LIMIT_TIME 次
                    if (countUploadTimeMap.containsKey(recordOfflineUploadBean.filePath) && countUploadTimeMap.get(recordOfflineUploadBean.filePath) > UPLOAD_LIMIT_TIME) {
                        recordUploadDataLocal.deleteByFilePath(recordOfflineUploadBean.filePath);
                        RecorderLogUtils.d("超出上传次数的文件 %s ", recordOfflineUploadBean.filePath);
                        continue;
                    }

                    // 每次最多上传 3 个
                    if (count >= UPLOAD_LIMIT_THREE) {
                        break;
                    }

                    // The slot and attempt count are used even when checkAndUpload deletes the
                    // record for a missing or tiny file.
                    checkAndUpload(recordOfflineUploadBean);

                    if (countUploadTimeMap.containsKey(recordOfflineUploadBean.filePath)) {
                        RecorderLogUtils.d("记录文件上传的次数，当前次数 ：%s ", countUploadTimeMap.get(recordOfflineUploadBean.filePath));
                        countUploadTimeMap.put(recordOfflineUploadBean.filePath, countUploadTimeMap.get(recordOfflineUploadBean.filePath) + PRIORITY_DEFAULT_LIMIT);
                    } else {
                        countUploadTimeMap.put(recordOfflineUploadBean.filePath, PRIORITY_DEFAULT_LIMIT);
                    }
                    count++;
                }
            }
        });
    }


}
