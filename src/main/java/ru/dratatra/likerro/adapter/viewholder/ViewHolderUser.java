/*
 * Binds a user card in the game stack: name and age, photo counter, VIP badge, online state, city
 * or distance, about text, and a fog overlay whose alpha depends on stack position. The photo is
 * loaded through Fresco with a listener. On final set, the listener hides the progress view,
 * notifies the download listener for the top card, and logs a render-ok event. On failure it logs
 * a render-bad event. Both events carry a CRC32 of the avatar URL. Before the load starts,
 * isDownloaded checks the disk cache so the progress view can be hidden early. The gift card
 * subclass calls setData first and then overrides parts of the result.
 */
package ru.dratatra.likerro.adapter.viewholder;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.DiskCachesStore;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.HashMap;
import java.util.Locale;
import java.util.zip.CRC32;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.adapter.GamePagerAdapter;
import ru.dratatra.likerro.adapter.viewholder.base.ViewHolder;
import ru.dratatra.likerro.models.gamecard.GameCardUser;
import ru.dratatra.likerro.models.user.UserModel;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.audio.AudioNotesPlayer;
import ru.dratatra.likerro.widget.MarqueeTextView;

public class ViewHolderUser extends ViewHolder<GameCardUser> {
    @BindView(R.id.photo)
    public SimpleDraweeView photo;
    @BindView(R.id.user_info)
    public TextView userInfo;
    @BindView(R.id.photo_count)
    public TextView photoCount;
    @BindView(R.id.progress)
    public View progress;
    @BindView(R.id.no_icon)
    public View noIcon;
    @BindView(R.id.yes_icon)
    public View yesIcon;
    @BindView(R.id.fogging_overlay)
    public View foggingOverlay;
    @BindView(R.id.ic_online)
    public ImageView onlineIcon;
    @BindView(R.id.user_city)
    public TextView city;

    /**
     * Null-checked before use in setData.
     */
    @BindView(R.id.user_details_about)
    MarqueeTextView mAbout;

    private AudioNotesPlayer mPlayer;
    private GameCardUser mGameCard;

