/*
 * Binds the views of the location-details bottom sheet layout to typed, non-null fields, so
 * callers reach each view without looking it up by id. A caller either inflates the layout through
 * one of the two inflate methods or passes an already inflated root to bind; both paths end in
 * bind. bind looks up every required child id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. When all are present it hands them to the private
 * constructor, and the resulting object only holds references and returns the root through
 * getRoot.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.quavorix.app.R;

/**
 * Implements ViewBinding, so getRoot must return the view the layout was inflated into; every
 * other public field is a final reference fixed once by bind and never reassigned.
 */
public final class FragmentBottomSheetLocationDetailsBinding implements ViewBinding {
    /**
     * The root of the inflated layout, returned by getRoot; bind casts the same view object into
     * this field and into bottomSheetLocationDetails, so both refer to one instance.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    /**
     * btnClosed and btnOpen are looked up from ids btn_closed and btn_open; bind checks btnClosed
     * first, so if both are absent the error names btn_closed.
     */
    @NonNull
    public final MaterialButton btnClosed;
    @NonNull
    public final MaterialButton btnOpen;
    /**
     * Card container found by id card_center_pic; ivCenterPic is looked up separately by its own
     * id, so neither reference depends on the other's position in the view tree.
     */
    @NonNull
    public final MaterialCardView cardCenterPic;
    /**
     * First of seven MaterialCardView fields numbered 1 to 7, each bound from id
     * card_operation_hourN with the matching N; the numbering is the only link between a field and
     * its id.
     */
    @NonNull
    public final MaterialCardView cardOperationHour1;
    @NonNull
    public final MaterialCardView cardOperationHour2;
    @NonNull
    public final MaterialCardView cardOperationHour3;
    @NonNull
    public final MaterialCardView cardOperationHour4;
    @NonNull
    public final MaterialCardView cardOperationHour5;
    @NonNull
    public final MaterialCardView cardOperationHour6;
    @NonNull
    public final MaterialCardView cardOperationHour7;
    /**
     * Despite the card prefix this field is typed ConstraintLayout, so the view with id
     * card_operation_hours in the layout must be a ConstraintLayout or a subclass of it for the
     * cast in bind to succeed.
     */
    @NonNull
    public final ConstraintLayout cardOperationHours;
    @NonNull
    public final ConstraintLayout clDateHours;
    @NonNull
    public final ConstraintLayout clMyCenter;
    /**
     * hsvAlerts and llAlerts come from ids hsv_alerts and ll_alerts; both are required, so a
     * layout lacking either one makes bind throw rather than leave the field null.
     */
    @NonNull
    public final HorizontalScrollView hsvAlerts;
    @NonNull
    public final ImageView ivArrowDown;
    @NonNull
    public final ImageView ivCall;
    @NonNull
    public final ImageView ivCenterPic;
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final LinearLayout llAlerts;
    @NonNull
    public final TextView tvCall;
    @NonNull
    public final TextView tvChangeLocation;
    /**
     * First of seven TextView fields bound from ids tv_event1 through tv_event7; the tvEventHourN
     * fields follow the same 1 to 7 numbering with ids tv_event_hourN.
     */
    @NonNull
    public final TextView tvEvent1;
    @NonNull
    public final TextView tvEvent2;
    @NonNull
    public final TextView tvEvent3;
    @NonNull
    public final TextView tvEvent4;
    @NonNull
    public final TextView tvEvent5;
    @NonNull
    public final TextView tvEvent6;
    @NonNull
    public final TextView tvEvent7;
    @NonNull
    public final TextView tvEventHour1;
    @NonNull
    public final TextView tvEventHour2;
    @NonNull
    public final TextView tvEventHour3;
    @NonNull
    public final TextView tvEventHour4;
    @NonNull
    public final TextView tvEventHour5;
    @NonNull
    public final TextView tvEventHour6;
    @NonNull
    public final TextView tvEventHour7;
    @NonNull
    public final TextView tvGetDirections;
    /**
     * First of seven TextView fields bound from tv_my_center_day1 through tv_my_center_day7; the
     * tvMyCenterHourN fields below mirror this numbering with ids tv_my_center_hourN.
     */
    @NonNull
    public final TextView tvMyCenterDay1;
    @NonNull
    public final TextView tvMyCenterDay2;
    @NonNull
    public final TextView tvMyCenterDay3;
    @NonNull
    public final TextView tvMyCenterDay4;
    @NonNull
    public final TextView tvMyCenterDay5;
    @NonNull
    public final TextView tvMyCenterDay6;
    @NonNull
    public final TextView tvMyCenterDay7;
    @NonNull
    public final TextView tvMyCenterHour1;
    @NonNull
    public final TextView tvMyCenterHour2;
    @NonNull
    public final TextView tvMyCenterHour3;
    @NonNull
    public final TextView tvMyCenterHour4;
    @NonNull
    public final TextView tvMyCenterHour5;
    @NonNull
    public final TextView tvMyCenterHour6;
    @NonNull
    public final TextView tvMyCenterHour7;
    @NonNull
    public final TextView tvMyCenterName;
    @NonNull
    public final TextView tvOperationHours;
    /**
     * First of seven plain View fields bound from v_day_divider1 through v_day_divider7; being
     * typed as View, any view class under those ids satisfies the binding.
     */
    @NonNull
    public final View vDayDivider1;
    @NonNull
    public final View vDayDivider2;
    @NonNull
    public final View vDayDivider3;
    @NonNull
    public final View vDayDivider4;
    @NonNull
    public final View vDayDivider5;
    @NonNull
    public final View vDayDivider6;
    @NonNull
    public final View vDayDivider7;
    /**
     * vDivider1, vDivider2 and vDividerVertical are typed as plain View, so bind accepts any view
     * class under ids v_divider1, v_divider2 and v_divider_vertical.
     */
    @NonNull
    public final View vDivider1;
    @NonNull
    public final View vDivider2;
    @NonNull
    public final View vDividerVertical;
    /**
     * Bound from id v_shim and the last view bind checks, so it is only reached when every earlier
     * id has been found.
     */
    @NonNull
    public final View vShim;
    /**
     * Holds the same CoordinatorLayout object as rootView; bind derives it by casting rootView,
     * not by an id lookup, so it cannot be missing and needs no null check.
     */
    @NonNull
    public final CoordinatorLayout bottomSheetLocationDetails;

