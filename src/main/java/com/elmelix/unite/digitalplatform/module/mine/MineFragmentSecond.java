/*
 * Shows the "mine" screen: user info, a banner, marks, and two grids of dynamic apps held by the
 * view model as pdApp and otherApp, plus a popup list for choosing between two net codes. initData
 * hands each grid to its view-model app set and fills it. initViewObservable then gives each grid
 * its own adapter and drag callback, whose drag start and finish switch that set's edit mode and
 * save its order. Later changes arrive through eventOccur, the app store LiveData and resume or
 * visibility changes. Each path either refreshes both grids or toggles dragging or the popup.
 */
package com.elmelix.unite.digitalplatform.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentMineSecondBinding;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.rv.ItemTouchCallback;
import com.elmelix.unite.digitalplatform.module.homepage.workbench.rv.MultiRecycleViewAdapter;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineFragmentViewModel;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.UIUtils;
import com.elmelix.unite.digitalplatform.widget.GridItemDecoration;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.elmelix.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的fragment
 */
@Deprecated
public class MineFragmentSecond extends BaseFragment<FragmentMineSecondBinding> {

    /**
     * Drag callbacks for the first and second grids, kept so eventOccur can switch dragging on
     * later. They stay null until initViewObservable runs, which eventOccur checks before using
     * them.
     */
    private ItemTouchCallback callback1;
    private ItemTouchCallback callback2;
    /**
     * Created on the first showNetCodeSelectedView call and reused afterwards, so its two entries
     * come from the user info read at that first call.
     */
    private ListPopupWindow listPop;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public MineFragmentViewModel viewModel;

    @Override
    public void initParam() {

    }

    @Override
    protected void initView() {
        super.initView();
        viewModel.initView();
    }

    @Override
    public void initData() {
        StatusBarUtils.initStatusBar(binding.vPlaceholder);

        // The grid containers must be handed to pdApp and otherApp before refreshDynamicView
        // regenerates their lists.
        initRecyclerView();
        viewModel.setDeptInfo();
        viewModel.initBanner();
        viewModel.initMark();

        refreshDynamicView();

        // The minimum height is the sum of two dimension resources, so the inner layout stays at
        // least that tall whatever its content.
        binding.innerLayout.setMinimumHeight((int) (getActivity().getResources().getDimension(R.dimen.y1000)
                + getActivity().getResources().getDimension(R.dimen.y1026)));
    }

    private void initRecyclerView() {
        // One divider instance is built once and added to both grids.
        GridItemDecoration divider = new GridItemDecoration.Builder(getActivity())
                .setHorizontalSpan(R.dimen.x1)
                .setVerticalSpan(R.dimen.y1)
                .setColorResource(R.color.color_ebebeb)
                .setShowLastLine(false)
                .build();

        viewModel.pdApp.setContainer(binding.layoutcontentF.tagRecyclerview);
        viewModel.pdApp.setmIvArrow(binding.layoutcontentF.ivArrow);
        // Nested scrolling is turned off so the grid does not take part in nested scrolling with
        // its scrolling parent.
        binding.layoutcontentF.tagRecyclerview.setNestedScrollingEnabled(false);
        binding.layoutcontentF.tagRecyclerview.addItemDecoration(divider);

        viewModel.otherApp.setContainer(binding.layoutcontentS.tagRecyclerview);
        viewModel.otherApp.setmIvArrow(binding.layoutcontentS.ivArrow);
        binding.layoutcontentS.tagRecyclerview.setNestedScrollingEnabled(false);
        binding.layoutcontentS.tagRecyclerview.addItemDecoration(divider);
    }

