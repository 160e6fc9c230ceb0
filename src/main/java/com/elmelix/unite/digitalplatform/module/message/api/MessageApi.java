package com.elmelix.unite.digitalplatform.module.message.api;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiSubscribe;
import com.elmelix.unite.digitalplatform.module.message.temp.IntentKeyConstants;

import io.reactivex.Observable;

/**
 * Message server calls made through {@code ApiGenerator}: one page of the user news list (body: index,
 * pageSize, username, deptCode, cityCode, appScope); the answer is the JSON of a {@code MessageList}.
 */
public interface MessageApi {

    @ApiSubscribe(url = IntentKeyConstants.PLATFORM_GET_MESSAGE_LIST)
    Observable<String> loadUserNews(ComRequestConfig config);
}