    /**
     * Notified only when the photo of the card at position 0 finishes loading. While null, no
     * notification is sent.
     */
    private GamePagerAdapter.OnImageDownloadListener mOnImageDownloadListener;

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }

    /**
     * Builds the same kind of request the loader uses, derives its encoded cache key, and checks
     * only the main disk cache. A null URI gives false, and images held only in memory are not
     * detected.
     */
    private boolean isDownloaded(Uri imageUri) {

        if (imageUri == null) {
            return false;
        }

        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(imageUri)
                .build();

        CacheKey cacheKey =
                DefaultCacheKeyFactory.getInstance()
                        .getEncodedCacheKey(imageRequest, null);

        DiskCachesStore diskCachesStore = ImagePipelineFactory.getInstance().getDiskCachesStoreSupplier().get();

        return diskCachesStore.getMainFileCache().hasKey(cacheKey);
    }

    @Override
    public void setData(final GameCardUser gameCard, final int position) {
        super.setData(gameCard, position);

        final UserModel user = gameCard.getUser();

        mGameCard = gameCard;

        // Holders are reused, so the swipe yes/no indicators are reset to fully transparent for
        // each new card.
        yesIcon.setAlpha(0);
        noIcon.setAlpha(0);

        if (user.getAbout() != null && mAbout != null) {
            mAbout.setText(user.getAbout());
        }

        // If the photo is already on disk, progress is hidden at once. Otherwise it is hidden in
        // onFinalImageSet.
        if (isDownloaded(Uri.parse(user.getAvatar().getMedium()))) {
            progress.setVisibility(View.GONE);
        }

        photo.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));

        BaseControllerListener controllerListener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                progress.setVisibility(View.GONE);

                // Only the top card of the stack (position 0) reports its download.
                if (position == 0 && mOnImageDownloadListener != null) {

                    mOnImageDownloadListener.onImageDownloaded();
                }

                // The CRC32 of the URL bytes serves as a short identifier in the event. The same
                // computation in both callbacks gives matching values for ok and bad events of one
                // photo.
                CRC32 crc = new CRC32();
                final byte[] bytes = user.getAvatar().getMedium().getBytes();
                crc.update(bytes);

                HashMap<String, String> params = new HashMap<>();
                params.put("name", "photo_feed_render_ok");
                params.put("crc32", String.valueOf(crc.getValue()));
                Statistic.getInstance().incrementEvent(params);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);

                CRC32 crc = new CRC32();
                final byte[] bytes = user.getAvatar().getMedium().getBytes();
                crc.update(bytes);

                HashMap<String, String> params = new HashMap<>();
                params.put("name", "photo_feed_render_bad");
                params.put("crc32", String.valueOf(crc.getValue()));
                Statistic.getInstance().incrementEvent(params);
            }
        };

        // Passing the current controller lets Fresco reuse it when the holder is rebound instead
        // of building a new one.
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(user.getAvatar().getMedium())).build())
                .setCallerContext(user.getAvatar().getMedium())
                .setOldController(photo.getController());

        AbstractDraweeController pipelineDraweeController = controller.setControllerListener(controllerListener).build();

        photo.setController(pipelineDraweeController);

        // An age of 0 is treated as unknown. Example: "Anna" when age is 0, "Anna, 25" otherwise.
        userInfo.setText(String.format("%s%s", user.getName(), user.getAge() == 0 ? "" : ", " + user.getAge()));
        String text;
        // The counter always starts at the first photo, for example "1 / 5" for five photos.
        text = String.format(Locale.getDefault(), "1 / %d", user.getPhotosCount());

        photoCount.setText(text);
        // The VIP badge is the end drawable of the name. Passing 0 removes any badge left from an
        // earlier user.
        userInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.isVip() ? R.drawable.ic_vip_feed : 0, 0);

        onlineIcon.setVisibility(user.isOnline() ? View.VISIBLE : View.INVISIBLE);

        // The preference defaults to true when it has never been set.
        boolean showUserCity = SharedPrefs.getInstance().getBoolean("showUserCityInUserCards", true);

        if (city != null) {
            city.setVisibility(showUserCity ? View.VISIBLE : View.INVISIBLE);

            // A negative distance means unknown, and only the city is shown. Below 1000 the metres
            // string is used. Otherwise the value is divided by 1000 for the km string, so 2500
            // passes 2500 / 1000.
            if (user.getDistance() > -1) {

                if (user.getDistance() < 1000) {
                    city.setText(Likerro.getAppContext().getResources().getString(R.string.game_card_user_city_distance_m, user.getCity(), user.getDistance()));
                } else {
                    city.setText(Likerro.getAppContext().getResources().getString(R.string.game_card_user_city_distance_km, user.getCity(), user.getDistance() / 1000));
                }
            } else {
                city.setText(user.getCity());
            }
        }

        // Fog thickens deeper in the stack: 0.6, 0.8 and 1.0 for positions 1 to 3. Position 0 has
        // no fog and positions above 3 are fully fogged.
        if (foggingOverlay != null) {
            if (position == 0) {
                foggingOverlay.setAlpha(0f);
            }

            if (position == 1) {
                foggingOverlay.setAlpha(0.6f);
            }

            if (position == 2) {
                foggingOverlay.setAlpha(0.8f);
            }

            if (position >= 3) {
                foggingOverlay.setAlpha(1.0f);
            }
        }
    }

    /**
     * Does nothing when no player exists.
     */
    private void pauseAudio() {
        if (mPlayer == null) {
            return;
        }

        mPlayer.pause();
    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_photo;
    }

    /**
     * Pass null to stop the top-card download notification.
     */
    public void setOnImageDownloadListener(GamePagerAdapter.OnImageDownloadListener l) {
        mOnImageDownloadListener = l;
    }
}
