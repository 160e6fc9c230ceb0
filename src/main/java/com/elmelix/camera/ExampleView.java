package com.elmelix.camera;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the example pictures of a shot one after another over the camera: each tap moves to the
 * next, and a tap on the last one ends the show.
 */
public class ExampleView extends FrameLayout {

    public interface ActionListener {
        void overShow();
    }

    private final ImageView mImage;
    private final List<String> mPaths = new ArrayList<>();
    private int mIndex;
    private ActionListener mActionListener;

    public ExampleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xCC000000);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> next());
    }

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    public void show(List<String> paths) {
        mPaths.clear();
        mPaths.addAll(paths);
        mIndex = 0;
        showCurrent();
    }

    public void hide() {
        mImage.setImageDrawable(null);
        mPaths.clear();
    }

    private void next() {
        mIndex++;
        if (mIndex >= mPaths.size()) {
            if (mActionListener != null) {
                mActionListener.overShow();
            }
        } else {
            showCurrent();
        }
    }

    private void showCurrent() {
        if (mIndex < mPaths.size()) {
            mImage.setImageBitmap(BitmapFactory.decodeFile(mPaths.get(mIndex)));
        }
    }
}
