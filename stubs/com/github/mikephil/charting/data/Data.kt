// Stand-in for MPAndroidChart's data classes (com.github.PhilJay:MPAndroidChart, not served here):
// the points of a line and its look, held for LineChart to draw.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.drawable.Drawable

open class Entry(val x: Float, val y: Float)

class LineDataSet(val values: List<Entry>, val label: String) {
    enum class Mode { LINEAR, CUBIC_BEZIER }

    internal var lineColor = Color.BLUE
    internal var lineWidthDp = 1f
    internal var circleColorList: List<Int> = listOf(Color.BLUE)
    internal var circleRadiusDp = 4f

    fun setColor(color: Int) { lineColor = color }
    fun setLineWidth(width: Float) { lineWidthDp = width }
    fun setCircleColor(color: Int) { circleColorList = listOf(color) }
    fun setCircleColors(colors: List<Int>) { circleColorList = colors }
    fun setCircleSize(size: Float) { circleRadiusDp = size }

    // Fill, value texts, highlight and curve shape: the plain renderer draws straight segments
    // without a fill, values or highlights, so these settings are not kept.
    fun setFillColor(color: Int) {}
    fun setFillAlpha(alpha: Int) {}
    fun setFillDrawable(drawable: Drawable?) {}
    fun setDrawFilled(filled: Boolean) {}
    fun setDrawValues(enabled: Boolean) {}
    fun setValueTextColor(color: Int) {}
    fun setValueTextSize(size: Float) {}
    fun setHighLightColor(color: Int) {}
    fun setMode(mode: Mode) {}
}

class LineData(vararg sets: LineDataSet) {
    val dataSets: List<LineDataSet> = sets.toList()

    // No touch highlighting is drawn.
    fun setHighlightEnabled(enabled: Boolean) {}
}
