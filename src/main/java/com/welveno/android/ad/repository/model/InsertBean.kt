/*
 * Carries an interstitial ad across a Parcel by writing its fields in a fixed order and reading
 * them back in the same order.
 */
package com.welveno.android.ad.repository.model

import android.os.Parcel
import android.os.Parcelable
import com.welveno.android.ad.core.R

/**
 * An interstitial ad of the SDK's own: a top image, then a video or an image, in the template
 * that layoutRes names.
 */
data class InsertBean(
    val id: String = "",
    val topUrl: String? = null,
    val videoUrl: String? = null,
    val imgUrl: String? = null,
    val title: String? = null,
    val jumpType: String? = null,
    val jumpUrl: String? = null,
    val isVideo: Boolean = false,
    val layoutRes: Int = R.layout.insert_template,
    val cpm: Int = 0
) : Parcelable {

    /**
     * The order here must match createFromParcel field for field, so a new field must be added at
     * the same place in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(topUrl)
        dest.writeString(videoUrl)
        dest.writeString(imgUrl)
        dest.writeString(title)
        dest.writeString(jumpType)
        dest.writeString(jumpUrl)
        // The Boolean is written as an Int: 1 for true, 0 for false.
        dest.writeInt(if (isVideo) 1 else 0)
        dest.writeInt(layoutRes)
        dest.writeInt(cpm)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InsertBean> {
        /**
         * A null id read back becomes an empty string, while the other strings stay nullable.
         */
        override fun createFromParcel(source: Parcel) = InsertBean(
            source.readString().orEmpty(), source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(), source.readInt() == 1,
            source.readInt(), source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<InsertBean>(size)
    }
}
