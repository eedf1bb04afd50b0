// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif: the served AAR decodes
// through its own native library, built for Android devices only): an ImageView that plays an
// animated GIF resource, decoded by Android's ImageDecoder.
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the resource; an animated one (a GIF) starts playing. */
    @Override
    public void setImageResource(int resId) {
        Drawable drawable;
        try {
            drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
        } catch (IOException | RuntimeException e) {
            super.setImageResource(resId);
            return;
        }
        setImageDrawable(drawable);
        if (drawable instanceof Animatable) ((Animatable) drawable).start();
    }
}
