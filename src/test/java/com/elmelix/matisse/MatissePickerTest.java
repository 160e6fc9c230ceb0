package com.elmelix.matisse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MatissePickerTest {

    /** The device's media store, holding three images and a video. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1L, "/sdcard/DCIM/a.jpg", "image/jpeg"});
            cursor.addRow(new Object[]{2L, "/sdcard/DCIM/b.mp4", "video/mp4"});
            cursor.addRow(new Object[]{3L, "/sdcard/DCIM/c.png", "image/png"});
            cursor.addRow(new Object[]{4L, "/sdcard/DCIM/d.gif", "image/gif"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The picker lists the chosen types, picks up to the maximum, and returns them in order. */
    @Test
    public void picksChosenMediaUpToMaximum() {
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Matisse.from(caller).choose(MimeType.ofImageNormal(), false).countable(true).maxSelectable(2).forResult(7);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(MatisseActivity.class.getName(), started.getComponent().getClassName());

        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, started).setup().get();
        RecyclerView list = picker.findViewById(R.id.matisse_media_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("the video and the GIF are not listed", 2, list.getAdapter().getItemCount());
        View apply = picker.findViewById(R.id.matisse_apply);
        assertFalse(apply.isEnabled());

        list.getChildAt(1).performClick();
        list.getChildAt(0).performClick();
        apply.performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList("/sdcard/DCIM/c.png", "/sdcard/DCIM/a.jpg"), Matisse.obtainPathResult(result));
        assertEquals(Uri.parse("content://media/external/images/media/3"), Matisse.obtainResult(result).get(0));
    }
}
