/*
 * Exposes one promise-based call to React Native JS, deleteFileInDirByTime, which deletes old
 * files from one directory. It reads its parameters from a ReadableMap and picks a root directory
 * from dirType. It joins that root with the relative dir. The promise is rejected unless
 * secureCheck passes and, when a root was used, isInsideDir confirms the canonical path stays
 * under it. Deletion runs in deleteFile on an RxJava io thread, and the promise is settled on the
 * main thread. The static directory fields are read once, when the class loads, from the app
 * context.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.os.Bundle;
import android.os.Environment;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.rim.module.utils.NativeModuleUtils;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import javax.annotation.Nonnull;

/**
 * 文件处理模块
 */
public class ZhongTaiFSModule extends ReactContextBaseJavaModule {

    /**
     * Root for dirType 1. If it is null, the switch leaves rootPath empty and dir is then used
     * exactly as given, without the containment check.
     */
    private static final File EXTERANL_STORAGE = Environment.getExternalStorageDirectory();
    /**
     * Root for dirType 2; a null value is handled the same way as for dirType 1.
     */
    private static final File EXTERANL_STORAGE_PICTURES = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    /**
     * Root for dirType 4. CACHE_DIR is the root for dirType 3, while FILES_DIR is never a root
     * here and is only consulted by secureCheck.
     */
    private static final File EXTERANL_CACHE_DIR = AppContext.getAppContext().getExternalCacheDir();
    private static final File CACHE_DIR = AppContext.getAppContext().getCacheDir();
    private static final File FILES_DIR = AppContext.getAppContext().getFilesDir();

