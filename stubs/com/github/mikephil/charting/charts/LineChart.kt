// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, not served here): holds
// the LineData and axis settings it is given and draws them plainly: the legend labels, the left and
// bottom axes, the x labels from the axis formatter, each data set as a polyline with its points.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val description = Description()
    val legend = Legend()
    private var lineData: LineData? = null
    val data: LineData? get() = lineData
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The distance between the smallest and the largest x of the data. */
    val visibleXRange: Float
        get() {
            // Measured over all the data sets, ignoring zoom and scroll, unlike MPAndroidChart,
            // where the visible X range covers only the part currently shown.
            val xs = data?.dataSets?.flatMap { set -> set.values.map { it.x } }.orEmpty()
            return if (xs.isEmpty()) 0f else xs.max() - xs.min()
        }

    fun setTouchEnabled(enabled: Boolean) {
        isClickable = enabled
    }

    fun setData(data: LineData) {
        lineData = data
    }

    fun clear() {
        lineData = null
        invalidate()
    }

    fun notifyDataSetChanged() {
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val density = resources.displayMetrics.density
        val pad = 24 * density
        val left = pad
        val right = width - pad / 2
        val top = pad
        val bottom = height - pad
        paint.textSize = legend.textSize * density
        if (legend.isEnabled) {
            paint.color = legend.textColor
            legend.entries.forEachIndexed { i, entry -> canvas.drawText(entry.label, left, paint.textSize * (i + 1), paint) }
        }
        paint.strokeWidth = density
        paint.color = axisLeft.axisLineColor
        canvas.drawLine(left, top, left, bottom, paint)
        paint.color = xAxis.axisLineColor
        canvas.drawLine(left, bottom, right, bottom, paint)
        val points = data?.dataSets?.flatMap { it.values }.orEmpty()
        if (points.isEmpty()) return
        val minX = points.minOf { it.x }
        val spanX = (points.maxOf { it.x } - minX).coerceAtLeast(1f)
        // Y is scaled from 0 up to the largest y (at least 1), while MPAndroidChart fits its axis
        // range to the data's minimum and maximum.
        val maxY = points.maxOf { it.y }.coerceAtLeast(1f)
        fun px(x: Float) = left + (x - minX) / spanX * (right - left)
        fun py(y: Float) = bottom - y / maxY * (bottom - top)
        paint.textSize = xAxis.textSize * density
        paint.color = xAxis.textColor
        // A label is drawn under every point, not at MPAndroidChart's computed axis label
        // intervals.
        points.forEach { canvas.drawText(xAxis.valueFormatter.getFormattedValue(it.x), px(it.x), bottom + paint.textSize, paint) }
        for (set in data!!.dataSets) {
            paint.color = set.lineColor
            paint.strokeWidth = set.lineWidthDp * density
            set.values.zipWithNext { a, b -> canvas.drawLine(px(a.x), py(a.y), px(b.x), py(b.y), paint) }
            paint.color = set.circleColorList.first()
            set.values.forEach { canvas.drawCircle(px(it.x), py(it.y), set.circleRadiusDp * density, paint) }
        }
    }
}
