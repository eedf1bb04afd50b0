/*
 * Builds one ImageView per drawable resource id for a Gallery. createRefectedBitmap decodes each
 * image and draws it onto a new ARGB canvas, adds a vertically flipped copy of its lower half and
 * a gradient alpha mask, writes a product name on it, and stores the view in images. The adapter
 * methods only index that array, so createRefectedBitmap has to run before the Gallery asks for
 * views; otherwise getView hands back null entries. The name list is picked from the application's
 * version suffix, and its order must line up with imageIds.
 */
package com.velbevo.showdevice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.sylato.MyActivityMix_UbiaApplication;
import com.wise.telravio7.R;

public class ImageAdapter extends BaseAdapter {
    private int[] imageIds;
    /**
     * One slot per resource id, sized in the constructor and filled only by createRefectedBitmap.
     */
    private ImageView[] images;
    private Context context;

	private int mScreenWitdh ;
	private int mScreenHeigh ;
	private String[] productName;

    public ImageAdapter(Context context, int[] imageIds) {

        this.context=context;
        this.imageIds = imageIds;
        images = new ImageView[imageIds.length];
    }

    @Override
    public int getCount() {
        // The count equals imageIds.length even before any view has been built.
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return this.images[position];
    }

    @Override
    public long getItemId(int id) {
        return id;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored: each position returns the same prebuilt view from images.
        return images[position];
    }

	/**
	 * 对图片进行处理，包括图片的形状，图片产品文字设置
	 */
    public void createRefectedBitmap() {
		// The version suffix picks one of four string arrays, and any unmatched value falls back
		// to show_device_name.
		String versionSub = MyActivityMix_UbiaApplication.getInstance().getVersionNameSub();
		if ("12".equals(versionSub) || MyActivityMix_UbiaApplication.versionNameSub.equals("33") ||"42".equals(MyActivityMix_UbiaApplication.versionNameSub)) {
			productName = context.getResources().getStringArray(R.array.show_device_name);
		} else if("13".equals(versionSub)) {
			productName = context.getResources().getStringArray(R.array.show_device_name_keeper);
		} else if ("14".equals(versionSub) || MyActivityMix_UbiaApplication.versionNameSub.equals("10")) {
			productName = context.getResources().getStringArray(R.array.show_device_name);
		} else if ("32".equals(versionSub)) {
			productName = context.getResources().getStringArray(R.array.show_device_name);
		} else if ("15".equals(versionSub)) {
			productName = context.getResources().getStringArray(R.array.yes_show_device_name);
		} else if ("23".equals(versionSub) || MyActivityMix_UbiaApplication.versionNameSub.equals("29") ||MyActivityMix_UbiaApplication.versionNameSub.equals("56")) {
			productName = context.getResources().getStringArray(R.array.show_device_name_telravio);
		} else {
			productName = context.getResources().getStringArray(R.array.show_device_name);
		}
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		mScreenWitdh = dm.widthPixels;
		mScreenHeigh = dm.heightPixels;
		// A single text paint serves every image: 36-pixel, anti-aliased, opaque black text.
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(36); //字体大小 36
		paint.setColor(Color.rgb(0, 0, 0));

        for (int i = 0; i < imageIds.length; i++) {

			int mResId = imageIds[i];
            Bitmap originalImage = BitmapFactory.decodeResource(context.getResources(), mResId);
            int width = originalImage.getWidth();
            int height = originalImage.getHeight();
            Matrix matrix = new Matrix();
            // 垂直翻转图片
            matrix.setScale(1, -1);
            // Copies rows height/2 to height and scales y by -1, so the rows come out in reverse
            // order; for a height of 300 this takes rows 150 to 299.
            Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, height / 2, width, height / 2, matrix, false);

			// 创建空的背景图片
			Bitmap bitmapWithReflection = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmapWithReflection);
			canvas.drawBitmap(originalImage, 0, 0, null);

			// A default Paint fills opaque black, so this draws a 15-pixel black band that starts
			// at the original image's height.
			Paint deafalutPaint = new Paint();
			// 画一个黑色矩形
			canvas.drawRect(0, height, width, height + 15, deafalutPaint);
			
			canvas.drawBitmap(reflectionImage, 0, height + 15, null);

			Paint paint2 = new Paint();
			LinearGradient shader = new LinearGradient(0, height, 0,
					bitmapWithReflection.getHeight(), 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
			paint2.setShader(shader);
			// DST_IN keeps the pixels already drawn and scales their alpha by the gradient's
			// alpha, which falls from 0x70 to 0 across the rectangle.
			paint2.setXfermode(new PorterDuffXfermode(
					PorterDuff.Mode.DST_IN));
			canvas.drawRect(0, height, width, bitmapWithReflection.getHeight(),
					paint2);
			// productName needs at least as many entries as imageIds, or this index throws
			// ArrayIndexOutOfBoundsException.
			String strName = productName[i];
			Rect rect = new Rect();
			paint.getTextBounds(strName, 0, strName.length(), rect);
			// x centers the text with integer division: width 600 and text width 201 give 300 −
			// 100 = 200. For the y baseline, height 400 and text height 26 give 29.85 + 13 =
			// 42.85.
			canvas.drawText(strName, (width / 2 - rect.width() / 2), height
					* 0.14925374f * 0.5f + rect.height() / 2f, paint);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmapWithReflection);
			bitmapDrawable.setAntiAlias(true);
			ImageView imageView = new ImageView(context);
			imageView.setImageDrawable(bitmapDrawable);
			// Width is 130 plus 54% of the screen width, so 1080 gives 713. Height is 34.875% of
			// the screen height, so 1920 gives 669 after truncation.
			imageView.setLayoutParams(new Gallery.LayoutParams(
					(int) (130 + mScreenWitdh * 0.54), (int) (mScreenHeigh * (double) 0.34875f)
							+ (int) (mScreenHeigh * (0.00 / 5))));
			// The tag keeps the item's index so a selected view can be mapped back to its
			// position.
			imageView.setTag(i);
			images[i] = imageView;
        }
    }
}
