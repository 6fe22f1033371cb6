/*
 * Shows the reported user's name in the toolbar and offers three complaint buttons; each click
 * opens ComplainActivity for a result, passing the user, a numeric complaint type and a
 * from-profile flag. When that activity comes back with RESULT_OK under its own request code, this
 * screen finishes too, so the user leaves both screens at once.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.models.user.UserModel;

public class ComplainProfileActivity extends BaseActivity {

    public final static String PARAM_USER = "ComplainProfileActivity.PARAM_USER";
    private UserModel mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry a UserModel under PARAM_USER; without it mUser is null
        // and the subtitle call on the next line throws.
        mUser = getIntent().getParcelableExtra(PARAM_USER);
        getToolbar().setSubtitle(mUser.getName());

        mDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == ComplainActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.button_type_name, R.id.button_type_motto, R.id.button_type_photo})
    public void onClick(View v) {
        // The photo button matches no case and keeps the default 0, the name button yields 2 and
        // the motto button yields 1.
        int complainType = 0;
        switch (v.getId()) {
            case R.id.button_type_name: {
                complainType = 2;
                break;
            }
            case R.id.button_type_motto: {
                complainType = 1;
                break;
            }
        }

        Intent intent = new Intent(this, ComplainActivity.class);
        intent.putExtra("ComplainActivity.PARAM_USER", mUser);
        intent.putExtra("ComplainActivity.PARAM_COMPLAIN_TYPE", complainType);
        intent.putExtra("ComplainActivity.PARAM_FROM_PROFILE", true);
        goToActivity(intent, ComplainActivity.REQUEST_CODE);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_complain_profile;
    }
}
