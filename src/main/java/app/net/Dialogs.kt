/*
 * Builds and shows the app's modal dialogs. These are the quiet-time and signal-threshold pickers
 * that save choices to AppPref, read-only cards for Wi-Fi refresh and scan details, notices for
 * internet connection, a pending purchase and app update, a configurable confirm dialog, and a
 * location-settings check. Each dialog builder inflates a layout, copies the window's current
 * attributes, clears the window background, sizes the width from SCREEN_WIDTH, wires buttons that
 * call the caller's listener before dismissing, and then shows. No state survives a call, so
 * calling a function twice stacks two separate dialogs.
 */
package app.net

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.IntentSender
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.b01t.wifialerts.R
import com.common.module.storage.AppPref
import com.common.module.utils.SCREEN_WIDTH
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Task
import com.shawnlin.numberpicker.NumberPicker
import utils.openStoreListing

/**
 * Holds no fields; each function works only from its arguments, AppPref and SCREEN_WIDTH.
 */
object Dialogs {

/**
 * The title both labels the dialog and selects which AppPref keys OK writes. hour and minute seed
 * the pickers and the zero-padded result labels.
 */
fun showQuietTimeDialog(
    context: Context?,
    onClickListener: View.OnClickListener,
    cancelClickListener: View.OnClickListener,
    title: String,
    hour: Int,
    minute: Int
) {
    // A null context throws NullPointerException here, before any dialog exists.
    val dialog = Dialog(context!!)
    dialog.setContentView(R.layout.dialog_quiet_time_picker)
    dialog.setCancelable(true)

    val layoutParams = WindowManager.LayoutParams()
    dialog.window?.let {
        // Copying the existing attributes keeps the theme's window settings; only size, gravity
        // and background are overridden below.
        layoutParams.copyFrom(it.attributes)
        it.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        // This replaces the MATCH_PARENT width set two lines up with seven eighths of the screen,
        // using integer division: with SCREEN_WIDTH 1080 the width is 1080 - 135 = 945 pixels.
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 8)
        layoutParams.gravity = Gravity.CENTER
        it.attributes = layoutParams
    }

    // These locals are captured by the picker and OK listeners. If the user never moves a picker,
    // OK saves the values that were passed in.
    var changeHour = hour
    var changeMinute = minute
    val rlMain = dialog.findViewById<RelativeLayout>(R.id.rlMain)
    // Only the content root is animated, not the window.
    rlMain.startAnimation(AnimationUtils.loadAnimation(context, com.module.R.anim.zoom_in))

    val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
    val tvOk = dialog.findViewById<TextView>(R.id.tvOk)
    val numberPickerHour = dialog.findViewById<NumberPicker>(R.id.numberPickerHour)
    val numberPickerMinute = dialog.findViewById<NumberPicker>(R.id.numberPickerMinute)
    val tvHourResult = dialog.findViewById<AppCompatTextView>(R.id.tvHourResult)
    val tvMinuteResult = dialog.findViewById<AppCompatTextView>(R.id.tvMinuteResult)
    val tvTitle = dialog.findViewById<AppCompatTextView>(R.id.tvTitle)
    // %02d pads to two digits, so 5 shows as "05" while 12 stays "12".
    tvHourResult.text = String.format("%02d", hour)
    tvMinuteResult.text = String.format("%02d", minute)
    // The values are assigned before any change listener is attached, so seeding the pickers does
    // not run the listeners below.
    numberPickerHour.value = hour
    numberPickerMinute.value = minute
    tvTitle.text = title

