package com.quavorix.app.ui.booking

import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

/**
 * Callback that sets the date picker's initial date to today
 */
internal class InitialDateCallback(
      private val initialYear: Ref.IntRef,
      private val initialMonth: Ref.IntRef,
      private val initialDay: Ref.IntRef
) : () -> Unit {

    /**
     * Results go through the Refs so the caller can read them after invoke.
     */
    override fun invoke() {
        val now = DateTime.now()
        initialYear.element = now.year
        // Note this is zero indexed
        initialMonth.element = now.monthOfYear - 1
        initialDay.element = now.dayOfMonth
    }
}
