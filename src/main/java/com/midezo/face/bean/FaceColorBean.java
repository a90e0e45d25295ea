/*
 * Describes one selectable colour and passes it between Android components as a Parcelable, with
 * select marking the one currently chosen.
 */
package com.midezo.face.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One colour of a colour group, as "#RRGGBB".
 */
public class FaceColorBean implements Parcelable {
    private int cId;
    private String color;
    private boolean select;

    public int getCId() {
        return cId;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out in the order cId, color, select, and createFromParcel reads them back in that
     * same order; changing one side alone shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cId);
        dest.writeString(color);
        // The flag travels as an int, so any value but 1 reads back as false.
        dest.writeInt(select ? 1 : 0);
    }

    public static final Creator<FaceColorBean> CREATOR = new Creator<FaceColorBean>() {
        @Override
        public FaceColorBean createFromParcel(Parcel source) {
            FaceColorBean bean = new FaceColorBean();
            bean.cId = source.readInt();
            bean.color = source.readString();
            bean.select = source.readInt() == 1;
            return bean;
        }

        @Override
        public FaceColorBean[] newArray(int size) {
            return new FaceColorBean[size];
        }
    };
}
