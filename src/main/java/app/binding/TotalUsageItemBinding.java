/*
 * Inflates and binds the total-usage item layout, which holds five text labels and no images.
 * inflate creates the view tree and hands it to bind, which finds each label by ID in declaration
 * order and throws on the first one absent. getRootView returns the ConstraintLayout root for
 * adding to a list or container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.b01t.wifialerts.R;

import androidx.viewbinding.ViewBindings;

public final class TotalUsageItemBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView tv7DaysTxt;

  public final AppCompatTextView tv7DaysTxt2;

  public final AppCompatTextView tvMobileTxt;

  public final AppCompatTextView tvTotalTxt;

  public final AppCompatTextView tvWifiTxt;

  private TotalUsageItemBinding(ConstraintLayout rootView,
      AppCompatTextView tv7DaysTxt, AppCompatTextView tv7DaysTxt2,
      AppCompatTextView tvMobileTxt, AppCompatTextView tvTotalTxt,
      AppCompatTextView tvWifiTxt) {
    this.rootView = rootView;
    this.tv7DaysTxt = tv7DaysTxt;
    this.tv7DaysTxt2 = tv7DaysTxt2;
    this.tvMobileTxt = tvMobileTxt;
    this.tvTotalTxt = tvTotalTxt;
    this.tvWifiTxt = tvWifiTxt;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static TotalUsageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment so the view is added only when asked; parent then must not
    // be null.
    View root = inflater.inflate(R.layout.item_total_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TotalUsageItemBinding bind(View rootView) {
    int id;
    // Lookups stop at the first null. If tvMobileTxt is absent, the two 7-day labels are found, id
    // becomes R.id.tvMobileTxt, and the break skips tvTotalTxt and tvWifiTxt. The message then
    // names tvMobileTxt.
    missingId: {
      id = R.id.tv7DaysTxt;
      AppCompatTextView tv7DaysTxt = ViewBindings.findChildViewById(rootView, id);
      if (tv7DaysTxt == null) {
        break missingId;
      }

      id = R.id.tv7DaysTxt2;
      AppCompatTextView tv7DaysTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (tv7DaysTxt2 == null) {
        break missingId;
      }

      id = R.id.tvMobileTxt;
      AppCompatTextView tvMobileTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileTxt == null) {
        break missingId;
      }

      id = R.id.tvTotalTxt;
      AppCompatTextView tvTotalTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTxt == null) {
        break missingId;
      }

      id = R.id.tvWifiTxt;
      AppCompatTextView tvWifiTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTxt == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a ConstraintLayout.
      return new TotalUsageItemBinding((ConstraintLayout) rootView, tv7DaysTxt, tv7DaysTxt2,
          tvMobileTxt, tvTotalTxt, tvWifiTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
