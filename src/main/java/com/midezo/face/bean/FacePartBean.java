/*
 * Describes one part of the face with its selectable items and layer list, and moves it between
 * screens as a Parcelable. Gson fills the fields from JSON, taking thumb and items under their
 * annotated names, while writeToParcel and createFromParcel keep the same order of eight values. A
 * maintainer adding a field must add it at the same position on both sides.
 */
package com.midezo.face.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.util.AppConfig;

/**
 * A part of the face (its shape, eyes, hair...): its items, its colour group cpId, its default
 * item, and the layers it is drawn on.
 */
public class FacePartBean implements Parcelable {
    private int pId;
    private String cpId;
    private int defItmId;
    @SerializedName("thumb")
    private String thumbUrl;
    @SerializedName("items")
    private ArrayList<FacePartItemBean> itemList;
    private ArrayList<Integer> lyrs;
    private boolean hasClear;
    private boolean select;

    public int getPId() {
        return pId;
    }

    public String getCpId() {
        return cpId;
    }

    public int getDefItmId() {
        return defItmId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    /**
     * Builds the address by plain concatenation, so thumbUrl must be a path under
     * RESOURCE_BASE_URL rather than a full address of its own.
     */
    public String getImgUrl() {
        return AppConfig.RESOURCE_BASE_URL + thumbUrl;
    }

    public ArrayList<FacePartItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<FacePartItemBean> itemList) {
        this.itemList = itemList;
    }

    public ArrayList<Integer> getLyrs() {
        return lyrs;
    }

    /** Whether the part may be taken off, through a clear item before its items. */
    public boolean hasClear() {
        return hasClear;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pId);
        dest.writeString(cpId);
        dest.writeInt(defItmId);
        dest.writeString(thumbUrl);
        // Items go as a typed list, using each FacePartItemBean's own parceling; a null list is
        // written as a marker and comes back as null.
        dest.writeTypedList(itemList);
        dest.writeList(lyrs);
        dest.writeInt(hasClear ? 1 : 0);
        dest.writeInt(select ? 1 : 0);
    }

    public static final Creator<FacePartBean> CREATOR = new Creator<FacePartBean>() {
        @Override
        public FacePartBean createFromParcel(Parcel source) {
            FacePartBean bean = new FacePartBean();
            bean.pId = source.readInt();
            bean.cpId = source.readString();
            bean.defItmId = source.readInt();
            bean.thumbUrl = source.readString();
            bean.itemList = source.createTypedArrayList(FacePartItemBean.CREATOR);
            // readList adds into the list it is given, so a fresh one is made first; a null lyrs,
            // written as an empty marker, therefore comes back as an empty list rather than null.
            bean.lyrs = new ArrayList<>();
            source.readList(bean.lyrs, Integer.class.getClassLoader());
            bean.hasClear = source.readInt() == 1;
            bean.select = source.readInt() == 1;
            return bean;
        }

        @Override
        public FacePartBean[] newArray(int size) {
            return new FacePartBean[size];
        }
    };
}
