// Stand-in for androidx.emoji2:emoji2-views (no registry serves it): an EditText; AppCompatEditText
// already runs emoji2's processing.
package androidx.emoji2.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmojiEditText extends AppCompatEditText {

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
