package com.common.module.model

/**
 * The ad server's data, as kept in the ad data file (read with Gson): the app promoted on the demo
 * screen.
 */
class AdDataResponse {
    var changeStatus: ChangeStatus? = null

    class ChangeStatus {
        var appLogo: String? = null
        var description: String? = null
        /** The app's name and the button's label, joined by "##" ("AppName##Button"). */
        var buttonText: String? = null
        var playStoreUrl: String? = null
    }
}
