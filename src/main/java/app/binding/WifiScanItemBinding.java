/*
 * Inflates and binds a scan-result list item with eleven required children. These are a
 * CircularProgressBar from the mikhaellopez circularprogressbar library, a RelativeLayout, two
 * cards, two images and five text labels. inflate creates the item and calls bind. bind resolves
 * each child by ID in a fixed order, throws on the first absent one with its resource name, and
 * otherwise returns a binding whose public fields callers set directly. getRootView returns the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.b01t.wifialerts.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import androidx.viewbinding.ViewBindings;

public final class WifiScanItemBinding {
  private final ConstraintLayout rootView;

  /**
   * Third-party view type. Its ID must resolve to a CircularProgressBar in the layout, since
   * findChildViewById is generic and the assignment in bind casts the result.
   */
  public final CircularProgressBar circleProgressWifi;

  public final CardView cvDeviceIcon;

  public final CardView cvMain;

  public final AppCompatImageView ivArrow;

  public final AppCompatImageView ivType;

  public final RelativeLayout rlCircularProgress;

  public final AppCompatTextView tvChannel;

  public final AppCompatTextView tvCircleProgress;

  public final AppCompatTextView tvFrequency;

  public final AppCompatTextView tvSignalStrength;

  public final AppCompatTextView tvWifiName;

  /**
   * Being private, it is called only by bind, which passes only non-null views.
   */
  private WifiScanItemBinding(ConstraintLayout rootView,
      CircularProgressBar circleProgressWifi, CardView cvDeviceIcon,
      CardView cvMain, AppCompatImageView ivArrow,
      AppCompatImageView ivType, RelativeLayout rlCircularProgress,
      AppCompatTextView tvChannel, AppCompatTextView tvCircleProgress,
      AppCompatTextView tvFrequency, AppCompatTextView tvSignalStrength,
      AppCompatTextView tvWifiName) {
    this.rootView = rootView;
    this.circleProgressWifi = circleProgressWifi;
    this.cvDeviceIcon = cvDeviceIcon;
    this.cvMain = cvMain;
    this.ivArrow = ivArrow;
    this.ivType = ivType;
    this.rlCircularProgress = rlCircularProgress;
    this.tvChannel = tvChannel;
    this.tvCircleProgress = tvCircleProgress;
    this.tvFrequency = tvFrequency;
    this.tvSignalStrength = tvSignalStrength;
    this.tvWifiName = tvWifiName;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static WifiScanItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding manually gives the same result as attaching, but lets parent
    // supply layout params either way. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_wifi_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WifiScanItemBinding bind(View rootView) {
    int id;
    // Order matters for error reporting: if both tvChannel and tvWifiName were absent, the
    // exception would name tvChannel, the earlier of the two.
    missingId: {
      id = R.id.circleProgressWifi;
      CircularProgressBar circleProgressWifi =
          ViewBindings.findChildViewById(rootView, id);
      if (circleProgressWifi == null) {
        break missingId;
      }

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

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivType;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.rlCircularProgress;
      RelativeLayout rlCircularProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlCircularProgress == null) {
        break missingId;
      }

      id = R.id.tvChannel;
      AppCompatTextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tvCircleProgress;
      AppCompatTextView tvCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleProgress == null) {
        break missingId;
      }

      id = R.id.tvFrequency;
      AppCompatTextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tvSignalStrength;
      AppCompatTextView tvSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalStrength == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      AppCompatTextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbours share a
      // type, so swapping two labels would compile but bind the wrong views.
      return new WifiScanItemBinding((ConstraintLayout) rootView, circleProgressWifi, cvDeviceIcon,
          cvMain, ivArrow, ivType, rlCircularProgress, tvChannel, tvCircleProgress, tvFrequency,
          tvSignalStrength, tvWifiName);
    }
    // getResourceName yields the full package:type/name form for id, which at this point is the
    // first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
