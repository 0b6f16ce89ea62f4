/*
 * Maps the activity_signal_strength layout onto final fields so a screen can fill the Wi-Fi and
 * SIM rows and drive the SpeedView gauge by name. Both inflate overloads produce a view tree and
 * route it into bind, which resolves every required id under the root in a fixed order. Only after
 * all of them resolve are the two include bindings built and the private constructor called; the
 * first missing id ends bind with a NullPointerException naming that resource, so no partly filled
 * holder exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b01t.wifialerts.R;
import com.github.anastr.speedviewlib.SpeedView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_signal_strength: the Wi-Fi and SIM tabs, the SIM cards, the gauge and the
 * rows of the Wi-Fi and SIM details. adContainer and tbMain are bindings of included layouts.
 */
public final class ActivitySignalStrengthBinding {
  private final LinearLayout rootView;

  /**
   * A binding, not a view, unlike the RelativeLayout field of the same name in
   * ActivityNetworkStrengthBinding; the view found under R.id.adContainer is wrapped only inside
   * the return statement.
   */
  public final RelativeSelfBinding adContainer;

  /**
   * cvSim, cvSim1, cvSim2 and cvWifi are all required by bind, so every card must stay in the
   * layout whether or not the screen shows it.
   */
  public final CardView cvSim;

  public final CardView cvSim1;

  public final CardView cvSim2;

  public final CardView cvWifi;

  public final RelativeLayout rlSim1;

  public final RelativeLayout rlSim2;

  /**
   * Kept as a bare View, so any view class may carry R.id.simCardsDivider; only a missing id can
   * fail its lookup.
   */
  public final View simCardsDivider;

  public final LinearLayout simCardsSection;

  /**
   * Typed as the external SpeedView, so the layout must inflate that class or a subclass for the
   * lookup cast to pass.
   */
  public final SpeedView speedView;

  public final ToolbarLayoutBinding tbMain;

  public final TextView tvArfcn;

  public final TextView tvEnable;

  public final TextView tvNetwork;

  public final TextView tvSignalLabel;

  public final TextView tvSignalValue;

  /**
   * tvSim, tvWifi, tvSim1NetType, tvSim1Number, tvSim2NetType and tvSim2Number are
   * AppCompatTextView while the rest are TextView; changing a view's class in the layout requires
   * changing the field type to match.
   */
  public final AppCompatTextView tvSim;

  public final AppCompatTextView tvSim1NetType;

  public final AppCompatTextView tvSim1Number;

  public final AppCompatTextView tvSim2NetType;

  public final AppCompatTextView tvSim2Number;

  public final TextView tvSimOperator;

  public final AppCompatTextView tvWifi;

  public final TextView tvWifiChannel;

  public final TextView tvWifiMbps;

  public final TextView tvWifiMhz;

  public final TextView tvWifiName;

  public final TextView tvWifiOffMessage;

  public final LinearLayout wifiDetailsLayout;

  public final LinearLayout wifiInfoContainer;

  /**
   * Positional, with long runs of TextView and AppCompatTextView parameters; the argument list in
   * bind must keep exactly this order, because swapping two rows still compiles and leaves each
   * field pointing at the other row's view.
   */
  private ActivitySignalStrengthBinding(LinearLayout rootView, RelativeSelfBinding adContainer,
      CardView cvSim, CardView cvSim1, CardView cvSim2, CardView cvWifi, RelativeLayout rlSim1,
      RelativeLayout rlSim2, View simCardsDivider, LinearLayout simCardsSection,
      SpeedView speedView, ToolbarLayoutBinding tbMain, TextView tvArfcn, TextView tvEnable,
      TextView tvNetwork, TextView tvSignalLabel, TextView tvSignalValue, AppCompatTextView tvSim,
      AppCompatTextView tvSim1NetType, AppCompatTextView tvSim1Number,
      AppCompatTextView tvSim2NetType, AppCompatTextView tvSim2Number, TextView tvSimOperator,
      AppCompatTextView tvWifi, TextView tvWifiChannel, TextView tvWifiMbps, TextView tvWifiMhz,
      TextView tvWifiName, TextView tvWifiOffMessage, LinearLayout wifiDetailsLayout,
      LinearLayout wifiInfoContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.cvSim = cvSim;
    this.cvSim1 = cvSim1;
    this.cvSim2 = cvSim2;
    this.cvWifi = cvWifi;
    this.rlSim1 = rlSim1;
    this.rlSim2 = rlSim2;
    this.simCardsDivider = simCardsDivider;
    this.simCardsSection = simCardsSection;
    this.speedView = speedView;
    this.tbMain = tbMain;
    this.tvArfcn = tvArfcn;
    this.tvEnable = tvEnable;
    this.tvNetwork = tvNetwork;
    this.tvSignalLabel = tvSignalLabel;
    this.tvSignalValue = tvSignalValue;
    this.tvSim = tvSim;
    this.tvSim1NetType = tvSim1NetType;
    this.tvSim1Number = tvSim1Number;
    this.tvSim2NetType = tvSim2NetType;
    this.tvSim2Number = tvSim2Number;
    this.tvSimOperator = tvSimOperator;
    this.tvWifi = tvWifi;
    this.tvWifiChannel = tvWifiChannel;
    this.tvWifiMbps = tvWifiMbps;
    this.tvWifiMhz = tvWifiMhz;
    this.tvWifiName = tvWifiName;
    this.tvWifiOffMessage = tvWifiOffMessage;
    this.wifiDetailsLayout = wifiDetailsLayout;
    this.wifiInfoContainer = wifiInfoContainer;
  }

