/*
 * Static helper that applies a colour state list as an ImageView's image tint.
 */
package widget;

import android.content.res.ColorStateList;
import android.widget.ImageView;

public final class ImageTint {

    public static void setTintList(ImageView imageView, ColorStateList tintList) {
        imageView.setImageTintList(tintList);
    }
}
