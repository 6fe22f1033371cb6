/*
 * Shows the user's avatar from a URL next to a text about bonus shows, with buttons to close, open
 * the profile or go to the cards screen. newInstance stores the URL in the arguments bundle, and
 * onViewCreated loads it with Glide and routes all three buttons to onClick. When photos are
 * picked, onPhotosSelected hands them to uploadPhotos and changes the views. During the upload it
 * shows a blurred preview and a progress indicator. Afterwards it shows the plain image and
 * replaces the upload button with the go button.
 */
package ru.dratatra.likerro.fragment.popup;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.profile.MyProfileActivity;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.utils.ImageUtils;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SMLogger;

public class AvatarModerationFragment extends BaseFragment implements View.OnClickListener, MultipickerWrapper.OnPhotoSelectedListener {

    /**
     * Arguments key for the avatar URL, written in newInstance and read in onViewCreated.
     */
    private static final String PARAM_URL = "AvatarModerationDialogFragment.PARAM_URL_LIST";

    private View uploadBtn;
    private View goBtn;
    private ImageView photo;
    private View progress;
    private View icDeclined;

    public static AvatarModerationFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(PARAM_URL, url);

        AvatarModerationFragment fragment = new AvatarModerationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_avatar_moderation_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photo = view.findViewById(R.id.photo);
        // Glide is given the application context, so the load is tied to the application's
        // lifecycle rather than to this fragment.
        Glide.with(Likerro.getAppContext()).load(getArguments().getString(PARAM_URL)).into(photo);
        progress = view.findViewById(R.id.progress);
        TextView text = view.findViewById(R.id.text);
        // Chooses the plural set by the current user's gender: female users get plural_to_man,
        // everyone else gets plural_to_woman.
        int plural = CurrentUserManager.getInstance().get().isFemale() ?
                R.plurals.plural_to_man :
                R.plurals.plural_to_woman;
        // The same integer is used both as the quantity, which chooses the plural form, and as the
        // format argument, so the count appears inside the phrase placed into
        // avatar_moderation_text.
        text.setText(getResources().getString(R.string.avatar_moderation_text,
                getResources().getQuantityString(plural, getResources().getInteger(R.integer.photo_bonus_shows),
                        getResources().getInteger(R.integer.photo_bonus_shows))));
        uploadBtn = view.findViewById(R.id.upload_btn);
        uploadBtn.setOnClickListener(this);
        goBtn = view.findViewById(R.id.go_btn);
        goBtn.setOnClickListener(this);
        icDeclined = view.findViewById(R.id.ic_photo_declined);
        view.findViewById(R.id.close_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                // Finishes the whole host activity, not only this fragment.
                getBaseActivity().finish();
                break;
            case R.id.upload_btn:
                Intent uploadPhotoIntent = new Intent(getActivity(), MyProfileActivity.class);
                // CLEAR_TOP returns to an existing MyProfileActivity in the task and finishes the
                // activities above it.
                uploadPhotoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityWithReferrer(uploadPhotoIntent);
                break;

            case R.id.go_btn:
                Intent goIntent = new Intent(getActivity(), LikerroMainActivity.class);
                // Carries the extra "navigate" set to "cards" for LikerroMainActivity to read.
                goIntent.putExtra("navigate", "cards");
                goIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityWithReferrer(goIntent);

                break;
        }
    }

    @Override
    public void onPhotosSelected(List<Uri> files) {
        SMLogger.getInstance().sendLog("smPhotoUpload", "AvatarModerationFragment#onFileSelected|enter");
        uploadPhotos(files, new MultipickerWrapper.UploadImagesListener() {
            @Override
            public void onStartUpload() {
                try {
                    // Decodes only the first selected Uri and blurs it with the arguments 8 and 10
                    // as a preview during upload. If opening or decoding fails, the previous image
                    // stays.
                    photo.setImageBitmap(ImageUtils.blur(BitmapFactory.decodeStream(Likerro.getAppContext().getContentResolver().openInputStream(files.get(0))), 8, 10));
                } catch (Exception e) {
                    //ignore
                }
                progress.setVisibility(View.VISIBLE);
                icDeclined.setVisibility(View.GONE);

                // Disabling the upload button stops another pick from starting while this upload
                // runs.
                uploadBtn.setEnabled(false);
            }

            @Override
            public void onEndUpload() {
                progress.setVisibility(View.GONE);

                try {
                    // Replaces the blurred preview with the unblurred first photo; if decoding
                    // fails, the blurred preview remains.
                    photo.setImageBitmap(BitmapFactory.decodeStream(Likerro.getAppContext().getContentResolver().openInputStream(files.get(0))));
                } catch (Exception e) {
                    //ignore
                }
                // After the upload, the only action left besides close is going to the cards
                // screen.
                uploadBtn.setVisibility(View.GONE);
                goBtn.setVisibility(View.VISIBLE);
            }
        });
    }

}
