/*
 * Inflates the layout given by getLayoutResource, binds views, and scopes RxJava subscriptions to
 * the fragment or view lifetime. It also uploads picked photos: uploadPhotos stores the list and
 * listener, startUpload fires onStartUpload and one upload per URI, and each result, success or
 * error, removes its URI from the shared list. When the list becomes empty, onEndUpload fires.
 * After a successful last upload, a one-time profile photo popup may also be shown.
 */
package ru.dratatra.likerro.fragment.base;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.dialog.MyProfileUploadPhotoPopup;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.Photo;
import ru.dratatra.likerro.utils.BaseFragmentExtended;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.SharedPrefs;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends BaseFragmentExtended {

    private CompositeSubscription mUnsubscribeOnDestroy;
    private CompositeSubscription mUnsubscribeOnDestroyView;
    private Unbinder mUnbinder;
    private MultipickerWrapper.UploadImagesListener mListener = null;
    /**
     * Holds the pending URIs. After uploadPhotos this is the caller's own list object, which the
     * upload callbacks shrink as results arrive.
     */
    private List<Uri> mUrisToUpload = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUnsubscribeOnDestroy = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutResource(), container, false);

        mUnbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new composite is needed for each view, since the previous one was unsubscribed in
        // onDestroyView and would cancel anything added to it.
        mUnsubscribeOnDestroyView = new CompositeSubscription();
    }

    @Override
    public void onDestroyView() {
        if (mUnsubscribeOnDestroyView != null) {
            mUnsubscribeOnDestroyView.unsubscribe();
        }

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mUnsubscribeOnDestroy != null) {
            mUnsubscribeOnDestroy.unsubscribe();
        }

        super.onDestroy();
    }

    public abstract int getLayoutResource();

    protected BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host activity is not a BaseActivity.
        return (BaseActivity)getActivity();
    }

    protected boolean isDualPane() {
        return getBaseActivity().isDualPane();
    }

    protected void unsubscribeOnDestroy(Subscription s) {
        mUnsubscribeOnDestroy.add(s);
    }

    protected void unsubscribeOnDestroyView(Subscription s) {
        mUnsubscribeOnDestroyView.add(s);
    }

    protected void showUploadPhotoDialog(MultipickerWrapper.OnPhotoSelectedListener listener) {
        MultipickerWrapper.goToPickPhotoActivity(getActivity(), listener);
    }

    private void uploadPhoto(final Uri uri, boolean isFirstPhoto) {

        // The subscription is scoped to the view, so if the view is destroyed before results
        // arrive, these callbacks stop and onEndUpload is never reached.
        unsubscribeOnDestroyView(PhotoManager.getInstance().uploadPhoto(uri, isFirstPhoto).subscribe(new Action1<Photo>() {
            @Override
            public void call(Photo photo) {
                // Removal goes by equality and takes one entry at a time. A URI listed twice gets
                // two uploads and two removals, so the size still reaches zero.
                mUrisToUpload.remove(uri);
                if (mUrisToUpload.size() == 0) {
                    mListener.onEndUpload();
                    // The popup is considered only after a successful final upload, and only if
                    // the feed flag is on and the shown flag is still unset.
                    if (SharedPrefs.getInstance().getBoolean("showMyProfileUploadPhotoPopupInFeed", false)
                            && !SharedPrefs.getInstance().getBoolean("my_profile_upload_dialog_was_shown", false)) {
                        showMyProfileUploadPhotoPopupInFeed();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mUrisToUpload.remove(uri);
                // Failures count toward completion, so onEndUpload fires even when every upload
                // failed, and no error reaches the listener.
                if (mUrisToUpload.size() == 0) {
                    mListener.onEndUpload();
                }
            }
        }));
    }

    protected void uploadPhotos(List<Uri> uriList, MultipickerWrapper.UploadImagesListener listener) {
        mListener = listener;
        mUrisToUpload = uriList;

        // Emptiness is read before startUpload, because callbacks may shrink the list during it.
        // For an empty list, onStartUpload runs, no upload starts, and endUpload then delivers
        // onEndUpload at once.
        boolean nothingToUpload = mUrisToUpload.isEmpty();
        startUpload();
        if (nothingToUpload)
            endUpload();
    }

    private void startUpload() {

        if (mListener != null)
            mListener.onStartUpload();

        for (int i = 0; i < mUrisToUpload.size(); i++) {
            Uri uri = mUrisToUpload.get(i);
            // Only index 0 is flagged as the first photo, and only when PhotoManager reports no
            // avatar. For example, three URIs with no avatar give true, false, false.
            uploadPhoto(uri, i == 0 && !PhotoManager.getInstance().hasAvatar());
        }
    }

    private void endUpload() {
        if (mListener != null)
            mListener.onEndUpload();
    }

    /**
     * The shown flag is set even when the popup was skipped, so after any call the popup can no
     * longer appear.
     */
    protected void showMyProfileUploadPhotoPopupInFeed() {
        if (!SharedPrefs.getInstance().getBoolean("my_profile_upload_dialog_was_shown", false)) {
            MyProfileUploadPhotoPopup
                    .newInstance()
                    .show(getChildFragmentManager(), "MyProfileUploadPhotoPopup");
        }
        //на всякий случай здесь-то проставим что были показаны
        SharedPrefs.getInstance().set("my_profile_upload_dialog_was_shown", true);
    }

    /**
     * Subclasses override this to report their own screen name; the base returns the fixed string
     * "base".
     */
    public String getScreenName() {
        return "base";
    }
}
