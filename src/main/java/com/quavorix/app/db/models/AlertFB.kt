/*
 * Holds one alert; scope and Joda start and end times are optional, all else required.
 */
package com.quavorix.app.db.models

import org.joda.time.DateTime

data class AlertFB(
    val id : String,
    val scope : String?,
    val priority : Int,
    val imageUrl : String,
    val title : String,
    val tagLine : String,
    val startTime : DateTime?,
    val endTime : DateTime?
) {
}
