/*
 * Fetches a device ID on a background thread with Main.getQueryID, stores it in the fgDeviceId
 * table behind the app's ".login.provider" content provider, and reports it to the
 * AuthFetchDeviceIdHandler that CasLoginSdk currently holds. startFGDeviceIDThread picks the path
 * by action: DEVICE_ID_HANDLER queries only when no usable ID is stored, while
 * DEVICE_ID_APP_HANDLER always queries and falls back to the stored value. The worker loop and the
 * asynchronous Listener share count, requireDeviceId and isSendToApp, which together limit retries
 * and prevent a second report.
 */
package com.solrodor.sdk_login.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.solrodor.sdk_login.service.impl.CasLoginSdk;

public class CasLoginTaskHandlerNew {
  // 获取设备ID的动作
  public static final String DEVICE_ID_HANDLER = "com.sf-express.com.login.sdk.task.handler.device.id";
  // 获取设备ID并返回给App的动作
  public static final String DEVICE_ID_APP_HANDLER = "com.sf-express.com.login.sdk.task.handler.app.device.id";
  private AuthFetchDeviceIdHandler authFetchDeviceIdHandler;
  private static final String TAG = "CasLoginTaskHandlerNew";
  /**
   * Incremented once per query, and both loops stop at 3. Only the app action resets it to 0.
   */
  private int count = 0;
  /**
   * Set by the Listener when a usable ID arrives, which ends either retry loop early.
   */
  private boolean requireDeviceId = false;
  /**
   * Keeps a second app request from starting its own loop while one is running.
   */
  private boolean isLooping = false;
  /**
   * True when the Listener has already delivered the ID, so the stored-value fallback is skipped.
   */
  private boolean isSendToApp = false;

  /**
   * 开启设备ID线程
   *
   * @param context 上下文
   * @param action  要执行的动作
   */
  public void startFGDeviceIDThread(final Context context, final String action) {
    Log.e(TAG, "startFGDeviceIDThread: action: " + action);
    // A null or empty action starts no thread.
    if (TextUtils.isEmpty(action)) return;
    new Thread(new Runnable() {
      @Override
      public void run() {
        // 未获取到设备ID时循环尝试获取
        if (DEVICE_ID_HANDLER.equals(action)) {// 最多尝试获取3次
          Uri testDeviceIdUri = Uri.parse("content://" + context.getPackageName() + ".login.provider/fgDeviceId");
          Cursor testDeviceIdCursor = context.getContentResolver()
              .query(testDeviceIdUri, new String[]{"_id", "name", "fgDeviceId"}, null, null, null);
          // 先查询是否已保存设备ID，没有则走SDK调用获取设备ID的逻辑
          String fgDeviceId = "";
          if (testDeviceIdCursor != null) {
            // If several rows exist, the last one read wins.
            while (testDeviceIdCursor.moveToNext()) {
              // 遍历出表里面所有的字段
              int id = testDeviceIdCursor.getInt(0); // 获取第一列的值,第一列的索引从0开始
              String name = testDeviceIdCursor.getString(1); // 获取第2列的值
              fgDeviceId = testDeviceIdCursor.getString(2);// 获取第三列的值
              Log.e(TAG, "onHandleIntent: id: " + id + " name: " + name + " fgDeviceId: " + fgDeviceId);
            }
          }
          Log.e(TAG, "startFGDeviceIDThread: ====================>fgDeviceId: " + fgDeviceId);
          if (deviceIdIsEmpty(fgDeviceId)) {
            // Each attempt waits 1 s for the asynchronous Listener. An ID arriving within the
            // first second ends the loop after one query, while no reply means three queries over
            // about 3 s.
            while (count < 3 && !requireDeviceId) {
              Log.e(TAG, "onHandleIntent: run-------------------->");
              getDeviceId(context);
              try {
                Thread.sleep(1000);
              } catch (InterruptedException e) {
                e.printStackTrace();
              }
            }
          }
        } else if (DEVICE_ID_APP_HANDLER.equals(action)) {// APP主动请求设备ID
          // Resetting here gives each app request its own three attempts.
          count = 0;// 初始为0
          requireDeviceId = false;
          if (!isLooping) {
            while (count < 3 && !requireDeviceId) {
              isLooping = true;
              getDeviceId(context);
              try {
                Thread.sleep(1000);
              } catch (InterruptedException e) {
                e.printStackTrace();
              }
            }
            // 未在回调中返回给App时，读取已保存的设备ID返回
            if (!isSendToApp) {
              Uri testDeviceIdUri = Uri.parse("content://" + context.getPackageName() + ".login.provider/fgDeviceId");
              Cursor testDeviceIdCursor = context.getContentResolver()
                  .query(testDeviceIdUri, new String[]{"_id", "name", "fgDeviceId"}, null, null, null);
              String fgDeviceId = "";
              if (testDeviceIdCursor != null) {
                while (testDeviceIdCursor.moveToNext()) {
                  // 遍历出表里面所有的字段
                  int id = testDeviceIdCursor.getInt(0); // 获取第一列的值,第一列的索引从0开始
                  String name = testDeviceIdCursor.getString(1); // 获取第2列的值
                  fgDeviceId = testDeviceIdCursor.getString(2);// 获取第三列的值
                  Log.e(TAG, "onHandleIntent: id: " + id + " name: " + name + " fgDeviceId: " + fgDeviceId);
                }
              }
              // A stored empty or placeholder value is passed on as the failure message.
              if (!deviceIdIsEmpty(fgDeviceId)) {
                sendToApp(fgDeviceId);
              } else {
                sendToAppFailed(fgDeviceId);
              }
            }
          }
          isLooping = false;
          isSendToApp = false;
        }
      }
    }).start();

  }

