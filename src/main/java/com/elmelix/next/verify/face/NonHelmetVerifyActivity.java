/*
 * Shows a fixed security authentication screen from its layout, with no data loading, observers or
 * event handling; only the toolbar is configured, in initView.
 */
package com.elmelix.next.verify.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elmelix.next.verify.R;
import com.elmelix.next.verify.databinding.NonDressVerifyBinding;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.comui.widget.ComTopBarNew;

public class NonHelmetVerifyActivity extends BaseActivity<NonDressVerifyBinding> {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NonHelmetVerifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_non_dress_verify;
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    protected void initView() {

        // Casts the binding's toolbar view to ComTopBarNew, so the layout's toolbar must be that
        // widget; the title "安全认证" is set here in code, not in the layout.
        ComTopBarNew mTopBarNew = (ComTopBarNew) binding.toolbar;
        mTopBarNew.setUpMode(1);
        mTopBarNew.setTitle("安全认证");
    }
}
