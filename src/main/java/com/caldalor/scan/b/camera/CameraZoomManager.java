/*
 * Gives the same open, configure, preview and flash lifecycle as CameraManager, plus two ways to
 * zoom. zoomIn and zoomOut walk mZoomList, which openCamera fills once from the camera's zoom
 * ratios, and return the new ratio. zoomInNoList and zoomOutNoList shift the raw zoom index by a
 * per-model step. That step comes from the remote config read in the constructor, or DEFAULT_VALUE
 * when the model has no entry. Both styles read the current zoom from the camera each time, so
 * after a NoList step the zoom can sit on an index outside mZoomList, and the list-based methods
 * then return 0.
 */
package com.caldalor.scan.b.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：
 * 1.打开/关闭预览
 * 2.打开/关闭闪光灯
 */
public class CameraZoomManager {

    private Context mContext;
    private Camera mCamera;
    /**
     * Ascending indices into getZoomRatios() used for list-based stepping. It is filled once by
     * initZoomRatio and never cleared, so it reflects the first camera opened.
     */
    private ArrayList<Integer> mZoomList;

    /**
     * Zoom-index step for the NoList methods when Build.MODEL has no configured value.
     */
    private static final int DEFAULT_VALUE = 2;

    /**
     * Maps a Build.MODEL string to its step; stays null when no config entry is found or its
     * content cannot be read.
     */
    private HashMap<String,Integer> modelRatios;

    public CameraZoomManager(Context context) {
        mContext = context.getApplicationContext();
        mZoomList = new ArrayList<>();
        initOPSRatios();
    }