    @Override
    public void initViewObservable() {
        // Each grid gets its own adapter bound into the layout and its own ItemTouchCallback built
        // on that adapter. callback1 pairs with pdApp and callback2 with otherApp, matching types
        // 1 and 2 in eventOccur.
        MultiRecycleViewAdapter adapter1 = new MultiRecycleViewAdapter();
        binding.setAdapter1(adapter1);
        callback1 = new ItemTouchCallback(adapter1, getActivity());
        initRecycleDragModel(callback1, viewModel.pdApp, binding.layoutcontentF.tagRecyclerview);

        MultiRecycleViewAdapter adapter2 = new MultiRecycleViewAdapter();
        binding.setAdapter2(adapter2);
        callback2 = new ItemTouchCallback(adapter2, getActivity());
        initRecycleDragModel(callback2, viewModel.otherApp, binding.layoutcontentS.tagRecyclerview);

        observeAppList();

        viewModel.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A null or empty message hides the progress dialog and any other text shows it.
                // The host activity is cast to HomeActivity.
                if (TextUtils.isEmpty(s)) {
                    ((HomeActivity) (getActivity())).dismissProgress();
                } else {
                    ((HomeActivity) (getActivity())).showProgress(s);
                }
            }
        });

        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtil.showShort(s);
            }
        });
    }

    // 为列表绑定拖拽回调，拖拽和滑动默认关闭
    private void initRecycleDragModel(ItemTouchCallback callback, final MineFragmentViewModel.DynamicApp targetApp, RecyclerView targetView) {
        callback.setOnDragListener(new ItemTouchCallback.OnDragListener() {
            @Override
            public void onStartDrag() {
                Log.e("mmc", "onStartDrag");
                // Starting a drag puts only this grid's app set into edit mode. Finishing leaves
                // edit mode before the new order is saved.
                targetApp.setEditMode(true);
            }

            @Override
            public void onFinishDrag() {
                Log.e("mmcb", "onFinishDrag");
                targetApp.setEditMode(false);

                targetApp.saveListOrder();
            }
        });
        callback.setDragEnable(false);
        callback.setSwipeEnable(false);
        // The helper attaches the callback to the grid. Dragging stays off until eventOccur
        // enables it for type 1 or 2.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(targetView);
    }

    private void observeAppList() {
        // Any change to the store LiveData rebuilds both grids; the string value itself is not
        // used.
        AppUpdater.getStoreLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String s) {
                Log.e("mmcb", "------observeAppList------");
                refreshDynamicView();
            }
        });
    }

    private void refreshDynamicView() {
        // Reloads every dynamic app, regenerates each grid's list, then redraws both adapters.
        // getAdapter() can still be null before initViewObservable binds the adapters, which
        // notifyRecycleView skips.
        viewModel.refreshAllDynamicApp();
        viewModel.updateAppList(viewModel.pdApp);
        viewModel.updateAppList(viewModel.otherApp);


        notifyRecycleView(binding.layoutcontentF.tagRecyclerview.getAdapter());
        notifyRecycleView(binding.layoutcontentS.tagRecyclerview.getAdapter());
    }

    @Override
    public void initEvent() {
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mine_second;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) return;

        // "keyAction" selects either the net-code popup toggle or the per-grid drag switch. Type 1
        // affects the first grid, type 2 the second, and any other value does nothing.
        if ("actionNetCodeSelected".equals(bundle.getString("keyAction"))) {
            showNetCodeSelectedView(bundle.getBoolean("actionNetCodeSelected"));

        } else if ("actionDynamicIsExpend".equals(bundle.getString("keyAction"))) {
            int type = bundle.getInt("actionDynamicType");

            if (1 == type) {
                if (callback1 != null) {
                    callback1.setDragEnable(bundle.getBoolean("actionDynamicIsExpend"));
                }
            } else if (2 == type) {
                if (callback2 != null) {
                    callback2.setDragEnable(bundle.getBoolean("actionDynamicIsExpend"));
                }
            }
        }

        // This check runs independently of keyAction. A missing "OPSCHANGE" key reads as false, so
        // only bundles that set it true refresh the grids and banner.
        Boolean opschange = bundle.getBoolean("OPSCHANGE");
        Log.e("mmcb", "------opschange------" + opschange);
        DigitalplatformLogUtils.d("opschange : " + opschange);
        if (opschange) {
            refreshDynamicView();
            viewModel.initBanner();
        }
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("mmc", "onHiddenChanged : " + hidden);
        // User info and net-code selectability are reloaded whenever the fragment becomes visible,
        // in addition to onResume.
        if (!hidden) {
            viewModel.loadUserInfo();
            viewModel.setNetCodeSelectedEnable();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("mmc", "onResume");
        viewModel.loadUserInfo();
        viewModel.setNetCodeSelectedEnable();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("mmc", "onPause");
        // Pausing forces both grids out of edit mode, so neither stays editable after pause.
        viewModel.pdApp.setEditMode(false);
        viewModel.otherApp.setEditMode(false);
    }

    private void notifyRecycleView(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showNetCodeSelectedView(final boolean expand) {
        if (listPop == null) {
            // The entries read "code name". Index 0 is getNetCodeForce with getDeptName, and index
            // 1 is getBelongDeptCode with getBelongDeptName. onItemClick maps the positions back
            // the same way.
            final List<String> codes = new ArrayList<>();
            final CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
            codes.add(userInfo.getNetCodeForce() + " " + userInfo.getDeptName());
            codes.add(userInfo.getBelongDeptCode() + " " + userInfo.getBelongDeptName());

            listPop = new ListPopupWindow(getActivity());
            listPop.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, codes));
            listPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPop.setAnchorView(binding.llNetCodeInfo);

            listPop.setModal(true);

            listPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A click always collapses first. The confirmation dialog opens only when the
                    // chosen code differs from getSelectDeptCode. For example, picking position 1
                    // when getBelongDeptCode already equals the selected code just closes the
                    // list.
                    viewModel.expand.set(false);
                    listPop.dismiss();

                    String code = "";
                    if (position == 0) {
                        code = userInfo.getNetCodeForce();
                    } else if (position == 1) {
                        code = userInfo.getBelongDeptCode();
                    }

                    if (code.equals(userInfo.getSelectDeptCode())) {
                        return;
                    }

                    UIUtils.showNetCodeSelectedDialog(getActivity(), code);
                }
            });

            listPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismissal, including the programmatic one below, resets expand to
                    // false.
                    viewModel.expand.set(false);
                }
            });
        }

        // expand decides whether the single cached popup is shown or dismissed.
        if (expand) {
            listPop.show();
        } else {
            listPop.dismiss();
        }
    }
}
