/*
 * Lists the user's work numbers and keeps the confirm button waiting until every entry is settled.
 * Each settled entry is either changed, verified, invalid from the start, or deleted. A row click
 * stores its position in currentItem. It then either opens ChangeWorkPhoneActivity or asks for
 * confirmation and calls the view model's delete. Both results come back later, through a local
 * broadcast or the deletePhoneResult LiveData, and are applied to the entry at currentItem. After
 * each result, the all-settled check runs again.
 */
package com.elmelix.unite.digitalplatform.module.phone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityPhoneConfirmBinding;
import com.elmelix.unite.digitalplatform.module.phone.PhoneBiz;
import com.elmelix.unite.digitalplatform.module.phone.PhoneConfirmAdapter;
import com.elmelix.unite.digitalplatform.module.phone.WorkMobileBean;
import com.elmelix.unite.digitalplatform.module.phone.viewmodel.PhoneConfirmVM;
import com.elmelix.util.toast.ToastUtil;

import java.util.ArrayList;

public class PhoneConfirmActivity extends BaseActivity<ActivityPhoneConfirmBinding> {

    /**
     * The same list object is given to the adapter, so it is both the model and the adapter's
     * data.
     */
    private ArrayList<WorkMobileBean> workMobileList;
    public boolean mVerifyWorkMobileSuccess = false;
    private PhoneConfirmAdapter phoneConfirmAdapter;
    private BroadcastReceiver mUpdateWorkMobileReceiver;
    /**
     * Index of the row last clicked. Broadcast and delete results are applied to this index, so it
     * must still point at the same entry when the result arrives.
     */
    public int currentItem;
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public PhoneConfirmVM viewModel;
    private TipsDialog tipsDialogDeleteWorkPhone;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_phone_confirm;
    }

    @Override
    public void initData() {
        // The list must exist before the adapter is made. The receiver is registered before any
        // child screen can broadcast.
        initWorkMobile();
        initBroadCast();
        //初始化适配器
        phoneConfirmAdapter = new PhoneConfirmAdapter(this, R.layout.item_phone_confirm, workMobileList);
        phoneConfirmAdapter.setOnItemClickListener(new PhoneConfirmAdapter.MyItemClickListener() {
            @Override
            public void onUseClick(WorkMobileBean bean, int pos) {
                currentItem = pos;
                SfGatherBiz.tracePhoneConfirmDialog(PhoneBiz.FUNC_TYPE_USE, bean.getWorkMobile());
                startChangeWorkPhoneActivity(bean, PhoneBiz.FUNC_TYPE_USE);
            }

            @Override
            public void onStopClick(WorkMobileBean bean, int pos) {
                currentItem = pos;
                SfGatherBiz.tracePhoneConfirmDialog(PhoneBiz.FUNC_TYPE_STOP, bean.getWorkMobile());
                tipDeleteDialog(bean);
            }

            @Override
            public void onChangeClick(WorkMobileBean bean, int pos) {
                currentItem = pos;
                SfGatherBiz.tracePhoneConfirmDialog(PhoneBiz.FUNC_TYPE_CHANGE, bean.getWorkMobile());
                startChangeWorkPhoneActivity(bean, PhoneBiz.FUNC_TYPE_CHANGE);
            }
        });
        binding.lvPhoneConfirmWorkphoneList.setAdapter(phoneConfirmAdapter);
        // Runs once at start, so if every entry is already settled, such as only invalid numbers,
        // the button is enabled right away.
        enabledBtnChangePhoneComfirm();
    }

    private void initBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PhoneBiz.CHANGE_WORKMOBILE_ACTION);
        mUpdateWorkMobileReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is checked again even though the filter has only this action.
                if (intent != null && !TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals(PhoneBiz.CHANGE_WORKMOBILE_ACTION)) {
                    String getWorkmobile = intent.getStringExtra(PhoneBiz.WORKMOBILE);
                    // An empty number is ignored, so the entry stays unsettled.
                    if (TextUtils.isEmpty(getWorkmobile)) {
                        return;
                    }
                    // Replaces the number at currentItem and marks it settled, then refreshes the
                    // rows and re-checks the button.
                    workMobileList.get(currentItem).setWorkMobile(getWorkmobile);
                    workMobileList.get(currentItem).setChangeSuccess(true);
                    phoneConfirmAdapter.notifyDataSetChanged();
                    enabledBtnChangePhoneComfirm();
                }
            }
        };
        // Registered on the application context's manager and removed in onDestroy.
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).registerReceiver(mUpdateWorkMobileReceiver, intentFilter);
    }

    /**
     * This method only ever enables the button. It never disables it.
     */
    public void enabledBtnChangePhoneComfirm() {
        // 直到所有的工作手机号变更成功 恢复确认按钮
        boolean isAllChanged = true;
        for (WorkMobileBean workMobileBean : workMobileList) {
            // ANDs every entry's flag, so flags true, false, true give false. An empty list gives
            // true.
            isAllChanged &= workMobileBean.isChangeSuccess();
        }
        if (isAllChanged) {
            binding.btChangePhoneComfirm.setEnabled(true);
            //修改手机号完成，去掉修改手机号弹出框
            Intent intent = new Intent();
            // The dismiss broadcast is sent every time the check passes, including repeated
            // passes.
            intent.setAction(PhoneBiz.Dismiss_WORKMOBILE_DIALOG_ACTION);
            LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(intent);

        }
    }

    /**
     * The primary number is always added at index 0, even if empty. Extra slots are added only
     * when non-empty, so the list has one to four entries in slot order. If slot 1 is empty, slot
     * 2 moves to index 1 but still shows "2" from its tag.
     */
    private void initWorkMobile() {
        workMobileList = new ArrayList<>();
        String workMobile = UserInfoManager.getInstance().getCourierUserInfo().getWorkMobile();
        String workMobile1 = UserInfoManager.getInstance().getCourierUserInfo().getWorkMobile1();
        String workMobile2 = UserInfoManager.getInstance().getCourierUserInfo().getWorkMobile2();
        String workMobile3 = UserInfoManager.getInstance().getCourierUserInfo().getWorkMobile3();
        workMobileList.add(new WorkMobileBean(workMobile, PhoneBiz.WORKMOBILE));
        if (!TextUtils.isEmpty(workMobile1)) {
            workMobileList.add(new WorkMobileBean(workMobile1, PhoneBiz.WORKMOBILE1));
        }
        if (!TextUtils.isEmpty(workMobile2)) {
            workMobileList.add(new WorkMobileBean(workMobile2, PhoneBiz.WORKMOBILE2));
        }
        if (!TextUtils.isEmpty(workMobile3)) {
            workMobileList.add(new WorkMobileBean(workMobile3, PhoneBiz.WORKMOBILE3));
        }
    }

    private void tipDeleteDialog(WorkMobileBean bean) {
        // rebuild when not showing so the message names the number being deleted
        if (tipsDialogDeleteWorkPhone == null || !tipsDialogDeleteWorkPhone.isShowing()) {
            tipsDialogDeleteWorkPhone = new TipsDialog.Builder(this)
                    .setTitle(getString(R.string.phone_confirm_title))
                    .setMessage(String.format(getString(R.string.phone_change_delete), bean.getWorkMobile()))
                    .setLeftDescripter(getString(R.string.btn_cancel))
                    .setRightDescripter(getString(R.string.btn_confirm))
                    .create();
        }
        // The listener is replaced on each call, so confirming deletes the bean passed to this
        // call.
        tipsDialogDeleteWorkPhone.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (tipsDialogDeleteWorkPhone.isShowing()) {
                    tipsDialogDeleteWorkPhone.dismiss();
                }
            }

            @Override
            public void rightClick() {
                if (tipsDialogDeleteWorkPhone.isShowing()) {
                    tipsDialogDeleteWorkPhone.dismiss();
                }
                // The request runs after the dialog closes. Its outcome arrives through
                // deletePhoneResult.
                viewModel.deleteWorkPhone(bean);
            }
        });
        // The dialog is shown only if it is not already showing, so it is never shown twice.
        if (!tipsDialogDeleteWorkPhone.isShowing()) {
            tipsDialogDeleteWorkPhone.show();
        }
    }


    /**
     * The extra keys match the ones ChangeWorkPhoneActivity.initData reads.
     */
    public void startChangeWorkPhoneActivity(WorkMobileBean bean, String funcType) {
        Intent intent = new Intent(this, ChangeWorkPhoneActivity.class);
        intent.putExtra("type", funcType);
        intent.putExtra("workPhone", bean.getWorkMobile());
        intent.putExtra("workPhoneType", bean.getWorkMobileType());
        startActivity(intent);
    }


    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String keyAction = bundle.getString("keyAction");
        switch (keyAction) {
            case "actionBack":
                finish();
                break;
        }
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initViewObservable() {
        // An empty or null message hides the progress dialog. Any other text shows it.
        viewModel.showLoadingDialog.observe(this, msg -> {
            if (TextUtils.isEmpty(msg)) {
                dismissProgress();
            } else {
                showProgress(msg);
            }
        });
        viewModel.showToast.observe(this, ToastUtil::showShort);
        viewModel.deletePhoneResult.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean deletOk) {
                // A successful delete removes the entry at currentItem. Then the check runs again,
                // because removing the last unsettled entry can make all remaining entries
                // settled.
                if (deletOk) {
                    workMobileList.remove(currentItem);
                    phoneConfirmAdapter.notifyDataSetChanged();
                    enabledBtnChangePhoneComfirm();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).unregisterReceiver(mUpdateWorkMobileReceiver);
    }
}
