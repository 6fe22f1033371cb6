/*
 * Static helpers for Android version checks, device and network state, screen and theme
 * measurements, keyboard and system bar control, and bottom sheet and toolbar tweaks. No helper
 * keeps state between calls; each reads from or writes to the Context, View or Toolbar it is
 * given.
 */
package ru.dratatra.likerro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Locale;

/**
 * Static helpers of the app (Utils adds the dialog builder).
 */
public class BaseUtils {

	public static boolean isKitKatWatchAndHigher() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
	}

	public static boolean isLollipopAndHigher() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean isMarshmallowAndHigher() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	public static boolean isOreoAndHigher() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}

	/** Samsung's Android 4.2 devices crash on some edit-text features. */
	public static boolean isBrokenSamsungDevice() {
		// The literal is the receiver, so the comparison ignores case and never dereferences the
		// manufacturer field. The range covers API levels 17 through 18 inclusive.
		return "samsung".equalsIgnoreCase(Build.MANUFACTURER)
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
				&& Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2;
	}

	public static Locale getLocale() {
		return Locale.getDefault();
	}

	public static boolean isActivityAvailable(Activity activity) {
		return activity != null && !activity.isFinishing() && !activity.isDestroyed();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and the lack of an active network both read as offline.
		NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
		return info != null && info.isConnected();
	}

	public static int dpToPx(Context context, float dp) {
		// Rounds to the nearest pixel. For example, 10 dp at density 1.5 gives 15 px, and 1 dp at
		// density 1.5 gives 1.5, which rounds to 2.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Returns 0 when the platform exposes no such dimension resource.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static int getThemeAttributeDimensionSize(Context context, int attr) {
		TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
		try {
			// An attribute the theme does not set yields the default 0. The finally block recycles
			// the array even if the read throws.
			return array.getDimensionPixelSize(0, 0);
		} finally {
			array.recycle();
		}
	}

	/** The drawer is the screen's width less one action bar, at most 320 dp. */
	public static int calculateNavDrawerWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = metrics.widthPixels - getThemeAttributeDimensionSize(context, android.R.attr.actionBarSize);
		// For example, a 1080 px wide screen at density 3 with a 56 dp (168 px) action bar gives
		// 912 px, which is below the 960 px cap, so 912 is used.
		return Math.min(width, dpToPx(context, 320));
	}

	public static void hideKeyboard(Context context, IBinder windowToken) {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager != null) {
			manager.hideSoftInputFromWindow(windowToken, 0);
		}
	}

	/** Lets the view draw outside its parents, up to the root. */
	public static void disableClipOnParents(View view) {
		ViewParent parent = view.getParent();
		while (parent instanceof ViewGroup) {
			((ViewGroup) parent).setClipChildren(false);
			((ViewGroup) parent).setClipToPadding(false);
			parent = parent.getParent();
		}
	}

	/** Dark status bar icons on a light status bar, light ones otherwise. */
	public static void setStatusBarElementColor(View decorView, boolean lightStatusBar) {
		if (isMarshmallowAndHigher()) {
			int flags = decorView.getSystemUiVisibility();
			// Only the light-status-bar bit is set or cleared; every other system UI flag already
			// on the decor view is kept. Below API 23 the call does nothing.
			flags = lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			decorView.setSystemUiVisibility(flags);
		}
	}

	public static void hideSystemUI(View decorView) {
		// IMMERSIVE keeps the bars hidden until the user swipes from an edge. The layout flags let
		// content lie where the bars were.
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE);
	}

	public static void showSystemUI(View decorView) {
		// The same layout flags stay on, so the bars return over the content without the layout
		// being resized.
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	}

	/** Opens the bottom sheet that holds contentView to its full height and hands it the callback. */
	public static void configurePeekHeight(final View contentView, BottomSheetBehavior.BottomSheetCallback callback) {
		View sheet = (View) contentView.getParent();
		// Returns without any change when the content has no parent or its parent is not a child
		// of a CoordinatorLayout, since then no behavior can be found.
		if (sheet == null || !(sheet.getLayoutParams() instanceof CoordinatorLayout.LayoutParams)) {
			return;
		}
		CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).getBehavior();
		if (behavior instanceof BottomSheetBehavior) {
			final BottomSheetBehavior<?> sheetBehavior = (BottomSheetBehavior<?>) behavior;
			sheetBehavior.addBottomSheetCallback(callback);
			// Posted so the height is read after the content has been measured; reading it at once
			// could give 0.
			contentView.post(() -> sheetBehavior.setPeekHeight(contentView.getMeasuredHeight()));
		}
	}

	public static void updateToolbarActionButtonColor(Toolbar toolbar, int color) {
		if (toolbar == null) {
			return;
		}
		Drawable navigationIcon = toolbar.getNavigationIcon();
		if (navigationIcon != null) {
			// mutate gives this icon its own drawable state, so the tint does not spread to other
			// users of the same drawable resource.
			navigationIcon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		}
		Drawable overflowIcon = toolbar.getOverflowIcon();
		if (overflowIcon != null) {
			overflowIcon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		}
	}
}
