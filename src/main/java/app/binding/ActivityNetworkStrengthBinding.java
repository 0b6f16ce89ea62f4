/*
 * Holds the root, three RelativeLayouts and the toolbar binding of activity_network_strength.
 * inflate builds the tree and passes it to bind, which checks the four ids in a fixed order and
 * throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.b01t.wifialerts.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for activity_network_strength: the toolbar, the two entry rows and the ad container,
 * which is the included ad layout's root itself.
 */
public final class ActivityNetworkStrengthBinding {
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, so the view under R.id.adContainer must be that class or a subclass,
   * or the lookup cast throws ClassCastException.
   */
  public final RelativeLayout adContainer;

  public final RelativeLayout rlNetworkInfo;

  public final RelativeLayout rlSignalStrength;

  public final ToolbarLayoutBinding tbMain;

  private ActivityNetworkStrengthBinding(LinearLayout rootView, RelativeLayout adContainer,
      RelativeLayout rlNetworkInfo, RelativeLayout rlSignalStrength, ToolbarLayoutBinding tbMain) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.rlNetworkInfo = rlNetworkInfo;
    this.rlSignalStrength = rlSignalStrength;
    this.tbMain = tbMain;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNetworkStrengthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNetworkStrengthBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach false lets the parent only supply layout params; with attachToParent true, addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_network_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNetworkStrengthBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.rlNetworkInfo;
      RelativeLayout rlNetworkInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlNetworkInfo == null) {
        break missingId;
      }

      id = R.id.rlSignalStrength;
      RelativeLayout rlSignalStrength = ViewBindings.findChildViewById(rootView, id);
      if (rlSignalStrength == null) {
        break missingId;
      }

      // Only this id comes from com.module.R; its view is wrapped by ToolbarLayoutBinding inside
      // the return, after all four lookups passed.
      id = com.module.R.id.tbMain;
      View tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new ActivityNetworkStrengthBinding((LinearLayout) rootView, adContainer, rlNetworkInfo,
          rlSignalStrength, ToolbarLayoutBinding.bind(tbMain));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
