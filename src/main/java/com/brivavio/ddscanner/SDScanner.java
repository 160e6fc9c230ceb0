package com.brivavio.ddscanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.SurfaceView;

import com.briderex.decoder.DecodeResult;
import com.briderex.decoder.Decoder;
import com.brivavio.ddscanner.camera.CameraManager;
import com.brivavio.ddscanner.camera.CameraPreview;
import com.brivavio.ddscanner.qr.EncodingHandler;
import com.brivavio.ddscanner.qr.QRCodeParams;
import com.brivavio.ddscanner.util.ImageUtils;
import com.brivavio.ddscanner.util.LaserUtils;
import com.brivavio.ddscanner.util.LogUtils;
import com.brivavio.ddscanner.util.StringUtils;

import java.util.ArrayList;

public class SDScanner {
	public  final static int AZTEC = 0x101; 
	public  final static int CODE11 = AZTEC + 1; 
	public  final static int CODE128 = AZTEC + 2;
	public  final static int CODE93 = AZTEC + 3;
	public  final static int CODE39 = AZTEC + 4;
	public  final static int DATAMATRIX = AZTEC + 5;
	public  final static int I25 = AZTEC + 6;
	public  final static int M25 = AZTEC + 7;
	public  final static int MAXICODE = AZTEC + 8;
	public  final static int PDF417 = AZTEC + 9;
	public  final static int QR = AZTEC + 10;
	public  final static int TRIOPTIC = AZTEC + 11;
	public  final static int EAN13= AZTEC + 12;
	public  final static int UPCA = AZTEC + 13;
	public  final static int CODABAR = AZTEC + 14;
	public  final static int CODE49 = AZTEC + 15;
	public  final static int COMPOSITE = AZTEC + 16;
	public  final static int EAN8 = AZTEC + 17;
	public  final static int MICROPDF = AZTEC + 18;
	public  final static int OCR = AZTEC + 19;
	public  final static int POSTNET = AZTEC + 20;
	public  final static int RSS = AZTEC + 21;
	public  final static int UPCE0 = AZTEC + 22;
	public  final static int UPCE1 = AZTEC + 23;
	public  final static int ISBT = AZTEC + 24;
	public  final static int BPO = AZTEC + 25;
	public  final static int CANPOST = AZTEC + 26;
	public  final static int AUSPOST = AZTEC + 27;
	public  final static int IATA25 = AZTEC + 28;
	public  final static int CODABLOCK = AZTEC + 29;
	public  final static int JAPOST = AZTEC + 30;
	public  final static int PLANET = AZTEC + 31;
	public  final static int DUTCHPOST = AZTEC + 32;
	public  final static int MSI = AZTEC + 33;
	public  final static int TLCODE39 = AZTEC + 34;
	public  final static int CODE32 = AZTEC + 35;
	public  final static int STRT25 = AZTEC + 36;	
	public  final static int PLESSEY = AZTEC + 37;	
	public  final static int CHINAPOST = AZTEC + 38;	
	public  final static int KOREAPOST = AZTEC + 39;	
	public  final static int TELEPEN = AZTEC + 40;	
	public  final static int CODE16K = AZTEC + 41;	
	public  final static int POSICODE = AZTEC + 42;	
	public  final static int COUPONCODE = AZTEC + 43;	
	public  final static int USPS4CB = AZTEC + 44;	
	public  final static int IDTAG = AZTEC + 45;
	public  final static int LABEL = AZTEC + 46;
	public  final static int GS1_128 = AZTEC + 47;
	public  final static int HANXIN = AZTEC + 48;
	public  final static int GRIDMATRIX = AZTEC + 49;
	public  final static int POSTALS = AZTEC + 50;
	public  final static int POSTALS1 = AZTEC + 51;
	public  final static int BOLOGIES = AZTEC + 52;
	
	  
    /**
     * These setting keys and values lie in 0 to 8, below the symbology range starting at 0x101, so
     * setParams and getParams can dispatch both on one int. CLOSE, OPEN and AUTO are also stored
     * as the camera's flash mode.
     */
    public final static int CLOSE = 0;
    public final static int OPEN = 1;
    public final static int SECURITY_LEVEL = 2;
    public final static int FLASHLIGHT = 3;
    public final static int AUTO = 4;
    public final static int REGION_MODE = 5;
    public final static int CENTERING = 7;
    public final static int WINDOWING = 8;

