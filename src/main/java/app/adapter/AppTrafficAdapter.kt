/*
 * Binds a list of per-app traffic records to RecyclerView rows, showing each app's name, icon and
 * byte totals. onCreateViewHolder inflates one row binding per holder. onBindViewHolder reads the
 * record, falls back for a missing name or icon, and sums received plus sent bytes for the primary
 * and secondary pair. The constructor's mode then decides which totals and views the row shows.
 */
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
import utils.formatBytes
import com.b01t.wifialerts.R

/**
 * The list is typed as Any, but onBindViewHolder casts every element to AppTrafficModel, so each
 * entry must be one or binding throws ClassCastException.
 */
open class AppTrafficAdapter(
    private var appTrafficList: ArrayList<Any>,
    private val context: Context,
    private val mode: Int
) : RecyclerView.Adapter<AppTrafficAdapter.AppTrafficViewHolder>() {

    inner class AppTrafficViewHolder(val binding: AppUsageDataItemBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppTrafficViewHolder {
        val binding =
            AppUsageDataItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppTrafficViewHolder(binding)
    }

    override fun getItemCount() = appTrafficList.size

    override fun onBindViewHolder(holder: AppTrafficViewHolder, position: Int) {
        val item = appTrafficList[position] as AppTrafficModel
      
        // The name falls back from app name to package name to the "other" string. The chosen
        // fallback is written back into the model, so later appName reads return it; for example,
        // an empty name with package "a.b" both shows and stores "a.b".
        if (!TextUtils.isEmpty(item.appName())) {
            holder.binding.tvAppName.text = item.appName()
        } else if (!TextUtils.isEmpty(item.packageName())) {
            holder.binding.tvAppName.text = item.packageName()
            item.setAppName(item.packageName())
        } else {
            holder.binding.tvAppName.setText(R.string.other)
            item.setAppName(context.getString(R.string.other))
        }
        // A null icon falls back to the launcher round icon, so a recycled row never keeps another
        // app's image.
        if (item.icon() != null) {
            holder.binding.ivAppIcon.setImageDrawable(item.icon())
        } else {
            holder.binding.ivAppIcon.setImageResource(R.mipmap.ic_launcher_round)
        }
        val mobileTotal = item.primaryRx() + item.primaryTx()
        val wifiTotal = item.secondaryRx() + item.secondaryTx()
        // Mode 0 shows both totals, mode 1 hides the mobile text and icon and puts the primary
        // total in the wifi text view, and mode 2 shows only the secondary total; any other value
        // leaves the totals untouched.
        when (mode) {
        
        0 -> {
                holder.binding.tvMobileData.visibility = View.VISIBLE
                holder.binding.tvWifiData.visibility = View.VISIBLE
                setTrafficText(mobileTotal, holder.binding.tvMobileData)
                setUsageText(wifiTotal, holder.binding.tvWifiData)
            }
        // Mobile data
            1 -> {
                holder.binding.tvMobileData.visibility = View.INVISIBLE
                holder.binding.ivMobile.visibility = View.INVISIBLE
                setUsageText(mobileTotal, holder.binding.tvWifiData)
            }
        // Wifi Data
            2 -> {
                holder.binding.tvMobileData.visibility = View.INVISIBLE
                holder.binding.ivMobile.visibility = View.INVISIBLE
                holder.binding.tvWifiData.visibility = View.VISIBLE
                holder.binding.ivWifi.visibility = View.VISIBLE
                setUsageText(wifiTotal, holder.binding.tvWifiData)
            }

        }

    }
  
    /**
     * Both text setters format through formatBytes and require a non-null view, since !! throws
     * otherwise.
     */
    private fun setTrafficText(value: Long, tv: AppCompatTextView?) {
        tv!!.text = formatBytes(value)
    }

    private fun setUsageText(value: Long, tv: AppCompatTextView?) {
        tv!!.text = formatBytes(value)
    }
}
