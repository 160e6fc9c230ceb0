/*
 * Displays one picture full screen, taken from a file path extra, a Bitmap extra or both. Closing
 * through isDeleted returns a result telling the caller whether to delete the picture at the given
 * item position.
 */
package com.elmelix.unite.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;
import com.elmelix.unite.feedback.view.ImageViewTouch;

/**
 * 图片浏览
 */
public class PicturePreviewActivity extends Activity implements View.OnClickListener{

	/**
	 * ImageView控件
	 */
	private ImageViewTouch mImageViewTouch;
	/**
	 * 当前图片所在位置
	 */
	private int mItemPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_com_courier_picture_preview);
		mImageViewTouch = (ImageViewTouch) findViewById(R.id.imgOri);
		mImageViewTouch.setOnClickListener(this);
		findViewById(R.id.btnDelete).setOnClickListener(this);
		initView();
		initViewListener();
		initProcess();
	}

	protected void initView(){
		TextView mTextTitle = (TextView) findViewById(R.id.titleName);
		mTextTitle.setText(R.string.picture_preview);
		findViewById(R.id.textRight).setVisibility(View.GONE);
	}

	protected void initViewListener(){
		
	}

	protected void initProcess(){
		// 图片浏览
		Intent mIntent = getIntent();
		if(mIntent != null){
			// A path extra is decoded with BitmapUtils and also carries the item position, which
			// defaults to -1 when item_position is missing. Without a path extra, mItemPosition
			// keeps its field default of 0.
			if(mIntent.hasExtra("picture_preview_path_of_bitmap")){//通过路径查看
				String mJPGPath = mIntent.getStringExtra("picture_preview_path_of_bitmap");
				if(!StringUtils.isEmpty(mJPGPath)){
					Bitmap mBitmap = BitmapUtils.loadBitmap(true,mJPGPath);
					if(mBitmap != null){
						mImageViewTouch.setVisibility(View.VISIBLE);
						mImageViewTouch.setImageBitmapResetBase(mBitmap, true);
					}
				}
				mItemPosition = mIntent.getIntExtra("item_position", -1);
			}
			// The Bitmap extra is checked even after a path was shown, so when both are given the
			// Bitmap replaces the decoded file.
			Bitmap mBitmap = (Bitmap) mIntent.getExtras().get("picture_preview_of_bitmap");
			if(mBitmap != null){
				mImageViewTouch.setVisibility(View.VISIBLE);
				mImageViewTouch.setImageBitmapResetBase(mBitmap, true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int mActionID = v.getId();
		// Only these two ids act. A click on the image view itself matches neither and does
		// nothing.
		if(mActionID == R.id.btnDelete){//删除

			isDeleted(true);
			
		}else if(mActionID == R.id.imgBack){
			isDeleted(false);
		}
	}

	//删除图片
	private void isDeleted(boolean isDel) {
		try{
			// The launching intent is reused as the result, so the caller gets its own extras back
			// along with the delete flag and the position.
			Intent mIntent = getIntent();
			mIntent.putExtra("pic_is_deleted", isDel);
			mIntent.putExtra("item_position", mItemPosition);
			setResult(RESULT_OK, mIntent);
			finish();
		}catch (Exception e){
			ComCourierLogUtils.e(e);
		}
	}
}