    // The listener reads picker.value rather than newVal. Both update the label and the captured
    // minute so the display and the saved value stay in step.
    numberPickerMinute.setOnValueChangedListener { picker, oldVal, newVal ->
        tvMinuteResult.text = String.format("%02d", picker.value)
        changeMinute = picker.value
    }
    numberPickerHour.setOnValueChangedListener { picker, oldVal, newVal ->
        tvHourResult.text = String.format("%02d", picker.value)
        changeHour = picker.value
    }
    tvOk.setOnClickListener { v: View ->
        if (title == context.getString(R.string.quiet_time_from)) {
            AppPref.getInstance().setValue("FROM_MINUTES", changeMinute)
        } else {
            AppPref.getInstance().setValue("TO_MINUTES", changeMinute)
        }
        // This is the same test as above, repeated for the hour keys, so minutes and hours always
        // land on the same side.
        if (title == context.getString(R.string.quiet_time_from)) {
            AppPref.getInstance().setValue("FROM_HOURS", changeHour)
        } else {
            AppPref.getInstance().setValue("TO_HOURS", changeHour)
        }
        // The caller's listener runs after both values are stored, so it can read them back from
        // AppPref.
        onClickListener.onClick(v)
        dialog.dismiss()
    }
    // Cancel stores nothing; the previously saved quiet-time values remain.
    tvCancel.setOnClickListener { v: View ->
        cancelClickListener.onClick(v)
        dialog.dismiss()
    }
    // Outside taps are ignored, but setCancelable(true) still lets the back key close the dialog
    // without calling either listener.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

/**
 * Shows one picker seeded with value and saves the final choice under THRESHOLD_VALUE when OK is
 * pressed.
 */
fun showSignalThresholdDialog(
    context: Context?,
    onClickListener: View.OnClickListener,
    cancelClickListener: View.OnClickListener,
    value:Int

) {
    val dialog = Dialog(context!!)
    dialog.setContentView(R.layout.dialog_signal_threshold)
    dialog.setCancelable(true)

    val layoutParams = WindowManager.LayoutParams()
    dialog.window?.let {
        layoutParams.copyFrom(it.attributes)
        it.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        // This uses the same sizing as the quiet-time dialog: seven eighths of SCREEN_WIDTH,
        // centred.
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 8)
        layoutParams.gravity = Gravity.CENTER
        it.attributes = layoutParams
    }

    // Holds the latest picker value for the OK handler. It stays at value if the picker is never
    // touched.
    var countValue = value
    val rlMain = dialog.findViewById<RelativeLayout>(R.id.rlMain)
    rlMain.startAnimation(AnimationUtils.loadAnimation(context, com.module.R.anim.zoom_in))

    val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
    val tvOk = dialog.findViewById<TextView>(R.id.tvOk)
    val numberPickerThreshold = dialog.findViewById<NumberPicker>(R.id.numberPickerThreshold)
    numberPickerThreshold.value = value

    numberPickerThreshold.setOnValueChangedListener { picker, oldVal, newVal ->
        countValue = picker.value
    }
    tvOk.setOnClickListener { v: View ->
            AppPref.getInstance().setValue("THRESHOLD_VALUE", countValue)
        onClickListener.onClick(v)
        dialog.dismiss()
    }
    tvCancel.setOnClickListener { v: View ->
        cancelClickListener.onClick(v)
        dialog.dismiss()
    }
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

/**
 * Displays already-formatted network details; nothing is parsed or validated here. A null argument
 * gives its TextView empty text.
 */
fun showWifiRefreshResultDialog(
    context: Context?,
    cancelClickListener: View.OnClickListener,
    title:String?,
    ssidName:String?,
    dns1:String?,
    dns2:String?,
    netmask:String?,
    dhcpServer:String?,
    gateway:String?,
    signalStrength:String?,
    linkSpeed:String?,
    frequency:String?,
    signalLevel:String?,
    ipAdd:String?,
    macAdd:String?
) {
    val dialog = Dialog(context!!)
    dialog.setContentView(R.layout.dialog_wifi_refresh_result)
    dialog.setCancelable(true)

    val layoutParams = WindowManager.LayoutParams()
    dialog.window?.let {
        layoutParams.copyFrom(it.attributes)
        it.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 8)
        layoutParams.gravity = Gravity.CENTER
        it.attributes = layoutParams
    }

    val rlMain = dialog.findViewById<RelativeLayout>(R.id.rlMain)
    rlMain.startAnimation(AnimationUtils.loadAnimation(context, com.module.R.anim.zoom_in))
    val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
    val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
    val tvSsidName = dialog.findViewById<TextView>(R.id.tvSsidName)
    val tvDns1 = dialog.findViewById<TextView>(R.id.tvDns1)
    val tvDns2 = dialog.findViewById<TextView>(R.id.tvDns2)
    val tvNetmask = dialog.findViewById<TextView>(R.id.tvNetmask)
    val tvDhcpServer = dialog.findViewById<TextView>(R.id.tvDhcpServer)
    val tvGateway = dialog.findViewById<TextView>(R.id.tvGateway)
    val tvSignalStrength = dialog.findViewById<TextView>(R.id.tvSignalStrength)
    val tvLinkSpeed = dialog.findViewById<TextView>(R.id.tvLinkSpeed)
    val tvFrequency = dialog.findViewById<TextView>(R.id.tvFrequency)
    // signalLevel is shown in the view with id tvRssi and ipAdd in tvIp; the variable names follow
    // the parameters, not the ids.
    val tvSignalLevel = dialog.findViewById<TextView>(R.id.tvRssi)
    val tvIpAdd = dialog.findViewById<TextView>(R.id.tvIp)
    val tvMacAdd = dialog.findViewById<TextView>(R.id.tvMacAdd)

