package com.selvarel.fileEncrypt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.elmelix.base.AppContext;

/**
 * The app's one {@link FileEncryption}, keyed per installation (package name and Android id), so
 * files it encrypts (captured photos) can be read back by the same app on the same device.
 */
public final class FileEncryptionManager {

    private static final String TAG = "FileEncryptionManager";
    private static volatile FileEncryptionManager sInstance;

    private FileEncryption mFileEncryption;

    private FileEncryptionManager() {
    }

    public static FileEncryptionManager getInstance() {
        if (sInstance == null) {
            synchronized (FileEncryptionManager.class) {
                if (sInstance == null) {
                    sInstance = new FileEncryptionManager();
                }
            }
        }
        return sInstance;
    }

    /** The encryption, or null when no cipher could be set up. */
    public synchronized FileEncryption getFileEncryption() {
        if (mFileEncryption == null) {
            try {
                mFileEncryption = new FileEncryption(new AesFileEncryption(installKey(AppContext.getAppContext())));
            } catch (Exception e) {
                Log.e(TAG, "cannot set up file encryption", e);
            }
        }
        return mFileEncryption;
    }

    @SuppressLint("HardwareIds")
    private static String installKey(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return context.getPackageName() + ":" + androidId;
    }
}
