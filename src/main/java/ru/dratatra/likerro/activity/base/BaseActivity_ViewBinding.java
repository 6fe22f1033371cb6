/*
 * Fills the drawer, navigation root, toolbar and app bar fields of a BaseActivity by looking up
 * resource ids in a given root view, or by default in the activity's window decor view, and later
 * nulls them again. The constructor must run before unbind, and each binding can be unbound only
 * once.
 */
package ru.dratatra.likerro.activity.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.likerro.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // The optional lookups leave a field null when the layout lacks that id instead of failing, so
    // activities without a drawer or app bar still bind.
    target.mDrawerLayout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavDrawerRoot = source.findViewById(R.id.nav_drawer_root);
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findOptionalViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mNavDrawerRoot = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
  }
}
