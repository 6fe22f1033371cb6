package ru.dratatra.likerro.activity;

import android.os.Bundle;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.UploadPhotoFragment;

/**
 * Asks the user to upload a photo (UploadPhotoFragment). The intent extra PARAM_NOT_MODERATED
 * (true when the last photo was not approved) becomes the fragment's argument.
 */
public class UploadPhotoActivity extends BaseActivity {

    public static final String PARAM_NOT_MODERATED = "UploadPhotoActivity.PARAM_NOT_MODERATED";

    @Override
    public int getLayoutResource() {
        return R.layout.activity_popup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close);
        }

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, UploadPhotoFragment.newInstance(getIntent().getBooleanExtra(PARAM_NOT_MODERATED, false)))
                    .commit();
        }
    }
}
