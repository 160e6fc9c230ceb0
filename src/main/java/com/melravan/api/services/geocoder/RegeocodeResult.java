/*
 * Pairs a reverse geocoding query with the addresses found for it. Unlike GeocodeResult, the list
 * starts as null with the no-arg constructor. Callers such as the static
 * GeocodeSearch.getFromLocation therefore check it for null before reading its size or first
 * element.
 */
package com.melravan.api.services.geocoder;

import java.util.List;

/**
 * 逆地理编码的查询结果类。
 */
public class RegeocodeResult {
	private RegeocodeQuery regeocodeQuery;
	private List<RegeocodeAddress> regeocodeAddressList;

	/**
	 * 创建一个{@link RegeocodeResult}对象
	 */
	public RegeocodeResult() {
		super();

	}

	public RegeocodeResult(
			RegeocodeQuery regeocodeQuery,
			List<RegeocodeAddress> regeocodeAddressList) {
		super();
		this.regeocodeQuery = regeocodeQuery;
		this.regeocodeAddressList = regeocodeAddressList;
	}

	/**
	 * 获取逆地理编码Query对象
	 * @return {@link RegeocodeQuery}
	 */
	public RegeocodeQuery getRegeocodeQuery() {
		return regeocodeQuery;
	}

	/**
	 * 设置逆地理编码Query对象
	 * @param regeocodeQuery
	 */
	public void setRegeocodeQuery(RegeocodeQuery regeocodeQuery) {
		this.regeocodeQuery = regeocodeQuery;
	}

	/**
	 * 获取逆地理编码查询结果的列表。
	 * @return list
	 */
	public List<RegeocodeAddress> getRegeocodeAddressList() {
		// Returns the stored list itself, so changes made through it show in this result.
		return regeocodeAddressList;
	}

	/**
	 * 设置逆地理编码查询结果的列表。
	 * @param regeocodeAddressList
	 */
	public void setRegeocodeAddressList(
			List<RegeocodeAddress> regeocodeAddressList) {
		this.regeocodeAddressList = regeocodeAddressList;
	}
}
