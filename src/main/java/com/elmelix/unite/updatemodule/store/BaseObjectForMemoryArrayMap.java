/*
 * Keeps an insertion-ordered key/value store and publishes the map itself through storeLiveData on
 * every put or putAll, so observers hold a reference to this live map rather than a snapshot. Only
 * these two overrides post; every other inherited mutator changes the map without posting.
 */
package com.elmelix.unite.updatemodule.store;

import androidx.lifecycle.LiveData;

import com.elmelix.unite.arch.bus.event.SingleLiveEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:存储一些列的对象集合
 */
public class BaseObjectForMemoryArrayMap<K, V> extends LinkedHashMap<K, V> {

	private SingleLiveEvent<Map<K, V>> storeLiveData = new SingleLiveEvent<Map<K, V>>();

	/**
	 * Copies the values into a new list in insertion order, so callers can iterate or change it
	 * without touching the map.
	 */
	public List<V> getValueList() {
		return new ArrayList<V>(values());
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> m) {
		super.putAll(m);
		storeLiveData.postValue(this);
	}

	@Override
	public V put(K key, V value) {
		V item = super.put(key, value);
		storeLiveData.postValue(this);
		return item;
	}

	public LiveData<Map<K, V>> getStoreLiveData() {
		return storeLiveData;
	}
}
