package com.calrorio.base.base

import com.calrorio.base.base.adapter.AdapterViewPage2

/**
 * The pager adapter of base is AdapterViewPage2 under this name.
 */
typealias BaseViewPager2Adapter = AdapterViewPage2
