/*
 * Pairs a forward geocoding query with the addresses found for it. The no-arg constructor leaves
 * the query null and the list empty; the two-arg constructor and the list setter store the given
 * list reference as is, so the list can become null.
 */
package com.melravan.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResult {
	private GeocodeQuery geocodeQuery=null;
	private List<GeocodeAddress> geocodeAddressList = new ArrayList<GeocodeAddress>();
	
	public GeocodeResult(){
		
	}
	
	public GeocodeResult(GeocodeQuery geocodeQuery,List<GeocodeAddress> geocodeAddressList){
		this.geocodeQuery = geocodeQuery;
		this.geocodeAddressList = geocodeAddressList;
	}
	public GeocodeQuery getGeocodeQuery() {
		return geocodeQuery;
	}

	public void setGeocodeQuery(GeocodeQuery geocodeQuery) {
		this.geocodeQuery = geocodeQuery;
	}

	public List<GeocodeAddress> getGeocodeAddressList() {
		return geocodeAddressList;
	}

	public void setGeocodeAddressList(List<GeocodeAddress> geocodeAddressList) {
		this.geocodeAddressList = geocodeAddressList;
	}
}
