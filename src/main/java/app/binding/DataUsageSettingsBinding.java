/*
 * Binds the views of the activity_data_usage_settings layout to final fields so settings code can
 * read and wire them directly. inflate creates the tree without attaching it, attaches it by hand
 * if asked, and then calls bind. bind checks each required id in order and stops at the first one
 * that is absent. The included ad area, top image and toolbar are each handed to their own binding
 * type before the constructor stores everything. A missing view ends in a NullPointerException
 * that names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.b01t.wifialerts.R;

public final class DataUsageSettingsBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each cb field holds a SwitchCompat, and each cv field holds a CardView.
     */
    @NonNull
    public final SwitchCompat cbDailyDataUsage;

    @NonNull
    public final SwitchCompat cbDataUsage;

    @NonNull
    public final SwitchCompat cbSpeed;

    @NonNull
    public final SwitchCompat cbWifiUsage;

    @NonNull
    public final CardView cvDailyDataUsage;

    @NonNull
    public final CardView cvDataUsage;

    @NonNull
    public final CardView cvMain;

    @NonNull
    public final CardView cvSpeed;

    @NonNull
    public final CardView cvWifiUsage;

    /**
     * Binding for the included view with id rlAds, not the raw view.
     */
    @NonNull
    public final RelativeSelfBinding adsLayout;

    @NonNull
    public final RelativeLayout rlCornerBg;

    /**
     * Binding for the included view with id rlTopImg.
     */
    @NonNull
    public final RelativeRootBinding topImageLayout;

    /**
     * Binding for the view with id tbMain from com.module.R.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    @NonNull
    public final AppCompatTextView tvDailyDataUsage;

    @NonNull
    public final AppCompatTextView tvDailyDataUsageTxt;

    @NonNull
    public final AppCompatTextView tvDataUsage;

    @NonNull
    public final AppCompatTextView tvDataUsageText;

    @NonNull
    public final AppCompatTextView tvNotificationLayout;

    @NonNull
    public final AppCompatTextView tvSpeed;

    @NonNull
    public final AppCompatTextView tvSpeedText;

    @NonNull
    public final AppCompatTextView tvWifiUsage;

    @NonNull
    public final AppCompatTextView tvWifiUsageText;

    /**
     * bind is the only caller, so every argument has already been checked for null. Parameters of
     * the same type sit side by side, so this order and the call in bind must stay in step or
     * views will land in the wrong fields without any compile error.
     */
    private DataUsageSettingsBinding(@NonNull RelativeLayout rootView,
            @NonNull SwitchCompat cbDailyDataUsage, @NonNull SwitchCompat cbDataUsage,
            @NonNull SwitchCompat cbSpeed, @NonNull SwitchCompat cbWifiUsage,
            @NonNull CardView cvDailyDataUsage, @NonNull CardView cvDataUsage,
            @NonNull CardView cvMain, @NonNull CardView cvSpeed, @NonNull CardView cvWifiUsage,
            @NonNull RelativeSelfBinding adsLayout, @NonNull RelativeLayout rlCornerBg,
            @NonNull RelativeRootBinding topImageLayout, @NonNull ToolbarLayoutBinding toolbarLayout,
            @NonNull AppCompatTextView tvDailyDataUsage,
            @NonNull AppCompatTextView tvDailyDataUsageTxt,
            @NonNull AppCompatTextView tvDataUsage, @NonNull AppCompatTextView tvDataUsageText,
            @NonNull AppCompatTextView tvNotificationLayout, @NonNull AppCompatTextView tvSpeed,
            @NonNull AppCompatTextView tvSpeedText, @NonNull AppCompatTextView tvWifiUsage,
            @NonNull AppCompatTextView tvWifiUsageText) {
        this.rootView = rootView;
        this.cbDailyDataUsage = cbDailyDataUsage;
        this.cbDataUsage = cbDataUsage;
        this.cbSpeed = cbSpeed;
        this.cbWifiUsage = cbWifiUsage;
        this.cvDailyDataUsage = cvDailyDataUsage;
        this.cvDataUsage = cvDataUsage;
        this.cvMain = cvMain;
        this.cvSpeed = cvSpeed;
        this.cvWifiUsage = cvWifiUsage;
        this.adsLayout = adsLayout;
        this.rlCornerBg = rlCornerBg;
        this.topImageLayout = topImageLayout;
        this.toolbarLayout = toolbarLayout;
        this.tvDailyDataUsage = tvDailyDataUsage;
        this.tvDailyDataUsageTxt = tvDailyDataUsageTxt;
        this.tvDataUsage = tvDataUsage;
        this.tvDataUsageText = tvDataUsageText;
        this.tvNotificationLayout = tvNotificationLayout;
        this.tvSpeed = tvSpeed;
        this.tvSpeedText = tvSpeedText;
        this.tvWifiUsage = tvWifiUsage;
        this.tvWifiUsageText = tvWifiUsageText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        // Returns the view that was passed to bind, as a RelativeLayout.
        return rootView;
    }

    @NonNull
    public static DataUsageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The root's layout_ attributes then get no
        // params until the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DataUsageSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout root itself. With true
        // it would return the parent, which bind could not cast to RelativeLayout.
        View root = inflater.inflate(R.layout.activity_data_usage_settings, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here, so callers that attach must
            // supply a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DataUsageSettingsBinding bind(@NonNull View rootView) {
        // Lookups stop at the first missing view; id then holds that view's id.
        int id;
        // Breaking out of this block skips the constructor and goes straight to building the error
        // message, with id still holding the failed lookup.
        missingId: {
            id = R.id.cbDailyDataUsage;
            // Returns null, not an exception, when no view under rootView has this id.
            SwitchCompat cbDailyDataUsage = ViewBindings.findChildViewById(rootView, id);
            if (cbDailyDataUsage == null) {
                break missingId;
            }

            id = R.id.cbDataUsage;
            SwitchCompat cbDataUsage = ViewBindings.findChildViewById(rootView, id);
            if (cbDataUsage == null) {
                break missingId;
            }

            id = R.id.cbSpeed;
            SwitchCompat cbSpeed = ViewBindings.findChildViewById(rootView, id);
            if (cbSpeed == null) {
                break missingId;
            }

            id = R.id.cbWifiUsage;
            SwitchCompat cbWifiUsage = ViewBindings.findChildViewById(rootView, id);
            if (cbWifiUsage == null) {
                break missingId;
            }

            id = R.id.cvDailyDataUsage;
            CardView cvDailyDataUsage = ViewBindings.findChildViewById(rootView, id);
            if (cvDailyDataUsage == null) {
                break missingId;
            }

            id = R.id.cvDataUsage;
            CardView cvDataUsage = ViewBindings.findChildViewById(rootView, id);
            if (cvDataUsage == null) {
                break missingId;
            }

            id = R.id.cvMain;
            CardView cvMain = ViewBindings.findChildViewById(rootView, id);
            if (cvMain == null) {
                break missingId;
            }

            id = R.id.cvSpeed;
            CardView cvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (cvSpeed == null) {
                break missingId;
            }

            id = R.id.cvWifiUsage;
            CardView cvWifiUsage = ViewBindings.findChildViewById(rootView, id);
            if (cvWifiUsage == null) {
                break missingId;
            }

            id = R.id.rlAds;
            // Fetched as a plain View, because only RelativeSelfBinding needs its concrete type.
            View rlAds = ViewBindings.findChildViewById(rootView, id);
            if (rlAds == null) {
                break missingId;
            }
            // An exception from this nested bind stops bind before the later ids are checked.
            RelativeSelfBinding adsLayout = RelativeSelfBinding.bind(rlAds);

            id = R.id.rlCornerBg;
            RelativeLayout rlCornerBg = ViewBindings.findChildViewById(rootView, id);
            if (rlCornerBg == null) {
                break missingId;
            }

            id = R.id.rlTopImg;
            View rlTopImg = ViewBindings.findChildViewById(rootView, id);
            if (rlTopImg == null) {
                break missingId;
            }
            RelativeRootBinding topImageLayout = RelativeRootBinding.bind(rlTopImg);

            // The toolbar id comes from com.module.R, so it belongs to that module's resource set
            // and not to this app's R.
            id = com.module.R.id.tbMain;
            View tbMain = ViewBindings.findChildViewById(rootView, id);
            if (tbMain == null) {
                break missingId;
            }
            ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(tbMain);

            id = R.id.tvDailyDataUsage;
            AppCompatTextView tvDailyDataUsage = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyDataUsage == null) {
                break missingId;
            }

            id = R.id.tvDailyDataUsageTxt;
            AppCompatTextView tvDailyDataUsageTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvDailyDataUsageTxt == null) {
                break missingId;
            }

            id = R.id.tvDataUsage;
            AppCompatTextView tvDataUsage = ViewBindings.findChildViewById(rootView, id);
            if (tvDataUsage == null) {
                break missingId;
            }

            id = R.id.tvDataUsageText;
            AppCompatTextView tvDataUsageText = ViewBindings.findChildViewById(rootView, id);
            if (tvDataUsageText == null) {
                break missingId;
            }

            id = R.id.tvNotificationLayout;
            AppCompatTextView tvNotificationLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationLayout == null) {
                break missingId;
            }

            id = R.id.tvSpeed;
            AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tvSpeedText;
            AppCompatTextView tvSpeedText = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedText == null) {
                break missingId;
            }

            id = R.id.tvWifiUsage;
            AppCompatTextView tvWifiUsage = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiUsage == null) {
                break missingId;
            }

            id = R.id.tvWifiUsageText;
            AppCompatTextView tvWifiUsageText = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiUsageText == null) {
                break missingId;
            }

            // The cast to RelativeLayout runs only after every lookup passes. A layout whose root
            // has another type fails here with ClassCastException.
            return new DataUsageSettingsBinding((RelativeLayout) rootView, cbDailyDataUsage,
                    cbDataUsage, cbSpeed, cbWifiUsage, cvDailyDataUsage, cvDataUsage, cvMain,
                    cvSpeed, cvWifiUsage, adsLayout, rlCornerBg, topImageLayout, toolbarLayout,
                    tvDailyDataUsage, tvDailyDataUsageTxt, tvDataUsage, tvDataUsageText,
                    tvNotificationLayout, tvSpeed, tvSpeedText, tvWifiUsage, tvWifiUsageText);
        }
        // Builds the full resource name of the first missing id. If cvSpeed and tvSpeed are both
        // absent, only cvSpeed is named, because it is checked earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
