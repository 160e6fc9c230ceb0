/*
 * Holds one reverse geocoding result: formatted address, province, city, district, their codes,
 * street, coordinate, nearby POIs and a distance, and can be passed through a Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, which differs from
 * declaration order (district comes before cityCode). The two methods must change together, or
 * every field after the first change is misread.
 */
package com.melravan.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

import com.melravan.api.services.core.LatLonPoint;
import com.melravan.api.services.poisearch.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 逆地理编码的结果类。
 */
public class RegeocodeAddress implements Parcelable {
	private String formatAddress;
	private String province;  //省
	private String city;	//城市
	private String cityCode; 	//城市编码
	private String adCode;	//区域编码
	private String district;	//区或县级市
	private String streetNumber; //门牌号
	private String streetName; //街道名称
	private LatLonPoint location; //经纬度
	/**
	 * Starts as an empty list, but setPois can store null, and a null list goes through a Parcel
	 * as null.
	 */
	private List<PoiItem> pois = new ArrayList<PoiItem>();
	/**
	 * distance
	 */
	private float distance;

	/**
	 * 创建一个{@link RegeocodeAddress}对象
	 */
	public RegeocodeAddress() {
		super();

	}

	/**
	 * 从Parcel中读取一个Address结果对象
	 * @param in
	 */

	public RegeocodeAddress(Parcel in) {
		formatAddress = in.readString();
		// readValue needs LatLonPoint's class loader to rebuild the point that writeValue tagged
		// with its type; a null location comes back as null.
		location = (LatLonPoint) in.readValue(LatLonPoint.class.getClassLoader());
		// Rebuilds each element with PoiItem.CREATOR, mirroring writeTypedList in writeToParcel.
		pois = in.createTypedArrayList(PoiItem.CREATOR);
		province = in.readString();
		city = in.readString();
		district = in.readString();
		cityCode = in.readString();
		adCode = in.readString();
		streetNumber = in.readString();
		streetName = in.readString();
		distance = in.readFloat();
	}

	/**
	 * Android looks up this public static CREATOR field to rebuild RegeocodeAddress objects from a
	 * Parcel.
	 */
	public static final Creator<RegeocodeAddress> CREATOR = new RegeocodeAddressCreator();

	@Override
	public int describeContents() {
		// 0 means the parcel holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(formatAddress);
		dest.writeValue(location);
		dest.writeTypedList(pois);
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(district);
		dest.writeString(cityCode);
		dest.writeString(adCode);
		dest.writeString(streetNumber);
		dest.writeString(streetName);
		// distance is written last, so a new field must be added after it in both this method and
		// the Parcel constructor.
		dest.writeFloat(distance);
	}

	/**
	 * 返回省
	 * @return String
	 */
	public String getProvince() {
		return province;
	}

	/**
	 * @param province
	 */
	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * 返回市
	 * @return String
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @param city
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * 设置城市编码
	 * @param cityCode
	 */
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	/**
	 * 获取城市编码
	 * @return 城市编码
	 */
	public String getCityCode() {
		return cityCode;
	}

	/**
	 * 获取区域编码
	 * @return 区域编码
	 */
	public String getAdCode() {
		return adCode;
	}

	/**
	 * 设置区域编码
	 * @param adCode
	 */
	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

	/**
	 * 返回区县级市
	 * @return String
	 */
	public String getDistrict() {
		return district;
	}

	/**
	 * 设置区县级市
	 * @param district
	 */
	public void setDistrict(String district) {
		this.district = district;
	}

	/**
	 * 返回门牌号
	 * @return String
	 */
	public String getStreetNumber() {
		return streetNumber;
	}

	/**
	 * 设置门牌号
	 * @param streetNumber
	 */
	public void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}

	/**
	 * 返回街道名名称
	 * @return String
	 */
	public String getStreetName() {
		return streetName;
	}

	/**
	 * 设置街道名名称
	 * @param streetName
	 */
	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	/**
	 * 获取经纬度
	 * @return LatLonPoint
	 */
	public LatLonPoint getLocation() {
		return location;
	}

	/**
	 * 设置经纬度
	 * @param location
	 */
	public void setLocation(LatLonPoint location) {
		this.location = location;
	}

	/**
	 * 获取地址的描述。
	 * @return
	 */
	public String getFormatAddress() {
		return formatAddress;
	}

	public void setFormatAddress(String formatAddress) {
		this.formatAddress = formatAddress;
	}

	/**
	 * 返回距离
	 * @return
	 */
	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	/**
	 * 设置周边POI信息
	 * @param pois
	 */
	public void setPois(List<PoiItem> pois) {
		// Stores the given reference without copying; a null here is written as a null typed list
		// and read back as null.
		this.pois = pois;
	}

	/**
	 * 获取周边POI信息
	 * @return
	 */
	public List<PoiItem> getPois() {
		return pois;
	}
}
