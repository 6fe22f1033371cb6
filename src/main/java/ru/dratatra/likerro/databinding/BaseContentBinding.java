/*
 * Binds the base screen layout, whose root is a HackyDrawerLayout and which contains an app bar, a
 * toolbar, a content frame and a main content RelativeLayout. inflate builds the tree and passes
 * it to bind, which finds four children by ID, takes the drawer from the root itself, and throws
 * naming the first missing ID. The drawerLayout field and getRoot return the same view.
 */
package ru.dratatra.likerro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.widget.HackyDrawerLayout;

/**
 * ViewBinding for {@code R.layout.base_content}.
 */
public final class BaseContentBinding implements ViewBinding {

    /**
     * The HackyDrawerLayout given to bind; also stored as drawerLayout.
     */
    @NonNull
    private final HackyDrawerLayout rootView;

    /** Панель приложения */
    @NonNull
    public final AppBarLayout appBar;

    /** Контейнер содержимого */
    @NonNull
    public final FrameLayout contentFrame;

    /** Корневой DrawerLayout (тот же, что rootView) */
    @NonNull
    public final HackyDrawerLayout drawerLayout;

    /** Основная область контента */
    @NonNull
    public final RelativeLayout mainContent;

    /** Toolbar приложения */
    @NonNull
    public final Toolbar toolbar;

    private BaseContentBinding(
            @NonNull HackyDrawerLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull FrameLayout contentFrame,
            @NonNull HackyDrawerLayout drawerLayout,
            @NonNull RelativeLayout mainContent,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.drawerLayout = drawerLayout;
        this.mainContent = mainContent;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public HackyDrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params and does not attach; with attachToParent
        // true the root is added by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.base_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseContentBinding bind(@NonNull View rootView) {
        // Holds the ID being searched so the error path can name it; the drawer step below leaves
        // it untouched.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.content_frame);
            if (contentFrame == null) {
                break missingId;
            }

            // The drawer is the root itself, so it is cast rather than searched; a root that is
            // not a HackyDrawerLayout throws ClassCastException here, before main_content and
            // toolbar are looked up.
            HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

            id = R.id.main_content;
            RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, R.id.main_content);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is passed twice, as root and as drawerLayout, so both fields refer to one
            // view.
            return new BaseContentBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
                    drawerLayout, mainContent, toolbar);
        }
        // Reached only by a break; getResourceName gives the full resource name of the missing ID,
        // for example of toolbar when only it is absent.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
