/*
 * Screen for uploading mobile bills, backed by an injected MobileBillViewModel. Phone-number
 * keystrokes are copied into the view model. Two RecyclerViews redraw whenever the view model's
 * Excel-search and upload-result LiveData emit. initData uses the toolbar and lists that initView
 * looks up. View-model events arrive as Bundles in eventOccur, where the two image actions open a
 * dialog showing one of the preview images enlarged.
 */
package com.elmelix.unite.digitalplatform.mobilebill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityMobileBillBinding;
import com.elmelix.unite.digitalplatform.mobilebill.adapter.SearchExcelListAdapter;
import com.elmelix.unite.digitalplatform.mobilebill.adapter.UploadResultListAdapter;
import com.elmelix.unite.digitalplatform.mobilebill.dialog.BigImageDialog;

/**
 * desc   :移动账单MainActivity
 */

public class MobileBillUploadActivity extends BaseActivity<ActivityMobileBillBinding> {

    /**
     * Found with findViewById in initView rather than through the binding, and null before that.
     */
    private RecyclerView mRlSearchExcel;
    private RecyclerView mRlMobileBillResult;
    private ComTopBarNew mToolBar;

    /**
     * Populated by injection, never constructed here. Every method that touches viewModel needs it
     * to be set first.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public MobileBillViewModel viewModel;

    public static void startMe(Context activity) {
        // Carries no extras, which matches initParam reading nothing.
        Intent intent = new Intent(activity, MobileBillUploadActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        mToolBar = findViewById(R.id.include_toobar_layout);
        mRlSearchExcel = findViewById(R.id.rl_search_excel);
        mRlMobileBillResult = findViewById(R.id.rl_mobile_bill_result);

        // Only onTextChanged does work. The before/after callbacks are left empty on purpose.
        binding.etPhoneNumberInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every edit, so mPhoneNumber always holds the whole current text as a
                // String snapshot, not the live CharSequence.
                MobileBillUploadActivity.this.viewModel.mPhoneNumber.set(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void bindingViewModel() {
        // Exposes the view model to the layout's data-binding expressions.
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mobile_bill;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle carries no action, so it is ignored.
        if (bundle == null) {
            return;
        }
        String action = bundle.getString("keyAction");
        // A back action is matched explicitly so it is consumed without doing anything.
        if ("actionBack".equals(action)) {
            //返回事件不做处理
        } else if ("ACTION_SHOW_IMG_BUTTON_TWO".equals(action)) {
            //第一张图大图显示
            BigImageDialog bigImageDialog = new BigImageDialog(this);
            // The drawable is read at the moment of the event. Whatever the ImageView shows then
            // is what the dialog displays.
            bigImageDialog.setShowDrawable(binding.ivShowImaOne.getDrawable());
            bigImageDialog.show();
        } else if ("ACTION_SHOW_IMG_BUTTON_ONE".equals(action)) {
            //第二张图大图显示
            BigImageDialog bigImageDialog = new BigImageDialog(this);
            bigImageDialog.setShowDrawable(binding.ivShowImaTwo.getDrawable());
            bigImageDialog.show();
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        initTopBar();
        // Asks the view model to check the server quota on every screen entry. Nothing is returned
        // here.
        checkServerQuota();
        SearchExcelListAdapter searchExcelListAdapter = new SearchExcelListAdapter(this);
        // Hands the view model's selection list to the adapter, so the view model can see the
        // selections made in rows.
        searchExcelListAdapter.setmSelectListBinding(viewModel.mSelectList);
        mRlSearchExcel.setAdapter(searchExcelListAdapter);
        mRlSearchExcel.setLayoutManager(new LinearLayoutManager(this));
        // The first draw happens before any data arrives, so the list starts empty.
        searchExcelListAdapter.notifyDataSetChanged();

        // The observer is tied to this activity's lifecycle. Each emission replaces the adapter's
        // whole list and redraws every row.
        viewModel.mExcelList.observe(this, searchFileBeans -> {
            searchExcelListAdapter.setmSearchFileBeans(searchFileBeans);
            searchExcelListAdapter.notifyDataSetChanged();
        });

        UploadResultListAdapter uploadResultListAdapter = new UploadResultListAdapter(this);
        mRlMobileBillResult.setAdapter(uploadResultListAdapter);
        mRlMobileBillResult.setLayoutManager(new LinearLayoutManager(this));
        uploadResultListAdapter.notifyDataSetChanged();
        // Same pattern as the Excel list: each emission of the result list replaces the adapter
        // data and triggers a full redraw.
        viewModel.mResultList.observe(this, uploadResults -> {
            uploadResultListAdapter.setmUploadResultBeans(uploadResults);
            uploadResultListAdapter.notifyDataSetChanged();

        });
    }

    private void checkServerQuota() {
        viewModel.checkServerQuota();
    }


    /**
     * 初始化TopBar
     */
    private void initTopBar() {
        mToolBar.setTitle(R.string.toolbar_title_mobile_bill);
        // The toolbar's up arrow simply finishes the activity.
        mToolBar.setUpNavigate(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
