/*
 * Fetches a pickup QR code image for an employee number from a remote service and keeps an
 * encrypted local copy of it. The two-argument method posts the employee number, plus an optional
 * timestamp, as JSON. It decodes the response bytes into a bitmap and emits it through an Rx
 * Observable, and without a timestamp it also writes the bitmap to the cache directory. The
 * one-argument method reads that cached file when it exists and otherwise falls back to the
 * network method with a null timestamp. The existence check tells callers which of the two paths
 * that method will take.
 */
package com.elmelix.unite.digitalplatform.repo.orderqr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.elmelix.next.dyncomfun.WxQrcodeBizImpl;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.utils.FileDownloadPath;
import com.elmelix.utils.GsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public class ScanMePickupQrcodeBizImpl {
    /**
     * Relative path appended to the pickup host to form the full request URL.
     */
    String GET_QRCODE_BY_WXAPP = "/wxopen/weixin/getQrcodeByWxApp";

    private static final String FILE_NAME_QRCODE = "ScanMePickupQrcode.png";
    /**
     * Cache directory shared by the write in the network callback, the read in the cached lookup
     * and the existence check.
     */
    public static final FileDownloadPath.SubPath mFileGetQrcodeByWxApp = new FileDownloadPath.SubPath("file" + File.separator + "get_qrcode_by_wxapp");

    /**
     * Created lazily on the first network call and reused by every later call on this instance.
     */
    private WxQrcodeBizImpl wxQrcodeBiz;
    /**
     * Nothing is sent until the Observable is subscribed, and each subscription sends a fresh
     * request. A non-empty timeStamp is added to the body and also stops the result from being
     * cached, so the call acts as a forced refresh.
     */
    public Observable<Bitmap> getQrcodeByWxApp(final String empNo, final String timeStamp) {
        if (wxQrcodeBiz == null) {
            wxQrcodeBiz = new WxQrcodeBizImpl();
        }

        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {

                HashMap<String, Object> params = new HashMap<>();
                params.put("empNo", empNo);
                // With a null or empty timeStamp the map holds only empNo, so the JSON body
                // carries that single key.
                if (!StringUtils.isEmpty(timeStamp)) {
                    params.put("timeStamp", timeStamp);
                }

                String url = HostManagerUtil.getHostScanMePickupHost() + GET_QRCODE_BY_WXAPP;
                String strParams = GsonUtils.objectMap2Json(params);
                wxQrcodeBiz.sendPostHttpRequest(url, strParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        // A transport failure is handed straight to the subscriber as its error.
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        byte[] byteArray = response.body().bytes();
                        // decodeByteArray returns null when the bytes are not a decodable image,
                        // such as a text error body; that case is routed to onError below.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        //传入时间戳，表示强制刷新，不使用本地缓存，属于特殊情况
                        if(bitmap != null && StringUtils.isEmpty(timeStamp)){
                            // Stored under the employee number plus the fixed file name, so each
                            // employee has one cache entry, which a later non-forced fetch
                            // overwrites.
                            BitmapUtils.saveBmpToSdByEncrypt(bitmap, mFileGetQrcodeByWxApp.getPath(), empNo + FILE_NAME_QRCODE, Bitmap.CompressFormat.PNG, 100);
                        }
                        if (bitmap != null) {
                            subscriber.onNext(bitmap);
                            subscriber.onCompleted();
                            // Logs the URL, headers, body and the whole image as Base64 after the
                            // subscriber has completed.
                            BusinessLogUtils.e("getQrcodeByWxApp: \n" +
                                    "  url  %s\n  header: %s\n  params:  %s\n  " +
                                    "Response Success result Base64: %s\n", call.request().url(), call.request().headers().toString(), strParams, Base64.encodeToString(byteArray, Base64.DEFAULT));

                        } else {
                            subscriber.onError(new Exception("Qrcode bitmap is null"));
                            // The undecodable body is logged as text so the server's reply can be
                            // read.
                            BusinessLogUtils.e("getQrcodeByWxApp: \n" +
                                    "  url  %s\n  header: %s\n  params:  %s\n  " +
                                    "Response Failure result: bitmap is null, %s\n", call.request().url(), call.request().headers().toString(), strParams, new String(byteArray));
                        }
                    }
                });
            }

        });
    }

    /**
     * The file's existence is checked when this method is called, but the file is read only when
     * the Observable is subscribed.
     */
    public Observable<Bitmap> getQrcodeByWxApp(final String empNo) {

        File file = new File(mFileGetQrcodeByWxApp.getPath() + empNo + FILE_NAME_QRCODE);
        if (file.exists()) {
            return Observable.create(new Observable.OnSubscribe<Bitmap>() {
                @Override
                public void call(Subscriber<? super Bitmap> subscriber) {
                    // A null bitmap from decryption or decoding becomes an error; it does not fall
                    // back to a network request.
                    Bitmap bitmap = BitmapUtils.loadBitmapEncrypt(file.getAbsolutePath());
                    if (bitmap != null) {
                        subscriber.onNext(bitmap);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Exception("load Bitmap error"));
                    }
                }
            });
        } else {
            //本地不存在，则进网络请求
            return getQrcodeByWxApp(empNo, null);
        }
    }

    /**
     * Builds the path the same way as the cached lookup, so a true result means that lookup will
     * read from disk instead of sending a request.
     */
    public boolean isQrcodeByWxAppFileExists(String empNo){
        File file = new File(mFileGetQrcodeByWxApp.getPath() + empNo + FILE_NAME_QRCODE);
        if(file.exists()){
            return true;
        }else{
            return false;
        }
    }
}
