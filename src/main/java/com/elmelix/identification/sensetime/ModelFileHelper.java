/*
 * Copies bundled model files from the app's assets into the app-specific external "models"
 * directory. Each public getter names one asset and returns the copied file's absolute path
 * through getModelFile. ModelFileLoader hands these paths to the SDK factory methods.
 */
package com.elmelix.identification.sensetime;

import com.elmelix.base.AppContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ModelFileHelper {

    private static final String MODEL_NAME_DETECT = "M_Align_occlusion.model";
    private static final String MODEL_NAME_CALC_POSE = "M_Align_CalcPose.model";
    private static final String MODEL_NAME_FEATURE = "M_Verify.model";
    private static final String MODEL_NAME_ANTI_SPOOFING = "M_AntiSpoofing.model";
    private static final String MODEL_NAME_ANTI_SPOOFING_BINOCULAR = "M_AntiSpoofing_Binocular.model";
    private static final String MODEL_NAME_ATTRIBUTE_FACE = "M_Attribute_Face_Advertisement.model";

    public static String getDetectModelFile() throws IOException  {
        return getModelFile(MODEL_NAME_DETECT);
    }

    public static String getHeadPoseModelFile() throws IOException  {
        return getModelFile(MODEL_NAME_CALC_POSE);
    }

    public static String getFeatureModelFile() throws IOException  {
        return getModelFile(MODEL_NAME_FEATURE);
    }

    public static String getAntiSpoofingModelFile() throws IOException  {
        return getModelFile(MODEL_NAME_ANTI_SPOOFING);
    }

    public static String getBinocularAntiSpoofingModelFile() throws IOException {
        return getModelFile(MODEL_NAME_ANTI_SPOOFING_BINOCULAR);
    }

    public static String getAttributeFaceModelFile() throws IOException {
        return getModelFile(MODEL_NAME_ATTRIBUTE_FACE);
    }

    /**
     * Copies the asset on every call, overwriting any earlier copy, and propagates any open or
     * write failure as IOException.
     */
    private static String getModelFile(String assetsName) throws IOException {
        File modelFile = new File(AppContext.getAppContext().getExternalFilesDir("models"), assetsName);
        if (!modelFile.exists()) {
            // Creates the models directory when the file is absent, so the sink can open the file.
            modelFile.getParentFile().mkdirs();
        }
        InputStream is = AppContext.getAppContext().getAssets().open(assetsName);
        Source source = Okio.buffer(Okio.source(is));
        BufferedSink sink = Okio.buffer(Okio.sink(modelFile));
        // Drains the whole asset stream into the file.
        sink.writeAll(source);
        // Both streams are closed before the path is returned, so the file is fully flushed when
        // the SDK reads it.
        source.close();
        sink.close();
        return modelFile.getAbsolutePath();
    }
}
