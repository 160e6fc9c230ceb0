/*
 * Wraps the legacy android.hardware.Camera as a single shared instance: getInstance creates it and
 * opens a camera at once. openCamera picks the front or rear camera from the indices found by
 * exploreCameraOptions, then setDefaultSettings applies the preview size, frame rate, ISO, focus
 * area and mode, NV21 format, zoom and picture size in one parameter update. Flash state, the last
 * captured frame with its size, and the shared preview buffer are kept here for callers such as
 * the preview class. After enableAutoFlash registers this object with the light sensor, readings
 * switch the torch on and off until disableAutoFlash. Camera exceptions are usually caught and
 * logged instead of thrown.
 */
package com.brivavio.ddscanner.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.brivavio.ddscanner.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraManager implements SensorEventListener {
	private static CameraManager instance = null;
	/**
	 * Static, so setDecoderAttemptsPerAFCycle changes it for every instance, and the value
	 * outlives destroyInstance.
	 */
	private static int DECODES_PER_AF = 5;

	private Context appContext;
	private Camera camera;

	private Boolean useFrontFacingCamera = false;
	private Boolean isCameraOpen = false;
	private Boolean isFlashEnabled = false;
	private byte[] baLastImage = null;
	/**
	 * Stays -1 until a camera opens; the default Camera.open() path records 0.
	 */
	private int openCameraIndex = -1;
	/**
	 * Set by exploreCameraOptions, with -1 meaning none of that facing was found; with several
	 * cameras of one facing, the highest id wins.
	 */
	private int rearFacingCameraIndex = -1;
	private int frontFacingCameraIndex = -1;
	private int lastImageWidth;
	private int lastImageHeight;

	/**
	 * Kept so getCurrentPreviewSize can still answer after the camera is closed.
	 */
	private Camera.Size currentPreviewSize = null;
	private Camera.PictureCallback fullPictureCallback = null;
	public boolean keepCameraInitialized = true;
	/**
	 * Becomes true only when macro or auto focus is chosen, not continuous-picture focus.
	 */
	public boolean isAutoFocusSupported = false;
	/**
	 * Sizes accepted by getOptimalPreviewSize have at most 921,600 pixels, and an NV21 frame of
	 * that many pixels needs 921,600 * 3 / 2 = 1,382,400 bytes, exactly this buffer's length.
	 */
	public byte[] previewBuffer = new byte[1024 * 1350];

	private Sensor lightSensor = null;
	private SensorManager sensorManager = null;
	/**
	 * Only stored and returned; nothing in this class acts on it.
	 */
	private int flashLightMode = 0;

	/**
	 * Lazily created and not synchronized; the context from the first call is kept, and later
	 * contexts are ignored.
	 */
	public static CameraManager getInstance(Context context) {
		if (instance == null) {
			instance = new CameraManager(context);
		}
		return instance;
	}

	/**
	 * Releases the camera, so the next getInstance builds a new instance and opens the camera
	 * again.
	 */
	public static void destroyInstance() {
		LogUtils.trace();
		if (instance != null) {
			instance.closeCamera();
			instance = null;
		}
	}

	/**
	 * The camera is opened here; if that fails, isCameraOpen stays false and callers can retry
	 * with openCamera.
	 */
	private CameraManager(Context context) {
		LogUtils.trace();
		appContext = context;
		openCamera();
	}

	public Boolean isCameraOpen() {
		return isCameraOpen;
	}

	public int getOpenCameraIndex() {
		return openCameraIndex;
	}

	public Camera getCamera() {
		return camera;
	}

	public void setDecoderAttemptsPerAFCycle(int numAttempts) {
		if (numAttempts >= 0) {
			DECODES_PER_AF = numAttempts;
		}
	}

	public int getDecoderAttemptsPerAFCycle() {
		return DECODES_PER_AF;
	}

	/**
	 * Returns false without doing anything when a camera is already open. If only one facing
	 * exists, that facing is forced; if both exist, the current useFrontFacingCamera choice is
	 * kept; if neither exists, it returns false. Below Gingerbread the first scan leaves both
	 * indices at -1, so opening fails.
	 */
	public boolean openCamera() {
		LogUtils.trace();
		try {
			if (isCameraOpen == false) {
				exploreCameraOptions();

				if ((frontFacingCameraIndex >= 0) && (rearFacingCameraIndex == -1)) {
					useFrontFacingCamera = true;
				} else if ((frontFacingCameraIndex == -1) && (rearFacingCameraIndex >= 0)) {
					useFrontFacingCamera = false;
				} else if ((frontFacingCameraIndex == -1) && (rearFacingCameraIndex == -1)) {
					return false;
				}

				Boolean success = false;
				camera = null;

				if (useFrontFacingCamera == true) {
					success = openFrontFacingCameraIfAvailable();
				}

				// Reached when the rear camera is wanted or the front camera could not be opened.
				if (success == false) {
					// Try the default camera up to 10 times, waiting a second after each failure
					int num_tries = 0;
					while (num_tries < 10) {
						try {
							camera = Camera.open();
							break;
						} catch (Exception ex) {
							num_tries++;
							LogUtils.d("BRIVAVIOLog", "Camera Open Fails = " + num_tries);
							// An InterruptedException here leaves the loop through the outer
							// catch, and the method returns false.
							Thread.sleep(1000);
						}
					}

					openCameraIndex = 0;
				}

				// After ten failed attempts camera is still null.
				if (camera == null) {
					return false;
				} else {
					isCameraOpen = true;
					setDefaultSettings();
					return true;
				}
			}
		} catch (Exception ex) {
			LogUtils.e(ex);
		}

		return false;
	}

	/**
	 * The camera field is not cleared, so isCameraOpen is the flag other methods rely on after a
	 * close.
	 */
	public void closeCamera() {
		LogUtils.trace();
		try {
			if (camera != null) {
				camera.release();
				isCameraOpen = false;
			}
		} catch (Exception ex) {
			LogUtils.e(ex);
		}
	}

	public void reopenCamera() {
		LogUtils.trace();
		closeCamera();
		openCamera();
	}
	
	/**
	 * Reads the live size while the camera is open; otherwise it returns the size last chosen by
	 * setDefaultSettings, or null if none was ever chosen.
	 */
	public Camera.Size getCurrentPreviewSize() {
		LogUtils.trace();
		Camera.Size resolution = null;
		if ((camera != null) && (isCameraOpen == true)) {
			resolution = camera.getParameters().getPreviewSize();
		} else {
			resolution = currentPreviewSize;

			if (resolution == null) {
				resolution = null;
			}
		}

		return resolution;
	}

	/**
	 * Reopens only when the requested facing differs from the current one. If the device has only
	 * one facing, openCamera overrides the request.
	 */
	public void switchToFrontFacingCamera(Boolean shouldSwitch) {
		LogUtils.trace();
		if ((shouldSwitch == true) && (useFrontFacingCamera == false)) {
			useFrontFacingCamera = true;
			reopenCamera();
		} else if ((shouldSwitch == false) && (useFrontFacingCamera == true)) {
			useFrontFacingCamera = false;
			reopenCamera();
		}
	}

	public Boolean usingFrontCamera() {
		return useFrontFacingCamera;
	}

	/**
	 * Accepts sizes whose aspect ratio is within 0.4 of the landscape screen's and whose pixel
	 * count is between 307,200 and 921,600 (1,000,000 minus 78,400). Among those it keeps the one
	 * closest to 1,000,000, which is the largest; on ties the first one listed wins. If none
	 * qualify, the first supported size is returned. On a 1920x1080 screen (ratio 1.778), 1280x720
	 * is accepted, 1280x960 is rejected for exceeding 921,600 pixels, and 800x600 is rejected
	 * because |1.778 - 1.333| = 0.444 > 0.4.
	 */
	public Camera.Size getOptimalPreviewSize() {
		LogUtils.trace();
		Camera.Parameters params = camera.getParameters();
		List<Camera.Size> localSupportedPreviewSizes = params.getSupportedPreviewSizes();

		if (localSupportedPreviewSizes == null) {
			return params.getPreviewSize();
		}

		Camera.Size optimalSize = localSupportedPreviewSizes.get(0);

		try {
			WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
			Display disp = windowManager.getDefaultDisplay();
			// The larger side goes first, so portrait and landscape screens give the same ratio.
			Point screenRes = new Point(Math.max(disp.getWidth(), disp.getHeight()),
					Math.min(disp.getWidth(), disp.getHeight()));

			float screenAspectRatio = (float) screenRes.x / (float) screenRes.y;
			int mpDelta = Integer.MAX_VALUE;
			int HD_RES = 1920 * 1080;
			int VGA_RES = 640 * 480;
			int MEGAPIXEL = 1000000;
			float arTolarance = 0.4f;
			int resTolarance = 78400;

			for (Camera.Size s : localSupportedPreviewSizes) {
				float fAspectRatio = (float) s.width / (float) s.height;
				int iResolution = s.width * s.height;
				int testDelta = MEGAPIXEL - iResolution;
				float fArDelta = Math.abs(screenAspectRatio - fAspectRatio);

				if (fArDelta <= arTolarance) {
					// A delta of at least 78,400 means at most 921,600 pixels, so testDelta is
					// never negative past this point.
					if (testDelta >= resTolarance) {
						if (iResolution <= HD_RES) {
							if (iResolution >= VGA_RES) {
								if (Math.abs(testDelta) < mpDelta) {
									mpDelta = Math.abs(testDelta);
									optimalSize = s;
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			LogUtils.e(ex);
		}

		return optimalSize;
	}

	public boolean isFlashEnabled() {
		LogUtils.trace();
		return isFlashEnabled;
	}

	/**
	 * Enabling prefers torch mode, then flash-on. If the device reports no flash modes, both the
	 * parameters and isFlashEnabled stay as they were. Disabling always sets the mode to off.
	 */
	public void enableFlash(boolean enabled) {
		LogUtils.trace();
		try {
			Camera.Parameters params = camera.getParameters();

			if (enabled == true) {
				List<String> oSupportedFlash = params.getSupportedFlashModes();

				if (oSupportedFlash != null) {
					if (oSupportedFlash.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
						params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						isFlashEnabled = true;
					} else if (oSupportedFlash.contains(Camera.Parameters.FLASH_MODE_ON)) {
						params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
						isFlashEnabled = true;
					} else {
						isFlashEnabled = false;
					}
				}
			} else {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				isFlashEnabled = false;
			}

			camera.setParameters(params);
		} catch (Exception ex) {
			LogUtils.e(ex);
		}
	}

	public int getLastImageWidth() {
		return lastImageWidth;
	}

	public int getLastImageHeight() {
		return lastImageHeight;
	}

	public byte[] getLastImage() {
		return baLastImage;
	}

	/**
	 * Stores the array reference as given; CameraPreview passes a fresh copy of each frame.
	 */
	public void setLastImage(byte[] buffer, int width, int height) {
		baLastImage = buffer;
		lastImageWidth = width;
		lastImageHeight = height;
	}

	/**
	 * Converts a Surface rotation constant to degrees, and unknown values count as 0. Below
	 * Gingerbread the formula assumes a sensor mounted at 90 degrees, so ROTATION_270 gives (90 -
	 * 270 + 360) % 360 = 180.
	 */
	public void adjustCameraDisplayOrientation(int deviceRotation) {
		LogUtils.trace();
		short degreesToRotate = 0;

		switch (deviceRotation) {
		case Surface.ROTATION_0:
			degreesToRotate = 0;
			break;
		case Surface.ROTATION_90:
			degreesToRotate = 90;
			break;
		case Surface.ROTATION_180:
			degreesToRotate = 180;
			break;
		case Surface.ROTATION_270:
			degreesToRotate = 270;
			break;
		}

		try {
			int direction = 0;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				direction = getDisplayOrientation(openCameraIndex, (int) degreesToRotate);
			} else {
				direction = (90 - (int) degreesToRotate + 360) % 360;
			}

			camera.setDisplayOrientation(direction);
		} catch (Exception ex) {
			LogUtils.e(ex);
		}
	}

	public void setFullFrameCallback(Camera.PictureCallback picCallback) {
		LogUtils.trace();
		fullPictureCallback = picCallback;
	}

	/**
	 * The JPEG result goes to the callback set by setFullFrameCallback; the shutter and raw
	 * callbacks are null.
	 */
	public void takeFullSizePicture() {
		LogUtils.trace();
		try {
			camera.takePicture(null, null, fullPictureCallback);
		} catch (Exception ex) {
			LogUtils.e(ex);
		}
	}

	/**
	 * Cancels autofocus, applies the first supported mode among infinity, continuous-video and
	 * continuous-picture, then applies the saved mode again, so the configured focus mode ends
	 * where it started. A null mode list throws after the cancel, and the exception is logged.
	 */
	public void killAutofocus() {
		try {
			camera.cancelAutoFocus();

			Camera.Parameters params = camera.getParameters();
			String currentMode = params.getFocusMode();
			List<String> focusModes = params.getSupportedFocusModes();

			if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
				params.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
			} else {
				if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
				} else {
					if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
						params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
					}
				}
			}

			camera.setParameters(params);

			params.setFocusMode(currentMode);
			camera.setParameters(params);
		} catch (Exception ex) {
			LogUtils.e(ex);
		}
	}

	/**
	 * All settings are gathered into one Parameters object and applied by a single setParameters
	 * call at the end. If the camera rejects any value, that call throws and none of the settings
	 * here take effect.
	 */
	private void setDefaultSettings() {
		LogUtils.trace();
		try {
			Camera.Parameters params = camera.getParameters();
			// Reads its own copy of the parameters, so it does not see changes made to params.
			Camera.Size localOptimalPreviewSize = getOptimalPreviewSize();

			params.setPreviewSize(localOptimalPreviewSize.width, localOptimalPreviewSize.height);
			currentPreviewSize = localOptimalPreviewSize;

			setHighestFrameRate(params);

			// These are vendor string keys read through the generic get and set. ISO 800 is chosen
			// only when it is listed as "800" or as "ISO800" in any letter case; otherwise the ISO
			// is left unchanged.
			String sIsoOptions = params.get("iso-values");

			if (sIsoOptions != null) {
				String[] iso_values = sIsoOptions.split(",");

				if (iso_values != null) {
					if (iso_values.length > 0) {
						for (String iso : iso_values) {
							if (iso.equals("800") || iso.toUpperCase().equals("ISO800")) {
								params.set("iso", iso);
								break;
							}
						}
					}
				}
			}

			setFocusArea(params);

			List<String> localSupportedFocusModes = params.getSupportedFocusModes();

			if (localSupportedFocusModes != null) {
				// Continuous-picture focus is preferred, but it leaves isAutoFocusSupported false.
				if (localSupportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				} else if (localSupportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
					isAutoFocusSupported = true;
				} else if (localSupportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
					isAutoFocusSupported = true;
				}
			}

			List<Integer> supportedPreviewFormats = params.getSupportedPreviewFormats();

			if (supportedPreviewFormats != null) {
				if (supportedPreviewFormats.contains(ImageFormat.NV21)) {
					params.setPreviewFormat(ImageFormat.NV21);
				}
			}

			if (params.isZoomSupported()) {
				params.setZoom(0);
			}

			List<Camera.Size> picSizes = params.getSupportedPictureSizes();

			if (picSizes != null) {
				if (picSizes.size() > 0) {
					// Takes the first entry in the supported list, whatever its size; the order
					// comes from the device.
					Camera.Size picSize = params.getSupportedPictureSizes().get(0);
					params.setPictureSize(picSize.width, picSize.height);
				}
			}

			params.setJpegQuality(100);
			camera.setParameters(params);
		} catch (Exception ex) {
			LogUtils.e(ex);
		}
	}

	/**
	 * Ranges are in frames per second times 1000. The supported range with the largest bound is
	 * used, and among equal bounds the one with the higher minimum: [15000,30000] and
	 * [30000,30000] give (30000,30000). Reversed pairs are read by their larger value.
	 */
	private void setHighestFrameRate(Camera.Parameters params) {
		try {
			// Frame-rate ranges need API 9, so older devices keep their default rate.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
				return;
			}

			List localSupportedPreviewFrameRates = params.getSupportedPreviewFpsRange();
			int highestSoFar = 0;
			int lowestOfHighest = 0;

			if (localSupportedPreviewFrameRates != null) {
				Iterator it = localSupportedPreviewFrameRates.iterator();

				while (it.hasNext()) {
					int[] rate = (int[]) it.next();

					// Entries that are not pairs are skipped.
					if ((rate.length == 2) && (rate[0] <= rate[1])) {
						if ((rate[1] > highestSoFar) || ((rate[1] == highestSoFar) && (rate[0] > lowestOfHighest))) {
							highestSoFar = rate[1];
							lowestOfHighest = rate[0];
						}
					} else if ((rate.length == 2) && (rate[0] > rate[1])) {
						if ((rate[0] > highestSoFar) || ((rate[0] == highestSoFar) && (rate[1] > lowestOfHighest))) {
							highestSoFar = rate[0];
							lowestOfHighest = rate[1];
						}
					}
				}

				params.setPreviewFpsRange(lowestOfHighest, highestSoFar);
			}
		} catch (Exception ex) {
			LogUtils.e(ex);
		}
	}

	/**
	 * Focus areas need API 14. Area coordinates run from -1000 to 1000 across the frame, so this
	 * rectangle is the central third in each direction, and 1000 is the highest allowed weight.
	 */
	private void setFocusArea(Camera.Parameters params) {
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				return;

			int iNumberOfFocusAreas = params.getMaxNumFocusAreas();

			if (iNumberOfFocusAreas > 0) {
				ArrayList<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
				Rect areaRect1 = new Rect(-333, -333, 333, 333);
				focusAreas.add(new Camera.Area(areaRect1, 1000));
				params.setFocusAreas(focusAreas);
			}
		} catch (Exception ex) {
			LogUtils.e(ex);
		}
	}

	/**
	 * Returns the clockwise preview rotation for the given camera, or -1 below Gingerbread or on
	 * error. A back camera mounted at 90 degrees with display rotation 0 gives 90. For a front
	 * camera at 270 degrees with rotation 90, (270 + 90) % 360 = 0 is mirrored to (360 - 0) % 360
	 * = 0.
	 */
	private int getDisplayOrientation(int cameraId, int currentDisplayRotation) {
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
				return -1;
			}

			Camera.CameraInfo info = new Camera.CameraInfo();

			android.hardware.Camera.getCameraInfo(cameraId, info);

			int result = 0;

			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				result = (info.orientation + currentDisplayRotation) % 360;
				result = (360 - result) % 360;
			} else {
				result = (info.orientation - currentDisplayRotation + 360) % 360;
			}

			return result;
		} catch (Exception ex) {
			LogUtils.e(ex);
		}

		return -1;
	}

	/**
	 * Opens the lowest-numbered front-facing camera. It returns false when there is none, below
	 * Gingerbread, or if opening throws; openCamera then falls back to the default camera.
	 */
	private Boolean openFrontFacingCameraIfAvailable() {
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
				return false;
			}

			for (int camID = 0; camID < Camera.getNumberOfCameras(); camID++) {
				Camera.CameraInfo info = new Camera.CameraInfo();

				Camera.getCameraInfo(camID, info);

				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					camera = Camera.open(camID);
					openCameraIndex = camID;
					return true;
				}
			}
		} catch (Exception ex) {
			LogUtils.e(ex);
		}
		return false;
	}

	/**
	 * The indices are never reset to -1 here, so values from an earlier scan persist.
	 */
	private void exploreCameraOptions() {
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
				return;
			}

			for (int camID = 0; camID < Camera.getNumberOfCameras(); camID++) {
				Camera.CameraInfo info = new Camera.CameraInfo();

				Camera.getCameraInfo(camID, info);

				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					frontFacingCameraIndex = camID;
				} else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					rearFacingCameraIndex = camID;
				}
			}
		} catch (Exception ex) {
			LogUtils.e(ex);
		}
	}
	
	/**
	 * Light readings then arrive in onSensorChanged at the normal sensor rate.
	 */
	public boolean enableAutoFlash() {
		try {
			LogUtils.trace();

			sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);

			lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

			sensorManager.registerListener(this, lightSensor, sensorManager.SENSOR_DELAY_NORMAL);

			return true;
		} catch (Exception e) {
			LogUtils.e(e);
		}

		return false;
	}

	/**
	 * Turns the flash off without updating isFlashEnabled. If enableAutoFlash never ran,
	 * sensorManager is null; the exception is logged and false is returned, but only after the
	 * flash was already switched off.
	 */
	public boolean disableAutoFlash() {
		try {
			LogUtils.trace();

			Camera.Parameters params = camera.getParameters();

			params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

			camera.setParameters(params);

			sensorManager.unregisterListener(this);
			
			return true;
		} catch (Exception e) {
			LogUtils.e(e);
		}
		
		return false;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		try {
			LogUtils.trace();

			float lux = event.values[0];
			Camera.Parameters params = camera.getParameters();
			
			if (lux <= 45.0f) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			} else if (lux >= 350f) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			}

			camera.setParameters(params);
		} catch (Exception e) {
			LogUtils.e(e);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int arg1) {
	}

	public int getFlashLightMode() {
		return flashLightMode;
	}

	public void setFlashLightMode(int flashLightMode) {
		this.flashLightMode = flashLightMode;
	}
	
	
}
