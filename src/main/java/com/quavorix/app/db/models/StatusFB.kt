/*
 * Describes a status with a start time, an end time and an optional map of messages, packed into a
 * parcel so it can move between Android components. The Joda times are written with Java
 * serialization. The map is written as a presence flag, then an entry count, then alternating keys
 * and values.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.LocalDateTime

data class StatusFB(
 val startTime: LocalDateTime,
 val endTime: LocalDateTime,
 val status: String,
 val message: Map<String, String>?
) : Parcelable {

 override fun writeToParcel(parcel: Parcel, flags: Int) {
  parcel.writeSerializable(startTime)
  parcel.writeSerializable(endTime)
  parcel.writeString(status)
  if (message == null) {
   parcel.writeInt(0)
  } else {
   parcel.writeInt(1)
   // for example, {"en" to "Closed"} writes 1, 1, "en", "Closed", while an empty map writes 1 and
   // then 0.
   parcel.writeInt(message.size)
   message.forEach {
    parcel.writeString(it.key)
    parcel.writeString(it.value)
   }

  }
 }

 override fun describeContents(): Int {
  return 0
 }

 companion object {
  @JvmField
  val CREATOR = object : Parcelable.Creator<StatusFB> {
   override fun createFromParcel(parcel: Parcel): StatusFB {
    return StatusFB(
     parcel.readSerializable() as LocalDateTime,
     parcel.readSerializable() as LocalDateTime,
     parcel.readString()!!,
     parcel.readInt().let {
      if (it == 0) {
       null
      } else {
       // the presence flag is followed by the entry count
       val size = parcel.readInt()
       // mutableMapOf keeps the entries in the order they were read from the parcel.
       mutableMapOf<String, String>().apply {
        repeat(size) {
         this[parcel.readString()!!] = parcel.readString()!!
        }
       }

      }
     }
    )
   }

   override fun newArray(size: Int): Array<StatusFB?> {
    return arrayOfNulls(size)
   }
  }
 }
}
