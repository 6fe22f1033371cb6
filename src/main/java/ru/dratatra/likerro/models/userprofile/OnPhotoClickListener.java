/*
 * Callback for profile photo taps: one photo with its URL, the add-photo action, or opening a
 * gallery.
 */
package ru.dratatra.likerro.models.userprofile;

import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItem;

public interface OnPhotoClickListener
{
	void onPhotoClick(UserProfileItem userProfileItem, String url);
	void onAddPhotoClick();
	void onGalleryClick(UserProfileItem userProfileItem);
}
