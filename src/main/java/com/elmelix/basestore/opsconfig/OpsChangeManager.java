/*
 * Process-wide singleton that turns updates to one user's ops configuration rows into onChanged
 * calls on registered listeners. init queries the rows for a user name as LiveData and observes it
 * on the main thread under the process lifecycle owner. Each emission then reaches every listener
 * in mListeners. Calling init again detaches observers from the previous LiveData before switching
 * to the new one. destroy detaches the observation and also clears all listeners, so they must be
 * added again afterwards.
 */
package com.elmelix.basestore.opsconfig;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.DispositionMsgDto;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class OpsChangeManager {

    /**
     * Adding the same listener twice has no effect. Iteration works on a snapshot, so a listener
     * may remove itself inside onChanged without breaking the loop in notifyChange.
     */
    private final CopyOnWriteArraySet<OpsChangeListener> mListeners = new CopyOnWriteArraySet<>();
    private LiveData<List<DispositionMsgDto>> mOpsLiveData;

    private static class OpsChangeManagerHolder {
        private final static OpsChangeManager INSTANCE = new OpsChangeManager();
    }

    private OpsChangeManager() {
    }

    public static OpsChangeManager getInstance() {
        return OpsChangeManagerHolder.INSTANCE;
    }

    public void addChangeListener(OpsChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeChangeListener(OpsChangeListener listener) {
        mListeners.remove(listener);
    }

    public void init(String userName) {
        if (mOpsLiveData != null){
            mOpsLiveData.removeObservers(ProcessLifecycleOwner.get());
        }
        final LiveData<List<DispositionMsgDto>> liveData = OpsConfigStoreHelper.getDB().getOpsConfigDao().queryOpsValueForUsername(userName);
        mOpsLiveData = liveData;
        // LiveData.observe must run on the main thread, so posting the call lets init be called
        // from any thread.
        AppContext.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mOpsLiveData != liveData) {
                    // destroy() or a later init() has run since this was posted
                    return;
                }
                liveData.observe(ProcessLifecycleOwner.get(), new Observer<List<DispositionMsgDto>>() {
                    @Override
                    public void onChanged(List<DispositionMsgDto> dispositionMsgDtos) {
                        // This also fires for the first query result delivered after observing
                        // begins, so listeners get a call soon after init even when nothing has
                        // changed.
                        notifyChange();
                    }
                });
            }
        });
    }

    private void notifyChange() {
        for (OpsChangeListener listener : mListeners) {
            listener.onChanged();
        }
    }

    public void destroy() {
        if (mOpsLiveData != null) {
            mOpsLiveData.removeObservers(ProcessLifecycleOwner.get());
            mOpsLiveData = null;
        }
        mListeners.clear();
    }
}
