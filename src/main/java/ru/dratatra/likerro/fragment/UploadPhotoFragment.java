/*
 * Runs the first-photo upload screen. When photos are picked, it logs the event and hands the list
 * to uploadPhotos with a listener. On start, the listener disables actions and replaces the
 * add-photo overlay with a spinner and a preview of the first picked image. On end, it hides the
 * spinner and moves on to the game.
 */
package ru.dratatra.likerro.fragment;

import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SMLogger;

public class UploadPhotoFragment extends BaseUploadPhotoFragment {

    @BindView(R.id.upload_first_photo_motivator_add_photo_icon_Image_view)
    View mAddPhotoView;

    @BindView(R.id.upload_first_photo_motivator_user_photo_image_view)
    SimpleDraweeView mPhotoImageView;

    @BindView(R.id.upload_first_photo_motivator_from_picker)
    View mUploadFromPickerView;

    /**
     * The moderation flag is kept in the arguments bundle under a fixed string key, so it is still
     * there when the system recreates the fragment.
     */
    public static UploadPhotoFragment newInstance(boolean photoNotModerated) {
        Bundle args = new Bundle();
        args.putBoolean("UploadPhotoFragment.PARAM_PHOTO_NOT_MODERATED", photoNotModerated);

        UploadPhotoFragment fragment = new UploadPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPhotosSelected(final List<Uri> files) {
        SMLogger.getInstance().sendLog("smPhotoUpload", "UploadPhotoFragment#onFileSelected|enter");

        super.onPhotosSelected(files);
        uploadPhotos(files, new MultipickerWrapper.UploadImagesListener() {
            @Override
            public void onStartUpload() {
                try {
                    enableActions(false);
                    //Убираем наложение, показываем спинер
                    mAddPhotoView.setVisibility(View.GONE);
                    mProgressView.setVisibility(View.VISIBLE);

                    // A focus point of (0.5, 0.0) keeps the horizontal centre and the top edge of
                    // the image in view when the preview is cropped.
                    mPhotoImageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
                    // Only the first URI is previewed. With an empty list, get(0) throws, the
                    // catch below swallows the exception, and the spinner stays visible until
                    // onEndUpload.
                    mPhotoImageView.setImageURI(files.get(0));
                } catch (Exception e) {
                    // the preview is optional, the upload goes on anyway
                }
            }

            @Override
            public void onEndUpload() {
                // The spinner is hidden before leaving for the game, so it is not left showing if
                // this fragment stays on the back stack.
                mProgressView.setVisibility(View.GONE);

                goToGame();
            }
        });
    }
}
