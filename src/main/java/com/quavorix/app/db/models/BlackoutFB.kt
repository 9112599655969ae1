/*
 * Holds a blackout window's start and end times and a keyed message map.
 */
package com.quavorix.app.db.models

import org.joda.time.LocalDateTime

data class BlackoutFB(
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val message: Map<String,String>
)
