/*
 * Deletes files on an RxJava io thread in one of two ways: files under the external "express"
 * folder whose names contain any of the given waybill numbers, or files under a given path whose
 * last-modified age reaches a number of days. Both walks recurse through directories and delete
 * only non-directory entries, so folders remain. Any exception stops the rest of a walk and is
 * logged inside the background runnable, so callers get no result or error back.
 */
package com.elmelix.unite.artemis.util;

import android.os.Environment;

import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * 删除文件工具
 */
public class FileDeleteUtil {

    /**
     * Computed once when the class loads, from the external storage root plus "express".
     */
    public static String OCR_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "express";

    /**
     * 删除手动交接OCR图片
     *
     * @param handOverWaybill
     */
    public static void delOcrImage(final List<String> handOverWaybill) {
        execFunAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    // An empty or null waybill list skips the walk entirely.
                    if (!CollectionUtils.isEmpty(handOverWaybill)) {
                        File file = new File(OCR_DIR);
                        deleteOcrImage(file, handOverWaybill);
                    }
                } catch (Exception e) {
                    ArtemisLogUtils.e(" FileDeleteUtil delOcrImage filePatch = " + OCR_DIR + "  exception = " + e.getMessage());
                }
            }
        });
    }

    /**
     * Recurses depth first; a thrown exception ends the whole walk, because the catch sits only in
     * delOcrImage's runnable.
     */
    private static void deleteOcrImage(File dir, List<String> handOverWaybill) throws Exception {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                File f = new File(dir, children[i]);
                deleteOcrImage(f, handOverWaybill);
            }
        } else {
            if (isHandOverWaybill(dir, handOverWaybill) && !N.isEmpty(dir)) {
                dir.delete();
            }
        }
    }

    /**
     * 判断是否是手动交接运单号
     */
    private static boolean isHandOverWaybill(File img, List<String> handOverWaybill) throws Exception {

        // Substring match: with waybill "123456", both "123456_a.jpg" and "x1234567.jpg" qualify;
        // blank names or waybill entries never match.
        if (img.exists()) {
            String imgName = img.getName();
            for (String waybillNo : handOverWaybill) {
                if (!StringUtils.isEmpty(imgName) && !StringUtils.isEmpty(waybillNo)
                        && imgName.contains(waybillNo)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void delFile(final String filePatch, final int expDay) {
        execFunAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    ArtemisLogUtils.d(" FileDeleteUtil delFile filePatch = " + filePatch);
                    File file = new File(filePatch);
                    deleteDir(file, expDay);
                } catch (Exception e) {
                    ArtemisLogUtils.e(" FileDeleteUtil delFile filePatch = " + filePatch + "  exception = " + e.getMessage());
                }
            }
        });
    }

    private static void deleteDir(File dir, int expDay) throws Exception {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                File f = new File(dir, children[i]);
                deleteDir(f, expDay);
            }
        } else {
            if (isOvertimeFile(dir, expDay) && !N.isEmpty(dir)) {
                dir.delete();
            }
        }
    }

    private static boolean isOvertimeFile(File file, int expDay) throws Exception {
        if (file.exists()) {
            long createTime = file.lastModified();
            long timeSpec = System.currentTimeMillis() - createTime;//时间差
            // Whole days, rounded down from milliseconds: a file modified 47 hours ago counts as 1
            // day, and expDay 0 makes every existing file qualify.
            int day = (int) (timeSpec / 24 / 60 / 60 / 1000);
            return day >= expDay;
        } else {
            return false;
        }
    }

    /**
     * subscribeOn moves the runnable onto the io scheduler, and the empty subscribe() fires it
     * without waiting; the emitted empty string is ignored.
     */
    private static void execFunAsync(final Runnable runnable) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                runnable.run();
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }


}
