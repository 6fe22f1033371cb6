/*
 * Full-screen photo gallery for a user profile, opened at a given photo index. On first creation
 * it compares the passed user's id with the current user's id and places either the own-profile
 * gallery or the other-user gallery in the content frame. Titles set on the activity go to the
 * toolbar text view that the view binding fills.
 */
package ru.dratatra.likerro.activity.profile;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.gallery.BaseGalleryFragment;
import ru.dratatra.likerro.fragment.gallery.GalleryMyProfileFragment;
import ru.dratatra.likerro.fragment.gallery.GalleryProfileFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.models.user.UserModelBase;
import ru.dratatra.likerro.models.user.UserModelCurrent;

public class GalleryProfileActivity extends BaseActivity
{
    public static final String PARAM_USER           = "GalleryProfileActivity.PARAM_USER";
    public static final String PARAM_PHOTO_POSITION = "GalleryProfileActivity.PARAM_PHOTO_POSITION";

    @BindView(R.id.gallery_toolbar_title_text_view)
    TextView    mTitleTextView;

    @Override
    public int getLayoutResource()
    {
        return R.layout.activity_gallery_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.gallery_status_bar_color));

        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // Only on first creation; after recreation the fragment manager restores the gallery
        // fragment itself.
        if (savedInstanceState == null)
        {
            UserModelBase otherUser = (UserModelBase) getIntent().getParcelableExtra(PARAM_USER);
            // A missing position extra starts the gallery at photo 0.
            int photoPosition = getIntent().getIntExtra(PARAM_PHOTO_POSITION, 0);

            UserModelCurrent currentUser = CurrentUserManager.getInstance().get();
            // When the passed user shares the current user's id, the own-profile gallery gets the
            // current user model from the manager. For any other id the extra is read again and
            // cast to UserModel for the other-user gallery.
            BaseGalleryFragment galleryFragment = currentUser.getId().equals(otherUser.getId()) ?
                    GalleryMyProfileFragment.newInstance(currentUser, photoPosition) : 
                    GalleryProfileFragment.newInstance((UserModel) getIntent().getParcelableExtra(PARAM_USER), photoPosition);

            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, galleryFragment).commit();
        }
    }

    /**
     * Both setTitle overloads write to the toolbar text view rather than the default window title.
     */
    @Override
    public void setTitle(CharSequence title)
    {
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitle(int titleId)
    {
        mTitleTextView.setText(titleId);
    }
}
