package com.melravan.api.services.poisearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.melravan.api.services.core.LatLonPoint;

/**
 * A point of interest: its id, name, address and position, and its distance from the query point
 * (metres).
 */
public class PoiItem implements Parcelable {
    private final String poiId;
    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;
    private int distance;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    protected PoiItem(Parcel in) {
        poiId = in.readString();
        title = in.readString();
        snippet = in.readString();
        latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        distance = in.readInt();
    }

    public static final Creator<PoiItem> CREATOR = new Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(in);
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };

    public String getPoiId() {
        return poiId;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeParcelable(latLonPoint, flags);
        dest.writeInt(distance);
    }
}
