// Stand-in for the Bigo Ads SDK (com.bigossp:bigo-ads, not served): a native ad view part.
package sg.bigo.ads.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {

    public AdOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