    tvTitle.text = title
    tvSsidName.text = ssidName
    tvDns1.text = dns1
    tvDns2.text = dns2
    tvNetmask.text = netmask
    tvDhcpServer.text = dhcpServer
    tvGateway.text = gateway
    tvSignalStrength.text = signalStrength
    tvLinkSpeed.text = linkSpeed
    tvFrequency.text = frequency
    tvSignalLevel.text = signalLevel
    tvIpAdd.text = ipAdd
    tvMacAdd.text = macAdd

    // The only button; it calls the caller's listener and then closes the dialog.
    tvCancel.setOnClickListener { v: View ->
        cancelClickListener.onClick(v)
        dialog.dismiss()
    }
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

/**
 * A read-only card for one scan entry. Every argument except channel is placed into its view
 * unchanged.
 */
fun showWifiScanResultDialog(
    context: Context?,
    cancelClickListener: View.OnClickListener,
    title:String?,
    signal:String?,
    bssid:String?,
    security:String?,
    frequency:String?,
    channel:Int?
) {
    // As in the other builders, a null context throws here before anything is shown.
    val dialog = Dialog(context!!)
    dialog.setContentView(R.layout.dialog_wifi_scan_result)
    dialog.setCancelable(true)

    val layoutParams = WindowManager.LayoutParams()
    dialog.window?.let {
        layoutParams.copyFrom(it.attributes)
        it.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 8)
        layoutParams.gravity = Gravity.CENTER
        it.attributes = layoutParams
    }

    val rlMain = dialog.findViewById<RelativeLayout>(R.id.rlMain)
    rlMain.startAnimation(AnimationUtils.loadAnimation(context, com.module.R.anim.zoom_in))
    val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
    val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
    val tvSignal = dialog.findViewById<TextView>(R.id.tvSignal)
    val tvSecurity = dialog.findViewById<TextView>(R.id.tvSecurity)
    val tvBssid = dialog.findViewById<TextView>(R.id.tvBssid)
    val tvFrequency= dialog.findViewById<TextView>(R.id.tvFrequency)
    val tvChannel = dialog.findViewById<TextView>(R.id.tvChannel)
    tvTitle.text = title
    tvSignal.text = signal
    tvBssid.text = bssid
    tvSecurity.text = security
    tvFrequency.text = frequency
    // A null channel is shown as the text "null".
    tvChannel.text = channel.toString()

    tvCancel.setOnClickListener { v: View ->
        cancelClickListener.onClick(v)
        dialog.dismiss()
    }
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

/**
 * with(context) makes the Context the receiver, so Dialog(this) uses it. The function returns what
 * show() returns, which is Unit.
 */
fun showInternetConnectionDialog(context: Context) = with(context) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_internet_connection)
    val layoutParams = WindowManager.LayoutParams()
    dialog.window?.let {
        layoutParams.copyFrom(it.attributes)
        it.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        // This dialog is wider than the pickers: nine tenths of the screen, so 1080 gives 1080 -
        // 108 = 972. No gravity is set, so the window keeps the gravity it copied.
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        it.setAttributes(layoutParams)
    }

    val ivClose = dialog.findViewById<AppCompatImageView>(R.id.ivClose)
    // The close icon is the only control; back and outside taps follow the Dialog defaults because
    // neither is changed here.
    ivClose.setOnClickListener { view: View? -> dialog.dismiss() }
    dialog.show()
}

/**
 * Asks Play services whether the device's location settings meet a high-accuracy request. If they
 * can be fixed, it launches the system resolution dialog on the given Activity. The user's answer
 * arrives in that Activity's onActivityResult under requestCode.
 */
