/*
 * Shows one image full-screen from a URL passed in the launching intent, loading it with Glide
 * into a zoomable PhotoView and hiding the preloader once the image is ready. The long-press save
 * option is wired only after a successful load. It asks for storage-write permission and queues
 * the URL with the system DownloadManager. The id returned by enqueue is kept in a field and
 * compared by a broadcast receiver that is registered in onResume and unregistered in onPause, so
 * the completion toast appears only for this screen's latest download. Intent extras can also make
 * the screen close itself after a number of seconds and, when opened from chat, report a view
 * event to statistics.
 */
package ru.dratatra.likerro.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;

import rx.functions.Action1;

public class ImageViewerActivity extends BaseActivity implements View.OnLongClickListener {

    /**
     * Intent extra keys read by onCreate and sendStats; a caller puts its values under these names
     * when starting the activity.
     */
    public static final String PARAM_IMAGE_URL = "ImageViewerActivity.PARAM_IMAGE_URL";
    public static final String PARAM_CLOSE_AFTER = "ImageViewerActivity.CLOSE_AFTER";
    public static final String PARAM_IMAGE_FROM_CHAT = "ImageViewerActivity.FROM_CHAT";
    public static final String PARAM_IMAGE_PRIVATE = "ImageViewerActivity.PRIVATE";
    public static final String PARAM_USER_ID_SECOND = "ImageViewerActivity.USER_ID_SECOND";
    public static final String PARAM_IMAGE_CONTENT_TYPE = "ImageViewerActivity.CONTENT_TYPE";
    public static final String PARAM_IMAGE_PHOTO_ID = "ImageViewerActivity.PHOTO_ID";

    @BindView(R.id.imageView)
    PhotoView mImageView;
    @BindView(R.id.image_viewer_preloader)
    View mProgressView;

    /**
     * Created lazily on the first onResume and reused after that; it is registered on each resume
     * and unregistered on each pause.
     */
    private BroadcastReceiver mDownloadReceiver;
    /**
     * Id returned by DownloadManager.enqueue for the latest save, compared against completion
     * broadcasts; it stays 0 until the first save.
     */
    private long mDownloadReference;
    private String mImageUrl;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pads the content by the status bar height so the top of the layout is not drawn under
        // the status bar.
        findViewById(R.id.image_viewer_chat_main_content).setPadding(0, Utils.getStatusBarHeight(this), 0, 0);

        mImageUrl = getIntent().getStringExtra(PARAM_IMAGE_URL);
        // The preloader stays visible until onResourceReady hides it, so it keeps showing if the
        // load fails.
        mProgressView.setVisibility(View.VISIBLE);
        // Allows zooming up to five times the fitted size.
        mImageView.setMaximumScale(5f);

        // Weak references let the Glide callback, which can fire after the screen is gone, run
        // without keeping the activity and its view alive.
        final WeakReference<ImageViewerActivity> weakActivity = new WeakReference<>(this);
        final WeakReference<PhotoView> weakImageView = new WeakReference<>(mImageView);

        Glide.with(Likerro.getAppContext())
                .load(mImageUrl)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's default behaviour for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        ImageViewerActivity activity = weakActivity.get();

                        // If the activity has been collected or is no longer usable, nothing is
                        // touched.
                        if (!Utils.isActivityAvailable(activity)) {
                            return false;
                        }

                        PhotoView imageView = weakImageView.get();

                        if (imageView == null) {
                            return false;
                        }

                        // The save dialog is attached here, so an image that never loaded cannot
                        // be offered for download.
                        imageView.setOnLongClickListener(activity);

