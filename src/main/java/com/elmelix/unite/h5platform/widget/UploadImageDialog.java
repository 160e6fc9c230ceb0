/*
 * Shows a picker dialog for choosing how to get an image to upload. Taps on the take-photo, album
 * and cancel rows go to an OnUploadActionListener, and a delete row with its divider can be shown
 * or hidden. Views are looked up in onCreate, so setDeleteVisible works only once the dialog has
 * been created, for example after show(). On attach, the window is sized to a fixed margin inside
 * the screen width.
 */
package com.elmelix.unite.h5platform.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elmelix.unite.h5platform.R;

public class UploadImageDialog extends Dialog implements View.OnClickListener {
	private 	TextView mTvDelete;
	private 	View     view_delete_line;
	public UploadImageDialog(Context context) {
		// Uses the module's R.style.dialog theme when no theme is passed.
		super(context, R.style.dialog);
	}

	public UploadImageDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * May stay null; each tap checks before calling it.
	 */
	private OnUploadActionListener onUploadActionListener;

	public void setOnUploadActionListener(OnUploadActionListener onUploadActionListener) {
		this.onUploadActionListener = onUploadActionListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must hold all the ids looked up below, or findViewById returns null and the
		// calls on them throw.
		setContentView(R.layout.dialog_upload_image);
		mTvDelete = (TextView) findViewById(R.id.tv_delete);
		view_delete_line = findViewById(R.id.view_delete_line);
		findViewById(R.id.tv_take_photo).setOnClickListener(this);
		findViewById(R.id.tv_from_album).setOnClickListener(this);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		mTvDelete.setOnClickListener(this);
		mTvDelete = (TextView) findViewById(R.id.tv_delete);
		view_delete_line = findViewById(R.id.view_delete_line);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		Window w = getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();

		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		// A fixed 182 raw pixels, not dp, are taken off the screen width: on a 1080-pixel-wide
		// screen the dialog is 898 pixels wide.
		lp.width = dm.widthPixels - 182;
		// Height follows the content.
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		w.setAttributes(lp);

	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.tv_take_photo) {
			if (onUploadActionListener != null)
				onUploadActionListener.actionTakePhoto();

		} else if (id == R.id.tv_from_album) {
			if (onUploadActionListener != null)
				onUploadActionListener.actionPhotoAlbum();

		} else if (id == R.id.tv_cancel) {
			if (onUploadActionListener != null)
				onUploadActionListener.actionCancel();
		}
	}

	public void setDeleteVisible(boolean isShowDelete){
		// GONE takes the row and divider out of the layout, so no blank gap is left where they
		// were.
		int v = isShowDelete?View.VISIBLE:View.GONE;
		mTvDelete.setVisibility(v);
		view_delete_line.setVisibility(v);
	}

	/**
	 * Has one callback per choice row of the dialog.
	 */
	public interface OnUploadActionListener {
		/**
		 * 拍照
		 */
		void actionTakePhoto();

		/**
		 * 相册
		 */
		void actionPhotoAlbum();

		/**
		 * 取消
		 */
		void actionCancel();

	}
}
