/*
 * Keeps an optional empty view in step with the adapter's item count. The observer on the current
 * adapter, setAdapter, setEmptyView and setEmptyData each end in updateEmptyView, which treats a
 * missing adapter as zero items.
 */
package com.common.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.b01t.wifialerts.R

/**
 * A RecyclerView that shows its empty view (a message, with a progress bar while loading) whenever
 * its adapter has no items, and hides it otherwise.
 */
class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var emptyView: View? = null

    /**
     * Only change, insert and remove events are handled, since moves and item-range changes leave
     * the count as it was.
     */
    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Detaches from the old adapter first, so a replaced adapter can no longer toggle the
        // empty view.
        this.adapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        updateEmptyView()
    }

    fun setEmptyView(view: View?) {
        emptyView = view
        updateEmptyView()
    }

    fun setEmptyData(message: String, showLoader: Boolean) {
        // Does nothing until setEmptyView has been called.
        emptyView?.findViewById<TextView>(R.id.tvEmptyView)?.text = message
        emptyView?.findViewById<ProgressBar>(R.id.pbEmptyView)?.visibility =
            if (showLoader) View.VISIBLE else View.GONE
        updateEmptyView()
    }

    private fun updateEmptyView() {
        emptyView?.visibility = if ((adapter?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE
    }
}
