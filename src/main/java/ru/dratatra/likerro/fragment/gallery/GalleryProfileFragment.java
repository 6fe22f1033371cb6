/*
 * Shows another user's photos in a pager, with a tap that toggles the system UI, the toolbar and
 * the top overlay. Photo upload clicks open the upload dialog. A "photo motivator" flag changes
 * the adapter's content; on the third page it also hides the complain item and leaves the title as
 * it was. The flag comes from saved state when there is some, is recomputed when the user's photos
 * change, and is saved again in onSaveInstanceState.
 */
package ru.dratatra.likerro.fragment.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.GalleryProfileAdapter;
import ru.dratatra.likerro.fragment.popup.PhotoModerationDialogFragment;
import ru.dratatra.likerro.manager.PhotoManager;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.MultipickerWrapper;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.simple_classes.SimpleOnPhotoTapListener;

public class GalleryProfileFragment extends BaseGalleryProfileFragment implements MultipickerWrapper.OnPhotoSelectedListener {

    private static final String PARAM_PHOTO_MOTIVATOR_VISIBILITY = "GalleryProfileFragment.PARAM_PHOTO_MOTIVATOR_VISIBILITY";

    /**
     * Survives recreation through PARAM_PHOTO_MOTIVATOR_VISIBILITY and decides whether position
     * index 2 (the third page) is treated as the motivator page.
     */
    private boolean mIsPhotoMotivatorVisibility;

    @BindView(R.id.gallery_profile_top_view_container)
    View mTopView;

    /** Constructors */

    public static GalleryProfileFragment newInstance(UserModel user, int photoPosition) {
        Bundle bundle = new Bundle();
        GalleryProfileFragment profileFragment = new GalleryProfileFragment();
        // The keys are literal strings rather than constants, so they must stay in step with
        // whatever reads these arguments.
        bundle.putParcelable("BaseGalleryProfileFragment.PARAM_USER", user);
        bundle.putInt("BaseGalleryProfileFragment.PARAM_PHOTO_POSITION", photoPosition);
        profileFragment.setArguments(bundle);
        return profileFragment;
    }

    /** LifeCycle */

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The flag is restored before delegating to super, so anything the base class does during
        // onViewCreated already sees the restored value. Without saved state it keeps its default
        // of false.
        if (savedInstanceState != null) {
            mIsPhotoMotivatorVisibility = savedInstanceState.getBoolean(PARAM_PHOTO_MOTIVATOR_VISIBILITY, false);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(PARAM_PHOTO_MOTIVATOR_VISIBILITY, mIsPhotoMotivatorVisibility);
        super.onSaveInstanceState(outState);
    }

    /** Methods */

    @Override
    protected void initPhotoAdapter() {
        mGalleryAdapter = new GalleryProfileAdapter(mUser, mIsPhotoMotivatorVisibility);
        mGalleryAdapter.setOnPhotoTapListener(new SimpleOnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // A tap can arrive when the fragment has no activity; without this guard the
                // getWindow calls would fail.
                if (getActivity() == null) return;
                if (mControlsVisibility) {
                    Utils.hideSystemUI(getActivity().getWindow().getDecorView());
                    hideView(getBaseActivity().getToolbar());
                    hideView(mTopView);
                } else {
                    Utils.showSystemUI(getActivity().getWindow().getDecorView());
                    showView(getBaseActivity().getToolbar());
                    showView(mTopView);
                }
                // The flag flips only after the views are updated, so the branch above reads the
                // state from before the tap.
                mControlsVisibility = !mControlsVisibility;
            }
        });
        mGalleryAdapter.setOnPhotoUploadClickListener(new GalleryProfileAdapter.OnPhotoUploadClickListener() {
            @Override
            public void onClick(View view) {
                showUploadPhotoDialog(GalleryProfileFragment.this);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPhotoPosition = position;
                setTitle(mPhotoPosition);
                // With the motivator on, position 2 gives position + 1 == 3, so the complain item
                // is hidden; on any other page, or with the motivator off, it is shown.
                if (mComplainMenuItem != null) mComplainMenuItem.setVisible(!mIsPhotoMotivatorVisibility || position + 1 != 3);
            }
        });
        mViewPager.setAdapter(mGalleryAdapter);
        mViewPager.setCurrentItem(mPhotoPosition);
    }

    @Override
    protected void setTitle(int position) {
        if (!isAdded()) return;

        // On the motivator page the title is left unchanged. On other pages it shows the 1-based
        // page number and the photo array length, for example "2" of 5 for position 1.
        if (!mIsPhotoMotivatorVisibility || position + 1 != 3) {
            getActivity().setTitle(
                String.format(
                    getActivity().getString(R.string.gallery_profile_title_window_text),
                    position + 1,
                    mUser.getPhotos().length
                )
            );
        }
    }

    @Override
    protected void onUserPhotoChanged(List<PhotoManager.Entry> result) {
        // True only when exactly one entry is non-empty and the user has more than three photo
        // slots. For example, one uploaded photo among four slots turns it on.
        mIsPhotoMotivatorVisibility = PhotoManager.countNonEmpty(result) == 1 && mUser.getPhotos().length > 3;
        mGalleryAdapter.setPhotoMotivatorVisibility(mIsPhotoMotivatorVisibility);
    }

    @Override
    protected void onUserPhotoRejected(List<String> rejectedPhotos) {
        super.onUserPhotoRejected(rejectedPhotos);
        PhotoModerationDialogFragment
            .newInstance(rejectedPhotos)
            .show(getActivity().getSupportFragmentManager(), PhotoModerationDialogFragment.TAG);

        // After the rejection dialog is shown, the adapter's motivator state is set from whether
        // the photo count exceeds three.
        mGalleryAdapter.setPhotoMotivatorVisibility(mUser.getPhotosCount() > 3);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_gallery_profile;
    }
}
