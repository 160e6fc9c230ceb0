/*
 * Drives the "mine" tab: a fixed list of app functions, a four-column grid of plugin apps, and a
 * net-code picker popup. Taps are routed to activities and tracing calls, and bundle events from
 * eventOccur cover the picker, logout and header taps. Feedback messages from MineBiz set two
 * unread flags, which are passed on only when help and feedback is opened. onResume and
 * onHiddenChanged(false) run the same refresh of plugins, functions and view model user data, and
 * the popup is built once and then reused.
 */
package com.elmelix.unite.digitalplatform.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.DigitalplatformMineFragmentBinding;
import com.elmelix.unite.digitalplatform.message.entity.DialogEntity;
import com.elmelix.unite.digitalplatform.message.livedata.DialogLiveDataStore;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.mine.activity.AboutSfActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.AccountSecurityActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.BusinessCardActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.CommSettingActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.DataSynActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.NotifyManagerActivity;
import com.elmelix.unite.digitalplatform.module.mine.adapter.AppFuncAdapter;
import com.elmelix.unite.digitalplatform.module.mine.adapter.PluginAdapter;
import com.elmelix.unite.digitalplatform.module.mine.biz.MineBiz;
import com.elmelix.unite.digitalplatform.module.mine.utils.ThreadMoniter;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModel;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.utils.UIUtils;
import com.elmelix.unite.feedback.activity.CourierFAQActivity;
import com.elmelix.unite.feedback.activity.UploadLogActivity;
import com.elmelix.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment<DigitalplatformMineFragmentBinding> {
    /**
     * Set by refreshData from feedback messages and read only when HELP_FEEDBACK is tapped, where
     * both flags are passed to CourierFAQActivity.
     */
    private boolean isFBCompleteUnRead;
    private boolean isFBProcessingUnRead;
    /**
     * Built lazily on the first showNetCodeSelectedView call and then reused, so its two rows keep
     * the user info read at that time.
     */
    private ListPopupWindow listPop;
    /**
     * Not assigned anywhere in this class, so every method here relies on it being set before
     * initView, observers or clicks run.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public MineViewModel viewModel;
    /**
     * The func type is compared against each MineBiz constant in turn, and the first match opens
     * its screen. Every branch except the thread one also records a numbered trace event; an
     * unmatched type gets only the tab-item trace.
     */
    private AppFuncAdapter.FuncItemClickListener appFuncItemClickListener = new AppFuncAdapter.FuncItemClickListener() {
        @Override
        public void onItemClick(String funcType) {
            // Recorded for every tap before dispatch, so even unmatched types are traced.
            SfGatherBiz.traceMineTabItemEvent(funcType, MineFragment.class.getSimpleName());
            if (MineBiz.FuncType.ID_FUNCS_DESC.equals(funcType)) {
                viewModel.getFuncHmtl();
                SfGatherBiz.traceCommonFuncEvent("30001", "点击功能介绍", null);
            } else if (MineBiz.FuncType.NOTIFY_SETTING.equals(funcType)) {
                NotifyManagerActivity.startMe(getContext());
                SfGatherBiz.traceCommonFuncEvent("30003", "点击提醒设置", null);
            } else if (MineBiz.FuncType.COMMON_FUNCS.equals(funcType)) {
                CommSettingActivity.startMe(getActivity());
                SfGatherBiz.traceCommonFuncEvent("30002", "点击通用", null);
            } else if (MineBiz.FuncType.DATA_SYN.equals(funcType)) {
                DataSynActivity.startMe(getActivity());

                SfGatherBiz.traceCommonFuncEvent("30004", "点击数据同步", null);
            } else if (MineBiz.FuncType.ACCOUNT_SECURITY.equals(funcType)) {
                AccountSecurityActivity.startMe(getActivity());

                SfGatherBiz.traceCommonFuncEvent("30005", "点击账号与安全", null);
            } else if (MineBiz.FuncType.HELP_FEEDBACK.equals(funcType)) {
                // The FAQ page is loaded from a local asset URL made of the fixed asset prefix
                // plus a string resource; getActivity() must be non-null here.
                CourierFAQActivity.startMe(getActivity(), isFBProcessingUnRead, isFBCompleteUnRead, "file:///android_asset/html/FAQ/" + ResUtil.getString(R.string.html_faq), getActivity().getString(R.string.help_and_feedback));

                SfGatherBiz.traceCommonFuncEvent("30006", "点击帮助与反馈", null);
            } else if (MineBiz.FuncType.ABOUT_APP.equals(funcType)) {
                AboutSfActivity.startMe(getActivity());

                SfGatherBiz.traceCommonFuncEvent("30007", "点击关于示例快递", null);
            } else if ("获取所有线程".equals(funcType)) {
                new ThreadMoniter().threadCount();
            } else if (MineBiz.FuncType.ONEKEY_UPLOAD.equals(funcType)) {
                startActivity(new Intent(getActivity(), UploadLogActivity.class));
                SfGatherBiz.traceCommonFuncEvent("30008", "点击一键上传日志", null);
            }
        }
    };
    private BaseQuickAdapter.OnItemClickListener pluginItemClick = new BaseQuickAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The item is looked up by adapter position, and a null item is ignored rather than
            // launched.
            ItemModel itemModel = (ItemModel) adapter.getItem(position);
            if (itemModel != null) {
                itemModel.startApp(getActivity());
            }
        }
    };

    @Override
    public void initViewObservable() {
        // Each toast message the view model emits is shown through ToastUtil.showShort for as long
        // as this fragment's lifecycle is active.
        viewModel.showToast.observe(this, ToastUtil::showShort);
        DialogLiveDataStore.observe(getActivity(), this);

    }

    @Override
    protected void initView() {
        // Synchronous config lookup: rlMap becomes true only when the content is exactly "1"; any
        // other value, or a missing record, sets it to false.
        DispositionMsgDto dto = OPSConfigUtils.queryOpsValueForAppAndKeySync("androidareaManagement");

        if (dto != null) {
            if ("1".equals(dto.dispositionContent)) {
                viewModel.rlMap.set(true);
            } else {
                viewModel.rlMap.set(false);
            }
        } else {
            viewModel.rlMap.set(false);
        }
    }


    @Override
    public void initEvent() {

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.digitalplatform_mine_fragment;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle is ignored; unknown keyAction values also fall through with no effect.
        if (bundle == null) {
            return;
        }

        String keyAction = bundle.getString("keyAction");
        if ("actionNetCodeSelected".equals(keyAction)) {
            // The boolean is stored under the same key as the action name. true shows the popup
            // and false dismisses it.
            boolean expand = bundle.getBoolean("actionNetCodeSelected");
            showNetCodeSelectedView(expand);
        } else if ("actionLogout".equals(keyAction)) {
            // The logout tap is traced before the logout call.
            SfGatherBiz.traceMineTabItemEvent(getString(R.string.digital_mine_logout), MineFragment.class.getSimpleName());
            LoginHandle.getInstance().logout(true);
        } else if ("btnHeadClick".equals(keyAction)) {
            BusinessCardActivity.startMe(getActivity());
        }
    }

    private void showNetCodeSelectedView(boolean expand) {
        if (listPop == null) {
            List<String> codes = new ArrayList<>();
            final CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
            // Row 0 is the net code plus dept name, and row 1 is the belonging dept code plus
            // name. The click listener maps positions 0 and 1 back to codes in this same order, so
            // both places must change together.
            codes.add(userInfo.getNetCodeForce() + " " + userInfo.getDeptName());
            codes.add(userInfo.getBelongDeptCode() + " " + userInfo.getBelongDeptName());

            listPop = new ListPopupWindow(getActivity());
            listPop.setAdapter(new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_list_item_1, codes));
            listPop.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPop.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPop.setAnchorView(binding.llNetCodeInfo);
            // Modal, so the popup takes focus while it is shown.
            listPop.setModal(true);
            listPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // expand is reset before dismissing so the bound state matches the closed
                    // popup.
                    viewModel.expand.set(false);
                    listPop.dismiss();
                    String code = "";
                    if (position == 0) {
                        code = userInfo.getNetCodeForce();
                    } else if (position == 1) {
                        code = userInfo.getBelongDeptCode();
                    }
                    // Picking the code that is already selected only closes the popup; any other
                    // code opens the confirmation dialog with that code.
                    if (code.equals(userInfo.getSelectDeptCode())) {
                        return;
                    }
                    UIUtils.showNetCodeSelectedDialog(getActivity(), code);
                }
            });

            // Runs on every dismissal, including ones not caused by an item click, so expand never
            // stays true after the popup closes.
            listPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewModel.expand.set(false);
                }
            });
        }

        if (expand) {
            listPop.show();
        } else {
            listPop.dismiss();
        }
    }

    /**
     * 读取featuresList的ops配置，没有配置时返回空串
     */
    private String getFeaturesOps() {
        // Returns an empty string when no config record exists; otherwise it returns the record's
        // content as stored.
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("featuresList");
        return dispositionMsgDto == null ? "" : dispositionMsgDto.dispositionContent;
    }

    @Override
    public void initData() {
        // Observed with the fragment as lifecycle owner, so refreshData runs only while the
        // fragment is active.
        MineBiz.queryFeedbackMessageBeans().observe(this, new Observer<List<SubSystemMessageBean>>() {
            @Override
            public void onChanged(List<SubSystemMessageBean> subSystemMessageBeans) {
                refreshData(subSystemMessageBeans);
            }
        });


    }

    /**
     * Both flags are recomputed from scratch on each emission. initAppFuncs runs first so the
     * function list exists even when the data is empty.
     */
    private void refreshData(List<SubSystemMessageBean> subSystemMessageBeans) {

        isFBCompleteUnRead = false;
        isFBProcessingUnRead = false;
        initAppFuncs();

        if (subSystemMessageBeans == null || subSystemMessageBeans.isEmpty()) {
            isFBCompleteUnRead = false;
            isFBProcessingUnRead = false;
            return;
        }

        for (SubSystemMessageBean bean : subSystemMessageBeans) {
            // Type 0 means nothing is unread and is skipped. The flags are ORed across beans, so a
            // list of [COMPLETE, 0, PROGESSING] sets both flags to true.
            if (bean.getFbUnReadType() == 0) {
                continue;
            }

            if (bean.getFbUnReadType() == FeedbackItemBean.StatusType.COMPLETE) {
                isFBCompleteUnRead = true;
            } else if (bean.getFbUnReadType() == FeedbackItemBean.StatusType.PROGESSING) {
                isFBProcessingUnRead = true;
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The same refresh runs from onHiddenChanged, since showing a hidden fragment does not
        // call onResume.
        loadPluginApp();
        initAppFuncs();
        viewModel.setDeptInfo();
        viewModel.loadUserInfo();
        viewModel.setNetCodeSelectedEnable();
    }

    private void loadPluginApp() {
        List<ItemModel> mineAppList = AppRepo.getMinePageList();
        // A null or empty plugin list hides the grid; otherwise the grid is shown again after it
        // is filled.
        if (mineAppList == null || mineAppList.isEmpty()) {
            //用户维度插件
            binding.fragmentMineRvUserFunc.setVisibility(View.GONE);
        } else {
            //用户维度插件
            if (binding.fragmentMineRvUserFunc.getAdapter() == null) {
                //用户维度插件
                binding.fragmentMineRvUserFunc.setLayoutManager(new GridLayoutManager(getContext(), 4));
                // The adapter and the four-column grid are set up only once. Later calls swap the
                // data through setNewData, which keeps the click listener and layout manager.
                binding.fragmentMineRvUserFunc.setAdapter(new PluginAdapter(mineAppList, pluginItemClick));
            } else {
                PluginAdapter adapter = (PluginAdapter) binding.fragmentMineRvUserFunc.getAdapter();
                adapter.setNewData(mineAppList);
            }
            binding.fragmentMineRvUserFunc.setVisibility(View.VISIBLE);
        }
    }

    private void initAppFuncs() {

        // The adapter is built only once, with items taken from MineBiz.getUserExtras("", false)
        // at that moment. Repeat calls from onResume or refreshData leave the existing list
        // untouched.
        if (binding.fragmentMineRvAppFunc.getAdapter() == null) {
            binding.fragmentMineRvAppFunc.setLayoutManager(new LinearLayoutManager(getContext()));

            AppFuncAdapter appFuncAdapter = new AppFuncAdapter(appFuncItemClickListener, MineBiz.getUserExtras("", false));

            binding.fragmentMineRvAppFunc.setAdapter(appFuncAdapter);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Mirrors onResume when the tab becomes visible again.
        if (!hidden) {
            loadPluginApp();
            initAppFuncs();
            viewModel.setDeptInfo();
            viewModel.loadUserInfo();
            viewModel.setNetCodeSelectedEnable();
            // Re-posting the current DialogEntity makes LiveData notify its observers again, even
            // though the value is the same, now that the tab is visible.
            if (DialogLiveDataStore.getStoreLiveData().getValue()!=null) {
                DialogEntity value = DialogLiveDataStore.getStoreLiveData().getValue();
                DialogLiveDataStore.getStoreLiveData().postValue(value);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the listener reference once the fragment is destroyed.
        appFuncItemClickListener = null;
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initParam() {
        // Sizes the status bar placeholder view from the bound layout, so binding must exist by
        // now.
        StatusBarUtils.initStatusBar(binding.vPlaceholder);
    }
}
