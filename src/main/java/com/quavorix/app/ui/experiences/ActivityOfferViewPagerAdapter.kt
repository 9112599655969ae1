package com.quavorix.app.ui.experiences

import androidx.fragment.app.FragmentManager
import com.quavorix.app.ui.home.OffersViewPagerAdapter

/**
 * Pages of ActivityOfferFragment on the experience detail screen.
 */
class ActivityOfferViewPagerAdapter(fragmentManager: FragmentManager) : OffersViewPagerAdapter(fragmentManager)