fun requestLocationEnable(context: Activity, requestCode: Int) {
    var googleApiClient =
        GoogleApiClient.Builder(context).addApi(LocationServices.API).build()
    // The client is connected before the check and released in the completion listener whatever
    // the outcome.
    googleApiClient.connect()
    val locationRequest = LocationRequest.create()
    locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    // This is a 10 000 ms interval with a 5 000 ms fastest interval. These values only shape the
    // settings being checked; no location updates are requested here.
    locationRequest.interval = 10 * 1000L
    locationRequest.fastestInterval = 5 * 1000L
    val builder =
        LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
    // Marks location as required for the request, which affects how Play services presents the
    // resolution dialog.
    builder.setAlwaysShow(true)
    val result: Task<LocationSettingsResponse> =
        LocationServices.getSettingsClient(context)
            .checkLocationSettings(
                builder.build()
            )
    // Runs on both success and failure. On success the response is fetched and nothing more
    // happens.
    result.addOnCompleteListener {
        googleApiClient.disconnect()
        try {
            val response =
                it.getResult(ApiException::class.java) as LocationSettingsResponse
            // All location settings are satisfied. The client can initialize location
            // requests here.
        } catch (exception: ApiException) {
            // Only RESOLUTION_REQUIRED leads to any action. SETTINGS_CHANGE_UNAVAILABLE and any
            // other status code end silently, so the caller gets no callback in those cases.
            when (exception.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->                                 // Location settings are not satisfied. But could be fixed by showing the
                    // user a dialog.
                    try {
                        // Cast to a resolvable exception.
                        val resolvable = exception as ResolvableApiException
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        resolvable.startResolutionForResult(
                            context, requestCode
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // Ignore the error.
                    } catch (e: ClassCastException) {
                        // Ignore, should be an impossible error.
                    }

                // Listed explicitly but does nothing, so this case behaves like any unlisted
                // status code.
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {}
            }
        }
    }
}

/**
 * Returns the shown dialog so the caller can keep or dismiss it. setCancelable(false) means only
 * the two buttons close it, each after calling its own listener.
 */
fun showConfirmDialog(
    context: Activity,
    textDialogTitle: String,
    msgTxt:String,
    okBtnTxt:String,
    cancelBtnTxt:String,
    imageRes:Int,
    okClickListener: View.OnClickListener,
    cancelClickListener: View.OnClickListener
): Dialog {
    var dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_location_wifi_permission)
    dialog.setCancelable(false)
    // Set on the window's current attributes before copyFrom below, so the animation style is
    // carried into the params applied afterwards. The !! throws if the dialog has no window.
    dialog.window!!.attributes.windowAnimations = R.style.dialogTheme
    val layoutParams = WindowManager.LayoutParams()
    dialog.window?.let {
        layoutParams.copyFrom(it.attributes)
        it.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        it.setAttributes(layoutParams)
    }
    var tvOk = dialog.findViewById<TextView>(R.id.tvOk)
    var tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
    var tvTitle = dialog.findViewById<AppCompatTextView>(R.id.tvTitle)
    var tvMsg = dialog.findViewById<AppCompatTextView>(R.id.tvMsg)
    var ivPermissionImage = dialog.findViewById<AppCompatImageView>(R.id.ivPermissionImage)

    tvTitle.text = textDialogTitle
    tvMsg.text = msgTxt
    tvOk.text = okBtnTxt
    tvCancel.text = cancelBtnTxt
    // imageRes must be a drawable resource id; it replaces whatever image the layout declares.
    ivPermissionImage.setImageResource(imageRes)
    tvOk.setOnClickListener { v: View ->
        okClickListener.onClick(v)
        dialog.dismiss()
    }
    tvCancel.setOnClickListener { v: View ->
        cancelClickListener.onClick(v)
        dialog.dismiss()
    }
    dialog.show()
    return dialog
}

/**
 * A blocking notice that cannot be cancelled; it closes only through its tvBuy view and reports
 * nothing back to the caller.
 */
fun showBuyAdFreePendingDialog(
    context: Context,
) {
    var dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_buy_adfree_pending)
    val layoutParams = WindowManager.LayoutParams()
    dialog.window?.let {
        layoutParams.copyFrom(it.attributes)
        it.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        it.setAttributes(layoutParams)
    }
    dialog.setCancelable(false)
    var tvBuy = dialog.findViewById<AppCompatTextView>(R.id.tvBuy)
    // Dismisses without any callback or store action.
    tvBuy.setOnClickListener { v: View ->
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Offers to open the app's store listing; the function returns Unit from show().
 */
fun showAppUpdateDialog(context: Context) = with(context) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_app_update_check)
    val layoutParams = WindowManager.LayoutParams()
    dialog.window?.let {
        layoutParams.copyFrom(it.attributes)
        it.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.width = SCREEN_WIDTH - (SCREEN_WIDTH / 10)
        it.attributes = layoutParams
    }
    val updateNow = dialog.findViewById<TextView>(R.id.tvUpdateNow)
    val ivClose = dialog.findViewById<AppCompatImageView>(R.id.ivClose)
    // The store listing is opened before the dialog is cancelled. cancel() also dismisses, and no
    // cancel listener is set here.
    updateNow.setOnClickListener { v: View? ->
        openStoreListing(this)
        dialog.cancel()
    }
    ivClose.setOnClickListener { v: View? ->
        dialog.cancel()
    }
    // Outside taps are ignored, but the back key can still cancel because cancelable is left at
    // its default.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}
}