  private void getDeviceId(Context context) {
    requireDeviceId(context);
  }


  private void requireDeviceId(final Context context) {
    Log.e(TAG, "requireDeviceId: =====================>start! ");
    // Counted before the call, so an attempt counts even if the Listener never fires.
    count++;
    Main.getQueryID(context, "channel", "message", 1, new Listener() {
      @Override
      public void handler(String s) {
        Log.e(TAG, "requireDeviceId: =====================>s: " + s);
        // Placeholder IDs are dropped so the loop keeps retrying; a usable ID is saved first and
        // then delivered.
        if (!deviceIdIsEmpty(s)) {
          requireDeviceId = true;
          doInsertOrUpdate(context, s);
          isSendToApp = true;
          sendToApp(s);
        }
      }
    });

  }

  /**
   * 保存设备ID，已存在则更新，否则新增
   *
   * @param context 上下文
   * @param s       设备ID
   */
  private void doInsertOrUpdate(Context context, String s) {

    Uri uri = Uri.parse("content://" + context.getPackageName() + ".login.provider/fgDeviceId");
    // 先查询，决定是新增还是修改
    Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id", "name", "fgDeviceId"}, null, null, null);
    boolean isQuery = false;
    if (cursor != null) {
      // Any existing row means update; an empty table means insert.
      isQuery = cursor.moveToNext();
      cursor.close();
    }
    ContentValues values = new ContentValues();
    values.put("fgDeviceId", s);
    values.put("name", "fgDeviceId");
    if (isQuery) {
      // Matches on name="fgDeviceId", the same name every insert writes, so repeated saves rewrite
      // that row instead of adding new ones.
      int updaterow = context.getContentResolver().update(uri, values, "name=?", new String[]{"fgDeviceId"});
      if (updaterow > 0) {
        Log.e(TAG, "doInsertOrUpdate: update success row: " + updaterow);
      }
    } else {
      Uri insertUri = context.getContentResolver().insert(uri, values);
      Log.e(TAG, "doInsertOrUpdate: insert success uri: " + insertUri);
    }
    // 查询是否保存成功
    Cursor testDeviceIdCursor = context.getContentResolver()
        .query(uri, new String[]{"_id", "name", "fgDeviceId"}, null, null, null);
    while (testDeviceIdCursor.moveToNext()) {
      // 遍历出表里面所有的字段
      int id = testDeviceIdCursor.getInt(0); // 获取第一列的值,第一列的索引从0开始
      String name = testDeviceIdCursor.getString(1); // 获取第2列的值
      String fgDeviceId = testDeviceIdCursor.getString(2);// 获取第三列的值
      Log.e(TAG, "doInsertOrUpdate: id: " + id +" name: " + name + " fgDeviceId: " + fgDeviceId);
    }
  }


  private void sendToApp(String s) {

    // Read fresh on every call, so whatever handler CasLoginSdk holds at that moment gets the
    // result.
    authFetchDeviceIdHandler = CasLoginSdk.getInstance().getAuthFetchDeviceIdHandler();
    if (authFetchDeviceIdHandler != null)
      authFetchDeviceIdHandler.onFetchDeviceIdSuccess(s);
  }

  private void sendToAppFailed(String msg) {
    authFetchDeviceIdHandler = CasLoginSdk.getInstance().getAuthFetchDeviceIdHandler();
    if (authFetchDeviceIdHandler != null)
      authFetchDeviceIdHandler.onFetchDeviceIdFailed(msg);
  }

  public static boolean deviceIdIsEmpty(String s) {
    // Treats empty, "null", "NULL" and anything containing twelve consecutive zeros as no ID, so
    // "0000000000001234" counts as empty.
    return TextUtils.isEmpty(s) || s.contains("000000000000") || s.equals("null") || s.equals("NULL");
  }
}
