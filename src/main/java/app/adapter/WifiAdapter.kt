/*
 * Lists network devices as RecyclerView rows, each showing a colored "IP" label plus the address,
 * the device name and a type icon. The type icon resource is chosen by the getDeviceIconRes
 * extension on DeviceInfo. setData swaps in a new list and redraws every row.
 */
package app.adapter

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.WifiDetectorItemBinding
import app.model.DeviceInfo
import app.net.getDeviceIconRes
import com.b01t.wifialerts.R

class WifiAdapter(private var devices: ArrayList<DeviceInfo>, private val context: Context) :
    RecyclerView.Adapter<WifiAdapter.WifiViewHolder>() {
    inner class WifiViewHolder(val binding: WifiDetectorItemBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiViewHolder {
        val binding =
            WifiDetectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WifiViewHolder(binding)
    }

    override fun getItemCount() = devices.size

    override fun onBindViewHolder(holder: WifiViewHolder, position: Int) {
        val item = devices[position]


        // The HTML label keeps its spans and the raw address string is appended after it.
        val ipText = SpannableStringBuilder(Html.fromHtml(context.getString(R.string.ip_colored)))
            .append(item.ipAddress)
        holder.binding.tvIpAddress.setText(ipText, TextView.BufferType.SPANNABLE)
        holder.binding.tvWifiName.text = item.deviceName
        holder.binding.ivType.setImageResource(item.getDeviceIconRes(context))
    }


    /**
     * The passed list becomes the adapter's own reference; later changes to it show only after
     * another notify call.
     */
    fun setData(devices: ArrayList<DeviceInfo>) {
        this.devices = devices
        notifyDataSetChanged()
    }
}
