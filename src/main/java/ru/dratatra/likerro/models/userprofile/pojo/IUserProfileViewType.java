/*
 * Lists the view kinds a profile block can have; UserProfileItem maps its JSON type string onto
 * these constants.
 */
package ru.dratatra.likerro.models.userprofile.pojo;

public interface IUserProfileViewType {

    enum TYPE {
        /**
         * Fallback that UserProfileItem.getViewType returns for any type string it does not
         * recognize.
         */
        UNKNOWN,
        PHOTO,
        NAME,
        ABOUT,
        LIST,
        TAGS_INFO,
        BUTTON_GIFT,
        HOBBY_INFO,
        TAG_INTERESTS,
        GALLERY,
        ADVERT,
        TARGET_BLOCKS,
        USER_ID,
        VIDEOS_BLOCK,
        USER_HEADER,
        NEXT_RELATION,
        VIP_OFFER,
        GALLERY_EDITABLE, //for editing gallery
        EDITABLE_STRING,
        EDITABLE_STRING_WITH_SELECTOR,
        EDITABLE_TAGS_INTERESTS, //for editing tags&interests
        EDITABLE_BASIC_INFO,
        EDITABLE_USER_INFO,
        EDITABLE_TARGET,
        GIFTS,
        PROFILE_PREVIEW,
    }

    TYPE getViewType();
}
