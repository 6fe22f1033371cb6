/*
 * Binds a BaseMyProfileFragment to its profile layout. The constructor finds each view under
 * source and writes it into the fragment's fields, and unbind() clears every one of those fields
 * again. Most views are required, and a missing id stops construction with an exception. The
 * Instagram views are looked up as optional and may leave their fields null. Besides single views,
 * it builds per-row lists for birthday, gender, about, location, relations, children, target,
 * smoking and alcohol. Each list gathers that row's icon, indicator, divider or text views.
 */
package ru.dratatra.likerro.fragment.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.likerro.R;

public class BaseMyProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind(); unbind() uses it as the flag that
   * bindings still exist.
   */
  private BaseMyProfileFragment target;

  public BaseMyProfileFragment_ViewBinding(BaseMyProfileFragment target, View source) {
    this.target = target;

    // Each findRequiredView call throws if source has no view with that id, putting the quoted
    // field name in the message. A layout change that drops one of these ids therefore fails here
    // at bind time.
    target.mContentView = Utils.findRequiredView(source, R.id.my_profile_content_view, "field 'mContentView'");
    target.mPhotoIndicatorTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_pager_indicator_text_view, "field 'mPhotoIndicatorTextView'", TextView.class);
    target.mBirthdayTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_birthday_text_view, "field 'mBirthdayTextView'", TextView.class);
    target.mGenderTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_gender_text_view, "field 'mGenderTextView'", TextView.class);
    target.mAboutTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_about_text_view, "field 'mAboutTextView'", TextView.class);
    target.mRelationsTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_relations_text_view, "field 'mRelationsTextView'", TextView.class);
    target.mChildrenTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_children_text_view, "field 'mChildrenTextView'", TextView.class);
    target.mTargetTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_target_text_view, "field 'mTargetTextView'", TextView.class);
    target.mSmokingTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_smoking_text_view, "field 'mSmokingTextView'", TextView.class);
    target.mAlcoTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_alco_text_view, "field 'mAlcoTextView'", TextView.class);
    target.mUserNameEditText = Utils.findRequiredViewAsType(source, R.id.my_profile_user_name_edit_text, "field 'mUserNameEditText'", EditText.class);
    target.mLocationTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_location_text_view, "field 'mLocationTextView'", TextView.class);
    // Optional lookups return null when the id is absent. Layouts without the Instagram section
    // still bind, and these five fields can be null afterwards.
    target.mInstagramConnectionWrapper = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_connection_wrapper, "field 'mInstagramConnectionWrapper'", RelativeLayout.class);
    target.mInstagramConnectTextView = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_connect_text_view, "field 'mInstagramConnectTextView'", TextView.class);
    target.mInstagramPhotoContainer = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_photos, "field 'mInstagramPhotoContainer'", ViewGroup.class);
    target.mInstagramPhotoViewPager = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_photo_view_pager, "field 'mInstagramPhotoViewPager'", ViewPager.class);
    target.mInstagramPagerIndicator = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_photo_indicator, "field 'mInstagramPagerIndicator'", UnderlinePageIndicator.class);
    // Plain findViewById applies no type check and does not fail on absence, so these two fields
    // get whatever view has the id, or null.
    target.mInstagramPhotoPreLoader = source.findViewById(R.id.my_profile_instagram_photo_preloader);
    target.mInstagramErrorView = source.findViewById(R.id.my_profile_instagram_error_text_view);
    // Only the relations, children, purpose, smoking and alcohol rows get a container field;
    // birthday, gender, about and location have none.
    target.mContainerRelationsContainer = Utils.findRequiredView(source, R.id.my_profile_relations_container, "field 'mContainerRelationsContainer'");
    target.mContainerChildrenContainer = Utils.findRequiredView(source, R.id.my_profile_children_container, "field 'mContainerChildrenContainer'");
    target.mContainerPurposeContainer = Utils.findRequiredView(source, R.id.my_profile_purpose_container, "field 'mContainerPurposeContainer'");
    target.mContainerSmokingContainer = Utils.findRequiredView(source, R.id.my_profile_smoking_container, "field 'mContainerSmokingContainer'");
    target.mContainerAlcoholContainer = Utils.findRequiredView(source, R.id.my_profile_alcohol_container, "field 'mContainerAlcoholContainer'");
    // With a single required view, listFilteringNull yields a one-element list. The filter only
    // drops nulls, and required lookups never return null, so each list has exactly as many
    // entries as ids passed.
    target.mBirthdayViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_birthday_divider, "field 'mBirthdayViewList'"));
    target.mGenderViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_gender_divider, "field 'mGenderViewList'"), 
        Utils.findRequiredView(source, R.id.my_profile_gender_indicator, "field 'mGenderViewList'"));
    target.mAboutViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_about_divider, "field 'mAboutViewList'"));
    // The location text view appears both in this list and as mLocationTextView above, so the same
    // view object is reachable through both fields.
    target.mLocationViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_location_image_view, "field 'mLocationViewList'"), 
        Utils.findRequiredView(source, R.id.my_profile_location_divider, "field 'mLocationViewList'"), 
        Utils.findRequiredView(source, R.id.my_profile_location_text_view, "field 'mLocationViewList'"));
    target.mRelationsViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_relations_image_view, "field 'mRelationsViewList'"), 
        Utils.findRequiredView(source, R.id.my_profile_relations_indicator, "field 'mRelationsViewList'"), 
        Utils.findRequiredView(source, R.id.my_profile_relations_divider, "field 'mRelationsViewList'"));
    target.mChildrenViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_children_image_view, "field 'mChildrenViewList'"), 
        Utils.findRequiredView(source, R.id.my_profile_children_indicator, "field 'mChildrenViewList'"), 
        Utils.findRequiredView(source, R.id.my_profile_children_divider, "field 'mChildrenViewList'"));
    target.mTargetViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_target_image_view, "field 'mTargetViewList'"), 
        Utils.findRequiredView(source, R.id.my_profile_target_indicator, "field 'mTargetViewList'"), 
        Utils.findRequiredView(source, R.id.my_profile_target_divider, "field 'mTargetViewList'"));
    target.mSmokingViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_smoking_image_view, "field 'mSmokingViewList'"), 
        Utils.findRequiredView(source, R.id.my_profile_smoking_indicator, "field 'mSmokingViewList'"), 
        Utils.findRequiredView(source, R.id.my_profile_smoking_divider, "field 'mSmokingViewList'"));
    // The alcohol list has two entries, image and divider, with no indicator. The relations,
    // children, target and smoking lists each have three.
    target.mAlcoViewList = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.my_profile_alco_image_view, "field 'mAlcoViewList'"), 
        Utils.findRequiredView(source, R.id.my_profile_alco_divider, "field 'mAlcoViewList'"));
  }

  @Override
  public void unbind() {
    BaseMyProfileFragment target = this.target;
    // Throws on a second call, because the line below already cleared target during the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, including the optional ones that may already be
    // null. No listeners were set, so nothing else needs detaching.
    target.mContentView = null;
    target.mPhotoIndicatorTextView = null;
    target.mBirthdayTextView = null;
    target.mGenderTextView = null;
    target.mAboutTextView = null;
    target.mRelationsTextView = null;
    target.mChildrenTextView = null;
    target.mTargetTextView = null;
    target.mSmokingTextView = null;
    target.mAlcoTextView = null;
    target.mUserNameEditText = null;
    target.mLocationTextView = null;
    target.mInstagramConnectionWrapper = null;
    target.mInstagramConnectTextView = null;
    target.mInstagramPhotoContainer = null;
    target.mInstagramPhotoViewPager = null;
    target.mInstagramPagerIndicator = null;
    target.mInstagramPhotoPreLoader = null;
    target.mInstagramErrorView = null;
    target.mContainerRelationsContainer = null;
    target.mContainerChildrenContainer = null;
    target.mContainerPurposeContainer = null;
    target.mContainerSmokingContainer = null;
    target.mContainerAlcoholContainer = null;
    // The lists are replaced with null rather than emptied, so code reading them after unbind()
    // sees null, not an empty list.
    target.mBirthdayViewList = null;
    target.mGenderViewList = null;
    target.mAboutViewList = null;
    target.mLocationViewList = null;
    target.mRelationsViewList = null;
    target.mChildrenViewList = null;
    target.mTargetViewList = null;
    target.mSmokingViewList = null;
    target.mAlcoViewList = null;
  }
}
