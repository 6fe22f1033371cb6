/*
 * Binds the boost-attention card layout by inflating it directly into a caller-given parent, which
 * then becomes the binding's root. bind finds five children by ID (arrow, avatar, background,
 * content holder and hearts) and throws naming the first one missing. Because the root is the
 * parent, getRoot returns the caller's container, not a view created by the layout.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

/**
 * ViewBinding for {@code R.layout.boost_attention_card}.
 */
public final class BoostAttentionCardBinding implements ViewBinding {

    /**
     * Kept as a plain View, so bind places no type requirement on the root and needs no cast.
     */
    @NonNull
    private final View rootView;

    /** Стрелка */
    @NonNull
    public final ImageView boostAttentionArrowView;

    /** Аватар */
    @NonNull
    public final SimpleDraweeView boostAttentionAvatarImageView;

    /** Фоновое изображение карточки */
    @NonNull
    public final ImageView boostAttentionBackgroundImageView;

    /** Контейнер для содержимого карточки */
    @NonNull
    public final FrameLayout boostAttentionContentHolderContainer;

    /** Изображение с сердечками */
    @NonNull
    public final ImageView boostAttentionHeartsImageView;

    private BoostAttentionCardBinding(
            @NonNull View rootView,
            @NonNull ImageView boostAttentionArrowView,
            @NonNull SimpleDraweeView boostAttentionAvatarImageView,
            @NonNull ImageView boostAttentionBackgroundImageView,
            @NonNull FrameLayout boostAttentionContentHolderContainer,
            @NonNull ImageView boostAttentionHeartsImageView) {
        this.rootView = rootView;
        this.boostAttentionArrowView = boostAttentionArrowView;
        this.boostAttentionAvatarImageView = boostAttentionAvatarImageView;
        this.boostAttentionBackgroundImageView = boostAttentionBackgroundImageView;
        this.boostAttentionContentHolderContainer = boostAttentionContentHolderContainer;
        this.boostAttentionHeartsImageView = boostAttentionHeartsImageView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout into the provided parent and bind it.
     *
     * <p>The layout is attached to the parent, which becomes the root of the binding.
     */
    @NonNull
    public static BoostAttentionCardBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // parent is required because it becomes the root; this check throws a NullPointerException
        // naming it before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater adds the inflated views to parent;
        // the returned view is ignored.
        inflater.inflate(R.layout.boost_attention_card, parent);
        // Binding parent makes the lookups search everything beneath it, including the views just
        // added, and makes parent the root returned by getRoot.
        return bind(parent);
    }

    /**
     * Bind an inflated view to a new instance of this class.
     */
    @NonNull
    public static BoostAttentionCardBinding bind(@NonNull View rootView) {
        // Set before each search so that, on a break, it names the view not found.
        int id;
        missingId: {
            id = R.id.boost_attention_arrow_view;
            // Returns null when no view under rootView has this ID; that null takes the break to
            // the error path.
            ImageView boostAttentionArrowView = ViewBindings.findChildViewById(rootView, R.id.boost_attention_arrow_view);
            if (boostAttentionArrowView == null) {
                break missingId;
            }

            id = R.id.boost_attention_avatar_image_view;
            // The avatar is a Fresco SimpleDraweeView; a view of another class under this ID
            // throws ClassCastException at the assignment instead of breaking.
            SimpleDraweeView boostAttentionAvatarImageView = ViewBindings.findChildViewById(rootView, R.id.boost_attention_avatar_image_view);
            if (boostAttentionAvatarImageView == null) {
                break missingId;
            }

            id = R.id.boost_attention_background_image_view;
            ImageView boostAttentionBackgroundImageView = ViewBindings.findChildViewById(rootView, R.id.boost_attention_background_image_view);
            if (boostAttentionBackgroundImageView == null) {
                break missingId;
            }

            id = R.id.boost_attention_content_holder_container;
            FrameLayout boostAttentionContentHolderContainer = ViewBindings.findChildViewById(rootView, R.id.boost_attention_content_holder_container);
            if (boostAttentionContentHolderContainer == null) {
                break missingId;
            }

            id = R.id.boost_attention_hearts_image_view;
            ImageView boostAttentionHeartsImageView = ViewBindings.findChildViewById(rootView, R.id.boost_attention_hearts_image_view);
            if (boostAttentionHeartsImageView == null) {
                break missingId;
            }

            // All five lookups succeeded; rootView is stored as given, so the root is whatever
            // view was bound.
            return new BoostAttentionCardBinding(rootView, boostAttentionArrowView,
                    boostAttentionAvatarImageView, boostAttentionBackgroundImageView,
                    boostAttentionContentHolderContainer, boostAttentionHeartsImageView);
        }
        // getResourceName converts the failed ID into its package:type/entry name for the
        // exception message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
