package com.module.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.b01t.wifialerts.R
import com.common.module.utils.SCREEN_WIDTH

/** Asks for a rating; the rate button runs onRate, then the dialog closes. */
fun showRateAppDialog(context: Context, onRate: View.OnClickListener) {
    showActionDialog(context, R.layout.dialog_rate_app, R.id.tvRate, onRate)
}

/** Offers the ad-free version; the buy button runs onBuy, then the dialog closes. */
fun showDialogBuyAdFree(context: Context, onBuy: View.OnClickListener) {
    showActionDialog(context, R.layout.dialog_buy_adfree, R.id.tvBuy, onBuy)
}

/** A dialog whose close icon only dismisses and whose action button runs onAction first. */
private fun showActionDialog(context: Context, layoutId: Int, actionId: Int, onAction: View.OnClickListener) {
    val dialog = Dialog(context)
    dialog.setContentView(layoutId)
    dialog.window?.let {
        it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        it.setLayout(SCREEN_WIDTH - (SCREEN_WIDTH / 10), WindowManager.LayoutParams.WRAP_CONTENT)
    }
    dialog.findViewById<View>(actionId).setOnClickListener { v: View ->
        onAction.onClick(v)
        dialog.dismiss()
    }
    dialog.findViewById<View>(R.id.ivClose).setOnClickListener { dialog.dismiss() }
    dialog.show()
}
