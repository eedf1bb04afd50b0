/*
 * Pages follow a set lifecycle. The view is inflated and bound in onCreateView, and
 * f0604onFirstInitData waits until the page is both resumed and not hidden. onDestroyView unbinds
 * the views, closes the waiting dialog and rearms the first-load flag. Dialogs and toasts use the
 * host screen.
 */
package com.libs.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.libs.base.permissions.Class_0604_PermissionsCallback;
import com.libs.dialog.Class_0604_ProgressDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the module's pages: inflates f0604getContentLayoutId, binds the views, runs
 * f0604initWidget and f0604initData; f0604onFirstInitData runs the first time the page's view is
 * shown (again for each new view, as the page's data belongs to its view).
 * Permission requests go through the host screen.
 */
public abstract class Activity_0604_CommonFragment extends Fragment {
	protected final String TAG = getClass().getSimpleName();
	private Unbinder unbinder;
	private Class_0604_ProgressDialog progressDialog;
	/**
	 * True once f0604onFirstInitData has run for the current view.
	 */
	private boolean firstDataDone;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(f0604getContentLayoutId(), container, false);
		// The unbinder is kept so onDestroyView can release the views bound to this root.
		unbinder = ButterKnife.bind(this, root);
		f0604initWidget(root);
		f0604initData();
		return root;
	}

	protected abstract int f0604getContentLayoutId();

	protected void f0604initWidget(View root) {
	}

	protected void f0604initData() {
	}

	/** Data to load once, when the page is first shown. */
	protected void f0604onFirstInitData() {
	}

	@Override
	public void onResume() {
		super.onResume();
		firstData();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Pages switched by show and hide get no onResume, so becoming visible is also checked
		// here.
		if (!hidden)
			firstData();
	}

	private void firstData() {
		// isHidden covers the onResume of a page added hidden; its data waits until the page is
		// shown.
		if (!firstDataDone && !isHidden()) {
			firstDataDone = true;
			f0604onFirstInitData();
		}
	}

	@Override
	public void onDestroyView() {
		f0604dismissProgressDialog();
		if (unbinder != null)
			unbinder.unbind();
		// Reset so that a page whose view is rebuilt, as when it returns from the back stack,
		// loads its first data again.
		firstDataDone = false;
		super.onDestroyView();
	}

	public void f0604toast(int resId) {
		Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
	}

	public void f0604toast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}

	protected void f0604showProgressDialog() {
		f0604showProgressDialog(null);
	}

	protected void f0604showProgressDialog(String message) {
		// A detached or finishing host cannot show a dialog, so the call is dropped.
		if (getActivity() == null || getActivity().isFinishing())
			return;
		if (progressDialog == null) {
			progressDialog = new Class_0604_ProgressDialog(getActivity());
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	protected void f0604dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	public boolean f0604checkPermissions(int rationaleRes, int requestCode, Class_0604_PermissionsCallback callback, String... perms) {
		// The host must extend Activity_0604_CommonActivity, because the answer arrives in its
		// onRequestPermissionsResult; any other host makes the cast throw.
		return ((Activity_0604_CommonActivity) getActivity()).f0604checkPermissions(rationaleRes, requestCode, callback, perms);
	}
}
