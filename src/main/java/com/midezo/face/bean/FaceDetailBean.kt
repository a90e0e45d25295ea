/*
 * Holds one face-detail record and moves it across Android parcels. Gson fills the record using
 * the serialized names on its properties. writeToParcel flattens the title, description, part list
 * and the three maps into one stream, putting each collection's size before its items.
 * CREATOR.createFromParcel reads the same fields back in the same order to rebuild the bean.
 * Nested beans write and read their own fields, so any change to the field order on one side must
 * be copied on the other.
 */
package com.midezo.face.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import java.util.ArrayList
import java.util.HashMap

@Keep
data class FaceDetailBean(
    @SerializedName("title") val title: String,
    @SerializedName("desc") val desc: String,
    @SerializedName("pList") var partList: ArrayList<FacePartBean>,
    @SerializedName("cpList") val colorMap: HashMap<String, ArrayList<FaceColorBean>>,
    @SerializedName("zeroConf") val zeroConf: HashMap<String, FaceZeroBean>,
    @SerializedName("lyrList") val lyrList:HashMap<String,Int>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(desc)
        // The count comes first so the reader knows how many part records follow; for two parts
        // the stream holds 2, then both records back to back.
        dest.writeInt(partList.size)
        for (bean in partList) {
            bean.writeToParcel(dest, flags)
        }
        val map = colorMap
        dest.writeInt(map.size)
        // Each color entry is written as key, group size, then that many color records, so a key
        // with three colors takes one string, one int and three records.
        for (mutableEntry: MutableMap.MutableEntry<String, java.util.ArrayList<FaceColorBean>> in map) {
            dest.writeString(mutableEntry.key)
            dest.writeInt(mutableEntry.value.size)
            for (bean in mutableEntry.value) {
                bean.writeToParcel(dest, flags)
            }
        }
        val zeroMap = zeroConf
        dest.writeInt(zeroMap.size)
        for (mutableEntry: MutableMap.MutableEntry<String, FaceZeroBean> in zeroMap) {
            dest.writeString(mutableEntry.key)
            mutableEntry.value.writeToParcel(dest, flags)
        }
        // Layer entries are plain string-to-int pairs with no nested bean.
        val lyrMap = lyrList
        dest.writeInt(lyrMap.size)
        for (mutableEntry: MutableMap.MutableEntry<String, Int> in lyrMap) {
            dest.writeString(mutableEntry.key)
            dest.writeInt(mutableEntry.value)
        }

    }

    /**
     * Reading has to follow writeToParcel step for step; a skipped or reordered read shifts every
     * later value in the parcel.
     */
    companion object CREATOR : Parcelable.Creator<FaceDetailBean> {
        override fun createFromParcel(source: Parcel): FaceDetailBean {
            val title = source.readString()
            val desc = source.readString()
            val pSize = source.readInt()
            val pList = ArrayList<FacePartBean>(pSize)
            for (index in 0 until pSize) {
                pList.add(FacePartBean.CREATOR.createFromParcel(source))
            }
            val mapColorSize = source.readInt()
            val colorMap = HashMap<String, ArrayList<FaceColorBean>>(mapColorSize)
            for (index in 0 until mapColorSize) {
                val key = source.readString()
                val groupSize = source.readInt()
                val groupList = ArrayList<FaceColorBean>(groupSize)
                for (groupIndex in 0 until groupSize) {
                    groupList.add(FaceColorBean.CREATOR.createFromParcel(source))
                }
                colorMap[key] = groupList
            }
            val mapZeroSize = source.readInt()
            val zeroMap = HashMap<String, FaceZeroBean>(mapZeroSize)
            for (index in 0 until mapZeroSize) {
                // The key is read before its zero-config record, matching the write order.
                zeroMap[source.readString()] = FaceZeroBean.CREATOR.createFromParcel(source)
            }
            val mapLyrSize = source.readInt()
            val lyrList = HashMap<String,Int>(mapLyrSize)
            for (index in 0 until mapLyrSize) {
                lyrList[source.readString()] = source.readInt()
            }
            // The order in which map entries were written does not matter here, since entries are
            // rebuilt by key.
            return FaceDetailBean(title, desc, pList, colorMap, zeroMap,lyrList)
        }

        override fun newArray(size: Int): Array<FaceDetailBean?> {
            return arrayOfNulls(size)
        }

    }
}
