/*
 * Starts a full-screen popup with a list of rejected photo URLs via show and, on first creation,
 * puts the moderation fragment for the first URL into the content frame.
 */
package ru.dratatra.likerro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.fragment.popup.AvatarModerationFragment;

/**
 * Full-screen notice that the main photo was rejected (AvatarModerationFragment), showing the
 * first of the rejected photos.
 */
public class AvatarModerationActivity extends BaseActivity {

    private static final String PARAM_URLS = "AvatarModerationActivity.PARAM_URLS";

    public static void show(Activity activity, ArrayList<String> urls) {
        Intent intent = new Intent(activity, AvatarModerationActivity.class);
        intent.putStringArrayListExtra(PARAM_URLS, urls);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_popup_full;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the fragment with its state, so a new one
        // is added only when there is no saved state.
        if (savedInstanceState == null) {
            // Only the first URL is shown; the rest of the list is carried but not used here.
            String url = getIntent().getStringArrayListExtra(PARAM_URLS).get(0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, AvatarModerationFragment.newInstance(url))
                    .commit();
        }
    }
}
