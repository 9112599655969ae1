/*
 * Parcelable card record: number, PIN, name, status, integer balances, optional time-play window
 * and customizations; only the name can change.
 */
package com.quavorix.app.db.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Funcard(
    val funCardId: String,
    val funCardNumber: String,
    val funCardPin: String,
    @JvmField var funCardName: String,
    val statusText: String,
    val status: Int,
    val cashBalance: Int,
    val bonusCashBalance: Int,
    val pointBalance: Int,
    val tokenBalance: Int,
    val tokenBonusBalance: Int,
    val timePlayStartTime: String?,
    val timePlayEndTime: String?,
    val timePlayDuration: Int,
    val cardCustomizations: ArrayList<CardCustomizations>?
) : Parcelable {
    /**
     * Renaming also changes equals and hashCode, as funCardName is a constructor property.
     */
    fun setFunCardName(name: String) { funCardName = name }
}
