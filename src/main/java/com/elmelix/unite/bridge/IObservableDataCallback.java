package com.elmelix.unite.bridge;

import android.os.Bundle;

import rx.Observable;

/**
 * 以 Observable 返回数据的组件回调
 */
public interface IObservableDataCallback {
    Observable callObservable(int cmd, Bundle bundle);
}
