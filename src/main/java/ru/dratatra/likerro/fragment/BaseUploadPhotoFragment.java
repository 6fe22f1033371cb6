/*
 * Base screen that prompts the user to upload a photo: it counts shows and clicks and routes the
 * picker button through a storage permission check. Granted permission opens the multi-photo
 * picker with this fragment as the selection listener, so onPhotosSelected counts uploads. Refusal
 * opens a permission explanation activity for a result. Subclasses can toggle the picker button
 * with enableActions and leave through goToGame.
 */
package ru.dratatra.likerro.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.permissions.PermissionGalleryActivity;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

import rx.functions.Action1;

abstract public class BaseUploadPhotoFragment extends BaseFragment implements View.OnClickListener,
        MultipickerWrapper.OnPhotoSelectedListener {

    /**
     * Boolean argument; when true, the description switches to the not-moderated text.
     */
    protected final static String PARAM_PHOTO_NOT_MODERATED = "UploadPhotoFragment.PARAM_PHOTO_NOT_MODERATED";

    @BindView(R.id.upload_first_photo_motivator_description_text_view)
    TextView mDescriptionTextView;
    @BindView(R.id.upload_first_photo_motivator_progress_view)
    View mProgressView;
    @BindView(R.id.upload_first_photo_motivator_from_picker)
    View mUploadFromPickerView;

    protected boolean mNotModerated;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the flag keeps its default of false.
        if (getArguments() != null)
            mNotModerated = getArguments().getBoolean(PARAM_PHOTO_NOT_MODERATED);

        View fromPickerView = view.findViewById(R.id.upload_first_photo_motivator_from_picker);
        // Each click checks or requests WRITE_EXTERNAL_STORAGE and emits the outcome, so the
        // callback runs once per click with granted or refused.
        RxView.clicks(fromPickerView)
                .compose(new RxPermissions(getActivity()).ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean permissionGranted) {
                        if (permissionGranted) {
                            StatisticsManager.getInstance().send("PHOTO", "permission_external_storage_granted");
                            goToPickPhotoActivity();

                            Statistic.getInstance().increment(Statistic.FIELD_PHOTOS_PROMO_CLICK);
                        } else {
                            StatisticsManager.getInstance().send("PHOTO", "permission_external_storage_refuse");
                            Intent intent =new Intent(getContext(), PermissionGalleryActivity.class);
                            // The permission screen is started for a result under request code
                            // 999.
                            startActivityForResultWithReferrer(intent, 999);
                        }
                    }
                });

        // Counted on every view creation, including recreation.
        Statistic.getInstance().increment(Statistic.FIELD_PHOTOS_PROMO_SHOW);

        StatisticsManager.getInstance().send("PHOTO", "promo_upload_fragment_show");

        if (mNotModerated) {
            mDescriptionTextView.setText(R.string.game_upload_photo_title_not_moderated);
        }
    }

    @Override
    public void onClick(View v) {
        Statistic.getInstance().increment(Statistic.FIELD_PHOTOS_PROMO_CLICK);
    }

    @Override
    public void onPhotosSelected(List<Uri> list) {
        Statistic.getInstance().increment(Statistic.FIELD_PHOTOS_PROMO_UPLOAD);
    }

    /**
     * Only the picker view changes; the progress view and the description are left as they are.
     */
    protected void enableActions(boolean enabled) {
        mUploadFromPickerView.setEnabled(enabled);
    }

    public void goToPickPhotoActivity() {
        MultipickerWrapper.goToPickPhotoActivity(getActivity(), this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_upload_photo;
    }
    
    /**
     * Leaving for the game just finishes the host activity.
     */
    protected void goToGame() {
        getBaseActivity().finish();
    }
}
