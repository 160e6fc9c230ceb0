/*
 * View model that exposes the recent-contact list as a MutableLiveData for observers. onDestroy
 * defers entirely to the base class.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.unite.arch.base.BaseViewModel;

import java.util.List;

public class ChatContactListVM extends BaseViewModel {


    /**
     * Observers see a new list whenever a value is set or posted on this field.
     */
    public MutableLiveData<List<RecentContactBean>> recentContactsObserver = new MutableLiveData<>();


    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
    }

    public void queryRecentContacts() {
    }


    public void observeReceiveMessage() {
    }


}
