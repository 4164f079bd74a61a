package zensaria.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ExtraUtils {

    public static void removeGlobalOnLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // The listener must be the same instance that was added; otherwise nothing is removed.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Shows the image file at path in imageView.
     */
    public static void displayImage(Context context, ImageView imageView, String path) {
        // Decodes at full size on the calling thread; an unreadable file gives null, which clears
        // the image.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
