/*
 * Binds an already inflated toolbar layout, looking up its switch, five images, dropdown container
 * and two text labels by ID. It offers no inflate method, so callers must pass a view whose root
 * is a Toolbar. bind checks each child in a fixed order and throws naming the first missing ID.
 * The root itself is exposed through the public toolbar field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.b01t.wifialerts.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarLayoutBinding {
  private final Toolbar rootView;

  public final SwitchCompat cbStart;

  public final AppCompatImageView ivEnd;

  public final AppCompatImageView ivInApp;

  public final AppCompatImageView ivRateHome;

  public final AppCompatImageView ivSettingsUsage;

  public final AppCompatImageView ivTbArrow;

  public final RelativeLayout rlTbDropDown;

  /**
   * Same object as rootView; this is the public way to reach the root Toolbar.
   */
  public final Toolbar toolbar;

  public final AppCompatTextView tvTbDurationData;

  public final AppCompatTextView tvToolbarTitle;

  private ToolbarLayoutBinding(Toolbar rootView, SwitchCompat cbStart,
      AppCompatImageView ivEnd, AppCompatImageView ivInApp,
      AppCompatImageView ivRateHome, AppCompatImageView ivSettingsUsage,
      AppCompatImageView ivTbArrow, RelativeLayout rlTbDropDown,
      Toolbar toolbar, AppCompatTextView tvTbDurationData,
      AppCompatTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.cbStart = cbStart;
    this.ivEnd = ivEnd;
    this.ivInApp = ivInApp;
    this.ivRateHome = ivRateHome;
    this.ivSettingsUsage = ivSettingsUsage;
    this.ivTbArrow = ivTbArrow;
    this.rlTbDropDown = rlTbDropDown;
    this.toolbar = toolbar;
    this.tvTbDurationData = tvTbDurationData;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  public static ToolbarLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cbStart;
      SwitchCompat cbStart = ViewBindings.findChildViewById(rootView, id);
      if (cbStart == null) {
        break missingId;
      }

      // This ID and the one for tvToolbarTitle come from the com.module R class rather than the
      // app's own R. Both views must still exist in the bound hierarchy.
      id = com.module.R.id.ivEnd;
      AppCompatImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.ivInApp;
      AppCompatImageView ivInApp = ViewBindings.findChildViewById(rootView, id);
      if (ivInApp == null) {
        break missingId;
      }

      id = R.id.ivRateHome;
      AppCompatImageView ivRateHome = ViewBindings.findChildViewById(rootView, id);
      if (ivRateHome == null) {
        break missingId;
      }

      id = R.id.ivSettingsUsage;
      AppCompatImageView ivSettingsUsage = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsUsage == null) {
        break missingId;
      }

      id = R.id.ivTbArrow;
      AppCompatImageView ivTbArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTbArrow == null) {
        break missingId;
      }

      id = R.id.rlTbDropDown;
      RelativeLayout rlTbDropDown = ViewBindings.findChildViewById(rootView, id);
      if (rlTbDropDown == null) {
        break missingId;
      }

      // The toolbar is the root itself, not a child, so it is cast rather than looked up and
      // cannot be missing. A non-Toolbar root throws ClassCastException here, after the earlier
      // lookups have already run.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvTbDurationData;
      AppCompatTextView tvTbDurationData = ViewBindings.findChildViewById(rootView, id);
      if (tvTbDurationData == null) {
        break missingId;
      }

      id = com.module.R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarLayoutBinding((Toolbar) rootView, cbStart, ivEnd, ivInApp, ivRateHome,
          ivSettingsUsage, ivTbArrow, rlTbDropDown, toolbar, tvTbDurationData, tvToolbarTitle);
    }
    // id still holds the ID that failed; getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
