/*
 * Holds the outcome of one reverse geocoding query: the query, plus either the resolved address or
 * an error message. GeocodeImpl sets a null address together with a message on any failure.
 */
package com.sf.lbs.api.geocoding;

import java.util.List;

/**
 * 逆地理编码查询返回结果类
 */
public class RegeocodeResult {

	private RegeocodeQuery mQuery;
	private RegeocodeAddress mRegeocodeAddress;
	private List<RegeocodeAddress> mRegeocodeAddressList;
	private String mErrorMessage;

	public String getErrorMessage() {
		return mErrorMessage;
	}
	
	public List<RegeocodeAddress> getmRegeocodeAddressList() {
		return mRegeocodeAddressList;
	}
	public void setmRegeocodeAddressList(
			List<RegeocodeAddress> mRegeocodeAddressList) {
		this.mRegeocodeAddressList = mRegeocodeAddressList;
	}

	public RegeocodeAddress getRegeocodeAddress() {
		return mRegeocodeAddress;
	}

	public void setRegeocodeAddress(RegeocodeAddress mRegeocodeAddress) {
		this.mRegeocodeAddress = mRegeocodeAddress;
	}
	
	public void setErrorMessage(String mRegeoFailMessage) {
		this.mErrorMessage = mRegeoFailMessage;
	}
	
	/**
	 * Public, unlike GeocodeResult's constructor, so code outside the package can also create one
	 * for a given query.
	 */
	public RegeocodeResult(RegeocodeQuery query) {
		this.mQuery = query;
	}

	/**
	 * 获取逆地理编码查询结果对应的搜索条件。
	 * 
	 * @return 逆地理编码查询结果对应的搜索条件
	 */
	public RegeocodeQuery getQuery() {
		return mQuery;
	}

}
