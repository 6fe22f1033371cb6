/*
 * Connects CityViewHolder's fields to the views in a row and clears them again on unbind. The
 * title and action view are required. Each photo and badge view is looked up as optional, and
 * nulls are dropped from the lists. A layout missing one of those IDs therefore produces a shorter
 * list instead of an error here.
 */
package ru.dratatra.likerro.adapter.activityfeed.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.likerro.R;

public class CityViewHolder_ViewBinding implements Unbinder {
  private CityViewHolder target;

  public CityViewHolder_ViewBinding(CityViewHolder target, View source) {
    this.target = target;

    // The required lookups throw if the ID is not found under source, and the error message names
    // the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.actionView = Utils.findRequiredView(source, R.id.action, "field 'actionView'");
    target.photos = Utils.listFilteringNull(
        Utils.<SimpleDraweeView>findOptionalViewAsType(source, R.id.photo_1, "field 'photos'", SimpleDraweeView.class),
        Utils.<SimpleDraweeView>findOptionalViewAsType(source, R.id.photo_2, "field 'photos'", SimpleDraweeView.class),
        Utils.<SimpleDraweeView>findOptionalViewAsType(source, R.id.photo_3, "field 'photos'", SimpleDraweeView.class));
    target.plusPhotos = Utils.listFilteringNull(
        Utils.<TextView>findOptionalViewAsType(source, R.id.plus_photos_1, "field 'plusPhotos'", TextView.class),
        Utils.<TextView>findOptionalViewAsType(source, R.id.plus_photos_2, "field 'plusPhotos'", TextView.class),
        Utils.<TextView>findOptionalViewAsType(source, R.id.plus_photos_3, "field 'plusPhotos'", TextView.class));
  }

  @Override
  public void unbind() {
    CityViewHolder target = this.target;
    // unbind may run only once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the holder once bindings are cleared.
    target.title = null;
    target.actionView = null;
    target.photos = null;
    target.plusPhotos = null;
  }
}
