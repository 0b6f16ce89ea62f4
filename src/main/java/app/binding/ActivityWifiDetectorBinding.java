/*
 * Inflates or wraps the Wi-Fi detector screen's view tree and keeps seven of its child views as
 * typed fields, wrapping the two included layouts in their own bindings. Both inflate overloads
 * inflate without letting the inflater attach, add the root themselves when asked, and pass it to
 * bind. bind looks the ids up in a fixed order and throws at the first one it cannot find, naming
 * that id's resource. getRoot hands back the root cast to RelativeLayout, so the layout's root
 * must be one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.b01t.wifialerts.R;
import com.common.module.view.CustomRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Binds activity_wifi_detector. adContainer and toolbarLayout are bindings of included layouts.
 */
public final class ActivityWifiDetectorBinding {
  private final RelativeLayout rootView;

  /**
   * Wraps the view found at rlAds, and is bound only after every lookup has succeeded.
   */
  public final RelativeSelfBinding adContainer;

  public final AppCompatTextView deviceCountText;

  public final CustomRecyclerView deviceList;

  public final AppCompatTextView networkNameText;

  public final LottieAnimationView radarAnimation;

  public final AppCompatImageView refreshButton;

  /**
   * Wraps the view found by the tbMain id of the com.module R class, not the app's own.
   */
  public final ToolbarLayoutBinding toolbarLayout;

  private ActivityWifiDetectorBinding(RelativeLayout rootView, RelativeSelfBinding adContainer,
      AppCompatTextView deviceCountText, CustomRecyclerView deviceList,
      AppCompatTextView networkNameText, LottieAnimationView radarAnimation,
      AppCompatImageView refreshButton, ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.deviceCountText = deviceCountText;
    this.deviceList = deviceList;
    this.networkNameText = networkNameText;
    this.radarAnimation = radarAnimation;
    this.refreshButton = refreshButton;
    this.toolbarLayout = toolbarLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityWifiDetectorBinding inflate(LayoutInflater inflater) {
    // Leaves the root detached, so the caller must add getRoot() itself, for example as the
    // content view.
    return inflate(inflater, null, false);
  }

  public static ActivityWifiDetectorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent true, a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_wifi_detector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWifiDetectorBinding bind(View rootView) {
    // Holds the id last tried, so after a break it still names the view that was missing; if
    // tvNetworkName is absent, id equals R.id.tvNetworkName when the block is left.
    int id;
    // Each break skips the return and falls through to the throw below the block.
    missingId: {
      id = R.id.rlAds;
      View adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.tvDeviceCount;
      AppCompatTextView deviceCountText = ViewBindings.findChildViewById(rootView, id);
      if (deviceCountText == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      CustomRecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.tvNetworkName;
      AppCompatTextView networkNameText = ViewBindings.findChildViewById(rootView, id);
      if (networkNameText == null) {
        break missingId;
      }

      id = R.id.lavRadar;
      LottieAnimationView radarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (radarAnimation == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      AppCompatImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = com.module.R.id.tbMain;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is another view type.
      return new ActivityWifiDetectorBinding((RelativeLayout) rootView,
          RelativeSelfBinding.bind(adContainer), deviceCountText, deviceList, networkNameText,
          radarAnimation, refreshButton, ToolbarLayoutBinding.bind(toolbarLayout));
    }
    // getResourceName gives the full "package:type/entry" name, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
