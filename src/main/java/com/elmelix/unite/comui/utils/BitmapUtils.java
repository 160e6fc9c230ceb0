package com.elmelix.unite.comui.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.selvarel.fileEncrypt.FileEncryptionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers of the photo screens: decode scaled down to a maximum edge, turn by the EXIF angle, save to
 * the SD card (plainly or through the app's file encryption) and load back.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /** Decodes {@code path} scaled so that its longer edge is at most {@code maxEdge}; null when unreadable. */
    public static Bitmap getResizedImage(String path, int maxEdge) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxEdge);
        options.inJustDecodeBounds = false;
        return rotate(BitmapFactory.decodeFile(path, options), readAngle(path));
    }

    /** Like {@link #getResizedImage} for a file written through the app's file encryption. */
    public static Bitmap getResizedImageEncrypt(String path, int maxEdge) {
        byte[] data = FileEncryptionManager.getInstance().getFileEncryption().fileDecryptBytes(path);
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxEdge);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** Edge a picked photo is scaled to when the caller names none. */
    private static final int PICKED_MAX_EDGE = 1000;

    /** Like {@link #getAngleBitmap(Context, Uri, int)} with the default edge of picked photos. */
    public static Bitmap getAngleBitmap(Context context, Uri uri) {
        return getAngleBitmap(context, uri, PICKED_MAX_EDGE);
    }

    /** Decodes a picked image (content or file Uri) scaled to {@code maxEdge} and turned upright. */
    public static Bitmap getAngleBitmap(Context context, Uri uri, int maxEdge) {
        String path = uriToPath(context, uri);
        if (path != null) {
            return getResizedImage(path, maxEdge);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int angle = readAngle(context, uri);
            int edge = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (edge <= maxEdge) {
                return rotate(bitmap, angle);
            }
            float scale = (float) maxEdge / edge;
            return rotate(Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true), angle);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Saves {@code bitmap} as JPEG {@code dir/name}; returns the path, or null on failure. */
    public static String saveBmpToSd(Bitmap bitmap, String dir, String name, int quality) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** Saves {@code bitmap} through the app's file encryption; returns the path. */
    public static String saveBmpToSdByEncrypt(Bitmap bitmap, String dir, String name, Bitmap.CompressFormat format, int quality) {
        File folder = new File(dir);
        folder.mkdirs();
        return FileEncryptionManager.getInstance().getFileEncryption()
                .bitMapEncryptFile(bitmap, new File(folder, name).getAbsolutePath(), format, quality);
    }

    /** Loads a saved image; {@code thumbnail} loads it at most 1000 pixels on its longer edge. */
    public static Bitmap loadBitmap(boolean thumbnail, String path) {
        return thumbnail ? getResizedImage(path, 1000) : loadBitmapNormal(path);
    }

    public static Bitmap loadBitmapNormal(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadBitmapEncrypt(String path) {
        return FileEncryptionManager.getInstance().getFileEncryption().fileDecryptBitmap(path);
    }

    private static int sampleSize(int width, int height, int maxEdge) {
        int sample = 1;
        int edge = Math.max(width, height);
        while (maxEdge > 0 && edge / (sample * 2) >= maxEdge) {
            sample *= 2;
        }
        return sample;
    }

    private static int readAngle(String path) {
        try {
            return angleOf(new ExifInterface(path));
        } catch (IOException e) {
            return 0;
        }
    }

    private static int readAngle(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return angleOf(new ExifInterface(in));
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static int angleOf(ExifInterface exif) {
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int angle) {
        if (bitmap == null || angle == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static String uriToPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }
}