                        activity.mProgressView.setVisibility(View.INVISIBLE);
                        // Returning false lets Glide still set the drawable on the PhotoView.
                        return false;
                    }
                })
                .into(mImageView);

        // A value of zero or more schedules an automatic close, and the default of -1 disables it;
        // for example, 5 closes after 5 * 1000 = 5000 ms.
        if (getIntent().getLongExtra(PARAM_CLOSE_AFTER, -1) >= 0) {
            new Handler().postDelayed(() -> {
                if (!isDestroyed() || !isFinishing()) {
                    finish();
                }
            }, getIntent().getLongExtra(PARAM_CLOSE_AFTER,-1) * 1000 );
        }

        sendStats();
    }

    /**
     * Reports a single "seen"/"open_photo" event, but only when the intent marks the image as
     * coming from chat. Each optional extra is added to the map only if present, never as a
     * default value. Any exception is swallowed so that statistics cannot break the viewer.
     */
    public void sendStats() {
        try {
            if (getIntent().getBooleanExtra(PARAM_IMAGE_FROM_CHAT, false)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("name", "seen");
                params.put("type", "open_photo");

                if (getIntent().hasExtra(PARAM_USER_ID_SECOND)) {
                    params.put("user_id_second", getIntent().getStringExtra(PARAM_USER_ID_SECOND));
                }
                if (getIntent().getBooleanExtra(PARAM_IMAGE_PRIVATE, false)) {
                    params.put("subtype", "is_private_photo");
                }
                if (getIntent().hasExtra(PARAM_IMAGE_CONTENT_TYPE)) {
                    params.put("photo_type", getIntent().getStringExtra(PARAM_IMAGE_CONTENT_TYPE));
                }
                if (getIntent().hasExtra(PARAM_IMAGE_PHOTO_ID)) {
                    // The photo id is read as a long and sent as its decimal string.
                    params.put("photo_id", String.valueOf(getIntent().getLongExtra(PARAM_IMAGE_PHOTO_ID, 0)));
                }
                Statistic.getInstance().incrementEvent(params);
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so completion broadcasts are handled only while
        // the screen is in the foreground.
        registerDownloadReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The catch absorbs the exception thrown when the receiver is not currently
            // registered.
            unregisterReceiver(mDownloadReceiver);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @OnClick(R.id.close_btn)
    public void close(View view) {
        finish();
    }

    @Override
    public boolean onLongClick(View view) {
        // The dialog has a single item, so index 0 is the only choice that triggers downloadFile.
        CharSequence[] saveActionStrings = {getResources().getString(R.string.btn_save)};

        AlertDialog saveActionDialog = new AlertDialog.Builder(this)
                .setItems(saveActionStrings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case 0:
                                downloadFile();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();

        saveActionDialog.show();

        // Returning true consumes the long press.
        return true;
    }

    private void registerDownloadReceiver() {
        if (mDownloadReceiver == null) {
            mDownloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // Completion broadcasts for other downloads carry different ids and are
                    // ignored.
                    if (mDownloadReference == reference) {
                        Toast.makeText(Likerro.getAppContext(), R.string.image_viewer_downloaded, Toast.LENGTH_LONG).show();
                    }
                }
            };
        }
        IntentFilter intent = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Exported so that the system DownloadManager broadcast can reach the receiver.
        ContextCompat.registerReceiver(this, mDownloadReceiver, intent, ContextCompat.RECEIVER_EXPORTED);
    }

    private void downloadFile() {
        // The permission result arrives asynchronously as a boolean in call.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    if (granted) {
                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mImageUrl));
                        // Holds the last path segment of the URL; for example, ".../img/abc.jpg"
                        // gives "abc.jpg". It becomes the saved file's name.
                        String fileExtension = mImageUrl.substring(mImageUrl.lastIndexOf('/') + 1);
                        // The file is saved under the public Downloads directory.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileExtension);
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.setDescription(getResources().getString(R.string.app_name));
                        // Overwrites the previous id, so only the newest save produces the
                        // completion toast.
                        mDownloadReference = dm.enqueue(request);
                    } else {
                        Toast.makeText(ImageViewerActivity.this, R.string.permission_write_denied, Toast.LENGTH_SHORT).show();
                    }
                }
            });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_image_viewer_chat;
    }

}
