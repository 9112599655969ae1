/*
 * Carries a reservation service line in which most fields may be absent, together with an optional
 * AddOnFB, through a Parcel. The nullable quantity and addOnFB are each written as a 0/1 presence
 * flag, followed by the value only when it is present. createFromParcel reads each flag first to
 * decide whether to consume a value.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class ReservationServicesFB(
 val serviceItemPriceId : String,
 val name : String?,
 val description : String?,
 val price : String?,
 val pricingModel : String?,
 var quantity: Int?,
 val quantityEditable: Boolean,
 var addOnFB: AddOnFB?
) : Parcelable {

 override fun writeToParcel(parcel: Parcel, flags: Int) {
  parcel.writeString(serviceItemPriceId)
  parcel.writeString(name)
  parcel.writeString(description)
  parcel.writeString(price)
  parcel.writeString(pricingModel)
  // for example, quantity 3 writes 1 and then 3, while a null quantity writes a lone 0.
  if (quantity == null){
   parcel.writeInt(0)
  } else {
   parcel.writeInt(1)
   quantity?.let {
    parcel.writeInt(it)

   }
  }
  parcel.writeInt(if (quantityEditable) 1 else 0)
  if (addOnFB == null) {
   parcel.writeInt(0)
  } else {
   parcel.writeInt(1)
   // the add-on's fields go inline into this same parcel right after its flag, and AddOnFB.CREATOR
   // reads them back at the matching point.
   addOnFB?.writeToParcel( parcel, flags)
  }
 }

 override fun describeContents(): Int {
  return 0
 }

 override fun toString(): String {
  return "\n\nReservationServicesFB:" +
          "\nserviceItemPriceId = $serviceItemPriceId" +
          "\nname = $name" +
          "\ndescription = $description" +
          "\nprice = $price" +
          "\npricingModel = $pricingModel" +
          "\nquantity = $quantity" +
          "\nquantityEditable = $quantityEditable" +
          "\naddOnFB = $addOnFB" +
          "\n"
 }
 companion object {
  @JvmField
  val CREATOR = object : Parcelable.Creator<ReservationServicesFB> {
   override fun createFromParcel(parcel: Parcel): ReservationServicesFB {
    return ReservationServicesFB(
     parcel.readString()!!,
     parcel.readString(),
     parcel.readString(),
     parcel.readString(),
     parcel.readString(),
     parcel.readInt().let {
      if (it == 0) {
       null
      } else {
       parcel.readInt()

      }
     },
     parcel.readInt() != 0,
     parcel.readInt().let {
      if (it != 0) {
       AddOnFB.CREATOR.createFromParcel(parcel)
      } else {
       null
      }
     }
    )
   }

   override fun newArray(size: Int): Array<ReservationServicesFB?> {
    return arrayOfNulls(size)
   }
  }
 }
}
