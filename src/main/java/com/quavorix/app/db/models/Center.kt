/*
 * Plain value for one center row: identity, names, optional address parts, enabled flag, optional
 * coordinates and timezone, stored and read by CenterDao.
 */
package com.quavorix.app.db.models

data class Center(
    val centerId: String,
    val centerKey: Int,
    val centerName: String,
    val centerCode: String,
    val centerLongName: String,
    val address: String?,
    val city: String?,
    val state: String?,
    val zipcode: String?,
    val locationId: String?,
    val enabled: Boolean,
    val latitude: Double?,
    val longitude: Double?,
    val timezone: String?
)
