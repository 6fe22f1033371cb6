/*
 * Reads the user from the intent, names them in the promo text and, on the action button, opens
 * the VIP screen tagged with the other-profile source. The promo then finishes itself, so Back
 * from the VIP screen does not return to it.
 */
package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.VipSourcesHelper;

/**
 * Offers VIP to a user who wants to write to someone without a mutual like (PARAM_USER). The
 * action button leads to the VIP purchase screen.
 */
public class VipPromoActivity extends BaseActivity {

    public static final String PARAM_USER = "VipPromoActivity.PARAM_USER";

    @Override
    public int getLayoutResource() {
        return R.layout.activity_offer_vip_promo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The close icon replaces the up arrow, when there is an action bar at all.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_navigation_close);
        }

        UserModel user = getIntent().getParcelableExtra(PARAM_USER);
        TextView subdescription = findViewById(R.id.offer_vip_promo_subdescription_text_view);
        // The user's name fills the placeholder of the promo string.
        subdescription.setText(getString(R.string.offer_vip_promo_subdescription, user.getName()));

        findViewById(R.id.offer_vip_promo_action_button).setOnClickListener(v -> {
            Intent intent = new Intent(this, VipStatusActivity.class);
            // The source tells VipStatusActivity where the purchase flow began.
            intent.putExtra(VipStatusActivity.EXTRA_SOURCE, VipSourcesHelper.SOURCE_OTHER_PROFILE);
            goToActivity(intent);
            finish();
        });
    }
}
