/*
 * Inflates and binds a list item made of two cards, a type icon and labels for name and IP
 * address. inflate creates the item view and passes it to bind. bind checks the five children in
 * order and throws naming the first missing ID; otherwise it returns a binding whose public fields
 * give direct access to each view.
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

public final class WifiDetectorItemBinding {
  private final ConstraintLayout rootView;

  public final CardView cvDeviceIcon;

  public final CardView cvMain;

  public final AppCompatImageView ivType;

  public final AppCompatTextView tvIpAddress;

  public final AppCompatTextView tvWifiName;

  private WifiDetectorItemBinding(ConstraintLayout rootView,
      CardView cvDeviceIcon, CardView cvMain,
      AppCompatImageView ivType, AppCompatTextView tvIpAddress,
      AppCompatTextView tvWifiName) {
    this.rootView = rootView;
    this.cvDeviceIcon = cvDeviceIcon;
    this.cvMain = cvMain;
    this.ivType = ivType;
    this.tvIpAddress = tvIpAddress;
    this.tvWifiName = tvWifiName;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static WifiDetectorItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent for layout params but not attached; attaching happens
    // next, and only on request.
    View root = inflater.inflate(R.layout.item_wifi_detector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WifiDetectorItemBinding bind(View rootView) {
    int id;
    // id is updated before every lookup so that, on a break, it names the view that was not found.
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

      id = R.id.ivType;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvIpAddress;
      AppCompatTextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      AppCompatTextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Every field is non-null at this point because each null result broke out of the block
      // earlier.
      return new WifiDetectorItemBinding((ConstraintLayout) rootView, cvDeviceIcon, cvMain, ivType,
          tvIpAddress, tvWifiName);
    }
    // Reached only through a break; the message gives the resource name, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
