/*
 * Full-screen gallery of the current user's own photos. It subscribes to PhotoManager's photo list
 * and keeps only entries with status DISPLAY. On each emission it rebuilds the pager adapter,
 * clamps the position, and updates the title and the per-photo labels. Tapping a photo toggles the
 * system UI, the toolbar and the top and bottom panels. Make-avatar and delete call PhotoManager
 * and show a progress view while the request runs, with the pager and the make-avatar button
 * disabled. When no displayed photos remain, the activity is finished.
 */
package ru.dratatra.likerro.fragment.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.GalleryMyProfileAdapter;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.Photo;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.simple_classes.SimpleOnPhotoTapListener;

import rx.functions.Action1;
import rx.functions.Func1;

public class GalleryMyProfileFragment extends BaseGalleryFragment {

    @BindView(R.id.gallery_my_profile_top_view_container)
    View mTopView;
    @BindView(R.id.gallery_my_profile_bottom_view_container)
    View mBottomView;
    @BindView(R.id.gallery_my_profile_make_avatar_text_view)
    View mMakeAvatarView;
    @BindView(R.id.gallery_my_profile_on_moderation_text_view)
    View mModerationView;
    @BindView(R.id.gallery_my_profile_progress_view)
    View mProgressView;

    private UserModelCurrent mUser;
    private GalleryMyProfileAdapter mAdapter;
    /**
     * Formatted with the 1-based position and the photo count, e.g. position 2 of 5 gives
     * arguments 3 and 5.
     */
    private String mTitleFormatString;

    /**
     * True from a make-avatar tap until setMain reports success or error; while set, the options
     * menu handles nothing.
     */
    private boolean mMakeAvatarProcessing;