    public ZhongTaiFSModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiFSModule";
    }

    @ReactMethod
    public void deleteFileInDirByTime(ReadableMap object, Promise promise) {
        // Turns the JS map into a Bundle so each field can be read with a default when it is
        // absent.
        Bundle bundle = NativeModuleUtils.transformBundle(object);

//        dir type
//        0，无，使用相对路径
//        1，external storage
//        2，external storage Pictures
//        3，cache
//        4，getExternalCacheDir
        int dirtype = bundle.getInt("dirType", 0);

        // dirtype 不为 0 时必传
        String filePathTmp = bundle.getString("dir", "");

        // 删除多少天之前的文件
        int days = bundle.getInt("days", 1);

        // 文件后缀，如 .mp3、.jpg、.txt、.log，为空表示不限
        String filetype = bundle.getString("fileType", "");

        // Required start of the file name; empty means any name.
        String prefix = bundle.getString("prefix", "");

        ComCourierLogUtils.d("dirtype %s, dir %s, days %s, filetype %s, prefix %s",
                String.valueOf(dirtype), filePathTmp, String.valueOf(days), filetype, prefix);
        // Rejects dirType outside 0..4 and, for any non-zero dirType, an empty dir; for example
        // dirType 3 with dir "" is rejected.
        if (dirtype < 0 || dirtype > 4 || (dirtype != 0 && StringUtil.isEmpty(filePathTmp))) {
            ComCourierLogUtils.d("param is error");
            promise.reject("ERROR", "param is error");
            return;
        } else {
            String rootPath = "";
            // Case 0 leaves rootPath empty, so dir is taken as given, absolute or relative.
            switch (dirtype) {
                case 0:
                    break;
                case 1:
                    if (null != EXTERANL_STORAGE) {
                        rootPath = EXTERANL_STORAGE.getAbsolutePath();
                    }
                    break;
                case 2:
                    if (null != EXTERANL_STORAGE_PICTURES) {
                        rootPath = EXTERANL_STORAGE_PICTURES.getAbsolutePath();
                    }
                    break;
                case 3:
                    if (null != CACHE_DIR) rootPath = CACHE_DIR.getAbsolutePath();
                    break;
                case 4:
                    if (null != EXTERANL_CACHE_DIR) rootPath = EXTERANL_CACHE_DIR.getAbsolutePath();
                    break;
            }
            ComCourierLogUtils.d("rootPath %s", rootPath);
            // Example: dirType 3 with dir "logs" gives <cache dir>/logs. With an empty root the
            // dir string is used unchanged.
            String dir = StringUtil.isEmpty(rootPath) ? filePathTmp : (rootPath + File.separator + filePathTmp);
            ComCourierLogUtils.d("dir path %s", dir);

            // Trimming happens after the join, so spaces at the start of dir survive when a root
            // was prefixed.
            final String dirPath = dir.trim();

            // 安全校验判读
            final boolean secureCheck = secureCheck(dirPath, filetype, prefix);
            // The containment check runs only when a root was resolved. It catches dir values such
            // as "../x" whose canonical path leaves the root.
            if (!secureCheck || (!StringUtil.isEmpty(rootPath) && !isInsideDir(rootPath, dirPath))) {
                ComCourierLogUtils.d("illegal path %s", dirPath);
                promise.reject("ERROR", "illegal path");
                return;
            }
            // Listing and deleting run on the io scheduler. The single onNext resolves the promise
            // with "success" on the main thread, and an exception thrown inside deleteFile goes to
            // onError and rejects it.
            Observable
                    .create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            deleteFile(dirPath, days, filetype, prefix);
                            emitter.onNext(dirPath);
                            emitter.onComplete();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            promise.resolve("success");
                        }

                        @Override
                        public void onError(Throwable e) {
                            promise.reject(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 目录解析后须位于指定根目录之内
     */
    private static boolean isInsideDir(String rootPath, String dirPath) {
        // Canonical paths resolve ".." segments and symlinks before the prefix test. Appending a
        // separator keeps /a/bc from counting as inside /a/b, and an IOException counts as
        // outside.
        try {
            String base = new File(rootPath).getCanonicalPath();
            String target = new File(dirPath).getCanonicalPath();
            String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(basePrefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 目录解析后是否与指定根目录为同一目录，无法解析时视为相同
     */
    private static boolean isSameDir(File root, String dirPath) {
        try {
            // Returning true when a path cannot be resolved makes secureCheck refuse that path.
            return root.getCanonicalPath().equals(new File(dirPath).getCanonicalPath());
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * 未指定文件后缀和前缀时，不允许删除外部存储、缓存、文件等根目录及应用私有数据目录
     */
    private boolean secureCheck(String dirPath, String filetype, String prefix) {
        // An empty dirPath always fails, whatever the filters.
        if (StringUtil.isEmpty(dirPath)) return false;
        if (StringUtil.isEmpty(filetype) && StringUtil.isEmpty(prefix)) {
            // Each match compares the canonical path of dirPath with the canonical path of a root.
            if (null != EXTERANL_STORAGE && isSameDir(EXTERANL_STORAGE, dirPath))
                return false;
            if (null != EXTERANL_CACHE_DIR && isSameDir(EXTERANL_CACHE_DIR, dirPath))
                return false;
            // The app's own files folder under external storage, built from the storage root plus
            // a fixed relative path.
            if (null != EXTERANL_STORAGE && isSameDir(new File(EXTERANL_STORAGE.getAbsolutePath() + File.separator + "Android/data/com.elmelix.next.hmt/files"), dirPath))
                return false;
            if (null != CACHE_DIR && isSameDir(CACHE_DIR, dirPath)) return false;
            if (null != FILES_DIR && isSameDir(FILES_DIR, dirPath)) return false;

            // This is a plain substring test on the raw string, so it also refuses any path below
            // the private data directory, not only that directory itself.
            return !dirPath.contains("data/data/com.elmelix.next.hmt");
        } else {
            return true;
        }
    }

    /**
     * Works only on the top level of filePath: subdirectories are skipped, not descended into. A
     * file is deleted when it matches both filters and its lastModified is at or before the cutoff
     * from DateUtils.
     */
    private void deleteFile(String filePath, int days, String filetype, String prefix) {
        ComCourierLogUtils.d("%s 目录", filePath);
        if (StringUtil.isEmpty(filePath)) return;

        File dirFile = new File(filePath);
        if (!dirFile.exists()) {
            ComCourierLogUtils.d("%s 目录不存在", filePath);
            return;
        }

        // listFiles yields null when filePath is not a directory or cannot be read. That case and
        // an empty directory both end the call with nothing deleted.
        File[] files = dirFile.listFiles();
        if (files == null || files.length <= 0) {
            ComCourierLogUtils.d("no file exist");
            return;
        }
        // A days value below 1 falls back to 7, so 0 or -3 act as 7, while 3 stays 3.
        int maxCount = days < 1 ? 7 : days;

        for (File file : files) {
            if (null != file && file.exists()) {
                String path = file.getAbsolutePath();
                ComCourierLogUtils.d("file path %s", path);
                if (!StringUtil.isEmpty(path)) {
                    if (file.isDirectory()) {
                        ComCourierLogUtils.d("is dir don't delete");
                    } else {
                        ComCourierLogUtils.d("file %s, fileType %s, prefix %s", file.getName(), filetype, prefix);
                        // fileType is tested as a suffix of the path, and prefix as the start of
                        // the file name. An empty filter matches every file.
                        if ((StringUtil.isEmpty(filetype) || path.endsWith(filetype)) && (StringUtil.isEmpty(prefix) || file.getName().startsWith(prefix))) {
                            long lastTime = file.lastModified();
                            // The cutoff is recomputed for each matching file from the same
                            // maxCount.
                            long standerTime = DateUtils.getCurZeroBeforeDataTimeMillise(maxCount);
                            ComCourierLogUtils.d("file name %s, last time %s, delete time %s", file.getName(), String.valueOf(lastTime), String.valueOf(standerTime));
                            if (lastTime <= standerTime) {
                                ComCourierLogUtils.d("delete");
                                file.delete();
                            }
                        }
                    }
                }
            } else {
                ComCourierLogUtils.d("file don't exist");
            }
        }
    }
}
