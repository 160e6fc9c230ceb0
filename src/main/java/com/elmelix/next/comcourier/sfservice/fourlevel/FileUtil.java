package com.elmelix.next.comcourier.sfservice.fourlevel;

import com.elmelix.base.AppContext;
import com.elmelix.next.comcourier.R;
import com.elmelix.next.comcourier.sfservice.h6.InfoDatabaseHelper;
import com.elmelix.next.comcourier.sfservice.h6.utils.DeviceUtil;
import com.elmelix.next.comcourier.sfservice.updatadb.FourLevelManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the address and service-point data files live, and copying them.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * The app's database directory, ending with a separator.
     */
    public static String getInnerDbPath() {
        File dir = AppContext.getAppContext().getDatabasePath("address").getParentFile();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * A file of that name in the app's external files directory (the internal one when no external
     * storage is mounted).
     */
    public static File getFileInExternalStoragePath(String fileName) {
        File dir = AppContext.getAppContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = AppContext.getAppContext().getFilesDir();
        }
        return new File(dir, fileName);
    }

    /**
     * Puts a downloaded address update in place: the .json onto the service JSON file and the .db onto the
     * service database file. With no .db, the old database is removed, and the address store is built again
     * from the new JSON when it next opens. False when the JSON is missing or a copy fails.
     */
    public static boolean copyFilesAddress(File db, File json) {
        if (json == null || !json.isFile()) {
            return false;
        }
        InfoDatabaseHelper.infoDatabaseHelper().close();
        if (!copy(json, DeviceUtil.getServiceJsonFile())) {
            return false;
        }
        if (db != null) {
            return copy(db, DeviceUtil.getServiceDatabaseFile());
        }
        File old = DeviceUtil.getServiceDatabaseFile();
        return !old.exists() || old.delete();
    }

    /**
     * Puts the address data in place before the address store is read: a downloaded update that waits to be
     * copied (see FourLevelManager), else the data shipped with the app when none is there yet.
     */
    public static void copyRawAddress() {
        FourLevelManager manager = FourLevelManager.getInstance();
        if (manager.needCopyAddress()) {
            manager.copyFilesAddress();
        }
        File json = DeviceUtil.getServiceJsonFile();
        if (json.exists()) {
            return;
        }
        try (InputStream in = AppContext.getAppContext().getResources().openRawResource(R.raw.next_servicecity17)) {
            write(in, json);
        } catch (IOException e) {
            e.printStackTrace();
            json.delete();
        }
    }

    private static boolean copy(File src, File dst) {
        try (InputStream in = new FileInputStream(src)) {
            write(in, dst);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void write(InputStream in, File dst) throws IOException {
        File dir = dst.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
