/*
 * Keeps two child pages that are created when first shown and afterwards only shown or hidden,
 * while type records which one is visible. The edit toggle flips status between 0 and 1 and
 * broadcasts it to every page. Select all, delete and share go out on the EventBus tagged with
 * type, so only the matching page acts. PhotoFragment shares checked pictures and opens one in
 * another app through content URIs.
 */
package com.rensatra.app.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.libs.base.Activity_0604_CommonFragment;
import com.libs.play.Class_0604_MultiMediaBean;
import com.libs.utils.Class_0604_CommonData;
import com.rensatra.app.event.Class_0604_MediaDeleteEvent;
import com.rensatra.app.event.Class_0604_MediaEvent;
import com.rensatra.app.event.Class_0604_MediaPageStatusChangeEvent;
import com.rensatra.app.event.Class_0604_MediaSelectAllEvent;
import com.rensatra.app.event.Class_0604_MediaShareEvent;
import com.wise.telravio7.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The album tab: a page of pictures and a page of records. Edit shows the bar to select all,
 * delete and share on the page shown; the pages hear it through events of their type
 * (0 pictures, 1 records).
 */
public class Activity_0604_AlbumFragment extends Activity_0604_CommonFragment implements View.OnClickListener {
	/**
	 * Indexed by page type; an entry stays null until that page is first shown.
	 */
	private final Fragment[] pages = new Fragment[2];
	private int type;
	private int status;
	private TextView editView;
	private View editBar;

	@Override
	protected int f0604getContentLayoutId() {
		return R.layout.aa_layout_0604_fragment_album;
	}

	@Override
	protected void f0604initWidget(View root) {
		super.f0604initWidget(root);
		editView = root.findViewById(R.id.id_0604_tv_edit);
		editBar = root.findViewById(R.id.id_0604_ll_edit_bar);
		for (int id : new int[] { R.id.id_0604_tv_photo, R.id.id_0604_tv_video, R.id.id_0604_tv_edit, R.id.id_0604_tv_select_all,
				R.id.id_0604_tv_delete, R.id.id_0604_tv_share })
			root.findViewById(id).setOnClickListener(this);
		showPage(0);
	}

	private void showPage(int page) {
		type = page;
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		for (int i = 0; i < pages.length; i++) {
			// A page is added on its first show, which also makes it visible, and is reused
			// afterwards instead of being rebuilt.
			if (i == page && pages[i] == null) {
				pages[i] = i == 0 ? new PhotoFragment() : new Activity_0604_VideoFragment();
				transaction.add(R.id.id_0604_album_content, pages[i]);
			} else if (pages[i] != null) {
				if (i == page)
					transaction.show(pages[i]);
				else
					transaction.hide(pages[i]);
			}
		}
		// commitAllowingStateLoss does not throw if state was already saved, at the cost that this
		// change may be lost on restore.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.id_0604_tv_photo) {
			showPage(0);
		} else if (id == R.id.id_0604_tv_video) {
			showPage(1);
		} else if (id == R.id.id_0604_tv_edit) {
			// Toggles 0 to 1 and back; switching pages does not reset it, so edit mode carries
			// over.
			status = 1 - status;
			editBar.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
			editView.setSelected(status == 1);
			EventBus.getDefault().post(new Class_0604_MediaPageStatusChangeEvent(status));
		} else if (id == R.id.id_0604_tv_select_all) {
			// type is the page shown at the moment of the click.
			EventBus.getDefault().post(new Class_0604_MediaSelectAllEvent(type));
		} else if (id == R.id.id_0604_tv_delete) {
			EventBus.getDefault().post(new Class_0604_MediaDeleteEvent(type));
		} else if (id == R.id.id_0604_tv_share) {
			EventBus.getDefault().post(new Class_0604_MediaShareEvent(type));
		}
	}

	/** The pictures page. */
	public static class PhotoFragment extends Activity_0604_MediaFragment {
		@Override
		protected String getMediaDir() {
			return Class_0604_CommonData.getUserImageDir();
		}

		private Uri uri(String path) {
			File file = new File(path);
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
					? FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".FileProvider", file) : Uri.fromFile(file);
		}

		@Override
		protected void share(List<Class_0604_MultiMediaBean> beans) {
			ArrayList<Uri> uris = new ArrayList<>();
			// Only checked entries with no date are shared; entries with a date are skipped.
			for (Class_0604_MultiMediaBean bean : beans)
				if (bean.isCheck() && bean.getDate() == null)
					uris.add(uri(bean.getPath()));
			// Nothing checked means no share sheet at all.
			if (uris.isEmpty())
				return;
			Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			intent.setType("image/*");
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			// Lets the receiving app read the content URIs.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(intent);
		}

		@Override
		protected void toDetailsPage(List<Class_0604_MultiMediaBean> beans, int position) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The path becomes a URI the same way as for sharing, and the viewer gets read
			// permission on it.
			intent.setDataAndType(uri(beans.get(position).getPath()), "image/*");
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(intent);
		}

		@Override
		protected boolean checkType(Class_0604_MediaEvent event) {
			return event.getType() == 0;
		}
	}
}