  /**
   * Returns the same view bind received, already cast to LinearLayout.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySignalStrengthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySignalStrengthBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach false lets the parent only supply layout params; addView then attaches on request and
    // needs a non-null parent, and since bind runs afterwards, a missing id throws with the tree
    // already added.
    View root = inflater.inflate(R.layout.activity_signal_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySignalStrengthBinding bind(View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id that came back null
    // for the error path to name.
    int id;
    // Every failed check breaks out of this block; only the return at its end leaves it on
    // success.
    missingId: {
      id = R.id.adContainer;
      // Only the include's root View is kept here; RelativeSelfBinding.bind runs inside the return
      // statement, so it is reached only once every id is known present.
      View adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.cvSim;
      CardView cvSim = ViewBindings.findChildViewById(rootView, id);
      if (cvSim == null) {
        break missingId;
      }

      id = R.id.cvSim1;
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

      id = R.id.simCardsDivider;
      View simCardsDivider = ViewBindings.findChildViewById(rootView, id);
      if (simCardsDivider == null) {
        break missingId;
      }

      id = R.id.simCardsSection;
      LinearLayout simCardsSection = ViewBindings.findChildViewById(rootView, id);
      if (simCardsSection == null) {
        break missingId;
      }

      id = R.id.speedView;
      SpeedView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      // The toolbar id comes from com.module.R rather than the R imported above, so its
      // missing-view message carries the name registered for that module's id.
      id = com.module.R.id.tbMain;
      View tbMainView = ViewBindings.findChildViewById(rootView, id);
      if (tbMainView == null) {
        break missingId;
      }

      // Lookups stop at the first miss: with tvArfcn and tvWifiName both absent, bind reports
      // tvArfcn and never reaches tvWifiName.
      id = R.id.tvArfcn;
      TextView tvArfcn = ViewBindings.findChildViewById(rootView, id);
      if (tvArfcn == null) {
        break missingId;
      }

      id = R.id.tvEnable;
      TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tvNetwork;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tvSignalLabel;
      TextView tvSignalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalLabel == null) {
        break missingId;
      }

      id = R.id.tvSignalValue;
      TextView tvSignalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalValue == null) {
        break missingId;
      }

      id = R.id.tvSim;
      AppCompatTextView tvSim = ViewBindings.findChildViewById(rootView, id);
      if (tvSim == null) {
        break missingId;
      }

      id = R.id.tvSim1NetType;
      AppCompatTextView tvSim1NetType = ViewBindings.findChildViewById(rootView, id);
      if (tvSim1NetType == null) {
        break missingId;
      }

      id = R.id.tvSim1Number;
      AppCompatTextView tvSim1Number = ViewBindings.findChildViewById(rootView, id);
      if (tvSim1Number == null) {
        break missingId;
      }

      id = R.id.tvSim2NetType;
      AppCompatTextView tvSim2NetType = ViewBindings.findChildViewById(rootView, id);
      if (tvSim2NetType == null) {
        break missingId;
      }

      id = R.id.tvSim2Number;
      AppCompatTextView tvSim2Number = ViewBindings.findChildViewById(rootView, id);
      if (tvSim2Number == null) {
        break missingId;
      }

      id = R.id.tvSimOperator;
      TextView tvSimOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvSimOperator == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      AppCompatTextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tvWifiChannel;
      TextView tvWifiChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiChannel == null) {
        break missingId;
      }

      id = R.id.tvWifiMbps;
      TextView tvWifiMbps = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiMbps == null) {
        break missingId;
      }

      id = R.id.tvWifiMhz;
      TextView tvWifiMhz = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiMhz == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tvWifiOffMessage;
      TextView tvWifiOffMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiOffMessage == null) {
        break missingId;
      }

      id = R.id.wifiDetailsLayout;
      LinearLayout wifiDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiDetailsLayout == null) {
        break missingId;
      }

      id = R.id.wifiInfoContainer;
      LinearLayout wifiInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfoContainer == null) {
        break missingId;
      }

      // The cast of rootView is the first argument, evaluated before either include binding, so a
      // root that is not a LinearLayout throws ClassCastException before RelativeSelfBinding.bind
      // or ToolbarLayoutBinding.bind runs.
      return new ActivitySignalStrengthBinding((LinearLayout) rootView,
          RelativeSelfBinding.bind(adContainerView), cvSim, cvSim1, cvSim2, cvWifi, rlSim1, rlSim2,
          simCardsDivider, simCardsSection, speedView, ToolbarLayoutBinding.bind(tbMainView),
          tvArfcn, tvEnable, tvNetwork, tvSignalLabel, tvSignalValue, tvSim, tvSim1NetType,
          tvSim1Number, tvSim2NetType, tvSim2Number, tvSimOperator, tvWifi, tvWifiChannel,
          tvWifiMbps, tvWifiMhz, tvWifiName, tvWifiOffMessage, wifiDetailsLayout,
          wifiInfoContainer);
    }
    // getResourceName gives the package:type/entry form, for example a name ending in id/speedView
    // when the gauge is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates from bind and both inflate overloads unless a caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
