package app.model

/** A host found on the local network (or this device): its IP, MAC, name and maker. */
class DeviceInfo {
    var ipAddress: String? = null
    var macAddress: String? = null
    var deviceName: String? = null
    var manufacturer: String? = null
}
