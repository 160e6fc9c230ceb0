/*
 * Holds the outcome of one forward geocoding query: the query it answers, plus either the matched
 * address or an error message. GeocodeImpl creates it when the query starts and sets the address
 * on success; on failure it sets the address to null and records the message. The list field and
 * its accessors are not set by GeocodeImpl.
 */
package com.sf.lbs.api.geocoding;

import java.util.List;

/**
 * 地理编码查询返回结果类
 */
public class GeocodeResult {
    private GeoCodeQuery mQuery;
    private GeocodeAddress mGeocodeAddress;
    private List<GeocodeAddress> mGeocodeAddressList;
    private String mErrorMessage;

    /**
     * Protected, so outside code cannot create it directly; GeocodeImpl in the same package
     * creates one per query.
     */
    protected GeocodeResult(GeoCodeQuery mQuery) {
        this.mQuery = mQuery;
    }

    public List<GeocodeAddress> getmGeocodeAddressList() {
        return mGeocodeAddressList;
    }

    public void setmGeocodeAddressList(
            List<GeocodeAddress> mGeocodeAddressList) {
        this.mGeocodeAddressList = mGeocodeAddressList;
    }

    /**
     * 获取地理编码查询结果
     *
     * @return 地理编码查询结果
     */
    public GeocodeAddress getGeocodeAddress() {
        return mGeocodeAddress;
    }

    /**
     * 设置地理编码查询结果
     *
     * @param mGeocodeAddress 地理编码查询结果
     */
    public void setGeocodeAddress(GeocodeAddress mGeocodeAddress) {
        // A null address is how callers tell a failed query, and the error message then explains
        // why.
        this.mGeocodeAddress = mGeocodeAddress;
    }

    /**
     * 获取错误信息
     *
     * @return 错误信息
     */
    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * 设置错误信息
     *
     * @param mQueryFailMessage 错误信息
     */
    public void setErrorMessage(String mQueryFailMessage) {
        this.mErrorMessage = mQueryFailMessage;
    }

    /**
     * 获取地理编码查询结果对应的搜索条件。
     *
     * @return 地理编码查询结果对应的搜索条件
     */
    public GeoCodeQuery getQuery() {
        return mQuery;
    }


}
