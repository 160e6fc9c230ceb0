/*
 * Provides a screen whose buttons drive the offline-task pipeline by hand. It registers
 * OfflineTaskEngine, triggers the engine's check for pending tasks, stores ten queued request
 * records through DataKeeper, and starts AsyncWorkerLoader uploads for stored records whose msgIds
 * are not already in SFASyncManager's in-memory task map. It also runs an identity check. Every
 * stored record and every query uses one fixed username.
 */
package com.elmelix.unite.digitalplatform.module.async;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sf.NetLogUtils;
import com.elmelix.basestore.tables.SFAsyncInfo;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.business.base.syncModel.dbcontrol.DataKeeper;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityTestOfflineTaskBinding;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class OfflineTaskActivity   extends BaseActivity<ActivityTestOfflineTaskBinding> {
  public static void startActivity(Context context) {
    context.startActivity(new Intent(context, OfflineTaskActivity.class));
  }

  @Override
  public int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_test_offline_task;
  }

  @Override
  public void eventOccur(Bundle event) {

  }

  @Override
  public void initData() {
    // register guards itself with an AtomicBoolean, so reopening this screen does not add the
    // lifecycle callbacks or the LiveData observer a second time.
    OfflineTaskEngine.register();
  }

  @Override
  public void initViewObservable() {

  }

  @Override
  public void initEvent() {
    binding.postOfflineTaskExecute.setOnClickListener(v -> postOfflineTaskExecute());
    binding.addOfflineTask.setOnClickListener(v -> addOfflineTask());
    binding.uploadTask.setOnClickListener(v -> uploadTask());
    binding.idcardCheck.setOnClickListener(v -> idcardCheck());
  }


  private void postOfflineTaskExecute() {
    OfflineTaskEngine.postOfflineTaskExecute();
  }

  /**
   * Static, so it needs no activity instance. Each of the ten records gets a fresh UUID as its
   * msgId, so the records differ only in that id and are stored separately.
   */
  public static void addOfflineTask() {
    for (int i = 0; i < 10; i++) {


      SFAsyncInfo sfAsyncInfo = new SFAsyncInfo();
      sfAsyncInfo.setUsername("10000001");
      sfAsyncInfo.setMsgId(IDUtils.getUUID());
      // The header map and the request body are stored as fixed JSON strings, exactly as given.
      sfAsyncInfo.setHeaderMap("{\"Accept\":\"application/json\",\"ehead\":\"{\\\"accuracy\\\":550.0,\\\"lat\\\":22.537889,\\\"lng\\\":113.944216,\\\"time\\\":\\\"1614928540462\\\",\\\"type\\\":0}\",\"appid\":\"next\",\"content-type\":\"application/json\",\"sgs-lat\":\"22.537889\",\"version\":\"1.0\",\"sgs-lng\":\"113.944216\"}");
      // Host key and host are left empty; only the relative URL is filled in.
      sfAsyncInfo.setHostKey("");
      sfAsyncInfo.setHost("");
      sfAsyncInfo.setUrl("/express/digitalDeliveryService/delivery");
      sfAsyncInfo.setBodyBytes("{\"signPlace\":\"便利店\",\"ehead\":\"\",\"ip\":\"\",\"completelistReq\":[{\"virtualType\":\"\",\"serverVersion\":0.0,\"ehead\":\"\",\"eppNo\":\"\",\"signPassword\":\"\",\"signMode\":\"3\",\"idAuthentication\":false,\"clientVersion\":0.0,\"electronSign\":true,\"fboxExceptionRemark\":\"\",\"payType\":\"1\",\"couponsAmount\":0.0,\"turnIn\":false,\"ip\":\"\",\"deliveryWaybillFee\":[{\"currencyName\":\"CNY\",\"feeTypeCode\":\"1\",\"paymentChangeTypeCode\":\"0\",\"settlementTypeCode\":\"2\",\"gatherZoneCode\":\"755Q\",\"paymentTypeCode\":\"1\",\"waybillFeeName\":\"运费\",\"customerAcctCode\":\"7550000000\",\"feeAmtInd\":0.1,\"feeAmt\":12.0}],\"couponsVerifyCode\":\"\",\"imgInfo\":[{\"imgId\":\"35cfe90a00c142adba2af3813002eaa2_033221826213_20210305_5_755A.jpg\",\"imgType\":\"5\"},{\"imgId\":\"875d62ff27734dcf9db35d1680cf0b18_033221826213_20210305_35_755A.jpg\",\"imgType\":\"35\"},{\"imgId\":\"9e8417342189498c88ffd230fb28dc0b_033221826213_20210305_35_755A.jpg\",\"imgType\":\"35\"}],\"sync\":false,\"handlerDeptCode\":\"755A\",\"totalAmount\":0.0,\"cvsCode\":\"\",\"codPayType\":\"\",\"signImage\":\"\",\"fillOpration\":\"\",\"exceptionCode\":\"\",\"zoneCode\":\"755A\",\"signPlace\":\"便利店\",\"callBeforeDelivery\":false,\"remark\":\"\",\"operaTime\":1.614928734829E12,\"mac\":\"\",\"appleCashPaymentCode\":\"\",\"forceWeight\":false,\"selfTakeAmount\":0.0,\"unBoxPhoto\":false,\"uploadType\":0.0,\"operTime4tz\":\"\",\"cxSignMobile\":\"\",\"changeAttribute\":\"\",\"couponNo\":\"\",\"addServiceDetail\":[],\"epod\":false,\"recordUser\":\"\",\"notUpstairs\":false,\"fboxCodes\":[],\"eppBoxExceptionFeedbackList\":[],\"totalWeight\":0.0,\"noDetailDelivery\":false,\"oprId\":\"10000001\",\"payInfo\":{\"payType\":\"1\"},\"payStatus\":\"\",\"taskId\":\"0001T04x2TS14KAnGsh1LPbXNyky4sjq001\",\"username\":\"\",\"selfTake\":false,\"waybillNo\":\"033221826213\"}],\"operaTime\":1.614928734831E12,\"sync\":false,\"mac\":\"\",\"handlerDeptCode\":\"755A\",\"cvsCode\":\"\",\"oprId\":\"10000001\",\"zoneCode\":\"755A\",\"username\":\"\"}");
      sfAsyncInfo.setConnTime(20);
      sfAsyncInfo.setHttptype(2);
      sfAsyncInfo.setTokenFrom(1);
      sfAsyncInfo.setTaskPriority(2);
      sfAsyncInfo.setAsyncType(0);
      sfAsyncInfo.setRequestTimes(0);
      // 1000 * 3600 is 3,600,000 ms, so createTime lies one hour before the current time. The
      // product fits in an int and is widened to long by the subtraction.
      sfAsyncInfo.setCreateTime(System.currentTimeMillis() - 1000 * 3600);
      DataKeeper.getInstance().saveSFSyncInfo(sfAsyncInfo, false);
    }
  }

  /**
   * Shared by every loader started from this screen; it ignores the msgId and response it
   * receives.
   */
  AsyncWorkerLoader.SyncRequestCallback listener = (msgId, response) -> {

  };

  /**
   * Skips records already held in memory by passing the current map keys as an exclusion list. It
   * then loads the matching stored records and starts one loader per record. A null result ends
   * early with a log line, and any exception is logged instead of propagating.
   */
  public void uploadTasks() {
    try {
      ConcurrentHashMap<String, AsyncWorkerLoader> taskList = SFASyncManager.getInstance().getTaskList();
      Set<String> msgIdSets = taskList.keySet();
      // keySet is a live view of the concurrent map, so copying it into an ArrayList freezes the
      // ids used for this query.
      List<String> msgIds = DataKeeper.getInstance().getOfflineOverdue1HourMsgIds("10000001", new ArrayList<>(msgIdSets));
      List<SFAsyncInfo> tasks = DataKeeper.getInstance().getOfflineOverdue1HourDatas("10000001", msgIds);
      if (tasks == null) {
        NetLogUtils.d("tasks is empty");
        return;
      }

      NetLogUtils.d("tasks.size = %d", tasks.size());
      // Each loader is started right after its listener is attached, so no callback can arrive
      // before the listener exists.
      for (SFAsyncInfo task : tasks) {

        AsyncWorkerLoader loader = new AsyncWorkerLoader(task, false);
        loader.setRequestSuccesslistener(listener);
        loader.start();
      }


    } catch (Exception e) {
      NetLogUtils.d("[uploadTask异常][exception = %s]", e.getLocalizedMessage());
    }
  }


  /**
   * Does the same lookup as uploadTasks but starts only the first record. An empty, non-null list
   * makes get(0) throw IndexOutOfBoundsException, which the catch below logs.
   */
  public void uploadTask() {
    try {
      ConcurrentHashMap<String, AsyncWorkerLoader> taskList = SFASyncManager.getInstance().getTaskList();
      Set<String> msgIdSets = taskList.keySet();
      List<String> msgIds = DataKeeper.getInstance().getOfflineOverdue1HourMsgIds("10000001", new ArrayList<>(msgIdSets));
      List<SFAsyncInfo> tasks = DataKeeper.getInstance().getOfflineOverdue1HourDatas("10000001", msgIds);
      if (tasks == null) {
        NetLogUtils.d("tasks is empty");
        return;
      }
      AsyncWorkerLoader loader = new AsyncWorkerLoader(tasks.get(0), false);
      loader.setRequestSuccesslistener(listener);
      loader.start();
    } catch (Exception e) {
      NetLogUtils.d("[uploadTask异常][exception = %s]", e.getLocalizedMessage());
    }
  }

  public void idcardCheck() {
    // Subscribes with an observer whose callbacks are all empty, so the result and any error are
    // discarded.
    LoginBiz.checkIdentity("000000000010000001", "10000001")
        .subscribe(new io.reactivex.Observer<String>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(String s) {

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });
  }



  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Logs this instance's string form when the screen is destroyed.
    AsyncLogTest.d(this + ".onDestroy");
  }
}
