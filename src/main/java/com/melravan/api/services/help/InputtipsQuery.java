/*
 * Holds the parameters of one input-tip request, read by Inputtips to validate it and to build the
 * outgoing request. Keyword and adcode are set by the constructors; city, location, datasource and
 * radius are only set through setters and start null. Scope defaults to 1 unless the
 * three-argument constructor or setScope changes it.
 */
package com.melravan.api.services.help;

/**
 * 描述：输入提示请求参数类。
 */

public class InputtipsQuery implements Cloneable{
    private String keyword;//输入提示关键字
    private String city;//当前城市编码
    private int scope = 1;//查询范围
    private String location;//定位点 经纬度格式“lng,lat”
    private String datasource;
    private String radius;
    /**
     * Inputtips requires this to be non-empty whenever keyword is null.
     */
    private String adcode;//区域编码

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    /**
     * 输入提示关键字。
     *
     * @param keyword 输入提示关键字。
     * @param adcode  区域编码。
     */
    public InputtipsQuery(String keyword, String adcode){
        this.keyword = keyword;
        this.adcode = adcode;
    }
    /**
     * Same as the two-argument form but overrides the default scope of 1.
     */
    public InputtipsQuery(String keyword, String adcode, int scope) {
        this.keyword = keyword;
        this.adcode = adcode;
        this.scope = scope;
    }

    /**
     * 返回输入提示关键字。
     *
     * @return keyword 输入提示关键字。
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * 设置输入提示关键字。
     *
     * @param keyword 输入提示关键字。
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 返回城市编码。
     *
     * @return city 城市编码。
     */
    public String getCity() {
        return city;
    }

    /**
     * 设置城市编码或城市名称。
     *
     * @param city 查询城市。
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 获得当前范围值。
     *
     * @return 当前范围值。
     */
    public int getScope() {
        return scope;
    }

    /**
     * 设置范围参数。
     *
     * @param scope 第一个参数，范围，1：默认查询所在城市，取值2:查询全国。
     */
    public void setScope(int scope) {
        this.scope = scope;
    }

    /**
     * 获取用于地点匹配建议排序的点，经纬度格式需遵循：“lng,lat”
     **/
    public String getLocation() {
        return location;
    }

    /**
     * 设置用于地点匹配建议排序的点，经纬度格式需遵循：“lng,lat”
     **/
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * 获取语言资源
     **/
    public String getDatasource() {
        return datasource;
    }

    /**
     * 设置语言资源
     **/
    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    /**
     * 获取检索范围半径，单位为米
     **/
    public String getRadius() {
        return radius;
    }

    /**
     * 设置检索范围半径，单位为米
     **/
    public void setRadius(String radius) {
        // Kept as a string, so no numeric parsing or range check happens here.
        this.radius = radius;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Builds the copy through the three-argument constructor, so the copy holds the same
        // keyword, adcode and scope, while city, location, datasource and radius start null.
        return new InputtipsQuery(keyword, adcode, scope);
    }

}
