package com.calrorio.camera

import java.util.SortedSet
import java.util.TreeSet

/**
 * Camera sizes grouped by aspect ratio, each group sorted by area.
 */
class SizeMap {

    /**
     * A LinkedHashMap keeps the ratios in the order their first size was added.
     */
    private val mRatios = LinkedHashMap<AspectRatio, SortedSet<Size>>()

    /**
     * Returns false when the size was already there.
     */
    fun add(size: Size): Boolean {
        // The first size of a new ratio creates its set.
        return mRatios.getOrPut(AspectRatio.of(size.width, size.height)) { TreeSet() }.add(size)
    }

    /**
     * Drops every size of that ratio.
     */
    fun remove(ratio: AspectRatio) {
        mRatios.remove(ratio)
    }

    /**
     * A copy in the order the ratios were first seen, so a caller may remove ratios while it walks
     * them.
     */
    fun ratios(): Set<AspectRatio> = LinkedHashSet(mRatios.keys)

    /**
     * Null when no size has this ratio.
     */
    fun sizes(ratio: AspectRatio): SortedSet<Size>? = mRatios[ratio]

    fun clear() {
        mRatios.clear()
    }
}
