/*
 * Holds process-wide map SDK constants: a fixed PUBLIC build type and a version label built from
 * MapsInitializer.getVersion. It also holds mutable static scale, tag, product and suffix
 * settings.
 */
package com.melravan.api.mapcore;

import com.melravan.api.mapcore.util.SDKInfo;
import com.melravan.api.maps.MapsInitializer;

public class ConfigableConstDecode {
    public static final BuildType buildType = BuildType.PUBLIC;
    public static final String version = "MAPSDK Android Map "
            + MapsInitializer.getVersion().substring(0, MapsInitializer.getVersion().length());
    public static volatile SDKInfo sdkInfo = null;

    public enum BuildType {
        PUBLIC, OTHER
    }

    public static float scaleFactor = 0.9f;
    public static String sdkTag = "mapsdk";
    public static String sdkProduct = "MAPSDK";
    public static String suffix = "";

}
