// Stand-in for MPAndroidChart's chart components (com.github.PhilJay:MPAndroidChart, not served
// here): the axes, legend and description settings the app sets, held for LineChart to draw with.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.DashPathEffect
import com.github.mikephil.charting.formatter.ValueFormatter

open class AxisBase {
    var isEnabled = true
    var axisLineColor = Color.GRAY
    var textColor = Color.BLACK
    var textSize = 10f
    var isGranularityEnabled = false
    var granularity = 1f

    // No grid is drawn.
    fun setDrawGridLines(enabled: Boolean) {}
}

class YAxis : AxisBase()

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
    var valueFormatter: ValueFormatter = ValueFormatter()

    // Labels are drawn where their points are, clipped or not.
    fun setAvoidFirstLastClipping(enabled: Boolean) {}
}

class Description {
    var isEnabled = true
}

class LegendEntry(
    val label: String,
    val form: Legend.LegendForm,
    val formSize: Float,
    val formLineWidth: Float,
    val formLineDashEffect: DashPathEffect?,
    val formColor: Int
)

class Legend {
    enum class LegendForm { CIRCLE }

    var isEnabled = true
    var textColor = Color.BLACK
    var textSize = 10f
    var entries: Array<LegendEntry> = emptyArray()
        private set

    fun setCustom(entries: Array<LegendEntry>) {
        this.entries = entries
    }
}
