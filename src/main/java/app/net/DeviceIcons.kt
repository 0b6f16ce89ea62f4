package app.net

import android.content.Context
import app.model.DeviceInfo
import com.b01t.wifialerts.R

/**
 * The row icon of a found device: this device (the only one with a maker), a host that gave no
 * NetBIOS name, or a named host.
 */
fun DeviceInfo.getDeviceIconRes(context: Context): Int {
    return when {
        manufacturer != null -> R.drawable.ic_device_phone
        deviceName.isNullOrEmpty() || deviceName == context.getString(R.string.unknown_device) ->
            R.drawable.ic_device_unknown
        else -> R.drawable.ic_device_computer
    }
}
