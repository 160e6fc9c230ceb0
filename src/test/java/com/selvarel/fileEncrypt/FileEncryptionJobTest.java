package com.selvarel.fileEncrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elmelix.base.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** A photo file is stored encrypted and read back by the app's file encryption. */
@RunWith(RobolectricTestRunner.class)
public class FileEncryptionJobTest {

    @Test
    public void encryptedFileDecryptsToTheOriginal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        byte[] photo = "JPEG-bytes of a parcel photo".getBytes(StandardCharsets.UTF_8);
        File src = new File(app.getCacheDir(), "photo.jpg");
        Files.write(src.toPath(), photo);
        File dest = new File(app.getCacheDir(), "photo.enc");

        FileEncryption encryption = FileEncryptionManager.getInstance().getFileEncryption();
        assertEquals(dest.getAbsolutePath(), encryption.fileEncrypt(src.getAbsolutePath(), dest.getAbsolutePath()));
        byte[] stored = Files.readAllBytes(dest.toPath());
        assertFalse(Arrays.equals(photo, stored));
        assertArrayEquals(photo, encryption.fileDecryptBytes(dest.getAbsolutePath()));
    }

    @Test
    public void aFailedEncryptionKeepsThePhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.injectContext(app);
        File src = new File(app.getCacheDir(), "parcel.jpg");
        Files.write(src.toPath(), "JPEG-bytes of a parcel photo".getBytes(StandardCharsets.UTF_8));
        File dest = new File(new File(app.getCacheDir(), "no-such-folder"), "parcel.enc");

        FileEncryption encryption = FileEncryptionManager.getInstance().getFileEncryption();
        assertNull(encryption.fileEncrypt(src.getAbsolutePath(), dest.getAbsolutePath()));
        assertTrue(src.exists());
    }
}
