/*
 * Shows the account settings page, which lists two rows: 工号, holding the username, and 网点, holding
 * the current outlet. When outlet switching is allowed, tapping 网点 opens a popup with two codes,
 * the force net code and the belonging department code. Picking a code other than the currently
 * selected one opens UIUtils' confirmation dialog. Logout arrives through eventOccur as
 * "actionLogout", which records a trace event and then calls LoginHandle. Every row value and
 * every switching rule is read from UserInfoManager's courier user info when it is needed.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityAccountBinding;
import com.elmelix.unite.digitalplatform.module.mine.adapter.AppFuncAdapter;
import com.elmelix.unite.digitalplatform.module.mine.model.AppFuncModel;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.AccountViewModel;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述 账号设置页面
 */
public class AccountActivity extends BaseActivity<ActivityAccountBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AccountViewModel viewModel;


    public static void startMe(Context activity) {
        Intent intent = new Intent(activity, AccountActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void bindingViewModel() {
        // Hands the view model to the layout's data binding.
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_account;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle is ignored. Of all "keyAction" values, only "actionLogout" does anything:
        // it traces the tap first, then logs out with true.
        if (bundle == null) {
            return;
        }
        String keyAction = bundle.getString("keyAction");
        if ("actionLogout".equals(keyAction)) {
            SfGatherBiz.traceMineTabItemEvent(getString(R.string.digital_mine_logout), AccountActivity.class.getSimpleName());
            LoginHandle.getInstance().logout(true);
        }
    }

    /**
     * 执行初始化view，你可以进行view的各种属性设置，事件绑定等
     */
    @Override
    protected void initView() {
        // Casts the binding's topbar field and configures it with mode 1 and the personal-info
        // title.
        ComTopBarNew mTopBarNew = (ComTopBarNew) binding.topbar;
        mTopBarNew.setUpMode(1);
        mTopBarNew.setTitle(ResUtil.getString(R.string.text_personal_info));

    }

    @Override
    public void initData() {
        initFuncs();

    }

    /**
     * 执行viewModel中，liveData的监听（观察者模式）、ui相关的监听、添加
     * onPropertyChangedCallback（实现数据的单向绑定、监听属性的变化）
     */


    @Override
    public void initViewObservable() {

    }

    /**
     * 执行事件的监听，如点击、长按、滑动等
     */
    @Override
    public void initEvent() {

    }


    /**
     * Dispatches on the row label, so these strings must match the labels used in initFuncs. 工号
     * does nothing. 网点 passes the current enable rule, so the popup shows only when switching is
     * allowed and is otherwise dismissed.
     */
    private AppFuncAdapter.FuncItemClickListener appFuncItemClickListener = new AppFuncAdapter.FuncItemClickListener() {
        @Override
        public void onItemClick(String funcType) {

            switch (funcType) {
                case "工号":
                    break;
                case "网点":
                    showNetCodeSelectedView(setNetCodeSelectedEnable());
                    break;
            }
        }
    };

    private void initFuncs() {
        ArrayList<AppFuncModel> appFuncModels = new ArrayList<>();
        // Fails with a NullPointerException if getCourierUserInfo returns null; the same holds in
        // the other methods here that read it.
        appFuncModels.add(new AppFuncModel("工号", true,0,false, UserInfoManager.getInstance().getCourierUserInfo().getUsername() ));
        // When getDeptInfo is empty, the row falls back to deptCode plus belongDeptName, for
        // example "D100 Main". getDeptInfo is called twice here, so its debug log is written
        // twice.
        AppFuncModel netDot = StringUtil.isEmpty(getDeptInfo())
                ? new AppFuncModel("网点", true,0,true, UserInfoManager.getInstance().getCourierUserInfo().getDeptCode() + " " + UserInfoManager.getInstance().getCourierUserInfo().getBelongDeptName())
                : new AppFuncModel("网点", true,0,true, getDeptInfo());

        // Only rows whose outlet can be switched get the expand image; otherwise the arrow is
        // hidden.
        if (setNetCodeSelectedEnable()) {
            netDot.setRightImgId(R.drawable.ic_expand_small_holo_light);
        } else {
            netDot.setShowArrow(false);
        }
        appFuncModels.add(netDot);

        // The adapter is created only once. A later call builds a new list but leaves the existing
        // adapter and its rows unchanged.
        if (binding.settingRvFuncs.getAdapter() == null) {
            // 设置LayoutManager,这边使用的LinearLayoutManager(线性)
            binding.settingRvFuncs.setLayoutManager(new LinearLayoutManager(this));
            // 设置Adapter
            binding.settingRvFuncs.setAdapter(new AppFuncAdapter(appFuncItemClickListener, appFuncModels));
        }

    }

    /**
     * 获取当前保存的网点
     */
    public String getDeptInfo() {

        // Returns "" only when both netCode and selectedDeptName are empty. Otherwise it joins
        // them with a space, so a single empty side gives something like "N01 ".
        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
        DigitalplatformLogUtils.d("切换服务网点-----MineViewModel------setDeptInfo()-----\n selectDeptCode: %s\n netCode: %s\n deptName: %s\n belongDeptCode: %s\n belongDeptName: %s\n ",
                userInfo.getSelectDeptCode(), userInfo.getNetCodeForce(), userInfo.getDeptName(), userInfo.getBelongDeptCode(), userInfo.getBelongDeptName());


        if (TextUtils.isEmpty(userInfo.getNetCode()) && TextUtils.isEmpty(userInfo.getSelectedDeptName())) {
            return "";
        }
        return userInfo.getNetCode() + " " + userInfo.getSelectedDeptName();

    }

    /**
     * 设置网点选择开关状态
     * 设置规则：
     * ===================》业务网点有值且和上报网点禁止相等
     */
    public boolean setNetCodeSelectedEnable() {
        // True only for a front employee whose force net code and belonging department code are
        // both set and different, with switching enabled globally. For example, "A1" and "B2" give
        // true, while "A1" and "A1" give false.
        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
        String netCode = userInfo.getNetCodeForce();
        String belongDeptCode = userInfo.getBelongDeptCode();
        return userInfo.isFrontEmp() && !TextUtils.isEmpty(netCode) && !TextUtils.isEmpty(belongDeptCode)
                && !belongDeptCode.equals(netCode) && UserInfoManager.getInstance().getSwitchNetCodeEnable();
    }

    /**
     * Built lazily on first use and then reused, so the two codes reflect the user info as it was
     * at that moment.
     */
    private ListPopupWindow listPop;

    private void showNetCodeSelectedView(boolean isExpand) {

        if (listPop == null) {
            List<String> codes = new ArrayList<>();
            CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
            codes.add(userInfo.getNetCodeForce() + " " + userInfo.getDeptName());
            codes.add(userInfo.getBelongDeptCode() + " " + userInfo.getBelongDeptName());
            listPop = new ListPopupWindow(this);
            listPop.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, codes));
            listPop.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPop.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPop.setAnchorView(binding.settingRvFuncs);
            listPop.setModal(true);
            listPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listPop.dismiss();
                    String code = "";
                    // Positions 0 and 1 match the order the codes were added. Choosing the code
                    // already in selectDeptCode closes the popup without opening the dialog.
                    switch (position) {
                        case 0:
                            code = userInfo.getNetCodeForce();
                            break;
                        case 1:
                            code = userInfo.getBelongDeptCode();
                            break;
                    }
                    if (code.equals(userInfo.getSelectDeptCode())) {
                        return;
                    }
                    UIUtils.showNetCodeSelectedDialog(AccountActivity.this, code);
                }
            });
            listPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        if (isExpand) {
            listPop.show();
        } else {
            listPop.dismiss();
        }
    }
}
