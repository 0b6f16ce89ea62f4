/*
 * Wraps the activity_network_info layout in an immutable holder of final view references so a
 * screen can fill the Wi-Fi, GSM and LTE rows without its own lookups. Both inflate overloads
 * produce a view tree and pass it to bind, which checks every id under that root in a fixed order.
 * Only when all of them resolve does bind build the two include bindings and call the private
 * constructor; the first missing id instead aborts with a NullPointerException naming that
 * resource. A layout edit that drops or renames any listed id therefore breaks every caller of
 * bind and inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b01t.wifialerts.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_network_info: the Wi-Fi, SIM 1 and SIM 2 tabs, the circular gauge and the
 * Wi-Fi, GSM and LTE detail rows. includeAd and tbMain are bindings of included layouts.
 */
public final class ActivityNetworkInfoBinding {
  /**
   * The exact view passed to bind, cast to LinearLayout there; getRoot returns this reference, and
   * it is also what inflate may have added to a parent.
   */
  private final LinearLayout rootView;

  /**
   * cvSim1, cvSim2 and cvWifi are all required by bind, so the layout must contain every tab card
   * whether or not the screen later shows it.
   */
  public final CardView cvSim1;

  public final CardView cvSim2;

  public final CardView cvWifi;

  /**
   * The row TextViews are found directly under the root rather than through gsmInfo, lteInfo or
   * wifiInfo, so moving a row from one section to another does not affect binding.
   */
  public final LinearLayout gsmInfo;

  /**
   * A binding rather than a view: bind finds the include's root by R.id.includeAd and wraps it
   * only while building the result, after every other id has passed.
   */
  public final RelativeSelfBinding includeAd;

  public final AppCompatImageView ivSim1;

  public final AppCompatImageView ivSim2;

  public final AppCompatImageView ivWifi;

  public final LinearLayout lteInfo;

  /**
   * Declared as plain TextView, so any TextView subclass carrying this id passes the cast done at
   * lookup.
   */
  public final TextView noWifiView;

  public final RelativeLayout rlSim1;

  public final RelativeLayout rlSim2;

  public final RelativeLayout rlWifi;

  /**
   * Typed as the external CircularProgressBar, so the layout must inflate that class or a subclass
   * for the lookup cast to pass.
   */
  public final CircularProgressBar signalProgress;

  public final TextView simLabel;

  public final LinearLayout simSection;

  /**
   * Wrapped by ToolbarLayoutBinding; its id comes from com.module.R, while every other id in bind
   * comes from the R imported above.
   */
  public final ToolbarLayoutBinding tbMain;

  public final TextView tv5GhzBand;

  public final TextView tvArfcn;

  public final TextView tvBandwidth;

  public final TextView tvBssid;

  public final TextView tvChannel;

  public final TextView tvCi;

  public final TextView tvCid;

  public final TextView tvCqi;

  public final TextView tvDhcpServer;

  public final TextView tvDns1;

  public final TextView tvDns2;

  public final TextView tvEnable;

  public final TextView tvFrequency;

  public final TextView tvGateway;

  public final TextView tvGsmMccMnc;

  public final TextView tvIpAddress;

  public final TextView tvLac;

  public final TextView tvLinkSpeed;

  public final TextView tvLteMccMnc;

  public final TextView tvMacAddress;

  public final TextView tvName;

  public final TextView tvNetworkLabel;

  public final TextView tvRsrq;

  public final TextView tvRssi;

  public final TextView tvRssnr;

  public final TextView tvSignalDbm;

  /**
   * tvSim1, tvSim2 and tvWifi are AppCompatTextView while the detail rows are TextView; changing a
   * view's class in the layout requires changing its field type to match, or the lookup cast
   * fails.
   */
  public final AppCompatTextView tvSim1;

  public final AppCompatTextView tvSim2;

  public final TextView tvSsid;

  public final AppCompatTextView tvWifi;

  public final TextView tvWifiRssi;

  public final LinearLayout wifiInfo;

