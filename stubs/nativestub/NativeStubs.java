/*
 * Loads the native stand-in libraries built from stubs/native (libasdi, libExpScanner,
 * libstidface_professional, libstidface_professional_jni, libattitude) into the calling class loader. Under
 * Robolectric, System.loadLibrary in the program's classes does nothing, so a run or a test calls
 * load() first, as a device would have the libraries in place. They are looked up on
 * java.library.path (the build puts them in target/native).
 */
package nativestub;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class NativeStubs {
    private static final String[] LIBRARIES = {"asdi", "ExpScanner", "stidface_professional", "stidface_professional_jni", "attitude"};
    private static boolean sLoaded;

    private NativeStubs() {
    }

    public static synchronized void load() {
        if (sLoaded) {
            return;
        }
        for (String name : LIBRARIES) {
            File file = find(System.mapLibraryName(name));
            try {
                System.load(file.getAbsolutePath());
            } catch (UnsatisfiedLinkError inOtherLoader) {
                // a library is bound to one class loader: another sandbox loads its own copy
                try {
                    File copy = File.createTempFile(name, ".so");
                    copy.deleteOnExit();
                    Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    System.load(copy.getAbsolutePath());
                } catch (IOException e) {
                    throw inOtherLoader;
                }
            }
        }
        sLoaded = true;
    }

    private static File find(String fileName) {
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            File file = new File(dir, fileName);
            if (file.isFile()) {
                return file;
            }
        }
        throw new UnsatisfiedLinkError(fileName + " not on java.library.path");
    }
}
