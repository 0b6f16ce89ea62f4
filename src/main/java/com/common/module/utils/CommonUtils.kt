/*
 * Caches the screen's pixel size in top-level variables, which stay zero until
 * setBaseWindowDimensions has run.
 */
package com.common.module.utils

import android.content.Context
import android.util.DisplayMetrics

const val REQUEST_SYSTEM_USAGE_ACCESS_CODE: Int = 21

var SCREEN_HEIGHT: Int = 0

var SCREEN_WIDTH: Int = 0

fun setBaseWindowDimensions(context: Context) {
    val displayMetrics: DisplayMetrics = context.resources.displayMetrics
    // Both values are overwritten on every call.
    SCREEN_HEIGHT = displayMetrics.heightPixels
    SCREEN_WIDTH = displayMetrics.widthPixels
}
