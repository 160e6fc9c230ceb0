package com.elmelix.matisse.ui;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelix.matisse.MimeType;
import com.elmelix.matisse.R;
import com.elmelix.matisse.internal.entity.CaptureStrategy;
import com.elmelix.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker screen: a grid of the device's media of the chosen types, newest first. Tapping an
 * item picks it (up to the maximum) or unpicks it; Apply returns the picked items; Capture, where
 * offered, takes a photo and returns it.
 */
public class MatisseActivity extends AppCompatActivity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_ORIENTATION = "extra_orientation";
    private static final int REQUEST_CODE_CAPTURE = 24;
    private static final String STATE_CAPTURE_URI = "state_capture_uri";
    private static final String STATE_CAPTURE_PATH = "state_capture_path";

    private final SelectionSpec mSpec = SelectionSpec.getInstance();
    private final List<Item> mItems = new ArrayList<>();
    private final List<Item> mSelected = new ArrayList<>();
    private Button mApply;
    private RecyclerView.Adapter<ItemHolder> mAdapter;
    private File mCaptureFile;
    private Uri mCaptureUri;

    static final class Item {
        final Uri uri;
        final String path;

        Item(Uri uri, String path) {
            this.uri = uri;
            this.path = path;
        }
    }

    static final class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView check;

        ItemHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.matisse_thumbnail);
            check = view.findViewById(R.id.matisse_check);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int orientation = getIntent().getIntExtra(EXTRA_ORIENTATION, -1);
        if (orientation != -1) {
            setRequestedOrientation(orientation);
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCaptureUri = savedInstanceState.getParcelable(STATE_CAPTURE_URI);
            String capturePath = savedInstanceState.getString(STATE_CAPTURE_PATH);
            mCaptureFile = capturePath == null ? null : new File(capturePath);
        }
        setContentView(R.layout.matisse_activity);
        mApply = findViewById(R.id.matisse_apply);
        mApply.setOnClickListener(v -> finishWith(mSelected));
        Button capture = findViewById(R.id.matisse_capture);
        capture.setVisibility(mSpec.capture && mSpec.captureStrategy != null ? View.VISIBLE : View.GONE);
        capture.setOnClickListener(v -> capture());

        loadMedia();
        findViewById(R.id.matisse_empty).setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = findViewById(R.id.matisse_media_list);
        list.setLayoutManager(new GridLayoutManager(this, mSpec.spanCount));
        mAdapter = new RecyclerView.Adapter<ItemHolder>() {
            @NonNull
            @Override
            public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matisse_media_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
                Item item = mItems.get(position);
                if (mSpec.imageEngine != null) {
                    int size = (int) (getResources().getDisplayMetrics().widthPixels / mSpec.spanCount * mSpec.thumbnailScale);
                    mSpec.imageEngine.loadThumbnail(MatisseActivity.this, size, null, holder.thumbnail, item.uri);
                }
                int index = mSelected.indexOf(item);
                holder.check.setText(index < 0 ? "" : (mSpec.countable ? String.valueOf(index + 1) : "\u2713"));
                holder.check.setSelected(index >= 0);
                holder.itemView.setOnClickListener(v -> toggle(item));
            }

            @Override
            public int getItemCount() {
                return mItems.size();
            }
        };
        list.setAdapter(mAdapter);
        updateApply();
    }

    /** The media of the chosen types, newest first. */
    private void loadMedia() {
        Uri files = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE};
        try (Cursor cursor = getContentResolver().query(files, projection, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                MimeType type = MimeType.of(cursor.getString(2));
                if (type == null || mSpec.mimeTypeSet == null || !mSpec.mimeTypeSet.contains(type)) {
                    continue;
                }
                Uri base = type.isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                mItems.add(new Item(ContentUris.withAppendedId(base, cursor.getLong(0)), cursor.getString(1)));
            }
        }
    }

    /** Picks an item while fewer than the maximum are picked; unpicks a picked one. */
    void toggle(Item item) {
        if (mSelected.contains(item)) {
            mSelected.remove(item);
        } else if (mSelected.size() < mSpec.maxSelectable) {
            mSelected.add(item);
        }
        mAdapter.notifyDataSetChanged();
        updateApply();
    }

    private void updateApply() {
        mApply.setEnabled(!mSelected.isEmpty());
        mApply.setText(getString(R.string.matisse_button_apply, mSelected.size(), mSpec.maxSelectable));
    }

    private void capture() {
        CaptureStrategy strategy = mSpec.captureStrategy;
        File root = strategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File dir = strategy.directory == null ? root : new File(root, strategy.directory);
        dir.mkdirs();
        mCaptureFile = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        mCaptureUri = FileProvider.getUriForFile(this, strategy.authority, mCaptureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAPTURE_URI, mCaptureUri);
        if (mCaptureFile != null) {
            outState.putString(STATE_CAPTURE_PATH, mCaptureFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK && mCaptureUri != null) {
            List<Item> taken = new ArrayList<>();
            taken.add(new Item(mCaptureUri, mCaptureFile.getAbsolutePath()));
            finishWith(taken);
        }
    }

    private void finishWith(List<Item> items) {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : items) {
            uris.add(item.uri);
            paths.add(item.path);
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
        setResult(RESULT_OK, result);
        finish();
    }
}
