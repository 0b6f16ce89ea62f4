package com.b01t.wifialerts.datalayers.serverad

/**
 * Told by the ad SDK once it has started; isLoaded says whether an ad was loaded.
 */
interface OnAdLoaded {
    fun adLoad(isLoaded: Boolean)
}
