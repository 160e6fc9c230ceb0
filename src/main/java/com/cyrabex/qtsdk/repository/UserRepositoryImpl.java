/*
 * Loads the merchant configuration through UserApi, maps it into a User with its pay channels, and
 * keeps the result both in memory and in PreferenceStore. refreshUser serves the in-memory user
 * first, then the stored one, and fails when neither exists. Only getLoginUser fills the cache.
 */
package com.cyrabex.qtsdk.repository;

import android.content.Context;

import com.cyrabex.qtsdk.exception.ParamException;
import com.cyrabex.qtsdk.core.cache.PreferenceStore;
import com.cyrabex.qtsdk.core.net.ResponseDataUnwrapper;
import com.cyrabex.qtsdk.net.retrofit.api.UserApi;
import com.cyrabex.qtsdk.data.net.retrofit.entity.user.UserEntity;
import com.cyrabex.qtsdk.domain.repository.model.PayChannel;
import com.cyrabex.qtsdk.domain.repository.model.User;
import com.cyrabex.qtsdk.repository2.UserRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class UserRepositoryImpl implements UserRepository {
    private final UserApi api;
    private User cachedUser;

    private PreferenceStore store;

    public UserRepositoryImpl(Context context, UserApi userApi) {
        api = userApi;
        store = PreferenceStore.getInstance(context);
    }

    /**
     * Each trade page config becomes one PayChannel. Busicd values and guide texts are copied only
     * from the qrcode and scan parts that are present. A null or empty config list gives an empty
     * channel list.
     */
    private static User toUser(UserEntity entity) throws MalformedURLException {
        User user = new User();
        user.setCurrencyCode(entity.getTxcurrcd());
        user.setCurrencySign(entity.getCurrency_sign());
        user.setRatio(entity.getRate());
        user.setShopName(entity.getShop_name());
        // channel
        List<PayChannel> payChannelList = new ArrayList<>();
        List<UserEntity.TradeConfig> tradeConfigs = entity.getTrade_page_config();
        if (tradeConfigs != null && tradeConfigs.size() > 0) {
            for (UserEntity.TradeConfig config : tradeConfigs) {
                PayChannel channel = new PayChannel();
                channel.setName(config.getPtype());
                channel.setDesc(config.getPname());
                // An icon string that is not a valid URL throws a MalformedURLException, which
                // fails the whole user mapping.
                PayChannel.UIConfig uiConfig = new PayChannel.UIConfig(new URL(config.getIcon()));
                if (config.getQrcode() != null) {
                    channel.setBusicdQrcode(config.getQrcode().getBusicd());
                    uiConfig.setQrcodeGuide(config.getQrcode().getGuide_text());
                }
                if (config.getScan() != null) {
                    channel.setBusicdScan(config.getScan().getBusicd());
                    uiConfig.setScanGuide(config.getScan().getGuide_text());
                }
                channel.setUiConfig(uiConfig);

                payChannelList.add(channel);
            }
        }
        user.setPayChannelList(payChannelList);
        return user;
    }

    private void cacheUser(User user) {
        cachedUser = user;
        store.putObject("qf_user", user);
    }

    @Override
    public Observable<User> getLoginUser() {
        // Caching runs only after mapping succeeds, so a failed load leaves any earlier cached
        // user in place.
        return api.getConfig()
            .map(new ResponseDataUnwrapper<>())
            .map(UserRepositoryImpl::toUser)
            .doOnNext(this::cacheUser);
    }

    @Override
    public Observable<Object> login(String token, String tsk) {
        // Returns the unwrapped init result; nothing is stored here.
        return api.initSdk(token, tsk)
            .map(new ResponseDataUnwrapper<>());
    }

    @Override
    public Observable<User> refreshUser() {
        // Store reads are deferred until subscription and repeated for each subscriber, because
        // the loaded user is not copied into cachedUser.
        if (cachedUser != null) {
            return Observable.just(cachedUser);
        } else {
            return Observable.create(this::loadCachedUser);
        }
    }

    private void loadCachedUser(ObservableEmitter<User> source) {
        User cache = store.getObject("qf_user", User.class);
        if (cache != null) {
            source.onNext(cache);
            source.onComplete();
        } else {
            // Emits error code 1012 when nothing is stored; callers such as TransactionMapper then
            // fail their whole chain.
            source.onError(new ParamException(1012, "Query cache user failed."));
        }
    }
}
