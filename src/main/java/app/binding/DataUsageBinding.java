/*
 * Holds direct references to the views of the activity_data_usage layout, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind finds each required view under the root in a fixed order and wraps three included
 * sub-layouts in their own binding types. Only after all of that succeeds does it call the private
 * constructor, and one absent id stops it with a NullPointerException that names that id. Every
 * field is final and set once, so an instance never changes after it is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.b01t.wifialerts.R;
import com.common.module.view.CustomRecyclerView;
import com.github.mikephil.charting.charts.LineChart;

public final class DataUsageBinding {
    /**
     * The inflated root. It is kept private and reached only through getRoot, while the child
     * views are public fields.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clBottomFooter;

    @NonNull
    public final ConstraintLayout clMainTotalUsage;

    @NonNull
    public final ConstraintLayout clTab;

    @NonNull
    public final ConstraintLayout clTopHeader;

    @NonNull
    public final CoordinatorLayout colGraphView;

    @NonNull
    public final CardView cvAppUsages;

    @NonNull
    public final CardView cvTotalUsages;

    @NonNull
    public final LineChart dataUsageChart;

    @NonNull
    public final AppCompatImageView ivArrow;

    /**
     * Holds the binding for the view with id rlAds rather than the view itself, so the field name
     * does not match the layout id.
     */
    @NonNull
    public final RelativeSelfBinding adsLayout;

    @NonNull
    public final RelativeLayout rlCornerBg;

    @NonNull
    public final RelativeLayout rlDropDown;

    /**
     * Holds the binding for the view with id rlTopImg, wrapped by RelativeRootBinding.
     */
    @NonNull
    public final RelativeRootBinding topImageLayout;

    @NonNull
    public final CustomRecyclerView rvAppUsage;

    @NonNull
    public final CustomRecyclerView rvTotalUsage;

    /**
     * Holds the binding for the view with id tbMain, which is looked up through com.module.R
     * instead of this app's R.
     */
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;

    @NonNull
    public final AppCompatTextView tv7Days;

    @NonNull
    public final AppCompatTextView tvAppUsages;

    @NonNull
    public final AppCompatTextView tvDurationData;

    @NonNull
    public final AppCompatTextView tvFirstTotal;

    @NonNull
    public final AppCompatTextView tvLastTotal;

    @NonNull
    public final AppCompatTextView tvMobile;

    @NonNull
    public final AppCompatTextView tvMobileTotal;

    @NonNull
    public final AppCompatTextView tvTotal;

    @NonNull
    public final AppCompatTextView tvTotalUsages;

    @NonNull
    public final AppCompatTextView tvWifi;

    @NonNull
    public final AppCompatTextView tvWifiTotal;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
     * Many parameters share a type, so the call in bind must match this order one for one: a
     * swapped pair would still compile and put the wrong view in a field.
     */
    private DataUsageBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clBottomFooter,
            @NonNull ConstraintLayout clMainTotalUsage, @NonNull ConstraintLayout clTab,
            @NonNull ConstraintLayout clTopHeader, @NonNull CoordinatorLayout colGraphView,
            @NonNull CardView cvAppUsages, @NonNull CardView cvTotalUsages,
            @NonNull LineChart dataUsageChart, @NonNull AppCompatImageView ivArrow,
            @NonNull RelativeSelfBinding adsLayout, @NonNull RelativeLayout rlCornerBg,
            @NonNull RelativeLayout rlDropDown, @NonNull RelativeRootBinding topImageLayout,
            @NonNull CustomRecyclerView rvAppUsage, @NonNull CustomRecyclerView rvTotalUsage,
            @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull AppCompatTextView tv7Days,
            @NonNull AppCompatTextView tvAppUsages, @NonNull AppCompatTextView tvDurationData,
            @NonNull AppCompatTextView tvFirstTotal, @NonNull AppCompatTextView tvLastTotal,
            @NonNull AppCompatTextView tvMobile, @NonNull AppCompatTextView tvMobileTotal,
            @NonNull AppCompatTextView tvTotal, @NonNull AppCompatTextView tvTotalUsages,
            @NonNull AppCompatTextView tvWifi, @NonNull AppCompatTextView tvWifiTotal) {
        this.rootView = rootView;
        this.clBottomFooter = clBottomFooter;
        this.clMainTotalUsage = clMainTotalUsage;
        this.clTab = clTab;
        this.clTopHeader = clTopHeader;
        this.colGraphView = colGraphView;
        this.cvAppUsages = cvAppUsages;
        this.cvTotalUsages = cvTotalUsages;
        this.dataUsageChart = dataUsageChart;
        this.ivArrow = ivArrow;
        this.adsLayout = adsLayout;
        this.rlCornerBg = rlCornerBg;
        this.rlDropDown = rlDropDown;
        this.topImageLayout = topImageLayout;
        this.rvAppUsage = rvAppUsage;
        this.rvTotalUsage = rvTotalUsage;
        this.toolbarLayout = toolbarLayout;
        this.tv7Days = tv7Days;
        this.tvAppUsages = tvAppUsages;
        this.tvDurationData = tvDurationData;
        this.tvFirstTotal = tvFirstTotal;
        this.tvLastTotal = tvLastTotal;
        this.tvMobile = tvMobile;
        this.tvMobileTotal = tvMobileTotal;
        this.tvTotal = tvTotal;
        this.tvTotalUsages = tvTotalUsages;
        this.tvWifi = tvWifi;
        this.tvWifiTotal = tvWifiTotal;
    }

    @NonNull
    public RelativeLayout getRoot() {
        // Returns the object that bind received, cast to RelativeLayout.
        return rootView;
    }

    @NonNull
    public static DataUsageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are not applied until it is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DataUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // always false here and is done by hand below, so root is the layout's own root and not
        // the parent, which is what bind and the cast to RelativeLayout need.
        View root = inflater.inflate(R.layout.activity_data_usage, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DataUsageBinding bind(@NonNull View rootView) {
        // Lookups stop at the first missing view; id then holds that view's id.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path after it. The
        // block ends in a return, so the code after it runs only after a break.
        missingId: {
            id = R.id.clBottomFooter;
            // findChildViewById searches under rootView and returns null instead of throwing when
            // the id is absent, which is why each lookup has an explicit null check.
            ConstraintLayout clBottomFooter = ViewBindings.findChildViewById(rootView, id);
            if (clBottomFooter == null) {
                break missingId;
            }

            id = R.id.clMainTotalUsage;
            ConstraintLayout clMainTotalUsage = ViewBindings.findChildViewById(rootView, id);
            if (clMainTotalUsage == null) {
                break missingId;
            }

            id = R.id.clTab;
            ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
            if (clTab == null) {
                break missingId;
            }

            id = R.id.clTopHeader;
            ConstraintLayout clTopHeader = ViewBindings.findChildViewById(rootView, id);
            if (clTopHeader == null) {
                break missingId;
            }

            id = R.id.colGraphView;
            CoordinatorLayout colGraphView = ViewBindings.findChildViewById(rootView, id);
            if (colGraphView == null) {
                break missingId;
            }

            id = R.id.cvAppUsages;
            CardView cvAppUsages = ViewBindings.findChildViewById(rootView, id);
            if (cvAppUsages == null) {
                break missingId;
            }

            id = R.id.cvTotalUsages;
            CardView cvTotalUsages = ViewBindings.findChildViewById(rootView, id);
            if (cvTotalUsages == null) {
                break missingId;
            }

            // The result is assigned to the declared type, so a view of another class under this
            // id fails with ClassCastException rather than the missing-view error.
            id = R.id.dataUsageChart;
            LineChart dataUsageChart = ViewBindings.findChildViewById(rootView, id);
            if (dataUsageChart == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.rlAds;
            // The included layout's root is fetched as a plain View, since only the nested binding
            // needs its concrete type.
            View rlAds = ViewBindings.findChildViewById(rootView, id);
            if (rlAds == null) {
                break missingId;
            }
            // Any exception thrown by this nested bind propagates at once, before the remaining
            // ids are checked.
            RelativeSelfBinding adsLayout = RelativeSelfBinding.bind(rlAds);

            id = R.id.rlCornerBg;
            RelativeLayout rlCornerBg = ViewBindings.findChildViewById(rootView, id);
            if (rlCornerBg == null) {
                break missingId;
            }

            id = R.id.rlDropDown;
            RelativeLayout rlDropDown = ViewBindings.findChildViewById(rootView, id);
            if (rlDropDown == null) {
                break missingId;
            }

            id = R.id.rlTopImg;
            View rlTopImg = ViewBindings.findChildViewById(rootView, id);
            if (rlTopImg == null) {
                break missingId;
            }
            // Like adsLayout, this wraps an included layout. Its lookup comes in the middle of the
            // sequence, so a missing rlTopImg is reported ahead of any missing recycler list or
            // text view.
            RelativeRootBinding topImageLayout = RelativeRootBinding.bind(rlTopImg);

            id = R.id.rvAppUsage;
            CustomRecyclerView rvAppUsage = ViewBindings.findChildViewById(rootView, id);
            if (rvAppUsage == null) {
                break missingId;
            }

            id = R.id.rvTotalUsage;
            CustomRecyclerView rvTotalUsage = ViewBindings.findChildViewById(rootView, id);
            if (rvTotalUsage == null) {
                break missingId;
            }

            // This id belongs to com.module.R, the resource class of another module, so it does
            // not come from this app's R.
            id = com.module.R.id.tbMain;
            View tbMain = ViewBindings.findChildViewById(rootView, id);
            if (tbMain == null) {
                break missingId;
            }
            ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(tbMain);

            id = R.id.tv7Days;
            AppCompatTextView tv7Days = ViewBindings.findChildViewById(rootView, id);
            if (tv7Days == null) {
                break missingId;
            }

            id = R.id.tvAppUsages;
            AppCompatTextView tvAppUsages = ViewBindings.findChildViewById(rootView, id);
            if (tvAppUsages == null) {
                break missingId;
            }

            id = R.id.tvDurationData;
            AppCompatTextView tvDurationData = ViewBindings.findChildViewById(rootView, id);
            if (tvDurationData == null) {
                break missingId;
            }

            id = R.id.tvFirstTotal;
            AppCompatTextView tvFirstTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstTotal == null) {
                break missingId;
            }

            id = R.id.tvLastTotal;
            AppCompatTextView tvLastTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvLastTotal == null) {
                break missingId;
            }

            id = R.id.tvMobile;
            AppCompatTextView tvMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvMobile == null) {
                break missingId;
            }

            id = R.id.tvMobileTotal;
            AppCompatTextView tvMobileTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileTotal == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tvTotalUsages;
            AppCompatTextView tvTotalUsages = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalUsages == null) {
                break missingId;
            }

            id = R.id.tvWifi;
            AppCompatTextView tvWifi = ViewBindings.findChildViewById(rootView, id);
            if (tvWifi == null) {
                break missingId;
            }

            id = R.id.tvWifiTotal;
            AppCompatTextView tvWifiTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiTotal == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout. Any other root type fails here
            // with ClassCastException, even though every lookup passed.
            return new DataUsageBinding((RelativeLayout) rootView, clBottomFooter, clMainTotalUsage, clTab,
                    clTopHeader, colGraphView, cvAppUsages, cvTotalUsages, dataUsageChart, ivArrow, adsLayout,
                    rlCornerBg, rlDropDown, topImageLayout, rvAppUsage, rvTotalUsage, toolbarLayout, tv7Days,
                    tvAppUsages, tvDurationData, tvFirstTotal, tvLastTotal, tvMobile, tvMobileTotal, tvTotal,
                    tvTotalUsages, tvWifi, tvWifiTotal);
        }
        // Turns the numeric id into its full resource name for the message. For example, if
        // tvMobile and tvWifi are both absent, the message names tvMobile, because it is checked
        // first and the break skips every later lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing at bind time means no caller ever receives an instance with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
