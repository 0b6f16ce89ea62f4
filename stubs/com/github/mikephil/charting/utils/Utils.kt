// Stand-in for MPAndroidChart's Utils (com.github.PhilJay:MPAndroidChart, not served here): only the
// SDK level the app asks for.
package com.github.mikephil.charting.utils

import android.os.Build

object Utils {
    @JvmStatic
    fun getSDKInt(): Int = Build.VERSION.SDK_INT
}
