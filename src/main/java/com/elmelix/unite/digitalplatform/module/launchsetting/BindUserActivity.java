/*
 * Hosts BindUserFragment as a stand-alone page for binding an employee number. The page closes
 * when the fragment posts a "bindSuccess" or "btnLeftOnClick" value under the "click" key. The
 * back key either logs the user out or just closes the page, depending on a flag in the courier
 * user info.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityBindUserBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.BindUserFragment;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.utils.FragmentUtils;

/**
 * 单独的绑定工号页面
 */
public class BindUserActivity extends BaseActivity<ActivityBindUserBinding> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bind_user;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // The fragment is placed once, when data is initialised, and it reports back through
        // eventOccur below.
        FragmentUtils.showTargetFragment(getSupportFragmentManager(), new BindUserFragment(), R.id.activity_bindUser_flContainer);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
        // Both recognised actions close the page. Any other value, or a missing "click" key, is
        // ignored.
        String action = bundle.getString("click");
        if ("bindSuccess".equals(action)) {
            finish();
        } else if ("btnLeftOnClick".equals(action)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When ignoreBindingEmpNumEnable() returns true, back runs logout(true) and does not close
        // the page. Otherwise back only finishes this activity.
        if (UserInfoManager.getInstance().getCourierUserInfo().ignoreBindingEmpNumEnable()) {
            LoginHandle.getInstance().logout(true);
        }else {
            finish();
        }
    }
}
