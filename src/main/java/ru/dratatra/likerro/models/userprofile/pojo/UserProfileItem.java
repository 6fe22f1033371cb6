/*
 * Base of the profile blocks that Gson reads from JSON: it holds the type string, two ordering
 * weights, an onboarding visibility flag and a subtype, which every subclass inherits. getViewType
 * turns the type string into an IUserProfileViewType constant, so a block's view kind follows type
 * and changes when setType is called.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfileItem implements IUserProfileViewType, Serializable {

    /**
     * Protected, as is subtype, so subclasses can reach them directly.
     */
    @SerializedName("type")
    protected String type;

    /**
     * JSON key fillingOrderWeight; ints default to 0 when the key is absent, as does the
     * onboarding weight.
     */
    @SerializedName("fillingOrderWeight")
    private int weight;

    @SerializedName("fillingOnboardingOrderWeight")
    private int onboardingWeight;

    @SerializedName("visibleForOnboarding")
    private boolean isVisibleForOnboarding;

    /**
     * subtype is read here but not used by getViewType.
     */
    @SerializedName("subtype")
    protected String subtype;

    public String getType() {
        return type;
    }

    /**
     * Changing type also changes what getViewType returns.
     */
    public void setType(String type) {
        this.type = type;
    }

    public int getWeight() {
        return weight;
    }

    public int getOnboardingWeight() {
        return onboardingWeight;
    }

    public boolean isVisibleForOnboarding() {
        return isVisibleForOnboarding;
    }

    public String getSubtype() {
        return subtype;
    }

    /**
     * Matches type exactly and case-sensitively: "selector_editable" gives
     * EDITABLE_STRING_WITH_SELECTOR, while "Photo" or any unlisted string gives UNKNOWN. A null
     * type makes the String switch throw NullPointerException, so type must be set before this
     * call.
     */
    @Override
    public IUserProfileViewType.TYPE getViewType() {
        switch (type) {
            case "photo":
                return TYPE.PHOTO;
            case "name":
                return TYPE.NAME;
            case "list":
                return TYPE.LIST;
            case "about":
                return TYPE.ABOUT;
            case "tags_info":
                return TYPE.TAGS_INFO;
            case "button_gift":
                return TYPE.BUTTON_GIFT;
            case "hobby_info":
                return TYPE.HOBBY_INFO;
            case "tags_interests":
                return TYPE.TAG_INTERESTS;
            case "gallery":
                return TYPE.GALLERY;
            case "advert":
                return TYPE.ADVERT;
            case  "target_blocks":
                return TYPE.TARGET_BLOCKS;
            case  "video_block":
                return TYPE.VIDEOS_BLOCK;
            case  "user_header":
                return TYPE.USER_HEADER;
            case  "next_relation":
                return TYPE.NEXT_RELATION;
            case  "vip_offer":
                return TYPE.VIP_OFFER;
            case "gallery_editable":
                return TYPE.GALLERY_EDITABLE;
            case "editable_tags_interests":
                return TYPE.EDITABLE_TAGS_INTERESTS;
            case "editable_basic_info":
                return TYPE.EDITABLE_BASIC_INFO;
            case "editable_string":
                return TYPE.EDITABLE_STRING;
            case "selector_editable":
                return TYPE.EDITABLE_STRING_WITH_SELECTOR;
            case "editable_user_info":
                return TYPE.EDITABLE_USER_INFO;
            case "editable_target":
                return TYPE.EDITABLE_TARGET;
            case "gifts":
                return TYPE.GIFTS;
            case "profile_preview":
                return TYPE.PROFILE_PREVIEW;
            default:
                return TYPE.UNKNOWN;
        }
    }
}
