/*
 * Shows scanned networks as RecyclerView rows with name, frequency, signal strength and channel,
 * plus a circular gauge colored by signal band. Each label joins a colored HTML prefix from
 * resources with the plain value. Row clicks report the bound index to the supplied
 * ItemClickListener, and setData swaps the whole list and redraws it.
 */
package app.adapter

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.WifiScanItemBinding
import callback.ItemClickListener
import app.model.NetworkModel
import com.b01t.wifialerts.R
import com.mikhaellopez.circularprogressbar.CircularProgressBar

class NetworkAdapter(
    private var networks: ArrayList<NetworkModel>,
    private val context: Context,
    private val networkDeviceClicks: ItemClickListener
) : RecyclerView.Adapter<NetworkAdapter.NetworkViewHolder>() {


    inner class NetworkViewHolder(val binding: WifiScanItemBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        val binding =
            WifiScanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NetworkViewHolder(binding)
    }

    override fun getItemCount() = networks.size

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        val item = networks[position]

        holder.binding.tvWifiName.text = item.wifiName

        // The HTML prefix keeps its spans inside the SpannableStringBuilder, and the value is
        // appended unstyled; SPANNABLE keeps the spans when the text is set.
        val frequency = SpannableStringBuilder(
            Html.fromHtml(context.getString(R.string.frequency_colored))
        ).append(context.getString(R.string.mhz, item.frequency.toString()))
        holder.binding.tvFrequency.setText(frequency, TextView.BufferType.SPANNABLE)

        val signalStrength =
            SpannableStringBuilder(
                Html.fromHtml(context.getString(R.string.signal_strength_colored))
            ).append(
                context.getString(R.string.dbm, item.signalStrength.toString())
            )
        holder.binding.tvSignalStrength.setText(signalStrength, TextView.BufferType.SPANNABLE)

        val channel =
            SpannableStringBuilder(Html.fromHtml(context.getString(R.string.channel_colored)))
                .append(
                    item.channel.toString()
                )
        holder.binding.tvChannel.setText(channel, TextView.BufferType.SPANNABLE)

        // signalStrength must be non-null here, or !! throws before the gauge is drawn.
        val signal = item.signalStrength!!
        holder.binding.tvCircleProgress.text = signal.toString()
        val progressBar = holder.binding.circleProgressWifi
        // The raw dBm value goes straight into the progress, so the gauge shows the signal number
        // itself, not a percentage.
        progressBar.progress = signal.toFloat()

        // dBm bands: -70..-30 and anything from -29 up use the main color, -80..-71 use medium and
        // -81 and below use low.
        when (signal) {
            in -70..-30 -> {
                progressBar.progressBarColor =
                    ContextCompat.getColor(context, com.module.R.color.dialog_txt_main_color)
            }
            in -80..-71 -> {
                progressBar.progressBarColor =
                    ContextCompat.getColor(context, R.color.color_circle_progress_medium)
            }
            in Int.MIN_VALUE..-81 -> {
                progressBar.progressBarColor =
                    ContextCompat.getColor(context, R.color.color_circle_progress_low)
            }

            in -29..Int.MAX_VALUE -> {
                progressBar.progressBarColor =
                    ContextCompat.getColor(context, com.module.R.color.dialog_txt_main_color)
            }
        }

        // Width, start angle and direction are set again on each bind rather than once at
        // creation.
        progressBar.progressBarWidth = 3f
        progressBar.startAngle = 0f
        progressBar.progressDirection = CircularProgressBar.ProgressDirection.TO_LEFT
        // The lambda captures the position at bind time, and that index is passed to onItemClick.
        holder.binding.cvMain.setOnClickListener { networkDeviceClicks.onItemClick(position) }
    }


    /**
     * setData replaces the list reference rather than copying it, and redraws all rows.
     */
    fun setData(networks: ArrayList<NetworkModel>) {
        this.networks = networks
        notifyDataSetChanged()
    }


}
