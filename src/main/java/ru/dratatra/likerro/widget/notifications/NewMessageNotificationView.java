/*
 * Banner for a new chat message. It inflates its layout into itself, fills in the sender's avatar,
 * name and message text, and forwards taps on the redirect view to the redirect listener, while
 * swipes stay with the base class. The notification given to setNotification() has to be present
 * before init() runs, since every displayed field is read from it.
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
import ru.dratatra.likerro.models.local_notifications.NewMessageLocalNotification;

public class NewMessageNotificationView extends LocalNotificationView {

    private NewMessageLocalNotification mNotification;

    public NewMessageNotificationView(final Context context) {
        super(context);
    }

    public void setNotification(final NewMessageLocalNotification notification) {
        mNotification = notification;
    }

    @Override
    public LocalNotificationType getNotificationType() {
        return LocalNotificationType.NEW_MESSAGE;
    }

    @Override
    public void init() {
        // Because the layout is attached to this view, contentView is the banner itself and the
        // lookups search its children.
        final View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.notification_new_message, this, true);
        final SimpleDraweeView userAvatar = (SimpleDraweeView) contentView.findViewById(R.id.notification_new_message_avatar_image_view);
        final TextView userNameView = (TextView) contentView.findViewById(R.id.notification_new_message_user_name_text_view);
        final TextView userMessageView = (TextView) contentView.findViewById(R.id.notification_new_message_user_message_text_view);
        //Set data
        if (mNotification.getUser().getAvatarUrl() != null) {
            // Anchors the avatar crop at the top centre of the image.
            userAvatar.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
            userAvatar.setImageURI(Uri.parse(mNotification.getUser().getAvatarUrl()));
        }
        // Name and message text are taken as they are from the notification.
        userNameView.setText(mNotification.getUser().getName());
        userMessageView.setText(mNotification.getMessage());

        //Set listener
        contentView.findViewById(R.id.notification_new_message_redirect_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A null listener turns the tap into a no-op.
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
