package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TotalUsageItemBinding
import app.model.DailyUsageModel
import app.net.formatBytes
import app.net.formatTime
import com.b01t.wifialerts.R

/**
 * Position 0 is always labelled as today, so the list must start with the current day.
 */
class TotalUsageAdapter(
    private var lstTotalUsage: ArrayList<DailyUsageModel>,
    private val context: Context
) : RecyclerView.Adapter<TotalUsageAdapter.TotalUsageViewHolder>() {

    inner class TotalUsageViewHolder(val binding: TotalUsageItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TotalUsageViewHolder {
        val binding =
            TotalUsageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TotalUsageViewHolder(binding)
    }

    override fun getItemCount() = lstTotalUsage.size

    override fun onBindViewHolder(holder: TotalUsageViewHolder, position: Int) {
        val item = lstTotalUsage[position]

        holder.binding.mobileText.text = formatBytes(item.mobileBytes)
        holder.binding.wifiText.text = formatBytes(item.wifiBytes)
        // The total is the sum of both counts, e.g. 2_000 mobile + 3_000 wifi formats 5_000 bytes.
        holder.binding.totalText.text = formatBytes(item.mobileBytes + item.wifiBytes)

        // Visibility is set in both branches because rows are reused; a row once bound as today
        // would otherwise keep its value line hidden.
        if (holder.adapterPosition == 0) {
            holder.binding.sevenDaysTitleText.text = context.getString(R.string.today)
            holder.binding.sevenDaysValueText.visibility = View.GONE
        } else {
            holder.binding.sevenDaysTitleText.text = formatTime(item.date,"dd")
            holder.binding.sevenDaysValueText.visibility = View.VISIBLE
            holder.binding.sevenDaysValueText.text = formatTime(item.date,"MMM yyyy")
        }
    }

    /**
     * Keeps the caller's list instance and rebinds every row.
     */
    fun setData(lstData: ArrayList<DailyUsageModel>) {
        lstTotalUsage = lstData
        notifyDataSetChanged()
    }
}
