/*
 * Builds a list of uris from the intent, using the first source present (list, then single uri,
 * then file name). It shows them in a ViewPager whose pages are zoomable PhotoViews filled by
 * Glide. The title is taken from the intent, with a default string as fallback.
 */
package com.sylato;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sylato.base.BaseActivity;
import com.wise.telravio7.R;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen viewer of photos, one page each, zoomable: the album's "list" of uris opened at
 * "position", else the single "uri" or the picture file "filename". The title is "deviceName".
 */
public class MyActivityMix_PhotoViewActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Filled once in onCreate; the adapter reads it for the page count and for each page's image.
	 */
	private final ArrayList<Uri> mUris = new ArrayList<Uri>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylayout_m20210508_activity_photo_view);
		int position = getIntent().getIntExtra("position", 0);
		ArrayList<Uri> list = getIntent().getParcelableArrayListExtra("list");
		Uri uri = getIntent().getParcelableExtra("uri");
		String filename = getIntent().getStringExtra("filename");
		// Only the list keeps the "position" extra; the single sources always open at 0 because
		// they yield one page.
		if (list != null && !list.isEmpty()) {
			mUris.addAll(list);
		} else if (uri != null) {
			mUris.add(uri);
			position = 0;
		} else if (filename != null) {
			// A plain path is turned into a file uri so that Glide loads every source the same
			// way.
			mUris.add(Uri.fromFile(new File(filename)));
			position = 0;
		}

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		String deviceName = getIntent().getStringExtra("deviceName");
		((TextView) findViewById(com.libs.R.id.title)).setText(deviceName != null ? deviceName : getString(R.string.MyCameraStringMix_ZhaoPian));

		ViewPager pager = (ViewPager) findViewById(R.id.photo_view_vp);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mUris.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page object is its PhotoView itself, so identity is the whole test.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				PhotoView photo = new PhotoView(container.getContext());
				// Glide loads the image asynchronously each time the pager recreates a page.
				Glide.with(container.getContext()).load(mUris.get(position)).into(photo);
				container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				return photo;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removing the view when the pager drops a page keeps only the nearby pages in the
				// container.
				container.removeView((View) object);
			}
		});
		// Clamps the start page; position 7 with 5 uris opens page 4, and an empty list gives
		// min(p, -1), which max raises to 0.
		pager.setCurrentItem(Math.max(0, Math.min(position, mUris.size() - 1)));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_ll) {
			finish();
		}
	}
}
