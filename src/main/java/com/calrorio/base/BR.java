package com.calrorio.base;

/**
 * Binding variable ids of com.calrorio.base; itemInfo has the same value as in the app's BR.
 */
public class BR {
    public static final int _all = 0;

    /**
     * Must equal the key InnerBrLookup in DataBinderMapperImpl puts for itemInfo.
     */
    public static final int itemInfo = 4;
}
