/*
 * Carries a coupon amount and code through an Android Parcel, writing and reading the float first
 * and then the string in the same order.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class PromotionCoupon(
    var couponAmount: Float,
    var couponCode: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(couponAmount)
        parcel.writeString(couponCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionCoupon> {
        /**
         * couponCode is non-null, so the string read back is asserted with !! and a null string
         * slot throws here.
         */
        override fun createFromParcel(parcel: Parcel): PromotionCoupon {
            return PromotionCoupon(
                parcel.readFloat(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PromotionCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
