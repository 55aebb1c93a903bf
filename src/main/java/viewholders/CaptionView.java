/*
 * Builds a caption label in code from a Caption. The colour and the icon are resolved through the
 * context's resources, and the icon sits at the start edge, before the text.
 */
package viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.google.android.ads.mediationtestsuite.dataobjects.Caption;

/**
 * A caption under a detail row: its text beside its icon, both in the caption's colour.
 */
public class CaptionView extends TextView {

    public CaptionView(Context context, Caption caption) {
        super(context);
        int color = context.getResources().getColor(caption.d);
        // mutate() gives this icon its own state, so tinting it leaves other uses of the same
        // drawable untinted.
        Drawable icon = context.getDrawable(caption.a).mutate();
        icon.setTint(color);
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        setTextColor(color);
        setText(caption.b);
    }
}
