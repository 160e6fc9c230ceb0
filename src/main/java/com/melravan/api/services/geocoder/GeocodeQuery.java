/*
 * Holds the input for a forward geocoding lookup: a place name and an optional city, both
 * changeable through setters. equals and hashCode use both fields and treat null as equal to null,
 * so two queries with the same strings compare equal and hash alike.
 */
package com.melravan.api.services.geocoder;

public class GeocodeQuery {
	
	/**
	 * 查询的位置
	 */
	private String locationName = null;
	
	/**
	 * 所属城市
	 */
	private String city = null;
	
	/**
	 * 地址转换的查询条件
	 * @param locationName 查询的位置
	 * @param city 所属城市(可为“城市名”、“城市编码”或“空”)。
	 */
	public GeocodeQuery(String locationName, String city) {
		this.locationName = locationName;
		this.city = city;		
	}
	
	/**
	 * 获取 查询的位置
	 */
	public String getLocationName() {
		return locationName;
	}

	/**
	 * 设置 查询的位置
	 * @param locationName 查询的位置
	 */
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}
	
	/**
	 * 获取 所属城市
	 */
	public String getCity() {
		return city;
	}

	/**
	 * 设置 所属城市，Note：可为“城市名”、“城市编码”或“空”
	 * @param city 所属城市
	 */
	public void setCity(String city) {
		this.city = city;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example: with city and locationName both null, result goes 1, then 31*1+0 = 31, then
		// 31*31+0 = 961.
		result = prime * result + ((city == null) ? 0 : city.hashCode());
		result = prime 
				* result
				+ ((locationName == null) ? 0 : locationName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes rather than using instanceof, so a subclass instance never equals
		// a plain GeocodeQuery.
		if (getClass() != obj.getClass())
			return false;
		GeocodeQuery other = (GeocodeQuery) obj;
		if (city == null) {
			if (other.city != null)
				return false;
		} else if (!city.equals(other.city))
			return false;
		if (locationName == null) {
			if (other.locationName != null)
				return false;
		} else if (!locationName.equals(other.locationName))
			return false;
		return true;
	}
}
