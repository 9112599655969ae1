package com.quavorix.app.ui.home

import com.quavorix.app.db.models.DealsPerksFB

import kotlin.comparisons.compareValues

// This class is used when sorting Offers by priority
class HomeFragmentOffersPriorityComparator<T> : Comparator<DealsPerksFB> {
    override fun compare(o1: DealsPerksFB, o2: DealsPerksFB): Int {
        // compareValues puts a null priority first, then orders ascending.
        return compareValues(o1.priority, o2.priority)
    }
}
