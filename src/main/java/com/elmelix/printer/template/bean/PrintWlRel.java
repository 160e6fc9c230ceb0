/*
 * Holds one code entry with a type, a count, an extra attribute and two weight strings. It can be
 * sent through Java serialization or an Android Parcel. Equality and hashing use only wlCode, so
 * collections treat entries with the same code as duplicates whatever their other fields hold.
 */
package com.elmelix.printer.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PrintWlRel implements Serializable, Parcelable {

    public PrintWlRel() {
    }

    public PrintWlRel(String wlCode, String type, int num, String exAttr, String lightWeight,String weight) {
        this.wlCode = wlCode;
        this.type = type;
        this.num = num;
        this.exAttr = exAttr;
        this.lightWeight = lightWeight;
        this.weight = weight;
    }

    private String wlCode;
    private String type;
    private int num;
    private String exAttr;

    public String getWlCode() {
        return wlCode;
    }

    public void setWlCode(String wlCode) {
        this.wlCode = wlCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getExAttr() {
        return exAttr;
    }

    public void setExAttr(String exAttr) {
        this.exAttr = exAttr;
    }

    public String getLightWeight() {
        return lightWeight;
    }

    public void setLightWeight(String lightWeight) {
        this.lightWeight = lightWeight;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    private String lightWeight;
    private String weight;

    @Override
    public String toString() {
        return "PrintWlRel{" +
                "wlCode='" + wlCode + '\'' +
                ", type='" + type + '\'' +
                ", num=" + num +
                ", exAttr='" + exAttr + '\'' +
                ", lightWeight='" + lightWeight + '\'' +
                ", weight='" + weight + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Only the code is compared, so two entries with different counts or weights are equal if
        // their codes match. A null code on the argument never matches.
        if (o != null && o instanceof PrintWlRel) {
            PrintWlRel wlRel = (PrintWlRel) o;
            if (wlRel.getWlCode() != null && wlRel.getWlCode().equals(this.getWlCode())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // This is consistent with equals: both use only wlCode, and a null code hashes to 0.
        return wlCode != null ? wlCode.hashCode() : 0;
    }

    /**
     * The fields must be read in exactly the order writeToParcel writes them. Changing either
     * order alone would load values into the wrong fields.
     */
    protected PrintWlRel(Parcel in) {
        wlCode = in.readString();
        type = in.readString();
        num = in.readInt();
        exAttr = in.readString();
        lightWeight = in.readString();
        weight = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wlCode);
        dest.writeString(type);
        dest.writeInt(num);
        dest.writeString(exAttr);
        dest.writeString(lightWeight);
        dest.writeString(weight);
    }

    /**
     * Android uses this creator to rebuild objects and arrays from a Parcel, through the protected
     * Parcel constructor.
     */
    public static final Creator<PrintWlRel> CREATOR = new Creator<PrintWlRel>() {
        @Override
        public PrintWlRel createFromParcel(Parcel in) {
            return new PrintWlRel(in);
        }

        @Override
        public PrintWlRel[] newArray(int size) {
            return new PrintWlRel[size];
        }
    };
}
