/*
 * Loads user news pages from UserNewsBiz into userNewsObserval, publishing an empty list on any
 * error. loadAction records whether the latest request was a refresh (1) or a load-more (2), so
 * readers of the LiveData can tell which request produced the list.
 */
package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.message.biz.UserNewsBiz;
import com.elmelix.unite.digitalplatform.module.message.model.UserNewsBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      desc  : 人力动态
 * </pre>
 */
public class UserNewsViewModel extends BaseViewModel {
    public MutableLiveData<List<UserNewsBean>> userNewsObserval = new MutableLiveData<>();
    /**
     * 1 means refresh and 2 means load more; it is public and starts at 1.
     */
    public int loadAction = 1;

    public void refreshUserNews() {
        // Set before the request, so it reads 1 even while the refresh is in flight.
        loadAction = 1;
        UserNewsBiz.loadUserNews(1).subscribe(new ConvertObserver<List<UserNewsBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<UserNewsBean> messageBeans) {
                userNewsObserval.setValue(messageBeans);
            }

            @Override
            public void onError(AppDataException exception) {
                userNewsObserval.setValue(new ArrayList<>());
            }
        });
    }

    public void loadMoreUserNews() {
        // Load-more first runs UserNewsBiz.updateReadStatus() on subscription, on the calling
        // thread since no scheduler is applied. Only after that emits does it switch to page
        // request 2, so a failure there skips the load and leads to onError.
        Observable.<Integer>create(emitter -> emitter.onNext(UserNewsBiz.updateReadStatus()))
                .flatMap(integer -> {
                    // Set inside flatMap, so loadAction becomes 2 only after the read-status step
                    // has emitted.
                    loadAction = 2;
                    return UserNewsBiz.loadUserNews(2);
                })
                .subscribe(new ConvertObserver<List<UserNewsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<UserNewsBean> messageBeans) {
                        userNewsObserval.setValue(messageBeans);
                    }

                    @Override
                    public void onError(AppDataException exception) {
                        userNewsObserval.setValue(new ArrayList<>());
                    }
                });
    }

    public void updateUserNewStatus(UserNewsBean messageBean) {
        // Uses the courier user's username and the message id; the biz call's return value is not
        // used here.
        UserNewsBiz.updateUserNewStatus(UserInfoManager.getInstance().getCourierUserInfo().getUsername(),
                messageBean.getMsgId());
    }

}
