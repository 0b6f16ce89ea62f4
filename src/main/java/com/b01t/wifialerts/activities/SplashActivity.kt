package com.b01t.wifialerts.activities

import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import callback.ActivityCallback

/**
 * The launcher, also opened by the app's notifications: opens the home screen and closes.
 */
class SplashActivity : BaseActivity() {

    override fun getTitleResId(): Int? = null

    override fun getActivityCallback(): ActivityCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
