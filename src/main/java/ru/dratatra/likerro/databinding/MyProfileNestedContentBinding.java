/*
 * Holds typed, non-null references to the views of the my_profile_nested_content layout, so
 * callers reach them without doing their own ID lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required view by ID in a fixed order and
 * builds the object only if every lookup succeeds; the first failure ends the search with a
 * NullPointerException that names that ID. Each view whose ID ends in _divider is passed to
 * DefaultSelectableDividerBinding.bind, and the binding it returns is kept instead of the raw
 * view. The private constructor sets every reference once and all are final, so an instance never
 * changes which views it points at.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.MediumTextView;

/**
 * Instances come only from bind because the constructor is private, and both inflate overloads end
 * in bind, so every instance has passed the full set of null checks.
 */
public final class MyProfileNestedContentBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind casts the view it receives to
     * NestedScrollView only after all child lookups pass, so a root of another type fails with a
     * ClassCastException at that point, not with the missing-view message.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Found under R.id.coins_container, the first ID bind checks, so a layout that lacks it is
     * reported before any other missing view.
     */
    @NonNull
    public final LinearLayout coinsContainer;

    /**
     * Declared as MediumTextView, so whatever sits under R.id.coins_value must be of that type.
     * The generic result of findChildViewById is cast at the assignment in bind, and a view of
     * another type fails there with a ClassCastException, not with the missing-view message.
     */
    @NonNull
    public final MediumTextView coinsValue;

    /**
     * Holds a binding object, not a view: bind passes the view found under
     * R.id.my_profile_about_divider to DefaultSelectableDividerBinding.bind and stores the result.
     * Every field typed DefaultSelectableDividerBinding is filled the same way from its own
     * _divider ID.
     */
    @NonNull
    public final DefaultSelectableDividerBinding myProfileAboutDivider;

    /**
     * TextView under R.id.my_profile_about_text_view. The about group binds only this view and its
     * divider, with no image, indicator or container field.
     */
    @NonNull
    public final TextView myProfileAboutTextView;

    /**
     * Divider binding built from R.id.my_profile_alco_divider. bind checks it right after the
     * about text view and before any other alco view.
     */
    @NonNull
    public final DefaultSelectableDividerBinding myProfileAlcoDivider;

    /**
     * ImageView under R.id.my_profile_alco_image_view. Its type is only ImageView, so a subclass
     * in the layout is accepted, but a non-ImageView fails with a ClassCastException in bind.
     */
    @NonNull
    public final ImageView myProfileAlcoImageView;

    /**
     * A second ImageView in the alco group with its own ID, R.id.my_profile_alco_indicator. The
     * children, gender, relations, smoking and target groups each have an indicator field named
     * the same way, and the about, birthday and location groups have none.
     */
    @NonNull
    public final ImageView myProfileAlcoIndicator;

    /**
     * TextView under R.id.my_profile_alco_text_view. It is the last alco-prefixed ID before the
     * group's container in the check order.
     */
    @NonNull
    public final TextView myProfileAlcoTextView;

    /**
     * Container of the alco group, looked up under R.id.my_profile_alcohol_container. That ID does
     * not share the alco prefix of the group's other IDs, so a search for that prefix in the
     * layout misses it.
     */
    @NonNull
    public final LinearLayout myProfileAlcoholContainer;

    /**
     * Divider binding from R.id.my_profile_birthday_divider, built the same way as the about
     * divider.
     */
    @NonNull
    public final DefaultSelectableDividerBinding myProfileBirthdayDivider;

    /**
     * TextView under R.id.my_profile_birthday_text_view. Like the about group, the birthday group
     * binds only a divider and this text view.
     */
    @NonNull
    public final TextView myProfileBirthdayTextView;

    /**
     * Container for the children group, found under R.id.my_profile_children_container. Unlike the
     * alco group, whose container comes last, this container is checked before the group's
     * divider.
     */
    @NonNull
    public final LinearLayout myProfileChildrenContainer;

    /**
     * Divider binding from R.id.my_profile_children_divider. It is built as soon as its view is
     * found, before the children image view is looked up.
     */
    @NonNull
    public final DefaultSelectableDividerBinding myProfileChildrenDivider;

    /**
     * ImageView under R.id.my_profile_children_image_view. It is distinct by ID from
     * myProfileChildrenIndicator, although both fields have the same type.
     */
    @NonNull
    public final ImageView myProfileChildrenImageView;

    /**
     * Indicator ImageView of the children group, under R.id.my_profile_children_indicator.
     */
    @NonNull
    public final ImageView myProfileChildrenIndicator;

    /**
     * TextView under R.id.my_profile_children_text_view. It closes the children group in the check
     * order.
     */
    @NonNull
    public final TextView myProfileChildrenTextView;

    /**
     * Divider binding from R.id.my_profile_gender_divider.
     */
    @NonNull
    public final DefaultSelectableDividerBinding myProfileGenderDivider;

    /**
     * Indicator ImageView under R.id.my_profile_gender_indicator. The gender group has an
     * indicator but no image view field, unlike the alco, children, relations, smoking and target
     * groups.
     */
    @NonNull
    public final ImageView myProfileGenderIndicator;

    /**
     * TextView under R.id.my_profile_gender_text_view.
     */
    @NonNull
    public final TextView myProfileGenderTextView;

    /**
     * Container of the location group, found under R.id.my_profile_location_container.
     */
    @NonNull
    public final LinearLayout myProfileLocationContainer;

    /**
     * Divider binding from R.id.my_profile_location_divider.
     */
    @NonNull
    public final DefaultSelectableDividerBinding myProfileLocationDivider;

    /**
     * ImageView under R.id.my_profile_location_image_view. The location group has an image view
     * but no indicator field.
     */
    @NonNull
    public final ImageView myProfileLocationImageView;

    /**
     * TextView under R.id.my_profile_location_text_view.
     */
    @NonNull
    public final TextView myProfileLocationTextView;

    /**
     * The purpose group binds only this container, from R.id.my_profile_purpose_container. bind
     * looks up no divider, text, image or indicator ID for it.
     */
    @NonNull
    public final LinearLayout myProfilePurposeContainer;

    /**
     * Container of the relations group, found under R.id.my_profile_relations_container. It is
     * checked directly after the purpose container.
     */
    @NonNull
    public final LinearLayout myProfileRelationsContainer;

    /**
     * Divider binding from R.id.my_profile_relations_divider.
     */
    @NonNull
    public final DefaultSelectableDividerBinding myProfileRelationsDivider;

    /**
     * ImageView under R.id.my_profile_relations_image_view.
     */
    @NonNull
    public final ImageView myProfileRelationsImageView;

    /**
     * Indicator ImageView under R.id.my_profile_relations_indicator.
     */
    @NonNull
    public final ImageView myProfileRelationsIndicator;

    /**
     * TextView under R.id.my_profile_relations_text_view.
     */
    @NonNull
    public final TextView myProfileRelationsTextView;

    /**
     * Container of the smoking group, found under R.id.my_profile_smoking_container.
     */
    @NonNull
    public final LinearLayout myProfileSmokingContainer;

    /**
     * Divider binding from R.id.my_profile_smoking_divider.
     */
    @NonNull
    public final DefaultSelectableDividerBinding myProfileSmokingDivider;

    /**
     * ImageView under R.id.my_profile_smoking_image_view.
     */
    @NonNull
    public final ImageView myProfileSmokingImageView;

    /**
     * Indicator ImageView under R.id.my_profile_smoking_indicator.
     */
    @NonNull
    public final ImageView myProfileSmokingIndicator;

    /**
     * TextView under R.id.my_profile_smoking_text_view.
     */
    @NonNull
    public final TextView myProfileSmokingTextView;

    /**
     * Divider binding from R.id.my_profile_target_divider. The target group has no container
     * field, unlike the alco, children, location, relations and smoking groups.
     */
    @NonNull
    public final DefaultSelectableDividerBinding myProfileTargetDivider;

    /**
     * ImageView under R.id.my_profile_target_image_view.
     */
    @NonNull
    public final ImageView myProfileTargetImageView;

    /**
     * Indicator ImageView under R.id.my_profile_target_indicator.
     */
    @NonNull
    public final ImageView myProfileTargetIndicator;

    /**
     * TextView under R.id.my_profile_target_text_view.
     */
    @NonNull
    public final TextView myProfileTargetTextView;

    /**
     * The only field typed EditText, found under R.id.my_profile_user_name_edit_text. An EditText
     * is a TextView, so a plain TextView under this ID fails with a ClassCastException in bind.
     */
    @NonNull
    public final EditText myProfileUserNameEditText;

    /**
     * Found under R.id.vip_info_container. MyProfileNewNestedContentBinding binds the same four
     * coins and vip IDs with the same field names and types, so code that only touches those four
     * fields reads the same IDs with either binding.
     */
    @NonNull
    public final LinearLayout vipInfoContainer;

    /**
     * Found under R.id.vip_status_label, the last ID in the check order, so its absence is
     * reported only after every other required view has been found.
     */
    @NonNull
    public final MediumTextView vipStatusLabel;

    private MyProfileNestedContentBinding(
            @NonNull NestedScrollView rootView,
            @NonNull LinearLayout coinsContainer,
            @NonNull MediumTextView coinsValue,
            @NonNull DefaultSelectableDividerBinding myProfileAboutDivider,
            @NonNull TextView myProfileAboutTextView,
            @NonNull DefaultSelectableDividerBinding myProfileAlcoDivider,
            @NonNull ImageView myProfileAlcoImageView,
            @NonNull ImageView myProfileAlcoIndicator,
            @NonNull TextView myProfileAlcoTextView,
            @NonNull LinearLayout myProfileAlcoholContainer,
            @NonNull DefaultSelectableDividerBinding myProfileBirthdayDivider,
            @NonNull TextView myProfileBirthdayTextView,
            @NonNull LinearLayout myProfileChildrenContainer,
            @NonNull DefaultSelectableDividerBinding myProfileChildrenDivider,
            @NonNull ImageView myProfileChildrenImageView,
            @NonNull ImageView myProfileChildrenIndicator,
            @NonNull TextView myProfileChildrenTextView,
            @NonNull DefaultSelectableDividerBinding myProfileGenderDivider,
            @NonNull ImageView myProfileGenderIndicator,
            @NonNull TextView myProfileGenderTextView,
            @NonNull LinearLayout myProfileLocationContainer,
            @NonNull DefaultSelectableDividerBinding myProfileLocationDivider,
            @NonNull ImageView myProfileLocationImageView,
            @NonNull TextView myProfileLocationTextView,
            @NonNull LinearLayout myProfilePurposeContainer,
            @NonNull LinearLayout myProfileRelationsContainer,
            @NonNull DefaultSelectableDividerBinding myProfileRelationsDivider,
            @NonNull ImageView myProfileRelationsImageView,
            @NonNull ImageView myProfileRelationsIndicator,
            @NonNull TextView myProfileRelationsTextView,
            @NonNull LinearLayout myProfileSmokingContainer,
            @NonNull DefaultSelectableDividerBinding myProfileSmokingDivider,
            @NonNull ImageView myProfileSmokingImageView,
            @NonNull ImageView myProfileSmokingIndicator,
            @NonNull TextView myProfileSmokingTextView,
            @NonNull DefaultSelectableDividerBinding myProfileTargetDivider,
            @NonNull ImageView myProfileTargetImageView,
            @NonNull ImageView myProfileTargetIndicator,
            @NonNull TextView myProfileTargetTextView,
            @NonNull EditText myProfileUserNameEditText,
            @NonNull LinearLayout vipInfoContainer,
            @NonNull MediumTextView vipStatusLabel) {
        // Only references are stored: no view is created, searched for or changed while the object
        // is built.
        this.rootView = rootView;
        this.coinsContainer = coinsContainer;
        this.coinsValue = coinsValue;
        this.myProfileAboutDivider = myProfileAboutDivider;
        this.myProfileAboutTextView = myProfileAboutTextView;
        this.myProfileAlcoDivider = myProfileAlcoDivider;
        this.myProfileAlcoImageView = myProfileAlcoImageView;
        this.myProfileAlcoIndicator = myProfileAlcoIndicator;
        this.myProfileAlcoTextView = myProfileAlcoTextView;
        this.myProfileAlcoholContainer = myProfileAlcoholContainer;
        this.myProfileBirthdayDivider = myProfileBirthdayDivider;
        this.myProfileBirthdayTextView = myProfileBirthdayTextView;
        this.myProfileChildrenContainer = myProfileChildrenContainer;
        this.myProfileChildrenDivider = myProfileChildrenDivider;
        this.myProfileChildrenImageView = myProfileChildrenImageView;
        this.myProfileChildrenIndicator = myProfileChildrenIndicator;
        this.myProfileChildrenTextView = myProfileChildrenTextView;
        this.myProfileGenderDivider = myProfileGenderDivider;
        this.myProfileGenderIndicator = myProfileGenderIndicator;
        this.myProfileGenderTextView = myProfileGenderTextView;
        this.myProfileLocationContainer = myProfileLocationContainer;
        this.myProfileLocationDivider = myProfileLocationDivider;
        this.myProfileLocationImageView = myProfileLocationImageView;
        this.myProfileLocationTextView = myProfileLocationTextView;
        this.myProfilePurposeContainer = myProfilePurposeContainer;
        this.myProfileRelationsContainer = myProfileRelationsContainer;
        this.myProfileRelationsDivider = myProfileRelationsDivider;
        this.myProfileRelationsImageView = myProfileRelationsImageView;
        this.myProfileRelationsIndicator = myProfileRelationsIndicator;
        this.myProfileRelationsTextView = myProfileRelationsTextView;
        this.myProfileSmokingContainer = myProfileSmokingContainer;
        this.myProfileSmokingDivider = myProfileSmokingDivider;
        this.myProfileSmokingImageView = myProfileSmokingImageView;
        this.myProfileSmokingIndicator = myProfileSmokingIndicator;
        this.myProfileSmokingTextView = myProfileSmokingTextView;
        this.myProfileTargetDivider = myProfileTargetDivider;
        this.myProfileTargetImageView = myProfileTargetImageView;
        this.myProfileTargetIndicator = myProfileTargetIndicator;
        this.myProfileTargetTextView = myProfileTargetTextView;
        this.myProfileUserNameEditText = myProfileUserNameEditText;
        this.vipInfoContainer = vipInfoContainer;
        this.vipStatusLabel = vipStatusLabel;
    }

    /**
     * Narrows ViewBinding's View return type to NestedScrollView, so callers can use scroll-view
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree by passing a null parent. With no parent, LayoutInflater creates no
     * layout params for the root from its layout_ attributes, so whoever adds the root to a
     * container later supplies them.
     */
    @NonNull
    public static MyProfileNestedContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
     * then called on it. With attachToParent false, parent may be null and is used only during
     * inflation.
     */
    @NonNull
    public static MyProfileNestedContentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to inflate but attachToRoot is false, so LayoutInflater builds the
        // root's layout params from the parent without adding it. Passing true would make inflate
        // return parent instead of the new root, and bind would then search and cast the wrong
        // view.
        View root = inflater.inflate(R.layout.my_profile_nested_content, parent, false);
        // The root is added before bind runs, so if a required view is missing, the root is
        // already in parent when the NullPointerException propagates.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same lookups run here as for a tree inflated elsewhere, so both paths enforce one
        // set of required views.
        return bind(root);
    }

    /**
     * Accepts any already inflated view, not only one from inflate, and only looks up existing
     * views without creating any. The result is returned only when all required views are present;
     * otherwise the NullPointerException below is thrown.
     */
    @NonNull
    public static MyProfileNestedContentBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup just tried, so when a null test fails and control
        // drops to the throw, the message names exactly that view. For example, if
        // my_profile_alco_indicator is absent, id was last set to R.id.my_profile_alco_indicator,
        // no inner branch runs, and the throw reports that resource.
        int id;
        {
            // Lookups run in a fixed order, and each one is reached only if every earlier view was
            // found. If coins_value and vip_status_label are both missing, only coins_value is
            // reported, because the chain stops at the first null.
            id = R.id.coins_container;
            // findChildViewById searches the children of rootView and their descendants at any
            // depth, but not rootView itself. If an ID occurs more than once, the first match in
            // child order is returned.
            LinearLayout coinsContainer = ViewBindings.findChildViewById(rootView, id);
            if (coinsContainer != null) {
                id = R.id.coins_value;
                // The result is cast to MediumTextView here, so a view of another type under this
                // ID fails with a ClassCastException, not with the missing-view message.
                MediumTextView coinsValue = ViewBindings.findChildViewById(rootView, id);
                if (coinsValue != null) {
                    id = R.id.my_profile_about_divider;
                    // Divider views are fetched as plain View and null-tested first, so
                    // DefaultSelectableDividerBinding.bind is never called with a null view from
                    // this method.
                    View dividerAbout = ViewBindings.findChildViewById(rootView, id);
                    if (dividerAbout != null) {
                        // The divider binding is built as soon as its view is found, before later
                        // lookups run. If a later view turns out to be missing, any bindings
                        // already built are simply dropped when the exception is thrown.
                        DefaultSelectableDividerBinding dAbout = DefaultSelectableDividerBinding.bind(dividerAbout);
                        id = R.id.my_profile_about_text_view;
                        TextView aboutTv = ViewBindings.findChildViewById(rootView, id);
                        if (aboutTv != null) {
                            // Alco group: the divider comes first, then the image view, the
                            // indicator and the text view, with the container last under its
                            // alcohol-spelled ID.
                            id = R.id.my_profile_alco_divider;
                            View dividerAlco = ViewBindings.findChildViewById(rootView, id);
                            if (dividerAlco != null) {
                                DefaultSelectableDividerBinding dAlco = DefaultSelectableDividerBinding.bind(dividerAlco);
                                id = R.id.my_profile_alco_image_view;
                                ImageView alcoIv = ViewBindings.findChildViewById(rootView, id);
                                if (alcoIv != null) {
                                    id = R.id.my_profile_alco_indicator;
                                    ImageView alcoInd = ViewBindings.findChildViewById(rootView, id);
                                    if (alcoInd != null) {
                                        id = R.id.my_profile_alco_text_view;
                                        TextView alcoTv = ViewBindings.findChildViewById(rootView, id);
                                        if (alcoTv != null) {
                                            // The alco container is checked after the alco text
                                            // view, so a layout missing both reports the text
                                            // view.
                                            id = R.id.my_profile_alcohol_container;
                                            LinearLayout alcoContainer = ViewBindings.findChildViewById(rootView, id);
                                            if (alcoContainer != null) {
                                                id = R.id.my_profile_birthday_divider;
                                                // Birthday group: only a divider and a text view are
                                                // required.
                                                View dividerBirth = ViewBindings.findChildViewById(rootView, id);
                                                if (dividerBirth != null) {
                                                    DefaultSelectableDividerBinding dBirth = DefaultSelectableDividerBinding.bind(dividerBirth);
                                                    id = R.id.my_profile_birthday_text_view;
                                                    TextView birthTv = ViewBindings.findChildViewById(rootView, id);
                                                    if (birthTv != null) {
                                                        // Children group: the container is checked first,
                                                        // then the divider, image view, indicator and text
                                                        // view.
                                                        id = R.id.my_profile_children_container;
                                                        LinearLayout childContainer = ViewBindings.findChildViewById(rootView, id);
                                                        if (childContainer != null) {
                                                            id = R.id.my_profile_children_divider;
                                                            View dividerChild = ViewBindings.findChildViewById(rootView, id);
                                                            if (dividerChild != null) {
                                                                DefaultSelectableDividerBinding dChild = DefaultSelectableDividerBinding.bind(dividerChild);
                                                                id = R.id.my_profile_children_image_view;
                                                                ImageView childIv = ViewBindings.findChildViewById(rootView, id);
                                                                if (childIv != null) {
                                                                    id = R.id.my_profile_children_indicator;
                                                                    ImageView childInd = ViewBindings.findChildViewById(rootView, id);
                                                                    if (childInd != null) {
                                                                        id = R.id.my_profile_children_text_view;
                                                                        TextView childTv = ViewBindings.findChildViewById(rootView, id);
                                                                        if (childTv != null) {
                                                                            // Gender group: divider, indicator and text view; no
                                                                            // image view ID is looked up for it.
                                                                            id = R.id.my_profile_gender_divider;
                                                                            View dividerGender = ViewBindings.findChildViewById(rootView, id);
                                                                            if (dividerGender != null) {
                                                                                DefaultSelectableDividerBinding dGender = DefaultSelectableDividerBinding.bind(dividerGender);
                                                                                id = R.id.my_profile_gender_indicator;
                                                                                ImageView genderInd = ViewBindings.findChildViewById(rootView, id);
                                                                                if (genderInd != null) {
                                                                                    id = R.id.my_profile_gender_text_view;
                                                                                    TextView genderTv = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (genderTv != null) {
                                                                                        // Location group: container, divider, image view and
                                                                                        // text view, with no indicator.
                                                                                        id = R.id.my_profile_location_container;
                                                                                        LinearLayout locContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (locContainer != null) {
                                                                                            id = R.id.my_profile_location_divider;
                                                                                            View dividerLoc = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (dividerLoc != null) {
                                                                                                DefaultSelectableDividerBinding dLoc = DefaultSelectableDividerBinding.bind(dividerLoc);
                                                                                                id = R.id.my_profile_location_image_view;
                                                                                                ImageView locIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (locIv != null) {
                                                                                                    id = R.id.my_profile_location_text_view;
                                                                                                    TextView locTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (locTv != null) {
                                                                                                        // The purpose container is the single purpose ID
                                                                                                        // looked up, with nothing nested under it required
                                                                                                        // by this binding.
                                                                                                        id = R.id.my_profile_purpose_container;
                                                                                                        LinearLayout purposeContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (purposeContainer != null) {
                                                                                                            // Relations group, in the same order as the children
                                                                                                            // group: container, divider, image view, indicator,
                                                                                                            // text view.
                                                                                                            id = R.id.my_profile_relations_container;
                                                                                                            LinearLayout relationsContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (relationsContainer != null) {
                                                                                                                id = R.id.my_profile_relations_divider;
                                                                                                                View dividerRel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (dividerRel != null) {
                                                                                                                    DefaultSelectableDividerBinding dRel = DefaultSelectableDividerBinding.bind(dividerRel);
                                                                                                                    id = R.id.my_profile_relations_image_view;
                                                                                                                    ImageView relIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (relIv != null) {
                                                                                                                        id = R.id.my_profile_relations_indicator;
                                                                                                                        ImageView relInd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (relInd != null) {
                                                                                                                            id = R.id.my_profile_relations_text_view;
                                                                                                                            TextView relTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (relTv != null) {
                                                                                                                                // Smoking group, in the same order as the children
                                                                                                                                // and relations groups.
                                                                                                                                id = R.id.my_profile_smoking_container;
                                                                                                                                LinearLayout smokingContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (smokingContainer != null) {
                                                                                                                                    id = R.id.my_profile_smoking_divider;
                                                                                                                                    View dividerSmoke = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (dividerSmoke != null) {
                                                                                                                                        DefaultSelectableDividerBinding dSmoke = DefaultSelectableDividerBinding.bind(dividerSmoke);
                                                                                                                                        id = R.id.my_profile_smoking_image_view;
                                                                                                                                        ImageView smokeIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (smokeIv != null) {
                                                                                                                                            id = R.id.my_profile_smoking_indicator;
                                                                                                                                            ImageView smokeInd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (smokeInd != null) {
                                                                                                                                                id = R.id.my_profile_smoking_text_view;
                                                                                                                                                TextView smokeTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (smokeTv != null) {
                                                                                                                                                    // Target group: divider, image view, indicator and
                                                                                                                                                    // text view; no container ID is looked up.
                                                                                                                                                    id = R.id.my_profile_target_divider;
                                                                                                                                                    View dividerTarget = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (dividerTarget != null) {
                                                                                                                                                        DefaultSelectableDividerBinding dTarget = DefaultSelectableDividerBinding.bind(dividerTarget);
                                                                                                                                                        id = R.id.my_profile_target_image_view;
                                                                                                                                                        ImageView targetIv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (targetIv != null) {
                                                                                                                                                            id = R.id.my_profile_target_indicator;
                                                                                                                                                            ImageView targetInd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (targetInd != null) {
                                                                                                                                                                id = R.id.my_profile_target_text_view;
                                                                                                                                                                TextView targetTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (targetTv != null) {
                                                                                                                                                                    // The user-name field is checked after all profile
                                                                                                                                                                    // groups, so a layout missing it together with a
                                                                                                                                                                    // group view reports the group view.
                                                                                                                                                                    id = R.id.my_profile_user_name_edit_text;
                                                                                                                                                                    EditText userName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (userName != null) {
                                                                                                                                                                        // The vip views come last in the order, after the
                                                                                                                                                                        // coins views that opened the chain.
                                                                                                                                                                        id = R.id.vip_info_container;
                                                                                                                                                                        LinearLayout vipContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (vipContainer != null) {
                                                                                                                                                                            id = R.id.vip_status_label;
                                                                                                                                                                            MediumTextView vipStatus = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (vipStatus != null) {
                                                                                                                                                                                // Arguments follow the constructor's parameter order
                                                                                                                                                                                // exactly. Neighbouring parameters often share a
                                                                                                                                                                                // type, such as each group's image view and
                                                                                                                                                                                // indicator, so a swap would still compile and bind
                                                                                                                                                                                // the wrong view; the root cast can throw
                                                                                                                                                                                // ClassCastException here, after all lookups have
                                                                                                                                                                                // passed.
                                                                                                                                                                                return new MyProfileNestedContentBinding(
                                                                                                                                                                                        (NestedScrollView) rootView,
                                                                                                                                                                                        coinsContainer,
                                                                                                                                                                                        coinsValue,
                                                                                                                                                                                        dAbout,
                                                                                                                                                                                        aboutTv,
                                                                                                                                                                                        dAlco,
                                                                                                                                                                                        alcoIv,
                                                                                                                                                                                        alcoInd,
                                                                                                                                                                                        alcoTv,
                                                                                                                                                                                        alcoContainer,
                                                                                                                                                                                        dBirth,
                                                                                                                                                                                        birthTv,
                                                                                                                                                                                        childContainer,
                                                                                                                                                                                        dChild,
                                                                                                                                                                                        childIv,
                                                                                                                                                                                        childInd,
                                                                                                                                                                                        childTv,
                                                                                                                                                                                        dGender,
                                                                                                                                                                                        genderInd,
                                                                                                                                                                                        genderTv,
                                                                                                                                                                                        locContainer,
                                                                                                                                                                                        dLoc,
                                                                                                                                                                                        locIv,
                                                                                                                                                                                        locTv,
                                                                                                                                                                                        purposeContainer,
                                                                                                                                                                                        relationsContainer,
                                                                                                                                                                                        dRel,
                                                                                                                                                                                        relIv,
                                                                                                                                                                                        relInd,
                                                                                                                                                                                        relTv,
                                                                                                                                                                                        smokingContainer,
                                                                                                                                                                                        dSmoke,
                                                                                                                                                                                        smokeIv,
                                                                                                                                                                                        smokeInd,
                                                                                                                                                                                        smokeTv,
                                                                                                                                                                                        dTarget,
                                                                                                                                                                                        targetIv,
                                                                                                                                                                                        targetInd,
                                                                                                                                                                                        targetTv,
                                                                                                                                                                                        userName,
                                                                                                                                                                                        vipContainer,
                                                                                                                                                                                        vipStatus);
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some null test fails, because the innermost branch returns.
        // getResourceName turns the int in id into its full name, in the form package:type/entry,
        // so the message names the missing view instead of a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