	// Maps the public symbology IDs to the decoder's internal symbology IDs.
	private static SparseIntArray paramArray = new SparseIntArray();
	static {
		paramArray.put(AZTEC, 53);
		paramArray.put(CODE11, 2);
		paramArray.put(CODE128, 3);
		paramArray.put(CODE93, 6);
		paramArray.put(CODE39, 4);
		paramArray.put(DATAMATRIX, 8);
		paramArray.put(I25, 11);
		paramArray.put(M25, 36);
		paramArray.put(MAXICODE, 12);
		paramArray.put(PDF417, 15);
		paramArray.put(QR, 17);
		paramArray.put(TRIOPTIC, 33);
		paramArray.put(EAN13, 10);
		paramArray.put(UPCA, 19);
		paramArray.put(CODABAR, 1);
		paramArray.put(CODE49, 5);
		paramArray.put(COMPOSITE, 7);
		paramArray.put(EAN8, 9);
		paramArray.put(MICROPDF, 13);
		paramArray.put(OCR, 14);
		paramArray.put(POSTNET, 16);
		paramArray.put(RSS, 18);
		paramArray.put(UPCE0, 20);
		paramArray.put(UPCE1, 21);
		paramArray.put(ISBT, 22);
		paramArray.put(BPO, 23);
		paramArray.put(CANPOST, 24);
		paramArray.put(AUSPOST, 25);
		paramArray.put(IATA25, 26);
		paramArray.put(CODABLOCK, 27);
		paramArray.put(JAPOST, 28);
		paramArray.put(PLANET, 29);
		paramArray.put(DUTCHPOST, 30);
		paramArray.put(MSI, 31);
		paramArray.put(TLCODE39, 32);
		paramArray.put(CODE32, 34);
		paramArray.put(STRT25, 35);
		paramArray.put(PLESSEY, 37);
		paramArray.put(CHINAPOST, 38);
		paramArray.put(KOREAPOST, 39);
		paramArray.put(TELEPEN, 40);
		paramArray.put(CODE16K, 41);
		paramArray.put(POSICODE, 42);
		paramArray.put(COUPONCODE, 43);
		paramArray.put(USPS4CB, 44);
		paramArray.put(IDTAG, 45);
		paramArray.put(LABEL, 46);
		paramArray.put(GS1_128, 47);
		paramArray.put(HANXIN, 48);
		paramArray.put(GRIDMATRIX, 49);
		paramArray.put(POSTALS, 50);
		paramArray.put(POSTALS1, 51);
		paramArray.put(BOLOGIES, 52);
	}	
	
	private final static Object mScannerLocker = new Object();
	
	private static volatile SDScanner instance = null;
	private int requestResult = -1;
	private Decoder decodeMgr = null;
	private CameraManager cameraMgr = null;
	private Context context = null;
	private ArrayList<Integer> symbologyList = null;	
	private CameraPreview cameraPreview = null;
	private volatile boolean isOpen = false;
	private SDScanner(Context context) {
		LogUtils.trace();
		this.context = context;
		symbologyList = new ArrayList<Integer>();
		// Every ID from AZTEC to BOLOGIES inclusive (0x101 to 0x135, 53 values) counts as a
		// symbology in setParams and getParams. A new symbology needs the next consecutive value,
		// this loop bound, and an entry in paramArray.
		for (int i = AZTEC;i <= BOLOGIES;i++) {
			symbologyList.add(i);
		}
	}

	/**
	 * Get an instance of the SDScanner engine.
	 */  
	public static SDScanner getInstance(Context context) {
		try {
			synchronized (SDScanner.class) {
				if (instance == null) {
					// The application context is kept so the singleton does not hold on to an
					// activity. Contexts passed on later calls are ignored.
					instance = new SDScanner(context.getApplicationContext());			
				}
			}
		} catch(Exception exception) {
			exception.printStackTrace();
		}
		return instance;
	}
	
	/**
	 * Opens the scanner engine using the preview size of the already opened camera.
	 * @deprecated
	 */
	@Deprecated
	public boolean open() {
		synchronized (mScannerLocker) {
			try {
				LogUtils.trace();
				if (!isOpen) {
					if (CameraManager.getInstance(context).isCameraOpen()) {
						// cameraMgr is assigned only here, so flash settings return false and
						// getParams(FLASHLIGHT) returns -1 unless the engine was opened through
						// this method.
						cameraMgr = CameraManager.getInstance(context);
					} else {
						return false;
					}
					decodeMgr = Decoder.getInstance(context);
					if (decodeMgr == null)
						return false;
					
					Camera.Size previewSize = cameraMgr.getCurrentPreviewSize();
					if (previewSize == null)
						return false;
					
					// The decoder is sized to the camera's current preview, so the camera must be
					// open and previewing a known size first. Otherwise this returns false and
					// leaves the engine closed.
					isOpen = decodeMgr.initLicense(previewSize.width, previewSize.height);
					return isOpen;
				} else {
					return true;
				}
			} catch (Exception e) {
				LogUtils.e(e);
				return false;
			} 
		}
	}
	
