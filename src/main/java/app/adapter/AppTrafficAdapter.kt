package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AppUsageDataItemBinding
import app.model.AppTrafficModel
import app.net.formatBytes
import com.b01t.wifialerts.R

open class AppTrafficAdapter(
    private var lstAppTrafficModel: ArrayList<Any>,
    private val context: Context,
    private val mode: Int
) : RecyclerView.Adapter<AppTrafficAdapter.AppTrafficViewHolder>() {

    inner class AppTrafficViewHolder(val binding: AppUsageDataItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppTrafficViewHolder {
        val binding =
            AppUsageDataItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppTrafficViewHolder(binding)
    }

    override fun getItemCount() = lstAppTrafficModel.size

    override fun onBindViewHolder(itembinding: AppTrafficViewHolder, position: Int) {
        // The list is typed as Any, so every entry must be an AppTrafficModel or this cast throws
        // ClassCastException.
        val item = lstAppTrafficModel[position] as AppTrafficModel
      
        // The label falls back from appName to packageName to the "other" string. The chosen label
        // is written back into the item, so later reads of appName return it.
        if (!TextUtils.isEmpty(item.appName)) {
            itembinding.binding.appNameText.text = item.appName
        } else if (!TextUtils.isEmpty(item.packageName)) {
            itembinding.binding.appNameText.text = item.packageName
            item.appName = item.packageName
        } else {
            itembinding.binding.appNameText.setText(R.string.other)
            item.appName = context.getString(R.string.other)
        }
        if (item.icon != null) {
            itembinding.binding.appIcon.setImageDrawable(item.icon)
        } else {
            itembinding.binding.appIcon.setImageResource(R.mipmap.ic_launcher_round)
        }
        // Each total adds received and transmitted bytes, e.g. 1_000 rx + 500 tx gives 1_500.
        val mobileTotal = item.mobileRx + item.mobileTx
        val wifiTotal = item.wifiRx + item.wifiTx
        // Mode 0 fills both columns. Modes 1 and 2 hide the mobile column and write one total into
        // wifiDataText. Any other mode leaves the views as they were last bound.
        when (mode) {
        
        0 -> {
                itembinding.binding.mobileDataText.visibility = View.VISIBLE
                itembinding.binding.wifiDataText.visibility = View.VISIBLE
                setTrafficText(mobileTotal, itembinding.binding.mobileDataText)
                setUsageText(wifiTotal, itembinding.binding.wifiDataText)
            }
        // Mobile data
            1 -> {
                itembinding.binding.mobileDataText.visibility = View.INVISIBLE
                itembinding.binding.mobileIcon.visibility = View.INVISIBLE
                setUsageText(mobileTotal, itembinding.binding.wifiDataText)
            }
        // Wifi Data
            2 -> {
                itembinding.binding.mobileDataText.visibility = View.INVISIBLE
                itembinding.binding.mobileIcon.visibility = View.INVISIBLE
                itembinding.binding.wifiDataText.visibility = View.VISIBLE
                itembinding.binding.wifiIcon.visibility = View.VISIBLE
                setUsageText(wifiTotal, itembinding.binding.wifiDataText)
            }

        }

    }
  
    /**
     * Both setters format through formatBytes and need a non-null view; a null tv throws
     * NullPointerException.
     */
    private fun setTrafficText(value: Long, tv: AppCompatTextView?) {
        val total = formatBytes(value)
        tv!!.text = total
    }

    private fun setUsageText(value: Long, tv: AppCompatTextView?) {
        val total = formatBytes(value)
        tv!!.text = total
    }
}