  /**
   * Positional, with long runs of TextView and AppCompatTextView parameters; the call in bind must
   * list them in exactly this order, because two swapped rows still compile and leave each field
   * pointing at the other row's view.
   */
  private ActivityNetworkInfoBinding(LinearLayout rootView, CardView cvSim1, CardView cvSim2,
      CardView cvWifi, LinearLayout gsmInfo, RelativeSelfBinding includeAd,
      AppCompatImageView ivSim1, AppCompatImageView ivSim2, AppCompatImageView ivWifi,
      LinearLayout lteInfo, TextView noWifiView, RelativeLayout rlSim1, RelativeLayout rlSim2,
      RelativeLayout rlWifi, CircularProgressBar signalProgress, TextView simLabel,
      LinearLayout simSection, ToolbarLayoutBinding tbMain, TextView tv5GhzBand, TextView tvArfcn,
      TextView tvBandwidth, TextView tvBssid, TextView tvChannel, TextView tvCi, TextView tvCid,
      TextView tvCqi, TextView tvDhcpServer, TextView tvDns1, TextView tvDns2, TextView tvEnable,
      TextView tvFrequency, TextView tvGateway, TextView tvGsmMccMnc, TextView tvIpAddress,
      TextView tvLac, TextView tvLinkSpeed, TextView tvLteMccMnc, TextView tvMacAddress,
      TextView tvName, TextView tvNetworkLabel, TextView tvRsrq, TextView tvRssi, TextView tvRssnr,
      TextView tvSignalDbm, AppCompatTextView tvSim1, AppCompatTextView tvSim2, TextView tvSsid,
      AppCompatTextView tvWifi, TextView tvWifiRssi, LinearLayout wifiInfo) {
    this.rootView = rootView;
    this.cvSim1 = cvSim1;
    this.cvSim2 = cvSim2;
    this.cvWifi = cvWifi;
    this.gsmInfo = gsmInfo;
    this.includeAd = includeAd;
    this.ivSim1 = ivSim1;
    this.ivSim2 = ivSim2;
    this.ivWifi = ivWifi;
    this.lteInfo = lteInfo;
    this.noWifiView = noWifiView;
    this.rlSim1 = rlSim1;
    this.rlSim2 = rlSim2;
    this.rlWifi = rlWifi;
    this.signalProgress = signalProgress;
    this.simLabel = simLabel;
    this.simSection = simSection;
    this.tbMain = tbMain;
    this.tv5GhzBand = tv5GhzBand;
    this.tvArfcn = tvArfcn;
    this.tvBandwidth = tvBandwidth;
    this.tvBssid = tvBssid;
    this.tvChannel = tvChannel;
    this.tvCi = tvCi;
    this.tvCid = tvCid;
    this.tvCqi = tvCqi;
    this.tvDhcpServer = tvDhcpServer;
    this.tvDns1 = tvDns1;
    this.tvDns2 = tvDns2;
    this.tvEnable = tvEnable;
    this.tvFrequency = tvFrequency;
    this.tvGateway = tvGateway;
    this.tvGsmMccMnc = tvGsmMccMnc;
    this.tvIpAddress = tvIpAddress;
    this.tvLac = tvLac;
    this.tvLinkSpeed = tvLinkSpeed;
    this.tvLteMccMnc = tvLteMccMnc;
    this.tvMacAddress = tvMacAddress;
    this.tvName = tvName;
    this.tvNetworkLabel = tvNetworkLabel;
    this.tvRsrq = tvRsrq;
    this.tvRssi = tvRssi;
    this.tvRssnr = tvRssnr;
    this.tvSignalDbm = tvSignalDbm;
    this.tvSim1 = tvSim1;
    this.tvSim2 = tvSim2;
    this.tvSsid = tvSsid;
    this.tvWifi = tvWifi;
    this.tvWifiRssi = tvWifiRssi;
    this.wifiInfo = wifiInfo;
  }

