/*
 * Gives a screen typed access to the switches, quiet-time cards and labels of the
 * activity_network_alerts layout through one immutable holder. Both inflate overloads turn the
 * layout into a view tree that the inflater itself does not attach, optionally add it to a parent,
 * and then pass it to bind. bind checks each required id in a fixed order and reaches the private
 * constructor only when all of them resolve, so no partly filled holder is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.b01t.wifialerts.R;

/**
 * Holds the views of activity_network_alerts. bannerLayout is the ad include found by R.id.rlAds
 * and tbMain the toolbar include; the threshold picker (R.id.number_picker) is looked up by the
 * screen itself.
 */
public final class ActivityNetworkAlertsBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Built by RelativeSelfBinding.bind as soon as its view is found, so any failure inside that
     * call surfaces before the remaining ids are even checked.
     */
    @NonNull
    public final RelativeSelfBinding bannerLayout;

    @NonNull
    public final CardView cvQuietTimeFrom;

    @NonNull
    public final CardView cvQuietTimeTo;

    @NonNull
    public final LinearLayout dividerCount;

    @NonNull
    public final SwitchCompat switchLowDataNetwork;

    @NonNull
    public final SwitchCompat switchLowSignal;

    @NonNull
    public final SwitchCompat switchLowSpeed;

    @NonNull
    public final SwitchCompat switchNoService;

    @NonNull
    public final SwitchCompat switchRoaming;

    /**
     * Resolved with the id from com.module.R rather than the R imported above, so the toolbar
     * include must carry that module's id for bind to succeed.
     */
    @NonNull
    public final ToolbarLayoutBinding tbMain;

    @NonNull
    public final AppCompatTextView tvQuietTimeFrom;

    @NonNull
    public final AppCompatTextView tvQuietTimeTo;

    @NonNull
    public final AppCompatTextView tvSignalThreshold;

    @NonNull
    public final AppCompatTextView tvStart;

    @NonNull
    public final AppCompatTextView tvThresholdTitle;

    /**
     * Purely positional, with five SwitchCompat and five AppCompatTextView parameters, so the
     * argument order in bind must match this list exactly; swapping two of the same type still
     * compiles and points each field at the other view.
     */
    private ActivityNetworkAlertsBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeSelfBinding bannerLayout,
            @NonNull CardView cvQuietTimeFrom,
            @NonNull CardView cvQuietTimeTo,
            @NonNull LinearLayout dividerCount,
            @NonNull SwitchCompat switchLowDataNetwork,
            @NonNull SwitchCompat switchLowSignal,
            @NonNull SwitchCompat switchLowSpeed,
            @NonNull SwitchCompat switchNoService,
            @NonNull SwitchCompat switchRoaming,
            @NonNull ToolbarLayoutBinding tbMain,
            @NonNull AppCompatTextView tvQuietTimeFrom,
            @NonNull AppCompatTextView tvQuietTimeTo,
            @NonNull AppCompatTextView tvSignalThreshold,
            @NonNull AppCompatTextView tvStart,
            @NonNull AppCompatTextView tvThresholdTitle) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.cvQuietTimeFrom = cvQuietTimeFrom;
        this.cvQuietTimeTo = cvQuietTimeTo;
        this.dividerCount = dividerCount;
        this.switchLowDataNetwork = switchLowDataNetwork;
        this.switchLowSignal = switchLowSignal;
        this.switchLowSpeed = switchLowSpeed;
        this.switchNoService = switchNoService;
        this.switchRoaming = switchRoaming;
        this.tbMain = tbMain;
        this.tvQuietTimeFrom = tvQuietTimeFrom;
        this.tvQuietTimeTo = tvQuietTimeTo;
        this.tvSignalThreshold = tvSignalThreshold;
        this.tvStart = tvStart;
        this.tvThresholdTitle = tvThresholdTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attaching, so the root receives no layout params from a parent.
     */
    @NonNull
    public static ActivityNetworkAlertsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetworkAlertsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the parent only supplies layout params; the addView
        // below attaches on request and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_network_alerts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The first missing view throws NullPointerException with its resource name. */
    @NonNull
    public static ActivityNetworkAlertsBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a break it still holds the id that came back
        // null and the code after the block can name it.
        int id;
        // Each failed check breaks out of this labelled block to the error path; only a run where
        // all fifteen lookups succeed reaches the return inside it.
        missingId: {
            id = R.id.rlAds;
            View bannerLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayoutView == null) {
                break missingId;
            }
            RelativeSelfBinding bannerLayout = RelativeSelfBinding.bind(bannerLayoutView);

            id = R.id.cvQuietTimeFrom;
            // The generic result is cast to CardView on assignment, so a view of another class
            // under this id throws ClassCastException instead of reaching the null check.
            CardView cvQuietTimeFrom = ViewBindings.findChildViewById(rootView, id);
            if (cvQuietTimeFrom == null) {
                break missingId;
            }

            id = R.id.cvQuietTimeTo;
            CardView cvQuietTimeTo = ViewBindings.findChildViewById(rootView, id);
            if (cvQuietTimeTo == null) {
                break missingId;
            }

            id = R.id.dividerCount;
            LinearLayout dividerCount = ViewBindings.findChildViewById(rootView, id);
            if (dividerCount == null) {
                break missingId;
            }

            id = R.id.switchLowDataNetwork;
            // Lookups run top to bottom and stop at the first miss: if switchLowSpeed and
            // switchRoaming were both absent, the message names switchLowSpeed only.
            SwitchCompat switchLowDataNetwork = ViewBindings.findChildViewById(rootView, id);
            if (switchLowDataNetwork == null) {
                break missingId;
            }

            id = R.id.switchLowSignal;
            SwitchCompat switchLowSignal = ViewBindings.findChildViewById(rootView, id);
            if (switchLowSignal == null) {
                break missingId;
            }

            id = R.id.switchLowSpeed;
            SwitchCompat switchLowSpeed = ViewBindings.findChildViewById(rootView, id);
            if (switchLowSpeed == null) {
                break missingId;
            }

            id = R.id.switchNoService;
            SwitchCompat switchNoService = ViewBindings.findChildViewById(rootView, id);
            if (switchNoService == null) {
                break missingId;
            }

            id = R.id.switchRoaming;
            SwitchCompat switchRoaming = ViewBindings.findChildViewById(rootView, id);
            if (switchRoaming == null) {
                break missingId;
            }

            id = com.module.R.id.tbMain;
            View tbMainView = ViewBindings.findChildViewById(rootView, id);
            if (tbMainView == null) {
                break missingId;
            }
            ToolbarLayoutBinding tbMain = ToolbarLayoutBinding.bind(tbMainView);

            id = R.id.tvQuietTimeFrom;
            AppCompatTextView tvQuietTimeFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvQuietTimeFrom == null) {
                break missingId;
            }

            id = R.id.tvQuietTimeTo;
            AppCompatTextView tvQuietTimeTo = ViewBindings.findChildViewById(rootView, id);
            if (tvQuietTimeTo == null) {
                break missingId;
            }

            id = R.id.tvSignalThreshold;
            AppCompatTextView tvSignalThreshold = ViewBindings.findChildViewById(rootView, id);
            if (tvSignalThreshold == null) {
                break missingId;
            }

            id = R.id.tvStart;
            AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            id = R.id.tvThresholdTitle;
            AppCompatTextView tvThresholdTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvThresholdTitle == null) {
                break missingId;
            }

            // The cast of rootView runs only after every lookup passed, so a root that is not a
            // LinearLayout throws ClassCastException rather than the missing-view error.
            return new ActivityNetworkAlertsBinding((LinearLayout) rootView, bannerLayout,
                    cvQuietTimeFrom, cvQuietTimeTo, dividerCount, switchLowDataNetwork, switchLowSignal,
                    switchLowSpeed, switchNoService, switchRoaming, tbMain, tvQuietTimeFrom,
                    tvQuietTimeTo, tvSignalThreshold, tvStart, tvThresholdTitle);
        }
        // getResourceName returns the package:type/entry form, so a missing cvQuietTimeTo yields a
        // name ending in id/cvQuietTimeTo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
