package com.elmelix.unite.updatemodule.rnzip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elmelix.basestore.rnpackagestorge.RNStoreInnerDbHelper;
import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject.RNSTATUS;
import com.elmelix.user.UserJobStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.StoreHandlers;

/** A newer RN bundle from the catalogue is offered, downloaded, kept in the DB and installed where the RN screens load it. */
@RunWith(RobolectricTestRunner.class)
public class RnBundleUpdateJobTest {

    @Test
    public void catalogueBundleIsDownloadedAndInstalled() throws Exception {
        String url = UserJobStart.start();
        ReactNativeInfoObject parcel = offered(url, "parcel", "1.0.1",
                zip("index.android.bundle", "console.log('parcel')".getBytes(StandardCharsets.UTF_8)));
        assertEquals(RNSTATUS.NETWORK_UPDATE, parcel.getRnstatus());

        download(parcel);
        assertEquals(RNSTATUS.LOCAl_UPDATE, parcel.getRnstatus());
        assertEquals("1.0.1", RNStoreInnerDbHelper.getInstance().getRNStoreDao().queryListByName("parcel").get(0).rnVersion);

        assertTrue(parcel.installRNPackage(false));
        assertEquals(RNSTATUS.INSTALL, parcel.getRnstatus());
        assertTrue(new File(parcel.getWorkSpacePath()).isFile());
    }

    @Test
    public void updateThatCannotBeUnpackedKeepsTheInstalledBundle() throws Exception {
        String url = UserJobStart.start();
        ReactNativeInfoObject depot = downloaded(url, "1.0.1", zip("index.android.bundle", "console.log('depot')".getBytes(StandardCharsets.UTF_8)));
        assertTrue(depot.installRNPackage(false));
        File bundle = new File(depot.getInstallPath(), "index.android.bundle");
        assertTrue(bundle.isFile());

        depot = downloaded(url, "1.0.2", "not a zip".getBytes(StandardCharsets.UTF_8));
        assertFalse(depot.installRNPackage(false));
        assertTrue(bundle.isFile());   // 1.0.1 is still there to run
    }

    /** Offers "depot" at this version with this bundle and downloads it, as the update screen does. */
    private static ReactNativeInfoObject downloaded(String url, String version, byte[] bundle) throws Exception {
        ReactNativeInfoObject depot = offered(url, "depot", version, bundle);
        download(depot);
        return depot;
    }

    /** Publishes the package (this bundle and its config) and has the catalogue offer it at this version. */
    private static ReactNativeInfoObject offered(String url, String name, String version, byte[] bundle) throws Exception {
        ByteArrayOutputStream pkg = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(pkg)) {
            put(out, "bundle.zip", bundle);
            put(out, "bundle.config.json", ("{\"name\":\"" + name + "\",\"version\":\"" + version + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        StoreHandlers.publishFile(name + "-" + version + ".zip", pkg.toByteArray());
        RNDBInfoBean offered = new RNDBInfoBean();
        offered.rnName = name;
        offered.rnVersion = version;
        offered.downloadUrl = url + "/store/files/" + name + "-" + version + ".zip";
        ReactNativeManager.getInstance().mergeRnZipInfo(Collections.singletonList(offered), false);
        return ReactNativeManager.getInstance().getReactNative(name);
    }

    /** Downloads the offered package as the update screen does, and waits until it is done. */
    private static void download(ReactNativeInfoObject rn) {
        boolean[] done = new boolean[1];
        rn.downloadRNPackage(new ReactNativeInfoObject.RNListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onProgressChange(long fileSize, long downloadedSize) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onCancel() {
            }
        });
        UserJobStart.waitFor(() -> done[0]);
    }

    private static byte[] zip(String name, byte[] content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            put(out, name, content);
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream out, String name, byte[] content) throws Exception {
        out.putNextEntry(new ZipEntry(name));
        out.write(content);
        out.closeEntry();
    }
}