    /**
     * Parses comma-separated model:step pairs, e.g. "M1:3,M2:1" gives {M1=3, M2=1}, and a later
     * duplicate model overwrites an earlier one. Any exception (null content, a pair without a
     * colon, a non-numeric step) is printed and ends parsing. Pairs already stored remain.
     */
    private void initOPSRatios() {
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("scanSupportKeydownZoomRatiosConfig");
        if(null!=dispositionMsgDto){
            try {
                String content = dispositionMsgDto.dispositionContent;
                // 格式：机型:缩放步长,机型:缩放步长
                String[] modelRatiosArr = content.split(",");
                // The map is created before the loop, so a parse that fails partway still leaves
                // it non-null with the pairs read so far.
                if(null==modelRatios){
                    modelRatios = new HashMap<>(modelRatiosArr.length);
                }

                for(String str:modelRatiosArr){
                    String[] modelRatio = str.split(":");
                    modelRatios.put(modelRatio[0],Integer.parseInt(modelRatio[1]));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public Camera.Size getPreviewSize() {
        if (mCamera == null) {
            throw new RuntimeException("camera not initialized");
        }

        Camera.Parameters parameters = mCamera.getParameters();
        return parameters.getPreviewSize();
    }

    public boolean openCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }

        for (int i = 0; i < 3; i++) {
            try {
                mCamera = Camera.open();
                if (mCamera != null) {
                    mCamera.getParameters();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mCamera != null) {
                    mCamera.release();
                }
                mCamera = null;
            }

            if (mCamera != null) {
                // The zoom list is built only once a usable camera is held, because it needs that
                // camera's zoom ratios.
                initZoomRatio();
                break;
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return mCamera != null;
    }

    public Camera getmCamera() {
        return mCamera;
    }

    public void startPreview(byte[] cacheBuffer, SurfaceHolder surfaceHolder, Camera.PreviewCallback previewCallback) {
        if (mCamera != null) {
            try {
                if(com.elmelix.unite.artemis.util.DeviceUtils.valid8_Device()){//标识当前是神码8设备
                    mCamera.setOneShotPreviewCallback(previewCallback);
                }else {
                    mCamera.setPreviewCallbackWithBuffer(previewCallback);
                    mCamera.addCallbackBuffer(cacheBuffer);
                }
                mCamera.setPreviewDisplay(surfaceHolder);
                mCamera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void releaseCamera() {
        if (mCamera != null) {
            if(com.elmelix.unite.artemis.util.DeviceUtils.valid8_Device()){//标识当前是神码8设备
                mCamera.setOneShotPreviewCallback(null);
            }else {
                mCamera.setPreviewCallbackWithBuffer(null);
            }
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public Camera.Size setCameraParameters(int width, int height) {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size size = previewSize(parameters, width, height);
            Camera.Size oldSize = parameters.getPreviewSize();
            parameters.setPreviewSize(size.width, size.height);

            if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && "PE-TL10".equalsIgnoreCase(Build.MODEL)) {
                try {
                    mCamera.setParameters(parameters);
                } catch (Exception e) {
                    e.printStackTrace();
                    parameters.setPreviewSize(oldSize.width, oldSize.height);
                    size = oldSize;
                }
            }

            CameraUtils.setFlash(parameters);
            CameraUtils.setZoom(parameters);
            CameraUtils.setContinuousFocusMode(parameters);

            mCamera.setParameters(parameters);

            int degree = DeviceUtils.getDisplayRotation(mContext);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            degree = (info.orientation + 360 - degree) % 360;
            mCamera.setDisplayOrientation(degree);
            return size;

        }

        return null;
    }

    protected Camera.Size previewSize(Camera.Parameters parameters, int width, int height) {
        return CameraUtils.getSuitablePreviewSize(parameters, width, height);
    }

    public void openLight() {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(parameters);
        }
    }

    public void offLight() {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * Steps to the previous, lower entry in mZoomList and returns its ratio through convert.
     * Returns 0 when no camera is open, when the current zoom index is not in the list, or when it
     * is already at the first entry.
     */
    public float zoomIn() {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            int zoomIndex = parameters.getZoom();
            List<Integer> ratios = parameters.getZoomRatios();

            if (zoomIndex < getMinZoom()) {
                return 0.0F;
            }

            int currentIndex = mZoomList.indexOf(zoomIndex);
            if (currentIndex == -1) {
                return 0.0F;
            }

            int changeIndex = currentIndex - 1;
            if (changeIndex < 0) {
                return 0.0F;
            }

            Integer changeZoom = mZoomList.get(changeIndex);
            parameters.setZoom(changeZoom);
            mCamera.setParameters(parameters);

            // changeZoom is a zoom index, not a list position, which is why it indexes ratios
            // directly.
            return convert(ratios.get(changeZoom));
        }

        return 0.0F;
    }

    /**
     * Lowers the raw zoom index by the model's step without clamping, so zoom 1 with step 2 sends
     * -1. The lookup needs an exact Build.MODEL match. Any exception from setParameters is printed
     * and swallowed.
     */
    public void zoomInNoList() {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            int zoomIndex = parameters.getZoom();
            if (zoomIndex < getMinZoom()) {
                return;
            }

            int value = DEFAULT_VALUE;
            if(null!=modelRatios && modelRatios.containsKey(Build.MODEL)){
                value = modelRatios.get(Build.MODEL);
            }
            int changeIndex = zoomIndex - value;
            parameters.setZoom(changeIndex);
            try {
                mCamera.setParameters(parameters);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Raises the raw zoom index by the model's step without clamping, so zoom 29 with step 2 on a
     * camera whose maximum is 30 sends 31. Exceptions from setParameters are printed and
     * swallowed.
     */
    public void zoomOutNoList() {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            int zoomIndex = parameters.getZoom();

            if (zoomIndex > getMaxZoom()) {
                return;
            }

            int value = DEFAULT_VALUE;
            if(null!=modelRatios && modelRatios.containsKey(Build.MODEL)){
                value = modelRatios.get(Build.MODEL);
            }
            int changeIndex = zoomIndex + value;

            parameters.setZoom(changeIndex);
            try {
                mCamera.setParameters(parameters);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Steps to the next, higher entry in mZoomList and returns its ratio. Returns 0 when no camera
     * is open, when the current index is not in the list, or when it is already at the last entry.
     */
    public float zoomOut() {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            int zoomIndex = parameters.getZoom();
            List<Integer> ratios = parameters.getZoomRatios();

            if (zoomIndex > getMaxZoom()) {
                return 0.0F;
            }

            int currentIndex = mZoomList.indexOf(zoomIndex);
            if (currentIndex == -1) {
                return 0.0F;
            }

            int changeIndex = currentIndex + 1;
            if (mZoomList.size() - 1 < changeIndex) {
                return 0.0F;
            }

            Integer changeZoom = mZoomList.get(changeIndex);
            parameters.setZoom(changeZoom);
            mCamera.setParameters(parameters);

            return convert(ratios.get(changeZoom));
        }

        return 0.0F;
    }

    public boolean isSupportZoom() {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            return parameters.isZoomSupported();
        }

        return false;
    }

    /**
     * Truncates, without rounding, a ratio given in hundredths to one decimal: 237 becomes 2.37,
     * then 23, then 2.3.
     */
    private float convert(int value) {
        return (((int) (((value / 100F) * 10))) / 10F);
    }

    public int getMinZoom() {
        return 0;
    }

    public int getMaxZoom() {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            return parameters.getMaxZoom();
        }

        return 0;
    }

    /**
     * Keeps index 0, then each index whose truncated ratio is at least 0.1 above the last one
     * kept. Ratios 100, 105, 150, 200 convert to 1.0, 1.0, 1.5, 2.0, giving [0, 2, 3]. The loop's
     * own index 0 is never added a second time because its difference is 0. If getZoomRatios
     * returns null, the list stays empty and the list-based methods return 0.
     */
    private void initZoomRatio() {
        // The isEmpty check stops a later openCamera from appending a second copy of the indices.
        if (mCamera != null && mZoomList.isEmpty()) {
            Camera.Parameters parameters = mCamera.getParameters();
            List<Integer> ratios = parameters.getZoomRatios();
            if (ratios == null) {
                return;
            }
            float offset = 0.1F;
            float currentEnd = convert(ratios.get(0));
            mZoomList.add(0);

            for (int i = 0; i < ratios.size(); i++) {
                float currentDt = convert(ratios.get(i));
                if ((currentDt - currentEnd) >= offset) {
                    mZoomList.add(i);
                    currentEnd = currentDt;
                }
            }
        }
    }

}
