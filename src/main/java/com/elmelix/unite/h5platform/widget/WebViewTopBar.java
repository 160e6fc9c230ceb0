/*
 * Draws a title bar for web screens. It inflates a layout with two left icons, a centre title and
 * a right text, and turns taps on them into IconType values for a single onTabClick listener. The
 * title and right-text setters ignore null, so the previous text stays. setBackground colours the
 * inflated bar rather than this frame.
 */
package com.elmelix.unite.h5platform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.h5platform.R;

public class WebViewTopBar extends FrameLayout implements View.OnClickListener {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private View mTopBar;
	private ImageView mLeftOneImage;
	private ImageView mLeftTwoImage;
	private TextView mTitleView;

	private TextView mRightText;

	public enum IconType {
		ICON_BACK, ICON_CLOSE,TEXT_RIGHT
	};

	/**
	 * Null until setTabClickListener is called; taps made before then are ignored.
	 */
	private onTabClick tabClickListener;

	public interface onTabClick {
		public void onClick(IconType type);
	}
	
	public WebViewTopBar(Context context) {
		this(context, null);
	}

	public WebViewTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.init();
	}

	private void init() {
		// Sets wrap-content params on itself; a parent that adds this view with its own params
		// replaces them.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mLayoutInflater = LayoutInflater.from(mContext);
		// The bar is inflated against this frame without attaching, so the XML layout params are
		// built for a FrameLayout, then added once in addView below.
		mTopBar = mLayoutInflater.inflate(R.layout.topbar_webview, this, false);
		// 左侧图标
		mLeftOneImage = (ImageView) mTopBar.findViewById(R.id.left_one_image);
		mLeftTwoImage = (ImageView) mTopBar.findViewById(R.id.left_two_image);

		// 右边文字
		mRightText =(TextView)mTopBar.findViewById(R.id.right_text);

		mTitleView = (TextView) mTopBar.findViewById(R.id.webview_title);

		mLeftOneImage.setOnClickListener(this);
		mLeftTwoImage.setOnClickListener(this);
		mRightText.setOnClickListener(this);
		addView(mTopBar);
	}

	public void setTitle(String title) {
		if(title!=null)
			mTitleView.setText(title);
	}

	/**
	 * 设置右边文字
	 */
	public void setRightText(String text){
		if(text!=null)
			mRightText.setText(text);
	}
	/**
	 * GONE frees the space the text used, rather than just hiding it.
	 */
	public void setRightTextVisiable(boolean visiable) {
		mRightText.setVisibility(visiable?View.VISIBLE:View.GONE);
	}

	public void setTabClickListener(onTabClick tabClickListener) {
		this.tabClickListener = tabClickListener;
	}

	public void setBackground(int id) {
		// The int is used directly as an ARGB colour, not looked up as a resource: 0xFFFFFFFF
		// gives white, while a colour resource id would be read as a raw number.
		mTopBar.setBackgroundColor(id);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (tabClickListener != null) {
			// The first left icon maps to ICON_BACK, the second to ICON_CLOSE, and the right text
			// to TEXT_RIGHT.
			if (id == R.id.left_one_image) {
				tabClickListener.onClick(IconType.ICON_BACK);
			} else  if (id == R.id.left_two_image) {
				tabClickListener.onClick(IconType.ICON_CLOSE);
			}else if(id == R.id.right_text){
				tabClickListener.onClick(IconType.TEXT_RIGHT);
			}
		}

	}

	

}
