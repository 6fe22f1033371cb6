/*
 * Shows a screen that asks for camera and storage access and reports the outcome to the caller as
 * the activity result: RESULT_OK means access was granted. On creation it picks one of two
 * presentations. One offers an in-app request button, used when the platform says a rationale
 * should be shown. The other offers a button to this app's system settings page. The request path,
 * the settings path (through onActivityResult) and the cancel button each set a result and finish
 * the screen.
 */
package ru.dratatra.likerro.activity.permissions;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

import rx.functions.Action1;

public class PermissionCameraActivity extends BaseActivity {

    /**
     * Tags the launch of the settings screen so onActivityResult can tell that return apart from
     * other results.
     */
    public static final int PERMISSION_REQUEST_CODE = 666;

    @BindView(R.id.btn_settings)
    View mBtnSettings;

    @BindView(R.id.btn_request)
    View mBtnRequest;

    @BindView(R.id.permission_camera_title)
    TextView mTitle;

    @BindView(R.id.permission_camera_text)
    TextView mText;


    @Override
    public int getLayoutResource() {
        return R.layout.activity_permission_camera;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from the settings screen, so the event can be
        // sent more than once for a single visit.
        StatisticsManager.getInstance().send("PHOTO", "activity_permission_camera_on_start");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarElementColor(getWindow().getDecorView(),
                getResources().getBoolean(R.bool.window_light_status_bar));

        // The top padding is twice the status bar height; with a 24 px status bar the content
        // starts 48 px down.
        findViewById(R.id.main_content).setPadding(0, 2 * Utils.getStatusBarHeight(this), 0, 0);

        // Only the camera permission decides which variant is shown, even though the request below
        // also asks for storage.
        if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            mBtnRequest.setVisibility(View.GONE);
            mBtnSettings.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.permission_camera_title_2);
            mText.setText(getString(R.string.permission_camera_text_2, getString(R.string.app_name)));
         } else {
            mBtnRequest.setVisibility(View.VISIBLE);
            mBtnSettings.setVisibility(View.GONE);
            mTitle.setText(R.string.permission_camera_title_1);
            mText.setText(getString(R.string.permission_camera_text_1, getString(R.string.app_name)));
        }

        RxPermissions rxPermissions = new RxPermissions(this);

        // Each click on the request button starts a request for both permissions. ensure emits
        // true only if every listed permission is granted, so denying either one gives
        // RESULT_CANCELED.
        RxView.clicks(mBtnRequest).compose(rxPermissions.ensure(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                setResult(granted ? RESULT_OK : RESULT_CANCELED);
                finish();
            }
        });
    }

    @OnClick(R.id.btn_cancel)
    public void btnCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.btn_settings)
    public void btnSettings() {
        // Opens this app's page in system settings, where the user can grant access by hand; the
        // return arrives in onActivityResult under PERMISSION_REQUEST_CODE.
        startActivityForResultWithReferrer(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName())), PERMISSION_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // The resultCode from the settings screen is not used. Both permissions are checked
            // again, and RESULT_OK is set only when camera and storage are both granted.
            setResult((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
        // Runs for every request code, and after finish() in the settings case.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