    public static GalleryMyProfileFragment newInstance(UserModelCurrent user, int photoPosition) {
        Bundle args = new Bundle();
        GalleryMyProfileFragment f = new GalleryMyProfileFragment();
        args.putParcelable(PARAM_USER, user);
        args.putInt(PARAM_PHOTO_POSITION, photoPosition);
        f.setArguments(args);

        return f;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_gallery_my_profile;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Always enabled here, unlike the other user's gallery.
        setHasOptionsMenu(true);

        mUser = getArguments().getParcelable(PARAM_USER);

        mTitleFormatString = getActivity().getString(R.string.gallery_profile_title_window_text);

        // Paging keeps the position, the title and the make-avatar and moderation labels in step
        // with the visible photo.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPhotoPosition = position;
                setTitle(position);
                refreshPhotoData(position);
            }
        });

        // Like the action subscriptions, this one lives until the view is destroyed. Every emission
        // rebuilds the adapter from scratch.
        unsubscribeOnDestroyView(PhotoManager.getInstance().photosObs()
                .map(new Func1<List<PhotoManager.Entry>, Object>() {
                    @Override
                    public Object call(List<PhotoManager.Entry> entries) {
                        // Filtering happens in map; because map is typed to Object, the subscriber
                        // casts the result back to the entry list.
                        return filterOnlyDisplay(entries);
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                        List<PhotoManager.Entry> photos = (List<PhotoManager.Entry>) o;

                        // Clamps the position into the new list. For example, position 4 with 3
                        // entries becomes 0. With an empty list, size-1 is -1, so the position
                        // also becomes 0, and refreshPhotoData then finishes the activity.
                        if (mPhotoPosition > photos.size() - 1)
                            mPhotoPosition = 0;

                        // A fresh adapter on every emission. The tap listener reads
                        // mControlsVisibility at tap time, so the toggle state survives adapter
                        // rebuilds.
                        mAdapter = new GalleryMyProfileAdapter(photos);
                        mAdapter.setOnPhotoTapListener(new SimpleOnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(ImageView view, float x, float y) {
                                // Visible controls are hidden and hidden ones shown. The activity
                                // checks guard against taps arriving after the fragment is
                                // detached.
                                if (mControlsVisibility) {
                                    if (getActivity() != null) {
                                        Utils.hideSystemUI(getActivity().getWindow().getDecorView());
                                    }
                                    if (getBaseActivity() != null) {
                                        hideView(getBaseActivity().getToolbar());
                                    }
                                    hideView(mTopView);
                                    hideView(mBottomView);
                                } else {
                                    if (getActivity() != null) {
                                        Utils.showSystemUI(getActivity().getWindow().getDecorView());
                                    }
                                    if (getBaseActivity() != null && getBaseActivity().getToolbar() != null ) {
                                        showView(getBaseActivity().getToolbar());
                                    }
                                    showView(mTopView);
                                    showView(mBottomView);
                                }

                                // Flipped after the animations start, so the next tap takes the
                                // opposite branch.
                                mControlsVisibility = !mControlsVisibility;
                            }
                        });
                        mViewPager.setAdapter(mAdapter);
                        // A newly set adapter puts the pager on its first page, so the kept
                        // position is applied afterwards.
                        mViewPager.setCurrentItem(mPhotoPosition);

                        setTitle(mPhotoPosition);
                        refreshPhotoData();
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(mPhotoPosition);
        // Each resume refreshes the title and the labels for the current position.
        refreshPhotoData(mPhotoPosition);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_gallery_my_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false while set-main runs keeps delete from starting on a photo that is being
        // made main.
        if (mMakeAvatarProcessing)
            return false;

        switch (item.getItemId()) {
            case R.id.menu_gallery_profile_delete_item:
                showDeletePhotoConfirmationDialog(getActivity());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.gallery_my_profile_make_avatar_text_view)
    protected void onMakeAvatarClick() {
        mMakeAvatarProcessing = true;

        // Uses the pager's current item rather than mPhotoPosition.
        int photoPos = mViewPager.getCurrentItem();
        GalleryMyProfileAdapter adapter = (GalleryMyProfileAdapter) mViewPager.getAdapter();
        Photo currentPhoto = adapter.getItem(photoPos).photo;

        mMakeAvatarView.setEnabled(false);
        mViewPager.setEnabled(false);
        showView(mProgressView);

        // Tied to the view's lifetime like the other subscriptions; the pager and button stay
        // disabled until one of the callbacks runs.
        unsubscribeOnDestroyView(PhotoManager.getInstance().setMain(currentPhoto.getID())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean main) {
                        mMakeAvatarView.setEnabled(true);
                        mViewPager.setEnabled(true);
                        hideView(mProgressView);
                        hideView(mMakeAvatarView);
                        // After success the make-avatar label is hidden and the pager moves to the
                        // first page.
                        mViewPager.setCurrentItem(0);

                        mMakeAvatarProcessing = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mMakeAvatarView.setEnabled(true);
                        mViewPager.setEnabled(true);
                        hideView(mProgressView);
                        // On failure the make-avatar label stays visible, so the user can try
                        // again.
                        Toast.makeText(getActivity(), R.string.image_viewer_cannot_make_main, Toast.LENGTH_SHORT).show();

                        mMakeAvatarProcessing = false;
                    }
                }));
    }

    private void setTitle(int photoPosition) {
        // Before the first emission there is no adapter, and the title is left unchanged.
        if (isAdded() && mAdapter != null) {
            getActivity().setTitle(String.format(mTitleFormatString, photoPosition + 1, mAdapter.getCount()));
        }
    }

    private void refreshPhotoData() {
        refreshPhotoData(mPhotoPosition);
    }

    private void refreshPhotoData(int position) {
        // With no displayed photos the gallery closes. Returning here avoids calling getItem on an
        // empty adapter.
        if (mAdapter.getCount() == 0) {
            getActivity().finish();
            return;
        }

        Photo currentPhoto = mAdapter.getItem(position).photo;
        // An entry without a photo leaves both labels as they are.
        if (currentPhoto == null)
            return;

        // The main photo gets neither label, even if it is also on moderation. A photo on
        // moderation shows the moderation label, and any other photo offers make-avatar.
        if (currentPhoto.isMain()) {
            hideView(mMakeAvatarView);
            hideView(mModerationView);
        } else if (currentPhoto.isOnModeration()) {
            hideView(mMakeAvatarView);
            showView(mModerationView);
        } else {
            showView(mMakeAvatarView);
            hideView(mModerationView);
        }
    }

    /**
     * Keeps DISPLAY entries in their original order and drops all others.
     */
    private List<PhotoManager.Entry> filterOnlyDisplay(List<PhotoManager.Entry> entries) {
        List<PhotoManager.Entry> photos = new ArrayList<>();
        for (PhotoManager.Entry entry : entries) {
            if (entry.status == PhotoManager.Status.DISPLAY)
                photos.add(entry);
        }
        return photos;
    }

    private void showDeletePhotoConfirmationDialog(Context context) {
        AlertDialog.Builder alertDialogBuilder = Utils.getBuilder(context);
        alertDialogBuilder.setTitle(context.getString(R.string.gallery_my_profile_delete_title));
        alertDialogBuilder.setPositiveButton(
                context.getString(R.string.gallery_my_profile_delete),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePhoto();
                    }
                });
        // A null listener lets "no" simply close the dialog.
        alertDialogBuilder.setNegativeButton(android.R.string.no, null);
        alertDialogBuilder.create().show();
    }

    private void deletePhoto() {
        // The target is the pager's current item at confirmation time, not at the moment the menu
        // was opened.
        int currentItem = mViewPager.getCurrentItem();
        GalleryMyProfileAdapter adapter = (GalleryMyProfileAdapter) mViewPager.getAdapter();
        PhotoManager.Entry entry = adapter.getItem(currentItem);

        // A null entry returns before any control is disabled.
        if (entry == null) {
            return;
        }

        Photo currentPhoto = entry.photo;
        // Unlike make-avatar, mMakeAvatarProcessing is not set, so the menu remains active during
        // the removal.
        mMakeAvatarView.setEnabled(false);
        mViewPager.setEnabled(false);
        showView(mProgressView);

        unsubscribeOnDestroyView(PhotoManager.getInstance().remove(currentPhoto.getID())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isRemoved) {
                        // This callback leaves the adapter alone. The pager content changes only
                        // when photosObs emits a new list.
                        mMakeAvatarView.setEnabled(true);
                        mViewPager.setEnabled(true);
                        hideView(mProgressView);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mMakeAvatarView.setEnabled(true);
                        mViewPager.setEnabled(true);
                        hideView(mProgressView);
                        // On failure the photo stays in place and a short toast reports it.
                        Toast.makeText(getActivity(), R.string.gallery_my_profile_cannot_remove_photo, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

}
