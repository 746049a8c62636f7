package com.melsavan.camera.base

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pager adapter for [LazyFragment] pages. With [FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT]
 * only the current page is resumed, so each page loads its data when it is first shown.
 */
abstract class FragmentLazyPagerAdapter(manager: FragmentManager, behavior: Int) :
    FragmentPagerAdapter(manager, behavior)
