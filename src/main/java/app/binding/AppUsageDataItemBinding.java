/*
 * Wraps one inflated app-usage list item and holds typed references to its eight required child
 * views: two cards, three images and three text labels. inflate builds the item layout and hands
 * it to bind. bind looks up each child by ID in a fixed order and stops at the first one that is
 * absent, raising an exception that names it. Callers then read the public fields directly, and
 * getRootView returns the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.b01t.wifialerts.R;

import androidx.viewbinding.ViewBindings;

public final class AppUsageDataItemBinding {
  /**
   * Kept private and reachable only through getRootView.
   */
  private final ConstraintLayout rootView;

  public final CardView cvDeviceIcon;

  public final CardView cvMain;

  public final AppCompatImageView ivAppIcon;

  public final AppCompatImageView ivMobile;

  public final AppCompatImageView ivWifi;

  public final AppCompatTextView tvAppName;

  public final AppCompatTextView tvMobileData;

  public final AppCompatTextView tvWifiData;

  private AppUsageDataItemBinding(ConstraintLayout rootView,
      CardView cvDeviceIcon, CardView cvMain,
      AppCompatImageView ivAppIcon, AppCompatImageView ivMobile,
      AppCompatImageView ivWifi, AppCompatTextView tvAppName,
      AppCompatTextView tvMobileData, AppCompatTextView tvWifiData) {
    this.rootView = rootView;
    this.cvDeviceIcon = cvDeviceIcon;
    this.cvMain = cvMain;
    this.ivAppIcon = ivAppIcon;
    this.ivMobile = ivMobile;
    this.ivWifi = ivWifi;
    this.tvAppName = tvAppName;
    this.tvMobileData = tvMobileData;
    this.tvWifiData = tvWifiData;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static AppUsageDataItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets the inflater apply the parent's
    // layout params without adding the view. The view is added by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_usage_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppUsageDataItemBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, leaving id set to the view that was
    // not found, so the code after the block can report exactly that one. Success returns from
    // inside the block and never reaches the throw.
    missingId: {
      id = R.id.cvDeviceIcon;
      CardView cvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvDeviceIcon == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivMobile;
      AppCompatImageView ivMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      AppCompatImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvMobileData;
      AppCompatTextView tvMobileData = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileData == null) {
        break missingId;
      }

      id = R.id.tvWifiData;
      AppCompatTextView tvWifiData = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiData == null) {
        break missingId;
      }

      // The cast requires the item's root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new AppUsageDataItemBinding((ConstraintLayout) rootView, cvDeviceIcon, cvMain,
          ivAppIcon, ivMobile, ivWifi, tvAppName, tvMobileData, tvWifiData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
