/*
 * Screen that hosts the recent-contacts list. It supplies its layout and, in initData, places a
 * RecentContactsFragment into the container view. The view-model field is filled through the
 * VMInject annotation with lifecycle binding and all common events.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityChatContanctListBinding;

public class ChatContactListActivity extends BaseActivity<ActivityChatContanctListBinding> {


    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    ChatContactListVM viewModel;


    private RecentContactAdapter adapter;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_chat_contanct_list;
    }

    @Override
    public void initViewObservable() {

    }



    @Override
    public void initEvent() {


    }



    @Override
    public void eventOccur(Bundle bundle) {


    }

    @Override
    public void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments already in the manager are kept when the activity is recreated. Adding another
        // here would stack a second list over the restored one, so the method returns early when
        // the container is already occupied.
        if (fragmentManager.findFragmentById(R.id.container) != null) {
            return;
        }
        RecentContactsFragment recentContactsFragment = new RecentContactsFragment();
        // The fragment is added rather than replaced, which is only correct because the check
        // above guarantees the container is empty.
        fragmentManager.beginTransaction()
                .add(R.id.container, recentContactsFragment)
                .commit();

    }



}
