/*
 * Holds the chosen item id and colour id for one part and parcels them as two ints, itmId first.
 * The setters change a choice in place, so a bean held in several places changes for all of them.
 */
package com.midezo.face.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The choice for one part: its item and its colour.
 */
public class FaceZeroBean implements Parcelable {
    private int itmId;
    private int cId;

    public FaceZeroBean(int itmId, int cId) {
        this.itmId = itmId;
        this.cId = cId;
    }

    public int getItmId() {
        return itmId;
    }

    public void setItmId(int itmId) {
        this.itmId = itmId;
    }

    public int getCId() {
        return cId;
    }

    public void setCId(int cId) {
        this.cId = cId;
    }

    @Override
    public String toString() {
        return "{itmId=" + itmId + ", cId=" + cId + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itmId);
        dest.writeInt(cId);
    }

    public static final Creator<FaceZeroBean> CREATOR = new Creator<FaceZeroBean>() {
        @Override
        public FaceZeroBean createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readInt fills itmId and the
            // second cId, matching the write order.
            return new FaceZeroBean(source.readInt(), source.readInt());
        }

        @Override
        public FaceZeroBean[] newArray(int size) {
            return new FaceZeroBean[size];
        }
    };
}
