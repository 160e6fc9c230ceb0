/*
 * Fetches the full recognition output of a submitted job and delivers it to a caller-set Callback
 * on the main thread. getResult registers the callback and asks WorkThread to read the job. Each
 * progress event lands in handleProgress, which turns image events into a Bitmap and JSON events
 * into a string. When raw pixels arrive, an EncodeAsyncTask saves them as JPEG and optionally
 * encrypts the file. It then broadcasts ACTION_ENCRYPT_COMPLETE within the app and calls
 * pictureSaveComplete. The singleton's callback and encrypted path are shared by all jobs.
 */
package com.sf.ocr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.selvarel.fileEncrypt.FileEncryptionManager;
import com.pelrofen.nativelib.ExpScanner;
import com.sf.enums.OcrState;
import com.sf.ocr.expscan.WorkThread;
import com.sf.util.DeviceUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * 扫描类
 *
 * 结果回调new OcrResult.Callback
 *
 * {@link Callback#callbackBitmap(Bitmap)} ：callback.callbackBitmap(bitmap)返回位图
 * {@link Callback#callbackJson(String, String)} ：返回Json
 *
 */
public class OcrResult {

    private static OcrResult mInstance = null;
    private Context mContext;
    /**
     * Only one callback is held; each getResult call replaces it for every job still reporting,
     * and removeCallback clears it.
     */
    private Callback mCallback;
    private Handler mMainHandler;
    /**
     * Set by each image event that carries pixels and read by later JSON deliveries; null until
     * the first such event.
     */
    private String mEncryptedPath;
    /**
     * Read when an image event creates an EncodeAsyncTask, so a change affects only tasks created
     * afterwards.
     */
    private boolean isEncryptPic = true;

    /**
     * 图片保存/加密完成后发送的广播
     */
    public static final String ACTION_ENCRYPT_COMPLETE = "com.sf.ocr.intent.action.ENCRYPT_COMPLETE";
    /**
     * 单号
     */
    public static final String BARCODE = "barcode";
    /**
     * 加密路径
     */
    public static final String ENCRYPTED_PHOTO_PATH = "encrypted_photo_path";
    /**
     * 源路径
     */
    public static final String SRC_PHOTO_PATH = "src_photo_path";
    /**
     * 加密是否成功
     */
    public static final String SUCCESS = "success";

    private OcrResult(Context context) {
        // Keeping the application context stops the singleton from holding an Activity; the
        // handler posts callbacks to the main thread.
        this.mContext = context.getApplicationContext();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Locks on the class for every call, so concurrent first calls create a single instance; a
     * context passed on later calls is ignored.
     */
    public static OcrResult getInstance(Context context) {
        synchronized (OcrResult.class) {
            if (mInstance == null) {
                synchronized (OcrResult.class) {
                    if (mInstance == null) {
                        mInstance = new OcrResult(context);
                    }
                }
            }
            return mInstance;
        }

    }

    /**
     * 获取结果
     *
     * @param jobId    :由OCR获得
     * @param callback :结果回调处理
     */
    public void getResult(long jobId, Callback callback) {
        this.mCallback = callback;
        WorkThread.getInstance().readResult(jobId, new ExpScanner.CallBack() {

            @Override
            public void onProgress(int error, String[] result, byte[] image) {
                handleProgress(error, result, image);
            }
        });
    }

    /**
     * Posted deliveries check mCallback when they run, so clearing it here drops bitmaps and JSON
     * not yet delivered. Encode tasks already created keep their own reference.
     */
    public void removeCallback() {
        mCallback = null;
        try {
            System.gc();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理识别进度：0返回图片，1返回Json，小于0忽略
     *
     * @param error
     * @param result
     * @param image
     */
    private void handleProgress(int error, String[] result, byte[] image) {

        // Codes below 0 and null or empty result arrays end here without any callback.
        if (error < 0) {
            return;
        }

        if (null == result || result.length == 0) {
            return;
        }

        if (error == 0) {
            Bitmap bitmap = null;
            // Every "tif" in the path becomes "jpg", so /d/sf123.tif turns into /d/sf123.jpg; the
            // JPEG is written to or read from there.
            String path = result[0].replace("tif", "jpg");

            if (result.length == 2 && image != null) {
                // result[1] holds "width,height". For example, "640,480" gives a 640×480 ARGB_8888
                // bitmap, and image must then hold at least 640×480×4 bytes for
                // copyPixelsFromBuffer.
                String widthHeight[] = result[1].split(",");
                int width = Integer.valueOf(widthHeight[0]);
                int height = Integer.valueOf(widthHeight[1]);
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                ByteBuffer buffer = ByteBuffer.wrap(image);
                bitmap.copyPixelsFromBuffer(buffer);
                // The encrypted name is chosen before encoding starts, so a JSON event can report
                // it while the file is still being written.
                mEncryptedPath = getDestFilePath(path);
                new EncodeAsyncTask(mContext, image, width, height, path, 60, mEncryptedPath, mCallback, isEncryptPic).execute();
            } else {
                // Without raw pixels the JPEG is read from disk at a quarter of its width and
                // height, a sixteenth of the pixels.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                bitmap = BitmapFactory.decodeFile(path, options);
            }
            final Bitmap finalBitmap = bitmap;
            // Delivery happens on the main thread; a null bitmap, for example from an unreadable
            // file, produces no callback.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (finalBitmap != null && mCallback != null) {
                        mCallback.callbackBitmap(finalBitmap);
                    }
                }
            });
        } else if (error == 1) {
            // The JSON is paired with the encrypted path from the most recent pixel event, or null
            // if none has arrived.
            final String json = result[0];
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (json != null && mCallback != null) {
                        mCallback.callbackJson(json, mEncryptedPath);
                    }
                }
            });
        }
    }

    /**
     * setPackage limits delivery to receivers in this app's own package.
     */
    private static void sendBroadcast(Context context, String srcPhotoPath, String encryptedPhotoPath, boolean success) {
        Intent intent = new Intent(ACTION_ENCRYPT_COMPLETE);
        intent.putExtra(SRC_PHOTO_PATH, srcPhotoPath);
        intent.putExtra(ENCRYPTED_PHOTO_PATH, encryptedPhotoPath);
        intent.putExtra(BARCODE, getBarcode(srcPhotoPath));
        intent.putExtra(SUCCESS, success);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Writes one frame's pixels to disk off the main thread and reports an OcrState; it keeps the
     * callback that was current when it was created.
     */
    private static class EncodeAsyncTask extends AsyncTask<Void, Void, OcrState> {

        private int width;
        private int height;
        private byte[] pixels;
        private String photoPath;
        private String encryptedPath;
        private int quality;
        private Context context;
        private Callback callback;
        private boolean isEncryptPic;

        EncodeAsyncTask(Context context, byte[] pixels, int width, int height,
                        String photoPath, int quality, String encryptedPath, Callback resultCallback, boolean isEncryptPic) {
            this.pixels = pixels;
            this.width = width;
            this.height = height;
            this.photoPath = photoPath;
            this.quality = quality;
            this.encryptedPath = encryptedPath;
            this.context = context;
            this.callback = resultCallback;
            this.isEncryptPic = isEncryptPic;
        }

        @Override
        protected OcrState doInBackground(Void... arg0) {
            // If the reported free space is below 1024 * 1024 * 4 = 4,194,304, nothing is written.
            if (DeviceUtils.getSdcardAvailableSpace() < 1024 * 1024 * 4) {
                //存储空间不足
                return OcrState.NO_DISK_SPACE;
            } else {
                File file = new File(photoPath);
                // Quality is the 60 passed from handleProgress. A negative return, or no file
                // afterwards, counts as a save failure.
                int result = ExpScanner.EncodeToJpeg(pixels, width, height, photoPath, quality);
                if (result < 0 || !file.exists()) {
                    return OcrState.SAVE_PICTURE_FAIL;
                } else {
                    if (isEncryptPic) {
                        // Success needs both a non-null return and the encrypted file present on
                        // disk.
                        String encryptPath = FileEncryptionManager.getInstance().getFileEncryption().fileEncrypt(photoPath, encryptedPath);
                        file = new File(encryptedPath);
                        if (encryptPath == null || !file.exists()) {
                            return OcrState.ENCRYPTION_PICTURE_FAIL;
                        } else {
                            //加密成功
                            return OcrState.SUCCESS;
                        }
                    } else {
                        //保存成功
                        return OcrState.SUCCESS;
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(OcrState result) {
            // Runs on the main thread. The broadcast goes out for every outcome, with success true
            // only for SUCCESS, and the callback follows it.
            sendBroadcast(context, photoPath, encryptedPath, result == OcrState.SUCCESS);
            if (callback != null) {
                callback.pictureSaveComplete(result, photoPath, encryptedPath, getBarcode(photoPath));
            }
        }
    }

    /**
     * 加密后文件路径
     *
     * @param path
     * @return
     */
    private String getDestFilePath(String path) {
        // path must contain a separator, or lastIndexOf returns -1 and substring throws. For
        // example, /d/sf123.jpg gives /d/sf_123_ plus a random UUID and .jpg, so repeated scans of
        // one barcode get distinct names.
        String pathFolder = path.substring(0, path.lastIndexOf(File.separator));
        String barcode = getBarcode(path);

        StringBuilder sb = new StringBuilder(pathFolder);
        sb.append(File.separator);
        sb.append("sf_");
        sb.append(barcode);
        sb.append("_");
        sb.append(UUID.randomUUID());
        sb.append(".jpg");
        return sb.toString();
    }

    private static String getBarcode(String path) {
        // Takes the name between the last separator and the last dot, then removes every "sf", so
        // /d/sf123.jpg gives 123. A path with no dot after its last separator makes substring
        // throw.
        String barcode = path.substring(path.lastIndexOf(File.separator) + 1, path.lastIndexOf("."));
        barcode = barcode.replace("sf", "");
        return barcode;
    }

    public boolean isEncryptPic() {
        return isEncryptPic;
    }

    /**
     * 设置是否加密图片
     * <p>
     * 调用getResult()后通过 Callback.pictureSaveComplete(OcrState ocrState,...)方法返回保存结果
     *
     * @param isEncryptPic 是否加密
     */
    public void setEncryptPic(boolean isEncryptPic) {
        this.isEncryptPic = isEncryptPic;
    }

    /**
     * Methods run on the main thread: bitmap and JSON through the main handler, and save results
     * from onPostExecute.
     */
    public interface Callback {

        /***
         * 图片保存/加密完成，详见ACTION_ENCRYPT_COMPLETE 广播处理
         * 广播对应的key
         * {@link OcrResult#BARCODE}
         * {@link OcrResult#ENCRYPTED_PHOTO_PATH}
         * {@link OcrResult#SRC_PHOTO_PATH}
         * {@link OcrResult#SUCCESS}
         */
        void pictureSaveComplete(OcrState ocrState, String photoPath, String encryptedPhotoPath, String barcode);

        /**
         * jsonString
         *
         * @param json
         * @param encryptedPhotoPath 加密后照片路径，isEncryptPic()为true时加密（默认加密）
         */
        void callbackJson(String json, String encryptedPhotoPath);

        /**
         * 识别得到的位图
         *
         * @param bitmap
         */
        void callbackBitmap(Bitmap bitmap);
    }
}
