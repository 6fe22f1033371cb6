/*
 * Shows a screen that asks for external storage access and reports the outcome to the caller as
 * the activity result, with RESULT_OK when access is granted. On creation it chooses between an
 * in-app request button and a button to this app's system settings page, based on whether the
 * platform says a rationale should be shown. Requesting, returning from settings and cancelling
 * each set a result and then finish the screen.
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

public class PermissionGalleryActivity extends BaseActivity {

    /**
     * Tags the launch of the settings screen so onActivityResult recognises its return and ignores
     * other request codes.
     */
    public static final int PERMISSION_REQUEST_CODE = 999;

    @BindView(R.id.btn_settings)
    View mBtnSettings;

    @BindView(R.id.btn_request)
    View mBtnRequest;

    @BindView(R.id.permission_gallery_title)
    TextView mTitle;

    @BindView(R.id.permission_gallery_text)
    TextView mText;


    @Override
    public int getLayoutResource() {
        return R.layout.activity_permission_gallery;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setStatusBarElementColor(getWindow().getDecorView(),
                getResources().getBoolean(R.bool.window_light_status_bar));

        // The content is pushed down by twice the status bar height; a 24 px bar gives 48 px of
        // top padding.
        findViewById(R.id.main_content).setPadding(0, 2 * Utils.getStatusBarHeight(this), 0, 0);

        RxPermissions rxPermissions = new RxPermissions(this);

        // The permission checked for the rationale is the same single permission requested below.
        // When no rationale is due, the user is directed to settings with the second set of texts.
        if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mBtnRequest.setVisibility(View.GONE);
            mBtnSettings.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.permission_gallery_title_2);
            mText.setText(getString(R.string.permission_gallery_text_2, getString(R.string.app_name)));
        } else {
            mBtnRequest.setVisibility(View.VISIBLE);
            mBtnSettings.setVisibility(View.GONE);
            mTitle.setText(R.string.permission_gallery_title_1);
            mText.setText(getString(R.string.permission_gallery_text_1, getString(R.string.app_name)));
        }

        // Every click on the request button asks for storage access; ensure turns the answer into
        // a single true or false, which then decides the result.
        RxView.clicks(mBtnRequest).compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        setResult(granted ? RESULT_OK : RESULT_CANCELED);
                        finish();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Also fires when the user comes back from the settings screen, because the activity
        // starts again at that point.
        StatisticsManager.getInstance().send("PHOTO", "activity_permission_external_storage_on_start");
    }

    @OnClick(R.id.btn_cancel)
    public void btnCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.btn_settings)
    public void btnSettings() {
        // The settings page gives no reliable answer, so the outcome is worked out in
        // onActivityResult when the user returns.
        startActivityForResultWithReferrer(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName())), PERMISSION_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // The current storage permission state decides the result; the resultCode passed in
            // plays no part.
            setResult(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED ?
                    RESULT_OK :
                    RESULT_CANCELED);
            finish();
        }
        // Called for all request codes, including after finish() for the settings return.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
