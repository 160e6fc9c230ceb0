/*
 * Shows the current user's bound partners in a list and lets them unbind one or start binding one.
 * Each resume sets the empty state and asks the view model to load partners. The loaded list
 * arrives through an observer that hides the empty state and fills the adapter, or leaves the
 * empty view in place. An unbind tap from an adapter row goes to the view model, and its result
 * removes that row; once the list is empty, a front employee sees the empty text while any other
 * user is logged out. The front-employee flag from the user info manager decides the empty text,
 * the bind button's visibility and whether binding is allowed.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityMypartnerBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.BindUserActivity;
import com.elmelix.unite.digitalplatform.module.mine.adapter.MyPartnerAdapter;
import com.elmelix.unite.digitalplatform.module.mine.model.MyPartnerModel;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MyPartnerVM;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.util.toast.ToastUtil;

import java.util.List;

public class MyPartnerActivity extends BaseActivity<ActivityMypartnerBinding> implements MyPartnerAdapter.UnBindClickListener {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public MyPartnerVM viewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mypartner;
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initParam() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the empty flag before loading; refreshMyPartners clears it only when the loaded
        // list has entries, so the flag stays set if loading yields nothing.
        setMyPartnerEmptyVisible(true);
        viewModel.loadMyPartners();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
        viewModel.myPartnerModel.observe(this, this::refreshMyPartners);
        viewModel.showToast.observe(this, ToastUtil::showShort);
        viewModel.unbindPartnerModel.observe(this, model -> {
            // Casts without a null check, relying on the MyPartnerAdapter installed in
            // refreshMyPartners, which is the adapter that forwards unbind taps to this activity.
            MyPartnerAdapter adapter = (MyPartnerAdapter) binding.myPartnerRvPartners.getAdapter();
            adapter.removeItem(model);
            // Only removing the last partner switches the screen to the empty state or logs the
            // user out; earlier removals just shrink the list.
            if (adapter.getData().isEmpty()) {
                handleUnbind();
            }
        });
    }

    /**
     * A front employee gets the empty view with the bind button hidden; for any other user, having
     * no partner left ends the session through logout.
     */
    private void handleUnbind() {
        if (UserInfoManager.getInstance().getCourierUserInfo().isFrontEmp()) {
            binding.setMyPartnerEmpty(true);
            binding.myPartnerTvBindUser.setVisibility(View.GONE);
            binding.myPartnerTvPartnerEmptyReminder.setText("您还没有伙伴");

        } else {
            //非前段员工 调用登出接口
            LoginHandle.getInstance().logout(true);
        }
    }

    private void refreshMyPartners(List<MyPartnerModel> myPartnerModels) {
        // Null and empty lists are treated alike: for example, an empty list sets the empty flag
        // to true and returns before the adapter is touched, leaving its items as they were.
        setMyPartnerEmptyVisible(myPartnerModels == null || myPartnerModels.isEmpty());
        if (myPartnerModels == null || myPartnerModels.isEmpty()) {
            return;
        }
        // The layout manager and adapter are created on the first non-empty list only; later lists
        // replace the data in the existing adapter.
        if (binding.myPartnerRvPartners.getAdapter() == null) {
            binding.myPartnerRvPartners.setLayoutManager(new LinearLayoutManager(this));
            binding.myPartnerRvPartners.setAdapter(new MyPartnerAdapter(myPartnerModels, this));
        } else {
            MyPartnerAdapter adapter = (MyPartnerAdapter) binding.myPartnerRvPartners.getAdapter();
            adapter.setNewData(myPartnerModels);
        }
    }

    /**
     * Besides the empty flag, this re-applies the bind button visibility and reminder text each
     * time, since both depend only on the user's role.
     */
    private void setMyPartnerEmptyVisible(boolean visible) {
        binding.setMyPartnerEmpty(visible);
        if (UserInfoManager.getInstance().getCourierUserInfo().isFrontEmp()) {
            binding.myPartnerTvBindUser.setVisibility(View.GONE);
            binding.myPartnerTvPartnerEmptyReminder.setText("您还没有伙伴");
        } else {
            binding.myPartnerTvBindUser.setVisibility(View.VISIBLE);
            binding.myPartnerTvPartnerEmptyReminder.setText("您还没有伙伴, 快快去绑定吧");
        }
    }

    @Override
    public void initEvent() {
        binding.myPartnerIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.myPartnerTvBindUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Front employees cannot bind at all, so the toast is shown and no screen opens.
                if (UserInfoManager.getInstance().getCourierUserInfo().isFrontEmp()) {
                    //前段员工 无绑定 伙伴功能
                    ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_not_yet_bind_the_feature);
                    return;
                }
                // Counts rows in the adapter, not the last loaded list, so a null adapter, meaning
                // no non-empty list has loaded yet, allows opening the bind screen.
                RecyclerView.Adapter adapter = binding.myPartnerRvPartners.getAdapter();
                if (adapter != null && adapter.getItemCount() > 0) {
                    //只可以绑定一个伙伴
                    ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_should_not_bind_the_feature_repeat);
                    return;
                }
                startActivity(new Intent(MyPartnerActivity.this, BindUserActivity.class));
            }
        });
    }

    /**
     * Called by the adapter for a row's unbind button; the row is removed later, in the
     * unbindPartnerModel observer, once the view model reports the result.
     */
    @Override
    public void unBindClick(MyPartnerModel model) {
        //进行解绑请求
        viewModel.unBindSFer(model);
    }
}