    /**
     * Private, so bind is the only way to build an instance; callers go through inflate or bind.
     * Parameters are positional and bottomSheetLocationDetails comes second, unlike its place
     * among the fields, so any change to this list must be matched argument for argument in the
     * call inside bind, where many neighbours share a type and a swap would still compile.
     */
    private FragmentBottomSheetLocationDetailsBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final CoordinatorLayout bottomSheetLocationDetails,
            @NonNull final MaterialButton btnClosed, @NonNull final MaterialButton btnOpen,
            @NonNull final MaterialCardView cardCenterPic,
            @NonNull final MaterialCardView cardOperationHour1,
            @NonNull final MaterialCardView cardOperationHour2,
            @NonNull final MaterialCardView cardOperationHour3,
            @NonNull final MaterialCardView cardOperationHour4,
            @NonNull final MaterialCardView cardOperationHour5,
            @NonNull final MaterialCardView cardOperationHour6,
            @NonNull final MaterialCardView cardOperationHour7,
            @NonNull final ConstraintLayout cardOperationHours,
            @NonNull final ConstraintLayout clDateHours, @NonNull final ConstraintLayout clMyCenter,
            @NonNull final HorizontalScrollView hsvAlerts, @NonNull final ImageView ivArrowDown,
            @NonNull final ImageView ivCall, @NonNull final ImageView ivCenterPic,
            @NonNull final ImageView ivLocation, @NonNull final LinearLayout llAlerts,
            @NonNull final TextView tvCall, @NonNull final TextView tvChangeLocation,
            @NonNull final TextView tvEvent1, @NonNull final TextView tvEvent2,
            @NonNull final TextView tvEvent3, @NonNull final TextView tvEvent4,
            @NonNull final TextView tvEvent5, @NonNull final TextView tvEvent6,
            @NonNull final TextView tvEvent7, @NonNull final TextView tvEventHour1,
            @NonNull final TextView tvEventHour2, @NonNull final TextView tvEventHour3,
            @NonNull final TextView tvEventHour4, @NonNull final TextView tvEventHour5,
            @NonNull final TextView tvEventHour6, @NonNull final TextView tvEventHour7,
            @NonNull final TextView tvGetDirections, @NonNull final TextView tvMyCenterDay1,
            @NonNull final TextView tvMyCenterDay2, @NonNull final TextView tvMyCenterDay3,
            @NonNull final TextView tvMyCenterDay4, @NonNull final TextView tvMyCenterDay5,
            @NonNull final TextView tvMyCenterDay6, @NonNull final TextView tvMyCenterDay7,
            @NonNull final TextView tvMyCenterHour1, @NonNull final TextView tvMyCenterHour2,
            @NonNull final TextView tvMyCenterHour3, @NonNull final TextView tvMyCenterHour4,
            @NonNull final TextView tvMyCenterHour5, @NonNull final TextView tvMyCenterHour6,
            @NonNull final TextView tvMyCenterHour7, @NonNull final TextView tvMyCenterName,
            @NonNull final TextView tvOperationHours, @NonNull final View vDayDivider1,
            @NonNull final View vDayDivider2, @NonNull final View vDayDivider3,
            @NonNull final View vDayDivider4, @NonNull final View vDayDivider5,
            @NonNull final View vDayDivider6, @NonNull final View vDayDivider7,
            @NonNull final View vDivider1, @NonNull final View vDivider2,
            @NonNull final View vDividerVertical, @NonNull final View vShim) {
        // Stores the root for getRoot; the remaining assignments copy each argument into the field
        // of the same name with no checks, relying on bind having rejected nulls already.
        this.rootView = rootView;
        this.btnClosed = btnClosed;
        this.btnOpen = btnOpen;
        this.cardCenterPic = cardCenterPic;
        this.cardOperationHour1 = cardOperationHour1;
        this.cardOperationHour2 = cardOperationHour2;
        this.cardOperationHour3 = cardOperationHour3;
        this.cardOperationHour4 = cardOperationHour4;
        this.cardOperationHour5 = cardOperationHour5;
        this.cardOperationHour6 = cardOperationHour6;
        this.cardOperationHour7 = cardOperationHour7;
        this.cardOperationHours = cardOperationHours;
        // Assigned out of field order but from its own parameter, which bind passes as the same
        // object as rootView.
        this.bottomSheetLocationDetails = bottomSheetLocationDetails;
        this.clDateHours = clDateHours;
        this.clMyCenter = clMyCenter;
        this.hsvAlerts = hsvAlerts;
        this.ivArrowDown = ivArrowDown;
        this.ivCall = ivCall;
        this.ivCenterPic = ivCenterPic;
        this.ivLocation = ivLocation;
        this.llAlerts = llAlerts;
        this.tvCall = tvCall;
        this.tvChangeLocation = tvChangeLocation;
        this.tvEvent1 = tvEvent1;
        this.tvEvent2 = tvEvent2;
        this.tvEvent3 = tvEvent3;
        this.tvEvent4 = tvEvent4;
        this.tvEvent5 = tvEvent5;
        this.tvEvent6 = tvEvent6;
        this.tvEvent7 = tvEvent7;
        this.tvEventHour1 = tvEventHour1;
        this.tvEventHour2 = tvEventHour2;
        this.tvEventHour3 = tvEventHour3;
        this.tvEventHour4 = tvEventHour4;
        this.tvEventHour5 = tvEventHour5;
        this.tvEventHour6 = tvEventHour6;
        this.tvEventHour7 = tvEventHour7;
        this.tvGetDirections = tvGetDirections;
        this.tvMyCenterDay1 = tvMyCenterDay1;
        this.tvMyCenterDay2 = tvMyCenterDay2;
        this.tvMyCenterDay3 = tvMyCenterDay3;
        this.tvMyCenterDay4 = tvMyCenterDay4;
        this.tvMyCenterDay5 = tvMyCenterDay5;
        this.tvMyCenterDay6 = tvMyCenterDay6;
        this.tvMyCenterDay7 = tvMyCenterDay7;
        this.tvMyCenterHour1 = tvMyCenterHour1;
        this.tvMyCenterHour2 = tvMyCenterHour2;
        this.tvMyCenterHour3 = tvMyCenterHour3;
        this.tvMyCenterHour4 = tvMyCenterHour4;
        this.tvMyCenterHour5 = tvMyCenterHour5;
        this.tvMyCenterHour6 = tvMyCenterHour6;
        this.tvMyCenterHour7 = tvMyCenterHour7;
        this.tvMyCenterName = tvMyCenterName;
        this.tvOperationHours = tvOperationHours;
        this.vDayDivider1 = vDayDivider1;
        this.vDayDivider2 = vDayDivider2;
        this.vDayDivider3 = vDayDivider3;
        this.vDayDivider4 = vDayDivider4;
        this.vDayDivider5 = vDayDivider5;
        this.vDayDivider6 = vDayDivider6;
        this.vDayDivider7 = vDayDivider7;
        this.vDivider1 = vDivider1;
        this.vDivider2 = vDivider2;
        this.vDividerVertical = vDividerVertical;
        this.vShim = vShim;
    }

    /**
     * Satisfies ViewBinding by returning the stored root, narrowed to CoordinatorLayout so callers
     * need no cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for a layout with no parent: it forwards null and false, so the root is
     * inflated without parent layout params and is not attached anywhere.
     */
    @NonNull
    public static FragmentBottomSheetLocationDetailsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if given, is passed to the inflater so the root is created with layout params
     * suited to that parent; attaching is then decided only by attachToParent.
     */
    @NonNull
    public static FragmentBottomSheetLocationDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false here even when attaching, because inflating with attach set to true would
        // return the parent instead of the layout's own root, and bind needs the root itself.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_location_details, parent, false);
        // When attachToParent is true, parent must be non-null; with a null parent the addView
        // call below throws NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view is reported only once the root already
        // sits in the parent.
        return bind(root);
    }

    /**
     * Works on any view inflated from this layout, including one inflated elsewhere. rootView is
     * cast to CoordinatorLayout before any lookup, so passing a different root class throws
     * ClassCastException at once rather than the missing-view error.
     */
    @NonNull
    public static FragmentBottomSheetLocationDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        CoordinatorLayout bottomSheetLocationDetails = (CoordinatorLayout) rootView;
        // Holds the id of the view currently being looked up; after a break it still holds the id
        // that failed, which the code after the block turns into a resource name.
        int id;
        // Labeled block used as an early exit: every failed lookup breaks out of it, skipping the
        // return, so control reaches the throw only when some view is missing. The label and the
        // later local String share the name missingId but live in separate namespaces.
        missingId: {
            // Lookups run in this fixed order and stop at the first absence, so when several ids
            // are missing only the earliest one checked is reported; for example, missing both
            // btn_open and tv_call reports btn_open.
            id = R.id.btn_closed;
            MaterialButton btnClosed = ViewBindings.findChildViewById(rootView, id);
            // A null here means no view with this id exists below rootView; the found view is also
            // cast to the declared type, so a view of the wrong class under this id fails with
            // ClassCastException instead.
            if (btnClosed == null) {
                break missingId;
            }

            id = R.id.btn_open;
            MaterialButton btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.card_center_pic;
            MaterialCardView cardCenterPic = ViewBindings.findChildViewById(rootView, id);
            if (cardCenterPic == null) {
                break missingId;
            }

            id = R.id.card_operation_hour1;
            MaterialCardView cardOperationHour1 = ViewBindings.findChildViewById(rootView, id);
            if (cardOperationHour1 == null) {
                break missingId;
            }

            id = R.id.card_operation_hour2;
            MaterialCardView cardOperationHour2 = ViewBindings.findChildViewById(rootView, id);
            if (cardOperationHour2 == null) {
                break missingId;
            }

            id = R.id.card_operation_hour3;
            MaterialCardView cardOperationHour3 = ViewBindings.findChildViewById(rootView, id);
            if (cardOperationHour3 == null) {
                break missingId;
            }

            id = R.id.card_operation_hour4;
            MaterialCardView cardOperationHour4 = ViewBindings.findChildViewById(rootView, id);
            if (cardOperationHour4 == null) {
                break missingId;
            }

            id = R.id.card_operation_hour5;
            MaterialCardView cardOperationHour5 = ViewBindings.findChildViewById(rootView, id);
            if (cardOperationHour5 == null) {
                break missingId;
            }

            id = R.id.card_operation_hour6;
            MaterialCardView cardOperationHour6 = ViewBindings.findChildViewById(rootView, id);
            if (cardOperationHour6 == null) {
                break missingId;
            }

            id = R.id.card_operation_hour7;
            MaterialCardView cardOperationHour7 = ViewBindings.findChildViewById(rootView, id);
            if (cardOperationHour7 == null) {
                break missingId;
            }

            id = R.id.card_operation_hours;
            ConstraintLayout cardOperationHours = ViewBindings.findChildViewById(rootView, id);
            if (cardOperationHours == null) {
                break missingId;
            }

            id = R.id.cl_date_hours;
            ConstraintLayout clDateHours = ViewBindings.findChildViewById(rootView, id);
            if (clDateHours == null) {
                break missingId;
            }

            id = R.id.cl_my_center;
            ConstraintLayout clMyCenter = ViewBindings.findChildViewById(rootView, id);
            if (clMyCenter == null) {
                break missingId;
            }

            id = R.id.hsv_alerts;
            HorizontalScrollView hsvAlerts = ViewBindings.findChildViewById(rootView, id);
            if (hsvAlerts == null) {
                break missingId;
            }

            id = R.id.iv_arrow_down;
            ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowDown == null) {
                break missingId;
            }

            id = R.id.iv_call;
            ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
            if (ivCall == null) {
                break missingId;
            }

            id = R.id.iv_center_pic;
            ImageView ivCenterPic = ViewBindings.findChildViewById(rootView, id);
            if (ivCenterPic == null) {
                break missingId;
            }

            id = R.id.iv_location;
            ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivLocation == null) {
                break missingId;
            }

            // llAlerts is checked after hsvAlerts, so if both ids are missing the reported name is
            // hsv_alerts.
            id = R.id.ll_alerts;
            LinearLayout llAlerts = ViewBindings.findChildViewById(rootView, id);
            if (llAlerts == null) {
                break missingId;
            }

            id = R.id.tv_call;
            TextView tvCall = ViewBindings.findChildViewById(rootView, id);
            if (tvCall == null) {
                break missingId;
            }

            id = R.id.tv_change_location;
            TextView tvChangeLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeLocation == null) {
                break missingId;
            }

            // The seven tv_eventN lookups run in numeric order before any tv_event_hourN lookup,
            // so a missing tv_event3 is reported ahead of a missing tv_event_hour1.
            id = R.id.tv_event1;
            TextView tvEvent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvEvent1 == null) {
                break missingId;
            }

            id = R.id.tv_event2;
            TextView tvEvent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvEvent2 == null) {
                break missingId;
            }

            id = R.id.tv_event3;
            TextView tvEvent3 = ViewBindings.findChildViewById(rootView, id);
            if (tvEvent3 == null) {
                break missingId;
            }

            id = R.id.tv_event4;
            TextView tvEvent4 = ViewBindings.findChildViewById(rootView, id);
            if (tvEvent4 == null) {
                break missingId;
            }

            id = R.id.tv_event5;
            TextView tvEvent5 = ViewBindings.findChildViewById(rootView, id);
            if (tvEvent5 == null) {
                break missingId;
            }

            id = R.id.tv_event6;
            TextView tvEvent6 = ViewBindings.findChildViewById(rootView, id);
            if (tvEvent6 == null) {
                break missingId;
            }

            id = R.id.tv_event7;
            TextView tvEvent7 = ViewBindings.findChildViewById(rootView, id);
            if (tvEvent7 == null) {
                break missingId;
            }

            id = R.id.tv_event_hour1;
            TextView tvEventHour1 = ViewBindings.findChildViewById(rootView, id);
            if (tvEventHour1 == null) {
                break missingId;
            }

            id = R.id.tv_event_hour2;
            TextView tvEventHour2 = ViewBindings.findChildViewById(rootView, id);
            if (tvEventHour2 == null) {
                break missingId;
            }

            id = R.id.tv_event_hour3;
            TextView tvEventHour3 = ViewBindings.findChildViewById(rootView, id);
            if (tvEventHour3 == null) {
                break missingId;
            }

            id = R.id.tv_event_hour4;
            TextView tvEventHour4 = ViewBindings.findChildViewById(rootView, id);
            if (tvEventHour4 == null) {
                break missingId;
            }

            id = R.id.tv_event_hour5;
            TextView tvEventHour5 = ViewBindings.findChildViewById(rootView, id);
            if (tvEventHour5 == null) {
                break missingId;
            }

            id = R.id.tv_event_hour6;
            TextView tvEventHour6 = ViewBindings.findChildViewById(rootView, id);
            if (tvEventHour6 == null) {
                break missingId;
            }

            id = R.id.tv_event_hour7;
            TextView tvEventHour7 = ViewBindings.findChildViewById(rootView, id);
            if (tvEventHour7 == null) {
                break missingId;
            }

            id = R.id.tv_get_directions;
            TextView tvGetDirections = ViewBindings.findChildViewById(rootView, id);
            if (tvGetDirections == null) {
                break missingId;
            }

            id = R.id.tv_my_center_day1;
            TextView tvMyCenterDay1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCenterDay1 == null) {
                break missingId;
            }

            id = R.id.tv_my_center_day2;
            TextView tvMyCenterDay2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCenterDay2 == null) {
                break missingId;
            }

            id = R.id.tv_my_center_day3;
            TextView tvMyCenterDay3 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCenterDay3 == null) {
                break missingId;
            }

            id = R.id.tv_my_center_day4;
            TextView tvMyCenterDay4 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCenterDay4 == null) {
                break missingId;
            }

            id = R.id.tv_my_center_day5;
            TextView tvMyCenterDay5 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCenterDay5 == null) {
                break missingId;
            }

            id = R.id.tv_my_center_day6;
            TextView tvMyCenterDay6 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCenterDay6 == null) {
                break missingId;
            }

            id = R.id.tv_my_center_day7;
            TextView tvMyCenterDay7 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCenterDay7 == null) {
                break missingId;
            }

            id = R.id.tv_my_center_hour1;
            TextView tvMyCenterHour1 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCenterHour1 == null) {
                break missingId;
            }

            id = R.id.tv_my_center_hour2;
            TextView tvMyCenterHour2 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCenterHour2 == null) {
                break missingId;
            }

            id = R.id.tv_my_center_hour3;
            TextView tvMyCenterHour3 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCenterHour3 == null) {
                break missingId;
            }

            id = R.id.tv_my_center_hour4;
            TextView tvMyCenterHour4 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCenterHour4 == null) {
                break missingId;
            }

            id = R.id.tv_my_center_hour5;
            TextView tvMyCenterHour5 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCenterHour5 == null) {
                break missingId;
            }

            id = R.id.tv_my_center_hour6;
            TextView tvMyCenterHour6 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCenterHour6 == null) {
                break missingId;
            }

            id = R.id.tv_my_center_hour7;
            TextView tvMyCenterHour7 = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCenterHour7 == null) {
                break missingId;
            }

            id = R.id.tv_my_center_name;
            TextView tvMyCenterName = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCenterName == null) {
                break missingId;
            }

            id = R.id.tv_operation_hours;
            TextView tvOperationHours = ViewBindings.findChildViewById(rootView, id);
            if (tvOperationHours == null) {
                break missingId;
            }

            // Divider lookups come after all text views, so a layout missing both a text view and
            // a divider reports the text view.
            id = R.id.v_day_divider1;
            View vDayDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (vDayDivider1 == null) {
                break missingId;
            }

            id = R.id.v_day_divider2;
            View vDayDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (vDayDivider2 == null) {
                break missingId;
            }

            id = R.id.v_day_divider3;
            View vDayDivider3 = ViewBindings.findChildViewById(rootView, id);
            if (vDayDivider3 == null) {
                break missingId;
            }

            id = R.id.v_day_divider4;
            View vDayDivider4 = ViewBindings.findChildViewById(rootView, id);
            if (vDayDivider4 == null) {
                break missingId;
            }

            id = R.id.v_day_divider5;
            View vDayDivider5 = ViewBindings.findChildViewById(rootView, id);
            if (vDayDivider5 == null) {
                break missingId;
            }

            id = R.id.v_day_divider6;
            View vDayDivider6 = ViewBindings.findChildViewById(rootView, id);
            if (vDayDivider6 == null) {
                break missingId;
            }

            id = R.id.v_day_divider7;
            View vDayDivider7 = ViewBindings.findChildViewById(rootView, id);
            if (vDayDivider7 == null) {
                break missingId;
            }

            id = R.id.v_divider1;
            View vDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (vDivider1 == null) {
                break missingId;
            }

            id = R.id.v_divider2;
            View vDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (vDivider2 == null) {
                break missingId;
            }

            id = R.id.v_divider_vertical;
            View vDividerVertical = ViewBindings.findChildViewById(rootView, id);
            if (vDividerVertical == null) {
                break missingId;
            }

            // Last required lookup; passing this check means every field handed to the constructor
            // is non-null.
            id = R.id.v_shim;
            View vShim = ViewBindings.findChildViewById(rootView, id);
            if (vShim == null) {
                break missingId;
            }

            // Reached only when no check broke out of the block. The first argument casts rootView
            // again to fill the root field, while bottomSheetLocationDetails carries the earlier
            // cast of the same object, so both constructor slots receive one instance.
            return new FragmentBottomSheetLocationDetailsBinding((CoordinatorLayout) rootView, bottomSheetLocationDetails, btnClosed, btnOpen, cardCenterPic,
                    cardOperationHour1, cardOperationHour2, cardOperationHour3, cardOperationHour4,
                    cardOperationHour5, cardOperationHour6, cardOperationHour7, cardOperationHours,
                    clDateHours, clMyCenter, hsvAlerts, ivArrowDown, ivCall, ivCenterPic,
                    ivLocation, llAlerts, tvCall, tvChangeLocation, tvEvent1, tvEvent2,
                    tvEvent3, tvEvent4, tvEvent5, tvEvent6, tvEvent7, tvEventHour1,
                    tvEventHour2, tvEventHour3, tvEventHour4, tvEventHour5, tvEventHour6,
                    tvEventHour7, tvGetDirections, tvMyCenterDay1, tvMyCenterDay2, tvMyCenterDay3,
                    tvMyCenterDay4, tvMyCenterDay5, tvMyCenterDay6, tvMyCenterDay7, tvMyCenterHour1,
                    tvMyCenterHour2, tvMyCenterHour3, tvMyCenterHour4, tvMyCenterHour5,
                    tvMyCenterHour6, tvMyCenterHour7, tvMyCenterName, tvOperationHours, vDayDivider1,
                    vDayDivider2, vDayDivider3, vDayDivider4, vDayDivider5, vDayDivider6,
                    vDayDivider7, vDivider1, vDivider2, vDividerVertical, vShim);
        }
        // Turns the numeric id left by the failed lookup into its full resource name, so the
        // message names the view that was not found rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so a caller catching that type also catches a layout
        // that lacks a required view; the message is the fixed prefix followed by the resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
