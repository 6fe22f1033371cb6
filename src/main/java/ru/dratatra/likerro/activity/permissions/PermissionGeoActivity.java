/*
 * Asks for fine location access and reports to the caller whether it was granted. The explanatory
 * text is chosen by the current user's gender, and the male variant is used when no user exists.
 * If the user refuses or skips, two preference flags are set to true and the screen finishes with
 * RESULT_CANCELED. A grant finishes with RESULT_OK and leaves the flags unchanged. Statistics
 * events are sent on start, on each answer and on skip.
 */
package ru.dratatra.likerro.activity.permissions;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

import rx.functions.Action1;

public class PermissionGeoActivity extends BaseActivity {

    public static final int RESULT_DENIED = 2;


    @Override
    public int getLayoutResource() {
        return R.layout.activity_permission_geo;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarElementColor(getWindow().getDecorView(),
                getResources().getBoolean(R.bool.window_light_status_bar));

        // Top padding is twice the status bar height; for a 24 px bar that is 48 px.
        findViewById(R.id.main_content).setPadding(0, 2 * Utils.getStatusBarHeight(this), 0, 0);

        TextView textView = findViewById(R.id.permission_geo_text);

        // exists() is checked first, so get() is called only when a current user is present.
        if (CurrentUserManager.getInstance().exists() && CurrentUserManager.getInstance().get().isFemale()) {
            textView.setText(getString(R.string.permission_geo_text_f, getString(R.string.app_name)));
        } else {
            textView.setText(getString(R.string.permission_geo_text_m, getString(R.string.app_name)));
        }

        RxPermissions rxPermissions = new RxPermissions(this);

        // Unlike the camera and gallery screens, this one always offers the in-app request and has
        // no settings fallback; ensure emits false when the permission is refused.
        RxView.clicks(findViewById(R.id.btn_request)).compose(rxPermissions.ensure(Manifest.permission.ACCESS_FINE_LOCATION))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // click_accept is sent for every answer, before the event specific to the
                        // outcome.
                        StatisticsManager.getInstance().send("ACTIVITY_GEO", "click_accept");

                        if (granted) {
                            StatisticsManager.getInstance().send("ACTIVITY_GEO", "permission_granted");
                        } else {
                            StatisticsManager.getInstance().send("ACTIVITY_GEO", "permission_not_granted");

                            // These are the same two flags the skip button sets, so a refusal and
                            // a skip leave the same stored state.
                            SharedPrefs.getInstance().set("userSkipGeoPermission", true);
                            SharedPrefs.getInstance().set("userLocationReceivedSuccess", true);
                        }

                        setResult(granted ? RESULT_OK : RESULT_CANCELED);
                        finish();
                    }
                });

        // A plain listener without debouncing. The result is set first, then the statistics event
        // and the flags, and finish comes last.
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);

                StatisticsManager.getInstance().send("ACTIVITY_GEO", "click_skip");

                SharedPrefs.getInstance().set("userSkipGeoPermission", true);
                SharedPrefs.getInstance().set("userLocationReceivedSuccess", true);

                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatisticsManager.getInstance().send("ACTIVITY_GEO", "on_start");
    }
}
