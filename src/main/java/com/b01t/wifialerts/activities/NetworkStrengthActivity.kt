/*
 * Menu screen that leads to the signal strength or network info screen. A tap stores the choice,
 * checks that phone-state and both location permissions are held, and requests them if not. The
 * permission result either opens the chosen screen or shows a rationale dialog for whichever group
 * is missing. Returning from settings or the location-enable prompt re-runs the same check. Banner
 * ads are refreshed in onResume and onComplete, and an interstitial is shown on back unless the
 * screen was opened from a notification.
 */
package com.b01t.wifialerts.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import app.binding.ActivityNetworkStrengthBinding
import app.net.ActivityUtils
import app.net.AppConstants
import app.net.Dialogs
import app.net.PermissionUtils
import com.b01t.wifialerts.R
import base.BaseActivity
import callback.ActivityCallback
import utils.isLocationEnabled
import utils.openAppSettings

class NetworkStrengthActivity : BaseActivity(), ActivityCallback , View.OnClickListener
{
    private lateinit var binding : ActivityNetworkStrengthBinding
    // 0 means signal strength and 1 means network info. It is kept in a field so the choice
    // survives the round trips through permission dialogs, settings and the location prompt.
    private var pendingOption: Int = 0

    private val allPermissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    private val phoneStatePermissions = arrayOf(Manifest.permission.READ_PHONE_STATE)
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    // One code serves the permission requests, the app-settings launch and the location-enable
    // request, so both result callbacks recognise all of them.
    private val permissionRequestCode = 22

    private fun openScreen(option: Int) {
        // Permissions alone are not enough; location services must also be on. Otherwise a confirm
        // dialog offers to enable them, and its cancel action does nothing.
        if(isLocationEnabled(this)){
            // Only 0 opens signal strength; any other value opens network info.
            if(option==0){startScreen(Intent(this,SignalStrengthActivity::class.java))} else{startScreen(Intent(this,NetworkInfoActivity::class.java))}
        } else{
            var bodyText=getString(R.string.location_disable)
            var subBodyText=getString(R.string.no_location_confirm)
            var buttontext=getString(R.string.enable)
            val dismiss=getString(R.string.cancel)
            Dialogs.showConfirmDialog(this,bodyText,subBodyText,buttontext,dismiss,R.drawable.ic_location,
                {Dialogs.requestLocationEnable(this,permissionRequestCode)},{})
        }
    }

    private fun setClickListeners() {
        binding.tbMain.ivEnd.setOnClickListener(this)
        binding.rlSignalStrength.setOnClickListener(this)
        binding.rlNetworkInfo.setOnClickListener(this)
    }
    private fun selectOption(option: Int) {
        this.pendingOption = option
        // All three permissions must be held; a partial grant still triggers a request.
        if (PermissionUtils.hasPermissions(this,allPermissions)) {
            openScreen(option)
        } else {
            PermissionUtils.requestPermissions(
                this,
                allPermissions,
                permissionRequestCode
            )
        }
    }

   private fun init(){
       ActivityUtils.loadBanner(this)
       setToolbar(binding.tbMain)
       setClickListeners()
       setUpToolbar()
   }


    // Any open permission dialog is dismissed first, so only one shows. If the system will no
    // longer show the request prompt (shouldShowRationale is false), the positive action opens app
    // settings; otherwise it requests the permissions again. Cancel does nothing.
    private fun showPermissionRationale(requestCode: Int, title: String, message: String, permissions: Array<String>) {
        PermissionUtils.dismissDialog()
        PermissionUtils.showPermissionDialog(this, title, message,
            {  if(!PermissionUtils.shouldShowRationale(this, permissions))
                openAppSettings(this,requestCode) else
                PermissionUtils.requestPermissions(this, permissions, requestCode)}, {})
    }


    private fun setUpToolbar() {
        binding.tbMain.tvToolbarTitle.text = getString(R.string.network_strength)
        binding.tbMain.ivEnd.visibility = View.VISIBLE
        binding.tbMain.ivEnd.setImageResource(R.drawable.ic_back)

    }



    override fun getTitleResId(): Int? {
        return null
    }

    override fun getActivityCallback(): ActivityCallback? {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityNetworkStrengthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The shared isExternalScreenOpen flag is reset on every result, whatever the request
        // code.
        BaseActivity.isExternalScreenOpen = false
        if (requestCode == permissionRequestCode) {
            // Re-running the full check means a user who returns from settings or the location
            // prompt either proceeds or sees the next missing step.
            selectOption(pendingOption)
        }
    }



    override fun onBackPressed() {
        super.onBackPressed()
        // Launching from a notification suppresses one interstitial: the flag is cleared and no ad
        // is shown.
        if (AppConstants.isLaunchedFromNotifFlag()) {
            AppConstants.setLaunchedFromNotifFlag(false)
        } else {
            ActivityUtils.showInterstitialAd(this)
        }
    }

    override fun onClick(view: View?) {
        // A null view matches no branch, so nothing happens.
        when(view?.id){
            R.id.rlSignalStrength->{selectOption(0)}
            R.id.rlNetworkInfo->{selectOption(1)}
            R.id.ivEnd->{onBackPressed()}
        }
    }

    override fun onComplete() {
           // Once the callback completes, an available banner is shown and the next one is
           // preloaded; otherwise the ad area is hidden.
           if (ActivityUtils.isBannerAvailable()) {
            ActivityUtils.showBanner(this, binding.adContainer)
            ActivityUtils.loadBanner(this)
        } else {
            binding.adContainer.setVisibility(View.GONE)
        }
    }

    override fun onResume() {
        // On resume an available banner is shown again without preloading a new one.
        if (ActivityUtils.isBannerAvailable()) {
            ActivityUtils.showBanner(this, binding.adContainer)
        } else {
            binding.adContainer.setVisibility(View.GONE)
        }
        super.onResume()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.permissionRequestCode) {
            val grantedPermissions = ArrayList<String?>()
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[i])
                }
            }
            // An empty result (an interrupted request) gives 0 == 0, and the isEmpty guard then
            // ignores it. Example: results [GRANTED, DENIED, DENIED] give 1 of 3 granted, so the
            // branches below check what is actually held and show the location rationale.
            if (grantedPermissions.size == grantResults.size) {
                if (!grantResults.isEmpty()) {
                    openScreen(pendingOption)
                }
            } else if (PermissionUtils.hasPermissions(this, phoneStatePermissions)) {
                //Location NOT granted
                if (!PermissionUtils.hasPermissions(this, locationPermissions)) {
                    showPermissionRationale(requestCode, getString(R.string.location_permission), getString(R.string.location_permission_msg), locationPermissions)
                }
            } else { //phone state NOT granted
                if (PermissionUtils.hasPermissions(this, locationPermissions)) { //location permission granted
                    showPermissionRationale(requestCode, getString(R.string.read_phone_state_permission), getString(R.string.read_phone_state_alert_msg), phoneStatePermissions)
                } else {//phone State and location not granted
                    showPermissionRationale(requestCode, getString(R.string.read_phone_state_and_location_permission), getString(R.string.location_and_read_phone_state_permission_msg), allPermissions)
                }
            }
        }
    }

}
