/*
 * Deprecated container that inflates include_ocr_layout into itself and exposes the inflated view
 * and its light-toggle check box through getters. Each constructor ends in the three-argument one,
 * which runs init: it sets wrap-content layout params, inflates without attaching, looks up
 * btnLight, then adds the child.
 */
package com.sf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.sf.ocr.R;

/**
 * 包含OCR扫描所需布局与功能实现
 */
@Deprecated
public class OcrView extends RelativeLayout {
	private Context mContext;
	private View mOcrView;
	// 手电筒开关
	protected CheckBox mRadioBtnLight;

	public OcrView(Context context) {
		this(context, null);
	}

	public OcrView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OcrView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();

	}

	private void init() {

		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LayoutInflater inflater = LayoutInflater.from(mContext);
		mOcrView = inflater.inflate(R.layout.include_ocr_layout, this, false);
		// Yields null when the layout has no btnLight, and getRadioBtnLight then returns null.
		mRadioBtnLight = (CheckBox) (mOcrView.findViewById(R.id.btnLight));

		this.addView(mOcrView);

	}

	public CheckBox getRadioBtnLight() {
		return mRadioBtnLight;
	}

	public View getOcrView() {
		return mOcrView;
	}

}
