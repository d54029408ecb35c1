/*
 * Stand-in for XRichText (cn.droidlover.xrichtext), which no registry here serves: a TextView for
 * rich text. The project only binds it from a layout (TodayFocusDeatilsActivity shows the article
 * in a WebView), so it is a plain TextView.
 */
package cn.droidlover.xrichtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class XRichText extends TextView {

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
