/*
 * Carries an app event's name, priority, per-key title strings, time window and optional home
 * header, and copies it through an Android Parcel; the Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime
import java.util.LinkedHashMap

data class AppEventFB(
    val name: String,
    val priority: Long?,
    val title: Map<String,String>?,
    val startTime: DateTime?,
    val endTime: DateTime?,
    var homeHeader: HomeHeaderFB?
) : Parcelable {
    /**
     * Before each of priority, title and homeHeader, writeToParcel puts an Int flag, 0 for null
     * and 1 for present, so each flag read here decides whether the next value exists.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if(parcel.readInt() == 0) null else {
            val results = LinkedHashMap<String,String>()
            val size = parcel.readInt()
            // A title of {"en"="Hi","fr"="Salut"} arrives as 1, 2, "en", "Hi", "fr", "Salut"; a
            // written size of 0 makes 1..0 empty, giving an empty map rather than null.
            for(i in 1..size) results[parcel.readString()!!] = parcel.readString()!!
            results
        },
        parcel.readSerializable() as DateTime?,
        parcel.readSerializable() as DateTime?,
        if(parcel.readInt() == 0) null else HomeHeaderFB.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if(priority == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(priority)
        }
        if(title == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(title.size)
            for(entry in title.entries) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        if(homeHeader == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // No type marker is written, so the reader must call HomeHeaderFB.CREATOR directly at
            // this position.
            homeHeader?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "\n\nAppEventFB:" +
                "\nname = $name" +
                "\npriority = $priority" +
                "\ntitle = $title" +
                "\nstartTime = $startTime" +
                "\nendTime = $endTime" +
                "\nhomeHeader = $homeHeader" +
                "\n"
    }

    companion object CREATOR : Parcelable.Creator<AppEventFB> {
        override fun createFromParcel(parcel: Parcel): AppEventFB {
            return AppEventFB(parcel)
        }

        override fun newArray(size: Int): Array<AppEventFB?> {
            return arrayOfNulls(size)
        }
    }
}
