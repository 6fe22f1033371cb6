/*
 * Callback for taps in a profile gallery: opening the photo at a position, given either a gallery
 * item or a plain URL list, or starting an upload.
 */
package ru.dratatra.likerro.models.userprofile;

import java.util.ArrayList;

import ru.dratatra.likerro.models.userprofile.pojo.UserProfileItemGallery;

public interface OnGalleryClickListener
{
	void onPhotoClick(UserProfileItemGallery gallery, int position);


	void onPhotoClick(ArrayList<String> gallery, int position);


	void onUploadClick(UserProfileItemGallery gallery, int position);
}
