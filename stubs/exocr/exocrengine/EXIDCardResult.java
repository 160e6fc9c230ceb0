/* Stand-in for the EXOCR ID-card SDK (vendor OCR engine, not served): the result of one side of an ID card. */
package exocr.exocrengine;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class EXIDCardResult implements Parcelable {
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String cardnum;
    public String office;
    public String validdate;
    /** The cropped card image; not part of the JSON form of the result. */
    public transient Bitmap stdCardIm;

    public EXIDCardResult() {
    }

    protected EXIDCardResult(Parcel in) {
        name = in.readString();
        sex = in.readString();
        nation = in.readString();
        birth = in.readString();
        address = in.readString();
        cardnum = in.readString();
        office = in.readString();
        validdate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(nation);
        dest.writeString(birth);
        dest.writeString(address);
        dest.writeString(cardnum);
        dest.writeString(office);
        dest.writeString(validdate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EXIDCardResult> CREATOR = new Creator<EXIDCardResult>() {
        @Override
        public EXIDCardResult createFromParcel(Parcel in) {
            return new EXIDCardResult(in);
        }

        @Override
        public EXIDCardResult[] newArray(int size) {
            return new EXIDCardResult[size];
        }
    };
}
