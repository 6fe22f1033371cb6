/*
 * Opens the photo picker on an activity that is an ImagePickerActivity, with the camera on, camera
 * shots compressed and up to 10 photos selectable. The caller's listener is kept in the static
 * mListener.
 */
package ru.dratatra.likerro.utils;

import android.app.Activity;
import android.net.Uri;

import com.sylerex.photopicker.activity.ImagePickerActivity;

import java.util.List;

public class MultipickerWrapper {

    public static OnPhotoSelectedListener mListener;

    /**
     * Default empty methods let implementers override only the events they need.
     */
    public interface UploadImagesListener {

        default void onStartUpload() {}

        default void onEndUpload() {}

    }

    public interface OnPhotoSelectedListener {

        default void onPhotosSelected(List<Uri> photos) {}

    }

    /**
     * When the activity is not an ImagePickerActivity, nothing opens and mListener keeps its
     * previous value.
     */
    public static void goToPickPhotoActivity(Activity activity, OnPhotoSelectedListener listener) {
        if (activity instanceof ImagePickerActivity) {
            mListener = listener;
            ((ImagePickerActivity) activity).setIsCameraEnabled(true);
            ((ImagePickerActivity) activity).setCompressFromCamera(true);
            ((ImagePickerActivity) activity).setMaxSelection(10);
            ((ImagePickerActivity)activity).openFilePicker();
        }
    }
}
