/*
 * Banner telling the user that someone wants to meet. It inflates its layout into itself, shows
 * the other user's avatar, picks a gender-specific description and forwards redirect taps to the
 * listener. The avatar is loaded plainly only when the current user from CurrentUserManager is
 * VIP; otherwise pixelateImage() loads it through a Fresco request carrying a post-processor.
 * setNotification() must come before init(), which reads the notification without checking it.
 */
package ru.dratatra.likerro.widget.notifications;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.local_notifications.LocalNotificationType;
import ru.dratatra.likerro.models.local_notifications.WannaMeetLocalNotification;
import ru.dratatra.likerro.utils.BluringAndPixelationPostprocessor;

public class WannaMeetNotificationView extends LocalNotificationView {

    private WannaMeetLocalNotification mNotification;

    public WannaMeetNotificationView(final Context context) {
        super(context);
    }

    public void setNotification(final WannaMeetLocalNotification notification) {
        mNotification = notification;
    }

    @Override
    public LocalNotificationType getNotificationType() {
        return LocalNotificationType.WANNA_MEET;
    }

    @Override
    public void init() {
        // With attachToRoot true, contentView is this banner, so the lookups below find views
        // inside it.
        final View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.notification_wanna_meet, this, true);
        final SimpleDraweeView userAvatar = (SimpleDraweeView) contentView.findViewById(R.id.notification_wanna_meet_avatar_image_view);
        final TextView descriptionView = (TextView) contentView.findViewById(R.id.notification_wanna_meet_description_text_view);
        //Set data
        if (!TextUtils.isEmpty(mNotification.getUser().getAvatarUrl())) {
            // Non-VIP viewers get the post-processed avatar in place of the plain one.
            if (!CurrentUserManager.getInstance().get().isVip()) {
                pixelateImage(userAvatar);
            } else {
                userAvatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
                userAvatar.setImageURI(Uri.parse(mNotification.getUser().getAvatarUrl()));
            }
        }

        // Female users get the woman-oriented string and everyone else the man-oriented one;
        // either is then formatted with the user's name.
        final int textResource = mNotification.getUser().isFemale() ? R.string.notification_wanna_meet_description_for_woman_text :
                R.string.notification_wanna_meet_description_for_man_text;
        descriptionView.setText(String.format(
                getContext().getResources().getString(textResource), mNotification.getUser().getName()));

        //Set listener
        contentView.findViewById(R.id.notification_wanna_meet_redirect_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Taps are dropped when no listener is set.
                if (mOnRedirectClickListener != null) {
                    mOnRedirectClickListener.onNotificationActionViewClick();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void pixelateImage(final SimpleDraweeView imageView) {
        // The post-processor is attached to the request itself, so the pipeline processes the
        // image before it is displayed.
        final ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(mNotification.getUser().getAvatarUrl()))
                .setPostprocessor(new BluringAndPixelationPostprocessor("WannaMeetNotificationViewProcessor", 5, 0.09f))
                .build();
        // Passing the view's current controller lets Fresco reuse it where it can instead of
        // always building a new one.
        final PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(imageView.getController())
                .build();
        // Same top-centre crop as the plain path, so both variants frame the avatar alike.
        imageView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
        imageView.setController(controller);
    }
}
