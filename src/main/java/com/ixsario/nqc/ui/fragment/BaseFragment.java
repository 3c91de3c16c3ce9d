/*
 * Base for fragments that gives each one a single loading dialog, long toasts and a helper to
 * start activities with a bundle extra. The dialog is created lazily on the first show and reused
 * afterwards, and it is torn down in onDestroy if still showing.
 */
package com.ixsario.nqc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.example.weight.loadimage.LoadingDialog;

import java.util.Map;
import java.util.TreeMap;

public class BaseFragment extends Fragment {

	protected Map<String, Object> map = new TreeMap<String, Object>();

	protected void startIntent(Class cls, Bundle bundle) {
		Intent intent = new Intent(getActivity(), cls);
		// The bundle travels under the key "bundle", which the started activity must read back.
		intent.putExtra("bundle", bundle);
		getActivity().startActivity(intent);
	}


	protected void showLoading() {
		showLoading("");
	}

	protected void showToast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Every pass shows the same dialog instance, so a count above 1 still leaves one dialog open.
	 */
	protected void showLoading(int count) {
		for (int i = 0; i < count; i++) {
			showLoading();
		}
	}


	protected void showLoading(String... str) {
		for (int i = 0; i < str.length; i++) {
			showLoading(str[i]);
		}
	}

	private LoadingDialog loadingDialog;

	public void showLoading(String str) {
		// Skipped when detached, since the dialog needs the activity as its context.
		if (getActivity() == null) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.createDialog(getActivity());
		}
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.show();
	}

	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.allDismiss();
		}
	}

}
