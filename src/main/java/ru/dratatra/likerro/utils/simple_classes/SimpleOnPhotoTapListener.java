/*
 * Empty PhotoView tap listener, used as a base for overriding onPhotoTap.
 */
package ru.dratatra.likerro.utils.simple_classes;

import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

public class SimpleOnPhotoTapListener implements OnPhotoTapListener{
	@Override
	public void onPhotoTap(ImageView view, float x, float y) {
	}
}
