/*
 * Lets the user ask for a blocked account to be unlocked. The user name passed to launch is shown
 * read-only, the user types a reason, and the confirm button sends both to the view model and
 * shows a progress indicator. initView needs mName from initParam, and initEvent needs etReason
 * from initView, so the base class must call them in that order. Results come back through the
 * view model: showToast messages become toasts, and an event whose keyAction is actionBack closes
 * the screen.
 */
package com.elmelix.unite.digitalplatform.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.EmojiFilter;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityAccountUnlockBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.AccountUnlockVM;
import com.elmelix.util.toast.ToastUtil;

public class AccountUnlockActivity extends BaseActivity<ActivityAccountUnlockBinding> {

    /**
     * The user name is passed as the extra "userName", which initParam reads back, so both places
     * must use the same key.
     */
    public static void launch(Activity activity, String userName) {
        Intent intent = new Intent(activity, AccountUnlockActivity.class);
        intent.putExtra("userName", userName);
        activity.startActivity(intent);
    }

    /**
     * Filled through the VMInject annotation, not in this class, and must be set before
     * bindingViewModel and the click listener use it.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AccountUnlockVM viewModel;
    String mName;
    ComTopBarNew mTopBarNew;
    TextView userNOTv;
    Button btnConfirm;
    private EditText etReason;

    @Override
    public void initParam() {
        // Null if the screen was started without the extra, and then initView shows empty text.
        mName = getIntent().getStringExtra("userName");
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initView() {
        etReason = binding.textDescription;

        // Must run before the top bar, number field and button are used below, or those fields are
        // still null.
        findView();
        mTopBarNew.setUpMode(1);
        mTopBarNew.setTitle(R.string.user_account_blocked_apply);
        userNOTv.setText(mName);
        // Disabled so the user name shown here cannot be edited on this screen.
        userNOTv.setEnabled(false);

        // setFilters replaces any filters the layout gave the field, so EmojiFilter becomes its
        // only input filter.
        etReason.setFilters(new InputFilter[]{new EmojiFilter()});
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reasonStr = etReason.getText().toString();
                // An empty reason stops here with a toast, and no request is sent.
                if (N.isEmpty(reasonStr)) {
                    ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_user_account_blocked_apply_reason_empty);
                    return;
                }
                viewModel.unlockAccount(mName, reasonStr);
                showProgress("");
            }
        });
    }

    private void findView() {
        mTopBarNew = (ComTopBarNew) findViewById(R.id.toolBar);
        userNOTv = (TextView) findViewById(R.id.editTxtNumber);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_account_unlock;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // Events without a bundle are ignored. Only keyAction "actionBack", which
        // LoginPageController.finish posts, closes this screen.
        if (bundle == null) {
            return;
        }
        String action = bundle.getString("keyAction");
        if("actionBack".equals(action)) {
            finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {
        // Each value the view model posts to showToast appears as a short toast.
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String toast) {
                ToastUtil.showShort(toast);
            }
        });
    }

    @Override
    public void initEvent() {
        etReason.addTextChangedListener(new SimpleTextWatcher() {

            // Each afterTextChanged call overwrites these before reading them, so the initial
            // values only act as defaults.
            int editStart = etReason.getSelectionStart();
            int editEnd = etReason.getSelectionEnd();

            @Override
            public void afterTextChanged(Editable editable) {
                editStart = etReason.getSelectionStart();
                editEnd = etReason.getSelectionEnd();
                // The listener is detached while the text is rewritten, because setText would
                // otherwise call afterTextChanged again and recurse.
                etReason.removeTextChangedListener(this);
                if (!TextUtils.isEmpty(etReason.getText().toString().trim())) {
                    String etString = etReason.getText().toString().trim();
                    // The limit counts the trimmed text, so leading and trailing spaces are free.
                    // The excess characters are removed ending at the cursor, or from the start
                    // when the cursor is too near it. For example, a 201st character typed at the
                    // end gives delete(200, 201), which leaves 200 characters.
                    if (etString.length() > 200) {
                        int excess = etString.length() - 200;
                        int deleteStart = Math.max(editStart - excess, 0);
                        editable.delete(deleteStart, deleteStart + excess);
                        editStart = deleteStart;
                        editEnd = deleteStart;
                    }
                }
                // Writing the editable back resets the cursor, so setSelection puts it at the
                // saved start, or at the deletion point after trimming.
                etReason.setText(editable);
                etReason.setSelection(editStart);
                etReason.addTextChangedListener(this);
                // The view model gets the text after any trimming to the 200-character limit.
                viewModel.textChanged(editable);
            }
        });
    }
}
