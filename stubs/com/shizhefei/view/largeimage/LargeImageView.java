// Stand-in for LargeImageView (com.shizhefei, not served): an image view that scrolls and zooms
// a large bitmap; the zoom and pan are PhotoView's (served).
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

public class LargeImageView extends PhotoView {

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
