/*
 * Shows one function-introduction detail page. startMe packs a title and a detail URL into the
 * launching Intent, and initParam reads them back into fields. initView puts the title in the top
 * bar, bindingViewModel hands the view model to the layout binding, and initData passes the URL to
 * the view model, whose detailUrl the binding feeds to an ImageView.
 */
package com.elmelix.next.funintroduce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.databinding.ActivityFunintroduceDetailBinding;
import com.elmelix.next.funintroduce.viewmodel.FunIntroduceDetailViewModel;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;

/**
 *@description 功能介绍二级页面
 */
public class FunIntroduceDetailActivity extends BaseActivity<ActivityFunintroduceDetailBinding> {
    /**
     * Extra keys shared by startMe and initParam; renaming one side alone leaves the field at null
     * after the read.
     */
    public static final String PARAM_DETAILURL = "param_detail_url";
    public static final String PARAM_TITLE = "param_detail_title";

    /**
     * Stays empty only when there is no Intent; otherwise it takes getStringExtra's result, which
     * is null when the extra is absent.
     */
    private String detailUrl = "";
    private String title     = "";

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    FunIntroduceDetailViewModel viewModel;

    public static void startMe(Activity context, String title, String detailUrl) {
        Intent intent = new Intent(context, FunIntroduceDetailActivity.class);
        intent.putExtra(PARAM_DETAILURL, detailUrl);
        intent.putExtra(PARAM_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public void initParam() {
        Intent intent = getIntent();
        // Without an Intent both fields keep their empty defaults rather than becoming null.
        if (intent == null) {
            return;
        }
        detailUrl = intent.getStringExtra(PARAM_DETAILURL);
        title = intent.getStringExtra(PARAM_TITLE);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_funintroduce_detail;
    }

    @Override
    protected void initView() {
        ComTopBarNew mTopBarNew = (ComTopBarNew) binding.topbar;
        mTopBarNew.setUpMode(1);
        mTopBarNew.setTitle(title, getResources().getColor(R.color.color_26));
        StatusBarUtils.barWhite(this, findViewById(R.id.v_placeholder));
    }

    @Override
    protected void bindingViewModel() {
        // setViewmodel on the binding sets its 0x2 dirty bit and requests a rebind, which makes
        // the ImageView load viewmodel.detailUrl.
        binding.setViewmodel(viewModel);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {
        // The URL may be null here if the launcher omitted PARAM_DETAILURL.
        viewModel.initView(detailUrl);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {

    }
}
