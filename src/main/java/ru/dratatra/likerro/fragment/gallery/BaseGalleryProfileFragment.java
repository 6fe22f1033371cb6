/*
 * Gallery base for viewing another user's photos, whose user comes from the arguments. The
 * complaint menu is offered unless Likerro.isSupportUser or Likerro.isSweety is true for that
 * user. Two PhotoManager streams are subscribed for the life of the view. The photo list is
 * forwarded to onUserPhotoChanged. Each batch of rejected photos is turned into a list of URLs for
 * onUserPhotoRejected and then cleared. Subclasses supply the adapter, the title and the handling
 * of photo changes.
 */
package ru.dratatra.likerro.fragment.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.ComplainActivity;
import ru.dratatra.likerro.adapter.GalleryProfileAdapter;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.Photo;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SMLogger;

import rx.functions.Action1;

import timber.log.Timber;

abstract public class BaseGalleryProfileFragment extends BaseGalleryFragment
        implements MultipickerWrapper.OnPhotoSelectedListener {

    protected GalleryProfileAdapter mGalleryAdapter;
    protected UserModel mUser;

    protected boolean mIsEnableAction;
    protected MenuItem mComplainMenuItem;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read after super.onViewCreated, so mPhotoPosition is already set when the subclass
        // builds its adapter.
        mUser = getArguments().getParcelable(PARAM_USER);

        // When either check holds, options are never enabled, onCreateOptionsMenu is not called,
        // and mComplainMenuItem stays null.
        if (!(Likerro.isSupportUser(mUser) || Likerro.isSweety(mUser))) {
            setHasOptionsMenu(true);
        }

        initPhotoAdapter();

        subscribeOnUserPhotoChanged();
        subscribeOnUserPhotoRejected();
        mIsEnableAction = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is recomputed on every resume from the current position.
        setTitle(mPhotoPosition);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_gallery_profile, menu);
        mComplainMenuItem = menu.findItem(R.id.menu_gallery_profile_complain_item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the flag is false, every item goes to super. The complaint item clears the flag
        // for one second, so a quick second tap cannot open a second complaint screen.
        if (!mIsEnableAction)
            return super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.menu_gallery_profile_complain_item:
                startComplainActivity(getActivity());
                mIsEnableAction = false;

                // Without a view the delayed reset is not posted. The flag is set true again in
                // onViewCreated when a new view is made.
                if (getView() != null)
                    getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsEnableAction = true;
                        }
                    }, 1000);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPhotosSelected(List<Uri> photos) {
        SMLogger.getInstance().sendLog("smPhotoUpload", "BaseGalleryProfileFragment#onFileSelected|enter");
        // The anonymous listener overrides nothing, so only the default behaviour of
        // UploadImagesListener applies to the upload.
        uploadPhotos(photos, new MultipickerWrapper.UploadImagesListener() {
        });
    }

    protected abstract void initPhotoAdapter();

    protected abstract void onUserPhotoChanged(List<PhotoManager.Entry> entries);

    /**
     * The default ignores rejections; subclasses override to react.
     */
    protected void onUserPhotoRejected(List<String> photoIds){
        //override me
    };

    protected abstract void setTitle(int photoPosition);

    private void subscribeOnUserPhotoChanged() {
        unsubscribeOnDestroyView(PhotoManager.getInstance().photosObs()
                .subscribe(new Action1<List<PhotoManager.Entry>>() {
                    @Override
                    public void call(List<PhotoManager.Entry> photoEntries) {
                        onUserPhotoChanged(photoEntries);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable);
                    }
                }));
    }

    private void subscribeOnUserPhotoRejected() {
        unsubscribeOnDestroyView(PhotoManager.getInstance().getRejectedObs()
                .subscribe(new Action1<List<Photo>>() {
                    @Override
                    public void call(List<Photo> photos) {
                        // Collects each rejected photo's URL in the same order as the emitted
                        // list.
                        List<String> users  = new ArrayList<>(photos.size());
                        for (int i = 0; i < photos.size(); i++) {
                            users.add(photos.get (i).getUrl());
                        }
                        onUserPhotoRejected(users);
                        // Cleared after the hook has run, so the handled rejections are dropped
                        // from PhotoManager.
                        PhotoManager.getInstance().clearRejected();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable);
                    }
                }));
    }

    private void startComplainActivity(Context context) {
        Intent intent = new Intent(context, ComplainActivity.class);
        intent.putExtra("ComplainActivity.PARAM_USER", mUser);
        intent.putExtra("ComplainActivity.PARAM_COMPLAIN_TYPE", 0);
        intent.putExtra("ComplainActivity.PARAM_FROM_PROFILE", true);
        // The user is passed along with the fixed complaint type and from-profile flag.
        getBaseActivity().goToActivity(intent);
    }
}
