/*
 * Lists daily usage rows showing mobile, wifi and combined byte totals, each formatted by
 * formatBytes. The first row is labeled with the "today" string. Every later row shows its date
 * split into a day-of-month line and a month-year line. setData replaces the list and redraws
 * every row.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TotalUsageItemBinding
import app.model.DailyUsageModel
import app.net.DateUtils.formatTime
import utils.formatBytes
import com.b01t.wifialerts.R

class TotalUsageAdapter(
    private var dailyUsages: ArrayList<DailyUsageModel>,
    private val context: Context
) : RecyclerView.Adapter<TotalUsageAdapter.TotalUsageViewHolder>() {

    inner class TotalUsageViewHolder(val binding: TotalUsageItemBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TotalUsageViewHolder {
        val binding =
            TotalUsageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TotalUsageViewHolder(binding)
    }

    override fun getItemCount() = dailyUsages.size

    override fun onBindViewHolder(holder: TotalUsageViewHolder, position: Int) {
        val item = dailyUsages[position]

        holder.binding.tvMobileTxt.text = formatBytes(item.mobile)
        holder.binding.tvWifiTxt.text = formatBytes(item.wifi)
        // The total is the sum of the mobile and wifi bytes.
        holder.binding.tvTotalTxt.text = formatBytes(item.mobile + item.wifi)

        // Position 0 is always labeled today, regardless of its dateValue, so the list is expected
        // to start with today's entry.
        if (holder.adapterPosition == 0) {
            holder.binding.tv7DaysTxt.text = context.getString(R.string.today)
            // Both branches set the second line's visibility, so a recycled row never keeps the
            // other branch's state.
            holder.binding.tv7DaysTxt2.visibility = View.GONE
        } else {
            holder.binding.tv7DaysTxt.text = formatTime(item.dateValue,"dd")
            holder.binding.tv7DaysTxt2.visibility = View.VISIBLE
            // The second line uses the "MMM yyyy" pattern, while the first line uses "dd" for the
            // day of month.
            holder.binding.tv7DaysTxt2.text = formatTime(item.dateValue,"MMM yyyy")
        }
    }

    fun setData(usages: ArrayList<DailyUsageModel>) {
        dailyUsages = usages
        notifyDataSetChanged()
    }
}