	/**
	 * Closes the scanner engine.
	 */
	public void close() {
		synchronized (mScannerLocker) {
			try {
				LogUtils.trace();
				if (isOpen) {
					// isOpen is cleared only after both singletons are destroyed. If either call
					// throws, the engine still counts as open and close can be retried.
					Decoder.destroyInstance();
					CameraManager.destroyInstance();
					isOpen = false;
                    LaserUtils.release();
				}
			} catch (UnsatisfiedLinkError e) {
				e.printStackTrace();
                LogUtils.e("UnsatisfiedLinkError close");
			} catch (Exception e) {
				LogUtils.e(e);
			}
		}
	}
	
	/**
	 * Enables the preview and auto focus do the scan modes (continuous or triggered). may also set the preview surface area. 
	 * this controls whether scanner will be in continuous or triggered mode; 
	 * scanner will be in continuous mode when decodeMode is set to true; 
	 * scanner will be in triggered mode when decodeMode is set to false.
	 * @param surface SurfaceView object
	 * @param decodeMode true:continuous mode false:triggered mode
	 * @deprecated
	 * @see CameraPreview
	 */
	@Deprecated
	public boolean startPreview(SurfaceView surface, boolean decodeMode) {
		synchronized (mScannerLocker) {
			try {
				LogUtils.trace();
				// Only the first call creates a preview. Later calls return true but ignore the
				// new surface and mode until stopPreview clears it.
				if (cameraPreview == null) {
					cameraPreview = new CameraPreview(context, surface);
					cameraPreview.setDecodeMode(decodeMode);
					cameraPreview.startScanning();
				}
			} catch (Exception e) {
                LogUtils.e(e);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * It clears the call back interfaces and stops the preview and auto focus.
	 * @deprecated
	 * @see CameraPreview
	 */
	@Deprecated
	public void stopPreview() {
		synchronized (mScannerLocker) {
			try {
				LogUtils.trace();
				// This removes every registered callback, including ones added directly through
				// CallbackManager.
				removeCallbacks();
				if (cameraPreview != null) {
					cameraPreview.stopScanning();
					cameraPreview = null;
				}
			} catch (Exception e) {
                LogUtils.e(e);
			}
		}
	}

    /**
     * Enables decoding of barcodes.
     * @see #stopScan()
     * @return true:successed false:failed
     */
    public boolean startScan() {
        synchronized (mScannerLocker) {
            try {
                LogUtils.trace();
                if (decodeMgr != null && isOpen) {
                decodeMgr.enableDecoding(true);
                    return true;
                }
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                LogUtils.e("UnsatisfiedLinkError startScan");
            } catch (Exception e) {
                LogUtils.e(e);
            }
            return false;
        }
    }

    /**
     * Stop decoding barcode.
     * @see #startScan()
     */
    public void stopScan() {
        synchronized (mScannerLocker) {
            try {
                LogUtils.trace();
                if (decodeMgr != null && isOpen) {
                    decodeMgr.enableDecoding(false);
                }
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                LogUtils.e("UnsatisfiedLinkError stopScan");
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }


    /**
	 * Registers a callback to be invoked every preview frame that was received from the image sensor.
	 * @deprecated
	 * @see CallbackManager 
	 * @see CallbackManager#addPreviewCallback(PreviewCallback)
	 */
	@Deprecated
	public void setPreviewCallbackWithBuffer(PreviewCallback previewcallback) {
		synchronized (mScannerLocker) {
			try {
				LogUtils.trace();
				// Registration is skipped silently when any preview callback already exists, so
				// only one is kept through this method.
				if (CallbackManager.getPreviewCallbacks().size() == 0) {
					CallbackManager.addPreviewCallback(previewcallback);
				}
			} catch (Exception e) {
                LogUtils.e(e);
			}
		}
	}

	/**
	 * Registers the callback object you want to use for receiving information about the decoding process
	 * @deprecated
	 * @see CallbackManager
	 * @see CallbackManager#addResultCallback(DecodeCallback)
	 */
	@Deprecated
	public void setDecodeCallback(DecodeCallback listener)
	{
		synchronized (mScannerLocker) {
			try {
				LogUtils.trace();
				// As with the preview callback, a listener is added only when no result callback
				// is registered yet.
				if (CallbackManager.getResultCallbacks().size() == 0) {
					CallbackManager.addResultCallback(listener);
				}
			} catch (Exception e) {
                LogUtils.e(e);
			}
		}
	}

	
	public boolean setParams(int params, int value) {
            LogUtils.trace();
			try {
				// Symbology values must be 0 or 1. Any other key or value falls through to false.
				if (symbologyList.contains(params)) {
					if (value != 1 && value != 0)
						return false;
					return setSymbology(params, value);
				} else if (params == FLASHLIGHT) {
					if (value == CLOSE) {
						return toggleFlash(false);
					} else if (value == OPEN) {
						return toggleFlash(true);
					} else if (value == AUTO){
						return autoFlash();
					}
				} else if (params == SECURITY_LEVEL){
					if (value == 0 || value == 1) {
						return setSecurityLevel(value);
					}
				} else if (params == REGION_MODE) {
					if (value == CENTERING || value == WINDOWING){
						// The result of setRegionMode is not used, so this reports true for either
						// valid mode even when no decoder exists yet.
						setRegionMode(value);
						return true; 
					} 
				} 
			} catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                LogUtils.e("UnsatisfiedLinkError setParams");
			} catch (Exception e) {
                LogUtils.e(e);
			}
		return false;
	}

    /**
     * Get parameter value.
     * use symbology ID and parameters.
     * @param params   Parameters.
     * @return the parameter value, or -1 if it is unknown or cannot be read.
     */
	public int getParams(int params) {
		LogUtils.trace();
		if (symbologyList.contains(params)) {
			return getSymbology(params);
		} else if (params == FLASHLIGHT) {
			return getFlashMode();
		} else if (params == SECURITY_LEVEL) {
			return getSecurityLevel();
		} else if (params == REGION_MODE) {
			return getRegionMode();
		}
		return -1;
	}
	
	/**
	 * Activates a license unless a valid one is already present.
	 * @param context Your current activity context.
	 * @param license License
	 * @deprecated
	 * @return 0 if a valid license is already present, otherwise the activation result;
	 *   -1 on failure
	 */
	@Deprecated
	public int requestLicense(Context context,String license) {
		LogUtils.trace();
		try {
			// This replaces decodeMgr with the instance for the given context before checking the
			// license.
			decodeMgr = Decoder.getInstance(context);	
			if (decodeMgr != null) {
				// Activation runs only when no valid license exists; an existing license returns
				// 0.
				if (!decodeMgr.isThereValidLicense())
					return decodeMgr.startBlockActivate(context);
				else
					return 0;
			}
		} catch(Exception exception) {
			exception.printStackTrace();
            LogUtils.e("requestLicense exception");
		}
		return -1;
	}
	
	/**
	 * Open the decoding library,must be called before use.
	 * @param width The decoded image width.
	 * @param height The decoded image height.
	 * @see ImageUtils#getYUVByBitmap(Bitmap)
	 * @see #decodeImage(Bitmap)
     * @see Decoder#initLicense(int, int)
	 * @see #setDecoderRegion(int,int,int,int)
	 */
	public boolean open(int width,int height) {
		synchronized (mScannerLocker) {
			try {
				LogUtils.trace();
				if (!isOpen) {
					decodeMgr = Decoder.getInstance(context);   
					if (decodeMgr == null)
						return false;                   
					isOpen  = decodeMgr.initLicense(width, height);
					// The laser is initialized only after the license succeeds, pairing with the
					// release in close.
					if (isOpen)
                        LaserUtils.initialize();
					return isOpen;
				} else {
					return true;
				}
			} catch (UnsatisfiedLinkError e) {
				e.printStackTrace();
                LogUtils.e("UnsatisfiedLinkError open");
				return false;
			} catch (Exception e) {
                LogUtils.e(e);
				return false;
			}
		}
	}
	
	/**
	 * set the decoding region of the image, and the region outside of the image is not decoded
	 * @param left The left position of region.
	 * @param top The top poistion of region.
	 * @param right The right position of region.
	 * @param bottom The bottom position of region.
	 */
    public void setDecoderRegion(int left,int top,int right,int bottom) {
        synchronized (mScannerLocker) {
            try {
                LogUtils.trace();
                if (decodeMgr != null && isOpen) {
                    decodeMgr.setImageRoi(left, top, right,bottom);
                }
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                LogUtils.e("UnsatisfiedLinkError setDecoderRegion");
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    /**
     * Decoding a barcode image and returning to the decoded barcode data.
     * @param imgData The image to be decoded.
     * @return the single barcode data
     * @see #multiDecodeImage(byte[] ,int)
     */
	public String decodeImage(byte[] imgData) {
		synchronized (mScannerLocker) {
			try {
				LogUtils.trace();
				if (decodeMgr == null || !isOpen)
					return null;
				long start_time = System.currentTimeMillis();
                // Asks for at most one result; null is returned when the engine is closed or
                // nothing was decoded.
                DecodeResult[] decodeResults = decodeMgr.decode(imgData,1);
				long end_time = System.currentTimeMillis();
				LogUtils.d("decode time:" + (end_time - start_time) + "ms");
                // Only the first result is used, and only when its length is positive.
                if (decodeResults != null && (decodeResults[0].length > 0)) {
                    String data = StringUtils.getBarcodeString(decodeResults[0].byteBarcodeData);
					return data;
				}
			} catch (UnsatisfiedLinkError e) {
				e.printStackTrace();
                LogUtils.e("UnsatisfiedLinkError decodeImage");
			} catch (Exception e) {
                LogUtils.e(e);
			}
			return null;
		}
	}

    /**
     *Decode many barcode image and return to multiple decoded barcode data.
     * @param imgData  The image to be decoded.
     * @param maxnum  The maxnum limit the number of barcode.
     * @return multiple bar code data strings
     * @see #decodeImage(byte[])
     */
    public String[] multiDecodeImage(byte[] imgData,int maxnum) {
        synchronized (mScannerLocker) {
            try {
                LogUtils.trace();
                if (decodeMgr == null || !isOpen)
                    return null;
                long start_time = System.currentTimeMillis();
                // maxnum is passed through unchanged, and the array holds one string per result in
                // the decoder's order.
                DecodeResult[] decodeResults = decodeMgr.decode(imgData, maxnum);
                long end_time = System.currentTimeMillis();
                LogUtils.d("decode time:" + (end_time - start_time) + "ms");
                if (decodeResults != null) {
                    String datas[] = new String[decodeResults.length];
					for (int i = 0;i < datas.length;i++ ) {
                    	String data = StringUtils.getBarcodeString(decodeResults[i].byteBarcodeData);
						datas[i] = data;
					}
                    return datas;
                }
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                LogUtils.e("UnsatisfiedLinkError decodeImage");
            } catch (Exception e) {
                LogUtils.e(e);
            }
            return null;
        }
    }

    /**
     * Create qr bitmap.
     * @param qrCodeParams  The qr code parameters
     * @return qr bitmap if error return null;
     */
    public Bitmap generateQR (QRCodeParams qrCodeParams) {
        return EncodingHandler.createQRCode(qrCodeParams);

    }


    /**
     * Decoding a bitmap barcode and returning to the decoded barcode data.
     * The bitmap is recycled and the scanner engine is closed afterwards.
     * @param bitmap The bitmap to be decoded.
     * @return the barcode data
     */
	public String decodeImage(Bitmap bitmap) {
		// The lock is re-entrant, so the nested open, startScan, decodeImage and close calls below
		// take it again without blocking. An engine that is already open is closed first, so the
		// decoder is opened with the bitmap's width and height.
		synchronized (mScannerLocker) {
			try {
				LogUtils.trace();
				if (bitmap != null) {
					int width = bitmap.getWidth();
					int height = bitmap.getHeight();
					byte[] imgData = ImageUtils.getYUVByBitmap(bitmap);
					close();
					open(width, height);
					startScan();
					return decodeImage(imgData);
				} else {
                    LogUtils.e("bitmap is null");
				}
			} catch (UnsatisfiedLinkError e) {
				e.printStackTrace();
                LogUtils.e("UnsatisfiedLinkError decodeImage");
			} catch (Exception e) {
                LogUtils.e(e);
			} finally {
                if (bitmap != null) {
                    bitmap.recycle();
                }
                // The finally block always closes the engine, even when it was open before this
                // call, and recycles the caller's bitmap. Callers must not use the bitmap
                // afterwards and must call open again to decode further frames.
                close();
			}
			return null;
		}
	}

    /**
     * Sets the camera to manual focus at a specific position (HHT6D devices only).
     *
     * @param camera  Camera instance.
     * @param pos  Focusing position,max:1023 min:1.
     * @return true if the focus position was applied, otherwise false
     */
    public boolean setFixFocus(Camera camera,int pos) {
        LogUtils.trace();
        // The range 1 to 1023 is checked before the camera or model, so an out-of-range value
        // returns false on any device.
        if (pos > 1023 || pos < 1)
            return false;
        try {
            // The manual focus keys are applied only on the HHT6D model; every other model returns
            // false without touching the camera.
            if (camera != null && Build.MODEL.equals("HHT6D")){
                Camera.Parameters params = camera.getParameters();
                params.set("focus-mode", "manual");
                params.set("afeng-pos", pos);
                camera.setParameters(params);
                return true;
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
        return false;
    }

	private void removeCallbacks() {
		synchronized (mScannerLocker) {
			try {
				LogUtils.trace();
				CallbackManager.removeCallbacks();
			} catch (Exception e) {
                LogUtils.e(e);
			}
		}
	}
	
	private boolean toggleFlash(boolean state) {
		try {
            LogUtils.trace();
			if (cameraMgr != null) {
				// Auto mode is turned off before the manual state is applied. The stored mode then
				// mirrors OPEN or CLOSE so getParams(FLASHLIGHT) reports it.
				if (cameraMgr.getFlashLightMode() == AUTO) {
					cameraMgr.disableAutoFlash();
				}
				cameraMgr.enableFlash(state);
				if (state) {
					cameraMgr.setFlashLightMode(OPEN);
				} else {
					cameraMgr.setFlashLightMode(CLOSE);
				}	
				return true;
			}
		} catch (Exception e) {
            LogUtils.e(e);
		}
		return false;
	}
	
	private boolean autoFlash() {
		try {
            LogUtils.trace();
			if (cameraMgr != null) {
				cameraMgr.enableAutoFlash();
				cameraMgr.setFlashLightMode(AUTO);	
				return true;
			}
		} catch (Exception e) {
            LogUtils.e(e);
		}
		return false;
	}
	
	private boolean setRegionMode(int mode) {
		try {
            LogUtils.trace();
			if (decodeMgr != null) {
				decodeMgr.setRegionMode(mode);
				return true;
			}
		} catch (Exception e) {
            LogUtils.e(e);
		}
		return false;
	}
	
	private boolean setSecurityLevel(int securityLevel) {
		try {
            LogUtils.trace();
			if (decodeMgr != null) {
				 return decodeMgr.setSecurityLevel(securityLevel);
			}
		} catch (Exception e) {
            LogUtils.e(e);
		}
		return false;
	}
	
	private boolean setSymbology(int id, int flag) {
		try {
            LogUtils.trace();
			if (decodeMgr != null) {
				// -1 means the ID has no decoder mapping.
				int key = paramArray.get(id, -1);
				if (key != -1) {
					decodeMgr.setSymbology(key, flag);
					return true;
				}
			}
		} catch (Exception e) {
            LogUtils.e(e);
		}
		return false;
	}
	
	private int getSymbology(int id) {
		try {
            LogUtils.trace();
			if (decodeMgr != null) {
				int key = paramArray.get(id, -1);
				if (key != -1) {
					return decodeMgr.getSymbologyValue(key);
				}
			}
		} catch (Exception e) {
            LogUtils.e(e);
		}
		return -1;
	}
	
	private int getFlashMode() {
		try {
			LogUtils.trace();
			if (cameraMgr != null) {
				return cameraMgr.getFlashLightMode();
			}
		} catch (Exception e) {
            LogUtils.e(e);
		}
		return -1;
	}
	
	private int getSecurityLevel(){
		try {
            LogUtils.trace();
			if (decodeMgr != null) {
				return decodeMgr.getSecurityLevel();
			}
		} catch (Exception e) {
            LogUtils.e(e);
		}
		return -1;
	}
	
	private int getRegionMode() {
		try {
            LogUtils.trace();
			if (decodeMgr != null) {
				return decodeMgr.getRegionMode();
			}
		} catch (Exception e) {
            LogUtils.e(e);
		}
		return -1;
	}

    public String getVersion() {
        // decodeMgr is set only by open or requestLicense, so one of them must run first.
        return decodeMgr.getReversion();
    }
    public String getUniqueId() {
        return decodeMgr.getUniqueId();
    }


}
