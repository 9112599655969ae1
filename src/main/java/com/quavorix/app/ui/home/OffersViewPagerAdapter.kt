/*
 * Supplies ViewPager pages from a list that only grows. The pager reads getCount and getItem, and
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED.
 */
package com.quavorix.app.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages of offer fragments, appended with addFrag (call notifyDataSetChanged after).
 */
open class OffersViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()

    fun addFrag(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getCount(): Int = fragments.size

    /**
     * Returns the stored instance itself, so the list keeps every page fragment alive. An index
     * past getCount throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment = fragments[position]
}
