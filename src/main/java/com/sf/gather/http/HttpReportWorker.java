/*
 * Uploads stored records over HTTP, one per turn of the base class's report loop, and stretches
 * the gap between turns after failures. A turn checks allowed hours and network, takes one record
 * from dbHelper, posts it with OkHttp, deletes it once accepted and tells the listener; judgeTime
 * then turns failCount into the reportIntervalUp added to the next delay. A connectivity receiver
 * resets pending turns on every network change, and the body format follows the EventMaker passed
 * in.
 */
package com.sf.gather.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;
import com.sf.event.EventMaker;
import com.sf.event.http.Strategy;
import com.sf.network.http.gather.xlog.RetryInterceptor;
import com.sf.gather.db.DBHelper;
import com.sf.event.log.DebugLoger;
import com.sf.event.model.QueryModel;
import com.sf.event.model.json.JsonEventMaker;
import com.sf.event.model.prob.MessageOuterClass;
import com.sf.event.model.prob.ProbEventMaker;
import com.sf.event.utils.NetworkUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpReportWorker extends ReportWorker {

    private static final String TAG = "HttpReportWorker";
    private static final MediaType MEDIA_JSON = MediaType.parse("application/json; charset=utf-8");

    private String url;
    private OkHttpClient httpClient;
    private int failCount;
    private EventMaker eventMaker;

    public HttpReportWorker(Context context, String appId, DBHelper dbHelper, boolean reportAble, Strategy strategy, String url, EventMaker eventMaker) {
        super(context.getApplicationContext(), appId, dbHelper, reportAble);
        this.url = url;
        this.eventMaker = eventMaker;
        buildHttp(strategy);
        // Each connectivity broadcast drops queued turns; with network up, reportIntervalUp
        // becomes 1 so the restart branch of tryStartReport queues a fresh turn even without
        // backoff.
        NetworkUtils.registe(context.getApplicationContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                threadHandler.removeCallbacksAndMessages(null);
                if (NetworkUtils.isNetworkAvailable(context)) {
                    DebugLoger.d(TAG, "network listener tryStartReport");
                    reportIntervalUp = 1L;
                    tryStartReport();
                }
            }
        });
    }

    private void buildHttp(Strategy strategy) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(strategy.connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(strategy.readTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(strategy.writeTimeout, TimeUnit.SECONDS);
        builder.addInterceptor(new RetryInterceptor(strategy.retryCount, strategy.retrySleepTime));
        this.isHttpsSafe(builder, strategy.isHttpsSafe);
        this.httpClient = builder.build();
    }

    @Override
    public void shutdown() {
        super.shutdown();
        // Stops OkHttp's dispatcher pool and cancels its calls after the base handler is shut
        // down.
        this.httpClient.dispatcher().executorService().shutdown();
        this.httpClient.dispatcher().cancelAll();
    }

    private void isHttpsSafe(OkHttpClient.Builder builder, boolean isHttpsSafe) {
        if (!isHttpsSafe) {
            // 使用 OkHttp 默认的系统证书校验与主机名校验
            DebugLoger.d(TAG, "isHttpsSafe: using platform default certificate and hostname verification");
        }
    }

    @Override
    public void tryStartReport() {
        // The first call queues a turn after the base interval; isStart keeps whether the message
        // was queued.
        if (!isStart) {
            threadHandler.removeMessages(WHAT_REPORT);
            isStart = threadHandler.sendEmptyMessageDelayed(WHAT_REPORT, reportInterval);
        } else {
            // Once running, a pending turn is only pulled forward while a backoff is active and
            // the network is up, replacing it with one at the base interval; with no backoff the
            // queued turn is kept, so frequent saves do not keep postponing it.
            if (NetworkUtils.isNetworkAvailable(context) && reportIntervalUp > 0) {
                threadHandler.removeMessages(WHAT_REPORT);
                threadHandler.sendEmptyMessageDelayed(WHAT_REPORT, reportInterval);
            }
        }
    }

    @Override
    protected void doReportInner() {
        // Outside the allowed hours or offline no request is made, and a failure is counted so the
        // next turn backs off.
        boolean isForbidTime = !isIdleTime();
        boolean networkAble = NetworkUtils.isNetworkAvailable(this.context);
        if (isForbidTime || !networkAble) {
            DebugLoger.d(TAG, "http report: can't report, isForbidTime=" + isForbidTime + ", networkAble=" + networkAble);
            this.failCount++;
        } else {
            QueryModel queryModel = this.dbHelper.query(appId);
            if (queryModel == null) {
                DebugLoger.d(TAG, "http report: no more data");
                // 无数据时递增失败次数，以拉长下次上报间隔
                this.failCount++;
            } else {
                doReportHttp(queryModel);
            }
        }
        judgeTime();
    }

    private void doReportHttp(QueryModel queryModel) {
        Response response = null;
        try {
            Request request = buildRequest(queryModel);
            Call call = httpClient.newCall(request);
            response = call.execute();
            // Codes 200 to 499 count as delivered and clear the backoff; 5xx and codes below 200
            // count as failures and keep the row for a later turn.
            boolean isOk = response.code() < 500 && response.code() >= 200;
            if (isOk) {
                this.failCount = 0;
            } else {
                this.failCount++;
            }
            // Type 0 rows are event batches: an accepted one is deleted, then 2xx goes to
            // onEventReportNormal and 3xx or 4xx to onEventReportAbnormal.
            if (queryModel.type == 0) {
                if (isOk) {
                    this.dbHelper.delete(queryModel.id);
                    if (response.isSuccessful()) {
                        if (this.onReportListener != null) {
                            this.onReportListener.onEventReportNormal(queryModel.count, queryModel.toTime);
                        }
                    } else {
                        if (this.onReportListener != null) {
                            this.onReportListener.onEventReportAbnormal(queryModel.count, queryModel.toTime);
                        }
                    }
                }
                String respStr = response.body().string();
                DebugLoger.e(TAG, "http report: appId=" + queryModel.appId + "; id=" + queryModel.id + "; code=" + response.code() + "; upload=" + (isOk ? "success" : "failure") + "; response=" + respStr + ", size=" + queryModel.body.length());
            } else if (queryModel.type == 1) {
                // Type 1 rows are self-count records, deleted whatever the code once any reply
                // arrives.
                this.dbHelper.delete(queryModel.id);
                String respStr = response.body().string();
                DebugLoger.e(TAG, "http report: selfCount appId=" + queryModel.appId + "; id=" + queryModel.id + "; code=" + response.code() + "; response=" + respStr + ", size=" + queryModel.body.length());
            }
        } catch (Exception e) {
            DebugLoger.e(TAG, "http report: fail id=" + queryModel.id + ", dataType=" + queryModel.type + ", size=" + queryModel.body.length());
            this.failCount++;
            DebugLoger.e(TAG, "", e);
        } finally {
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }

    private void judgeTime() {
        // Backoff is 5000 * 2^failCount capped at maxReportIntervalUp: with the 1,800,000 default,
        // failCount 1 gives 10,000, 8 gives 1,280,000, and 9 onwards the cap; failCount is then
        // clamped at 24 to keep the power bounded.
        if (this.failCount == 0) {
            this.reportIntervalUp = 0;
        } else {
            double calc = Math.pow(2, this.failCount) * 5000;
            this.reportIntervalUp = Math.min(maxReportIntervalUp, Math.max(0, (long) calc));
            this.failCount = Math.min(this.failCount, 24);
        }
        DebugLoger.d(TAG, "appid=" + appId + "; failCount=" + this.failCount + "; interval=" + (reportInterval + reportIntervalUp));
    }

    @Override
    protected boolean needNextDo() {
        // Rescheduling continues only below the cap; reaching it stops the loop until
        // tryStartReport or a network change queues a turn.
        return reportIntervalUp < maxReportIntervalUp;
    }

    public Request buildRequest(QueryModel model) {
        RequestBody body;
        // JSON makers send the stored text as is; otherwise decodeToBytes turns it into the bytes
        // that are sent, parsed as protobuf Messages only for debug output.
        if (eventMaker instanceof JsonEventMaker) {
            body = RequestBody.create(MEDIA_JSON, model.body);
            if (DebugLoger.isOpen()) {
                DebugLoger.d(TAG, "upload size=" + model.body.length() + "; json=" + model.body);
            } else {
                DebugLoger.d(TAG, "upload size=" + model.body.length());
            }
        } else {
            byte[] bytes = ProbEventMaker.decodeToBytes(model.body);
            if (DebugLoger.isOpen()) {
                try {
                    MessageOuterClass.Messages msgBatch = MessageOuterClass.Messages.parseFrom(bytes);
                    DebugLoger.d(TAG, "upload size=" + bytes.length + "; pb=" + JsonFormat.printer().print(msgBatch));
                } catch (InvalidProtocolBufferException e) {
                    DebugLoger.e(TAG, "", e);
                }
            }
            body = RequestBody.create(MEDIA_JSON, bytes);
        }

        Request.Builder builder = new Request.Builder();
        // The header string is read as a JSON object of name/value pairs; an empty string adds no
        // headers.
        if (!TextUtils.isEmpty(model.header)) {
            HashMap<String, String> nameMap = JSON.parseObject(model.header, new TypeReference<HashMap<String, String>>() {
            });
            if (nameMap != null) {
                Headers headers = Headers.of(nameMap);
                builder.headers(headers);
            }
        }
        builder.url(url)
                .post(body);
        return builder.build();
    }
}
