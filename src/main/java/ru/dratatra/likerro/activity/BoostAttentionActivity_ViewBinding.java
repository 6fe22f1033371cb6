/*
 * Binds the boost screen's price container and price text into the activity's fields by id,
 * failing on a missing view, and clears them on unbind before releasing the parent binding.
 */
package ru.dratatra.likerro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity_ViewBinding;

public class BoostAttentionActivity_ViewBinding extends BaseActivity_ViewBinding {
   private BoostAttentionActivity target;

   public BoostAttentionActivity_ViewBinding(BoostAttentionActivity target) {
      // Uses the window's decor view, so the activity's layout must already be set.
      this(target, target.getWindow().getDecorView());
   }

   public BoostAttentionActivity_ViewBinding(BoostAttentionActivity target, View view) {
      super(target, view);
      this.target = target;
      target.mPriceView = Utils.findRequiredView(view, R.id.boost_attention_action_bottom_container, "field 'mPriceView'");
      target.mPriceTextView = Utils.findRequiredViewAsType(view, R.id.boost_attention_price_text_view, "field 'mPriceTextView'", TextView.class);
   }

   @Override
   public void unbind() {
      BoostAttentionActivity target = this.target;
      // Unbinding twice throws, since the first call nulls target.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mPriceView = null;
         target.mPriceTextView = null;
         super.unbind();
      }
   }
}
