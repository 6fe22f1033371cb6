/*
 * Banner for a mutual notification. It inflates its layout into itself, shows the other user's
 * avatar and a formatted description, and forwards taps on the redirect view to the redirect
 * listener. Swipe handling stays with the base class. setNotification() must be called before
 * init(), because init() reads the notification without a null check.
 */
package ru.dratatra.likerro.widget.notifications;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.models.local_notifications.LocalNotificationType;
import ru.dratatra.likerro.models.local_notifications.MutualLocalNotification;

public class MutualNotificationView extends LocalNotificationView {

    private MutualLocalNotification mNotification;

    public MutualNotificationView(final Context context) {
        super(context);
    }

    public void setNotification(final MutualLocalNotification notification) {
        mNotification = notification;
    }

    @Override
    public LocalNotificationType getNotificationType() {
        return LocalNotificationType.MUTUAL;
    }

    @Override
    public void init() {
        // With attachToRoot true the inflate call returns this view, so the lookups below search
        // the banner's own children.
        final View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.notification_mutual, this, true);
        SimpleDraweeView userAvatar = (SimpleDraweeView) contentView.findViewById(R.id.notification_mutual_avatar_image_view);
        TextView descriptionView = (TextView) contentView.findViewById(R.id.notification_mutual_description_text_view);
        //Set data
        if (mNotification.getUser().getAvatarUrl() != null) {
            // The focus point anchors the avatar crop at the top centre; with a null URL the image
            // view is left as inflated.
            userAvatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
            userAvatar.setImageURI(Uri.parse(mNotification.getUser().getAvatarUrl()));
        }
        // The user's name fills the placeholder in the description string resource.
        descriptionView.setText(String.format(
                getContext().getResources().getString(R.string.notification_mutual_description), mNotification.getUser().getName()));

        //Set listener
        contentView.findViewById(R.id.notification_mutual_redirect_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Taps do nothing when no listener has been set.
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
}
