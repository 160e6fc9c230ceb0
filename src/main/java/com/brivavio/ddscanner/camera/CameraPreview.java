/*
 * Connects the shared CameraManager to a SurfaceView and the decoder. startScanning obtains both
 * singletons, attaches the surface holder, starts the preview and registers a buffered preview
 * callback. Each frame is copied, stored as the last image and decoded, and non-empty results are
 * sent as text to CallbackManager.onDecode; outside decode mode the raw frame also goes to
 * CallbackManager.onPreview. Only one preview buffer is queued, so the next frame can be delivered
 * only after the buffer is re-queued. stopScanning stops the preview without releasing the camera.
 */
package com.brivavio.ddscanner.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.briderex.decoder.DecodeResult;
import com.briderex.decoder.Decoder;
import com.brivavio.ddscanner.CallbackManager;
import com.brivavio.ddscanner.util.LogUtils;
import com.brivavio.ddscanner.util.StringUtils;

public class CameraPreview implements Camera.PictureCallback {
	/**
	 * When false, frames are still decoded and are also forwarded to onPreview.
	 */
	private boolean isDecodeMode = true;
	/**
	 * Set true by initializeCamera; the preview callback handles frames and re-queues the buffer
	 * only while this is true.
	 */
	private Boolean bIsCameraOpen = false;
	private int iDecAttempt = 1;

	private CameraManager cameraMgr = null;
	private Decoder decodeMgr = null;
	private Context context = null;
	private SurfaceHolder surfaceHolder = null;

	public CameraPreview(Context context, SurfaceView surfaceview) {
		this.context = context;
		surfaceHolder = surfaceview.getHolder();
	}

	public boolean isDecodeMode() {
		return isDecodeMode;
	}

	public void setDecodeMode(boolean isDecodeMode) {
		this.isDecodeMode = isDecodeMode;
	}

	/**
	 * When keepCameraInitialized is set, this returns true without checking whether the camera is
	 * still open.
	 */
	private boolean instantiateSurface() {
		LogUtils.trace();
		try {
			cameraMgr = CameraManager.getInstance(context);
			decodeMgr = Decoder.getInstance(context);

			// With keepCameraInitialized set, the camera opened by getInstance() is assumed to
			// still be open. Otherwise a camera that is already open is used, else it is opened.
			if (cameraMgr.keepCameraInitialized) {
				return true;
			} else {
				return cameraMgr.isCameraOpen() || cameraMgr.openCamera();
			}
		} catch (Exception ex) {
			LogUtils.e(ex);
		}

		return false;
	}

	/**
	 * Surface setup runs only when a camera is available.
	 */
	public boolean startScanning() {
		return instantiateSurface() && createSurface();
	}

	public void stopScanning() {
		destroySurface();
	}

	/**
	 * If startScanning never ran, cameraMgr is null and the resulting exception is only logged.
	 */
	private void destroySurface() {
		LogUtils.trace();
		try {
			if (cameraMgr.isCameraOpen()) {
				cameraMgr.killAutofocus();
				cameraMgr.getCamera().setPreviewCallbackWithBuffer(null);
				cameraMgr.getCamera().stopPreview();
			}
		} catch (Exception ex) {
			LogUtils.e(ex);
		}
	}

	private boolean createSurface() {
		LogUtils.trace();
		try {
			if (initializeCamera(surfaceHolder)) {
				// The buffer is queued before the callback is registered, so the first frame has
				// somewhere to land.
				cameraMgr.getCamera().addCallbackBuffer(cameraMgr.previewBuffer);
				cameraMgr.getCamera().setPreviewCallbackWithBuffer(previewCallback);

				WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				cameraMgr.adjustCameraDisplayOrientation(winManager.getDefaultDisplay().getRotation());

				return true;
			}
		} catch (Exception ex) {
			LogUtils.e(ex);
		}

		return false;
	}

	private Boolean initializeCamera(SurfaceHolder surfaceHolder) {
		LogUtils.trace();
		try {
			// Set before any camera call, so it stays true even when setup below fails.
			bIsCameraOpen = true;
			cameraMgr.getCamera().setErrorCallback(errorCallback);
			cameraMgr.getCamera().setPreviewDisplay(surfaceHolder);
			// Lets takeFullSizePicture deliver into onPictureTaken, which ignores the JPEG data.
			cameraMgr.setFullFrameCallback(CameraPreview.this);
			cameraMgr.getCamera().startPreview();
		} catch (Exception ex) {
			LogUtils.e(ex);
			return false;
		}
		return true;
	}

	Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		public void onPreviewFrame(byte[] data, Camera camera) {
			try {
				LogUtils.trace();

				if ((bIsCameraOpen == true) && (data != null)) {
					int format = cameraMgr.getCamera().getParameters().getPreviewFormat();
					Camera.Size size = cameraMgr.getCamera().getParameters().getPreviewSize();
					int width = size.width;
					int height = size.height;
					// The camera refills previewBuffer once it is re-queued, so decoding and the
					// stored last image work on this copy.
					byte[] imageBuffer = new byte[data.length];
					System.arraycopy(data, 0, imageBuffer, 0, imageBuffer.length);

					decode(imageBuffer, width, height);

					if (!isDecodeMode) {
						// Receives the shared buffer itself, not the copy.
						CallbackManager.onPreview(data, width, height, format);
					}
				}

				if (bIsCameraOpen == true) {
					// Without re-queuing the only buffer, no further frames would be delivered.
					cameraMgr.getCamera().addCallbackBuffer(cameraMgr.previewBuffer);
				}
			} catch (Exception ex) {
				LogUtils.e(ex);
			}
		}
	};

	Camera.ErrorCallback errorCallback = new Camera.ErrorCallback() {
		public void onError(int error, Camera camera) {
			LogUtils.e("ERROR: " + error);

			// Reopening does not restart the preview or re-register callbacks; startScanning has
			// to run again.
			if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
				cameraMgr.reopenCamera();
			}
		}
	};

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {

	}

	/**
	 * Synchronized, so two decodes never run at the same time on one instance. Null or zero-length
	 * results raise no callback.
	 */
	private synchronized void decode(byte[] bitmapData, int width, int height) {
		LogUtils.trace();
		try {
			cameraMgr.setLastImage(bitmapData, width, height);

			DecodeResult decodeResult = decodeMgr.decode(bitmapData, width, height);

			if (decodeResult != null) {
				if (decodeResult.length > 0) {
					String barcode = StringUtils.getBarcodeString(decodeResult.byteBarcodeData);
					CallbackManager.onDecode(barcode);
				}
			}
		} catch (Exception ex) {
			LogUtils.e(ex);
		}
	}
}
