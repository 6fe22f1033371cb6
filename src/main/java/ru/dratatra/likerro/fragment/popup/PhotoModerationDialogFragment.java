/*
 * Shows a full-screen, frameless dialog of photo thumbnails whose URLs arrive as a string array in
 * the arguments bundle. Each child of the layout's photos container is one slot: slot i loads URL
 * i with Glide, and slots with no URL are hidden. Both buttons simply dismiss the dialog.
 */
package ru.dratatra.likerro.fragment.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;

public class PhotoModerationDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = PhotoModerationDialogFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the URL array and onViewCreated reads it back.
     */
    private static final String PARAMS_REJECTED_PHOTO_URLS = "PhotoModerationDialogFragment.PARAMS_REJECTED_PHOTO_URLS";

    /**
     * The list is copied into a String[] because that is the form putStringArray stores. Its
     * values are later loaded as image URLs.
     */
    public static PhotoModerationDialogFragment newInstance(List<String> rejectedIds) {
        Bundle args = new Bundle();
        args.putStringArray(PARAMS_REJECTED_PHOTO_URLS, rejectedIds.toArray(new String[0]));

        PhotoModerationDialogFragment fragment = new PhotoModerationDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must run before the dialog is created, which is why it is called in onCreate
        // and not in the view callbacks.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_FullscreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_moderation_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.go_btn).setOnClickListener(this);
        view.findViewById(R.id.close_btn).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.text)).setText(R.string.photo_moderation_text);

        // A null array hides every slot.
        String[] photoUrls = getArguments().getStringArray(PARAMS_REJECTED_PHOTO_URLS);
        RelativeLayout photosContainer = view.findViewById(R.id.photos);
        // The number of slots is set by the layout, not by the data. For example, 2 URLs and 4
        // children show the first two slots and set the last two to GONE; URLs beyond the child
        // count are ignored. Each child must contain a view with id photo.
        for (int i = 0; i < photosContainer.getChildCount(); i++) {
            View child = photosContainer.getChildAt(i);
            if (photoUrls == null || i >= photoUrls.length) {
                child.setVisibility(View.GONE);
            } else {
                child.setVisibility(View.VISIBLE);

                ImageView photoView = child.findViewById(R.id.photo);
                // Loading with the application context ties the Glide request to the application's
                // lifecycle instead of this fragment's.
                Glide.with(Likerro.getAppContext()).load(photoUrls[i]).into(photoView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons currently do the same thing: close the dialog.
        switch (view.getId()) {
            case R.id.close_btn: {
                dismiss();
                break;
            }
            case R.id.go_btn: {
                dismiss();
                break;
            }
        }
    }
}