  /**
   * Typed as LinearLayout because bind casts the root once, so callers need no cast of their own.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
   * not attached anywhere.
   */
  public static ActivityNetworkInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNetworkInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without attaching; addView
    // below attaches only on request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_network_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so with attachToParent true a missing id throws while the new
    // tree is already in the parent.
    return bind(root);
  }

  public static ActivityNetworkInfoBinding bind(View rootView) {
    // Holds the id of the current lookup; after a break it is the id that was not found, which the
    // error path turns into a name.
    int id;
    // Every lookup either assigns its local and continues or breaks out here; leaving the block
    // without the return always means an id was missing.
    missingId: {
      id = R.id.cvSim1;
      // The generic result is cast to CardView on assignment, so a view of another class under
      // this id throws ClassCastException before the null check.
      CardView cvSim1 = ViewBindings.findChildViewById(rootView, id);
      if (cvSim1 == null) {
        break missingId;
      }

      id = R.id.cvSim2;
      CardView cvSim2 = ViewBindings.findChildViewById(rootView, id);
      if (cvSim2 == null) {
        break missingId;
      }

      id = R.id.cvWifi;
      CardView cvWifi = ViewBindings.findChildViewById(rootView, id);
      if (cvWifi == null) {
        break missingId;
      }

      id = R.id.gsmInfo;
      LinearLayout gsmInfo = ViewBindings.findChildViewById(rootView, id);
      if (gsmInfo == null) {
        break missingId;
      }

      id = R.id.includeAd;
      // Only the include's root View is kept here; RelativeSelfBinding.bind is called inside the
      // return statement, after the last lookup has succeeded.
      View includeAdView = ViewBindings.findChildViewById(rootView, id);
      if (includeAdView == null) {
        break missingId;
      }

      id = R.id.ivSim1;
      AppCompatImageView ivSim1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSim1 == null) {
        break missingId;
      }

      id = R.id.ivSim2;
      AppCompatImageView ivSim2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSim2 == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      AppCompatImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.lteInfo;
      LinearLayout lteInfo = ViewBindings.findChildViewById(rootView, id);
      if (lteInfo == null) {
        break missingId;
      }

      id = R.id.noWifiView;
      TextView noWifiView = ViewBindings.findChildViewById(rootView, id);
      if (noWifiView == null) {
        break missingId;
      }

      id = R.id.rlSim1;
      RelativeLayout rlSim1 = ViewBindings.findChildViewById(rootView, id);
      if (rlSim1 == null) {
        break missingId;
      }

      id = R.id.rlSim2;
      RelativeLayout rlSim2 = ViewBindings.findChildViewById(rootView, id);
      if (rlSim2 == null) {
        break missingId;
      }

      id = R.id.rlWifi;
      RelativeLayout rlWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlWifi == null) {
        break missingId;
      }

      id = R.id.signalProgress;
      CircularProgressBar signalProgress = ViewBindings.findChildViewById(rootView, id);
      if (signalProgress == null) {
        break missingId;
      }

      id = R.id.simLabel;
      TextView simLabel = ViewBindings.findChildViewById(rootView, id);
      if (simLabel == null) {
        break missingId;
      }

      id = R.id.simSection;
      LinearLayout simSection = ViewBindings.findChildViewById(rootView, id);
      if (simSection == null) {
        break missingId;
      }

      // The toolbar id comes from com.module.R, so a missing toolbar is reported under the name
      // registered for that module's id.
      id = com.module.R.id.tbMain;
      View tbMainView = ViewBindings.findChildViewById(rootView, id);
      if (tbMainView == null) {
        break missingId;
      }

      // Row lookups run in this order and stop at the first miss: with tvArfcn and tvSsid both
      // absent, the exception names tvArfcn and tvSsid is never checked.
      id = R.id.tv5GhzBand;
      TextView tv5GhzBand = ViewBindings.findChildViewById(rootView, id);
      if (tv5GhzBand == null) {
        break missingId;
      }

      id = R.id.tvArfcn;
      TextView tvArfcn = ViewBindings.findChildViewById(rootView, id);
      if (tvArfcn == null) {
        break missingId;
      }

      id = R.id.tvBandwidth;
      TextView tvBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (tvBandwidth == null) {
        break missingId;
      }

      id = R.id.tvBssid;
      TextView tvBssid = ViewBindings.findChildViewById(rootView, id);
      if (tvBssid == null) {
        break missingId;
      }

      id = R.id.tvChannel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tvCi;
      TextView tvCi = ViewBindings.findChildViewById(rootView, id);
      if (tvCi == null) {
        break missingId;
      }

      id = R.id.tvCid;
      TextView tvCid = ViewBindings.findChildViewById(rootView, id);
      if (tvCid == null) {
        break missingId;
      }

      id = R.id.tvCqi;
      TextView tvCqi = ViewBindings.findChildViewById(rootView, id);
      if (tvCqi == null) {
        break missingId;
      }

      id = R.id.tvDhcpServer;
      TextView tvDhcpServer = ViewBindings.findChildViewById(rootView, id);
      if (tvDhcpServer == null) {
        break missingId;
      }

      id = R.id.tvDns1;
      TextView tvDns1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDns1 == null) {
        break missingId;
      }

      id = R.id.tvDns2;
      TextView tvDns2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDns2 == null) {
        break missingId;
      }

      id = R.id.tvEnable;
      TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tvFrequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tvGateway;
      TextView tvGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvGateway == null) {
        break missingId;
      }

      id = R.id.tvGsmMccMnc;
      TextView tvGsmMccMnc = ViewBindings.findChildViewById(rootView, id);
      if (tvGsmMccMnc == null) {
        break missingId;
      }

      id = R.id.tvIpAddress;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tvLac;
      TextView tvLac = ViewBindings.findChildViewById(rootView, id);
      if (tvLac == null) {
        break missingId;
      }

      id = R.id.tvLinkSpeed;
      TextView tvLinkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkSpeed == null) {
        break missingId;
      }

      id = R.id.tvLteMccMnc;
      TextView tvLteMccMnc = ViewBindings.findChildViewById(rootView, id);
      if (tvLteMccMnc == null) {
        break missingId;
      }

      id = R.id.tvMacAddress;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNetworkLabel;
      TextView tvNetworkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkLabel == null) {
        break missingId;
      }

      id = R.id.tvRsrq;
      TextView tvRsrq = ViewBindings.findChildViewById(rootView, id);
      if (tvRsrq == null) {
        break missingId;
      }

      id = R.id.tvRssi;
      TextView tvRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvRssi == null) {
        break missingId;
      }

      id = R.id.tvRssnr;
      TextView tvRssnr = ViewBindings.findChildViewById(rootView, id);
      if (tvRssnr == null) {
        break missingId;
      }

      id = R.id.tvSignalDbm;
      TextView tvSignalDbm = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalDbm == null) {
        break missingId;
      }

      id = R.id.tvSim1;
      AppCompatTextView tvSim1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSim1 == null) {
        break missingId;
      }

      id = R.id.tvSim2;
      AppCompatTextView tvSim2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSim2 == null) {
        break missingId;
      }

      id = R.id.tvSsid;
      TextView tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      AppCompatTextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tvWifiRssi;
      TextView tvWifiRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiRssi == null) {
        break missingId;
      }

      id = R.id.wifiInfo;
      // Last lookup; reaching the return below means every id resolved to a view of the declared
      // type.
      LinearLayout wifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfo == null) {
        break missingId;
      }

      // The cast of rootView is the first argument and is evaluated before either include binding
      // is built, so a root that is not a LinearLayout throws ClassCastException instead of the
      // missing-view error.
      return new ActivityNetworkInfoBinding((LinearLayout) rootView, cvSim1, cvSim2, cvWifi,
          gsmInfo, RelativeSelfBinding.bind(includeAdView), ivSim1, ivSim2, ivWifi, lteInfo,
          noWifiView, rlSim1, rlSim2, rlWifi, signalProgress, simLabel, simSection,
          ToolbarLayoutBinding.bind(tbMainView), tv5GhzBand, tvArfcn, tvBandwidth, tvBssid,
          tvChannel, tvCi, tvCid, tvCqi, tvDhcpServer, tvDns1, tvDns2, tvEnable, tvFrequency,
          tvGateway, tvGsmMccMnc, tvIpAddress, tvLac, tvLinkSpeed, tvLteMccMnc, tvMacAddress,
          tvName, tvNetworkLabel, tvRsrq, tvRssi, tvRssnr, tvSignalDbm, tvSim1, tvSim2, tvSsid,
          tvWifi, tvWifiRssi, wifiInfo);
    }
    // getResourceName gives the package:type/entry form of the failing id, for example a name
    // ending in id/tvRssnr when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of bind and both inflate overloads unless a caller catches
    // it; no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
