/*
 * Wraps a native barcode decoding library as one process-wide instance. getInstance builds it once
 * and hands the context to native setup. initLicense must then run before decoding: it closes any
 * earlier native session, points the native side at a license directory, starts the decoder at the
 * preview size with default symbologies and limits, and starts activation when the license check
 * fails. Decoding stays off until enableDecoding(true) is called. The decode overloads read the
 * shared regionMode and ROI fields set by setImageRoi, and native calls fill DecodeResult objects.
 * mSymbologyArray records each symbology id's on/off state so getSymbologyValue can answer without
 * a native call.
 */
package com.briderex.decoder;

import android.content.Context;
import android.util.SparseIntArray;

import com.brivavio.ddscanner.activate.DecodeEngine;
import com.brivavio.ddscanner.activate.Utility;
import com.brivavio.ddscanner.util.ImageUtils;
import com.brivavio.ddscanner.util.LogUtils;
import com.brivavio.ddscanner.util.StringUtils;

import java.util.ArrayList;

/**
 * Decoder Provides APIs for Symbology and Decode Settings, Decoder Initialize
 * and Process Image.
 */
public class Decoder {
    // Decoder instance
    private static volatile Decoder instance = null;

    // Native helper used to resolve the license path
    private static final NativeLib nativeLib = new NativeLib();

    // Load the native decoder library
    static{
        // Runs once, when the class is initialized, so the library is loaded before any native
        // method below can be called.
        try{
            System.loadLibrary("asdi");
        }catch (Exception e){
            LogUtils.e("load so error");
        }
    }

    // Context used for license initialization and activation
    private Context context = null;

    // Flag which state the scanning engine is enabled or disabled.
    private boolean decoderEnabled = false;

    // Symbology list
    private ArrayList<String> symbologyList = null;

    // Symbology array for storing the symbology status
    private SparseIntArray mSymbologyArray = null;

    // Variable to store Security level setting
    private int securityLevel = 2;

    //Region of interest(ROI) and image size
    private int left, top, right, bottom, width, height;
    /**
     * Chooses how each decode overload treats the frame: 7 uses the whole image, 8 crops to
     * left/top/right/bottom first. Any other value makes decode(byte[]) and decode(byte[],int,int)
     * return an empty DecodeResult, and decode(byte[],int) return null.
     */
    private int regionMode = 7;

    /**
     * Failures in InitEncrypt are only logged, so an instance is still created and stored.
     */
    private Decoder(Context context) {
        try {
            this.context = context;
            InitEncrypt(context);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * The context only matters on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static Decoder getInstance(Context context) {
        synchronized (Decoder.class) {
            if (instance == null) {
                instance = new Decoder(context);
            }

            return instance;
        }
    }

    /**
     * Resets the ROI to the whole frame, with right and bottom set to the full width and height.
     * For example, 640x480 gives left=0, top=0, right=640, bottom=480. Defaults and symbologyList
     * are set up only when InitDecoder returns 1.
     */
    private boolean initFsaDecoder(int width, int height) {
        this.width = width;
        this.height = height;
        this.left = 0;
        this.top = 0;
        this.right = width;
        this.bottom = height;
        int s = InitDecoder(width, height);
        LogUtils.d("initDecoder:" + s);
        if(s == 1){
            setDecoderDefaults();
            symbologyList = new ArrayList<String>();
            return true;
        }else {
            LogUtils.e("init Decoder failed: " + s);
            return false;
        }
    }

    public boolean initLicense(int preWidth, int preHeight) {
        LogUtils.trace();
        LogUtils.d("version:" + getReversion());
        // Closes any session from an earlier call before the license directory and decoder are set
        // up again.
        Disconnect();
        String licensePath =  nativeLib.getLicensePath(context);
        Utility.setLicensePath(licensePath);
        // The native side reads the license from the sdLicense folder under the resolved path. The
        // return code is only logged.
        int iLic = SetLicenseDirectory(licensePath + "/sdLicense");
        LogUtils.d(licensePath + "/sdLicense" + "-" + iLic);
        try {
            boolean result = initFsaDecoder(preWidth, preHeight);
            String strId = this.getUniqueid();
            // With no unique id, the license check and activation are skipped, and the result of
            // decoder setup is still returned.
            if(strId == null) {
                LogUtils.e("err! device without Unique id!");
            }else {
                LogUtils.d("Unique id:" + strId);
                Utility.setUniqueId(strId);
                int licenseIsValid = this.isTheLicenseVaild();
                // Any value other than 1 counts as unlicensed and triggers immediate activation
                // through DecodeEngine.
                if(licenseIsValid != 1){
                    LogUtils.d("license is not valid!");
                    DecodeEngine.startImmediatelyActivate(context);
                }
            }
            // Reports only whether the native decoder started, not whether the license is valid.
            return  result;
        }catch(Exception e) {
            LogUtils.e(e);
            return  false;
        }
    }

    //Fetch the unique id of the device.
    public String getUniqueId() {
        return this.getUniqueid();
    }

    //Fetch the reversion of the Decoder.
    public String getReversion() {
        return "2.3.6";
    }

    /**
     * Each decode overload checks this flag first and returns null while it is false.
     */
    public void enableDecoding(boolean _enable) {
        decoderEnabled = _enable;
    }

    public boolean isDecodingEnabled() {
        return decoderEnabled;
    }

    /**
     * Disconnects the current decoder instance.
     */
    public static void destroyInstance() {
        LogUtils.trace();
        synchronized (Decoder.class) {
            try {
                if (instance != null) {
                    instance.Disconnect();
                }
            } catch (Exception ex) {
                LogUtils.e(ex);
            }
        }
    }

    // Decoders default value configured
    private void setDecoderDefaults() {
        // These use the same native setters as setSearchTimeout and setDecodingTimeout, so either
        // path can override these values later.
        SetDecodeSearchLimit(200);
        SetDecodeAttemptLimit(400);

        // Disable all symbologies
        mSymbologyArray = new SparseIntArray();
        // Ids 1 through 53 are turned off natively and recorded as 0, so every id in that range
        // has an entry for getSymbologyValue.
        for (int i = 1; i < 54; i++) {
            mSymbologyArray.put(i, 0);

            DisableSymbology(i);
        }

        // Enable only the listed symbologies
        mSymbologyArray.put(3, 1);
        mSymbologyArray.put(4, 1);
        mSymbologyArray.put(10, 1);
        mSymbologyArray.put(17, 1);
        mSymbologyArray.put(19, 1);
        mSymbologyArray.put(15, 1);

        // These must match the ids recorded as 1 just above (3, 4, 10, 15, 17, 19); otherwise
        // getSymbologyValue would disagree with the native state.
        EnableSymbology(3);
        EnableSymbology(4);
        EnableSymbology(10);
        EnableSymbology(17);
        EnableSymbology(19);
        EnableSymbology(15);

        // The level 2 here matches the initial value of securityLevel, so getSecurityLevel is
        // accurate before setSecurityLevel is called.
        setDecoderConfig(DecoderTagConfig.TAG_C128_SECURITY_LEVEL, 2);
        setDecoderConfig(DecoderTagConfig.TAG_C128_SHORT_MARGIN, 0);
        setDecoderConfig(DecoderTagConfig.TAG_C128_DAMAGE_IMPROVE,1);
    }

    /**
     * Parameters:
     * baImage must be from camera data stream
     * preWidth is the width of the image
     * preHeight is the height of the image
     * In regionMode 8 the image is cut to the ROI before decoding.
     */
    public synchronized DecodeResult decode(byte[] baImage, int preWidth, int preHeight) {
    	// This is the only decode overload that is synchronized. It calls DecodeImage directly
    	// instead of the multi-barcode path used by the other two.
    	LogUtils.trace();

        // Null here means decoding is switched off. An empty DecodeResult means decoding ran but
        // found nothing.
        if (!decoderEnabled)
            return null;

        DecodeResult decodeResults = new DecodeResult();

        try {
            if (!isDecodingEnabled())
                return decodeResults;

            if (regionMode == 7) {
                DecodeImage(baImage, decodeResults, preWidth, preHeight);
            } else if (regionMode == 8) {
                // In mode 8 the buffer is cut to the stored ROI by ImageUtils.cutYuv420, and the
                // decoder is still given the caller's preWidth and preHeight.
                byte [] cutYuv = ImageUtils.cutYuv420(baImage, left, top, right, bottom, preWidth, preHeight);

                DecodeImage(cutYuv, decodeResults, preWidth, preHeight);
            }
        } catch (Exception ex) {
            // Exceptions are logged and the result, possibly unfilled, is still returned.
            LogUtils.e(ex);
        }

        return decodeResults;
    }

    /**
     * Parameters:
     * baImage must be from camera data stream
     * multiNum is the maximum number of barcodes to decode
     */
    public DecodeResult[] decode(byte[] baImage, int multiNum) {
        LogUtils.trace();

        if (!decoderEnabled)
            return null;

        DecodeResult[] decodeResults = null;
        int count = 0;
        if(regionMode == 7) {
            // The four corners run clockwise from top-left: (left,top), (right,top),
            // (right,bottom), (left,bottom). Width and height come from the last initFsaDecoder
            // call, not from the buffer.
            setDecoderImageRoi(this.left, this.top, this.right, this.top, this.right, this.bottom, this.left, this.bottom);

            long start_time = System.currentTimeMillis();
            count = DecodeImageMultiBarcode(baImage, width, height, multiNum);
            long end_time = System.currentTimeMillis();

            LogUtils.d("decode time:" + (end_time - start_time));
        }else if(regionMode == 8) {
            // right and bottom are inclusive, hence the +1. setImageRoi(100, 50, 300, 250) stores
            // right=299 and bottom=249, which gives a 200x200 region.
            int region_width = this.right - this.left + 1;
            int region_height = this.bottom - this.top + 1;

            // Crop, center and ROI are set in this order. The ROI corners are given in
            // cropped-region coordinates, so for the 200x200 example they run from 0 to 199 around
            // a center of (100,100).
            setDecoderImageCrop(this.left, this.top, this.right, this.bottom);

            setDecoderImageCenter(region_width / 2, region_height / 2);

            setDecoderImageRoi(0, 0, region_width - 1, 0, region_width - 1, region_height - 1, 0, region_height - 1);

            count = DecodeImageMultiBarcode(baImage, region_width, region_height, multiNum);

        }

        // One slot per reported barcode. A slot stays null when GetMultiResult leaves its length
        // at 0.
        if (count > 0) {
            decodeResults = new DecodeResult[count];
            for (int i = 0; i < count; ++i) {
                DecodeResult decodeResult = new DecodeResult();
                GetMultiResult(decodeResult, i);
                if (decodeResult.length > 0) {
                    decodeResults[i] = decodeResult;
                }
            }
        }

        // Null when nothing was found, when regionMode is neither 7 nor 8, or when decoding is
        // disabled.
        return decodeResults;
    }

    /**
     * Parameters:
     * baImage must be from camera data stream
     */
    public DecodeResult decode(byte[] baImage) {
        // Works like the multi-barcode overload with a limit of 1, but returns a single object
        // instead of an array.
        LogUtils.trace();

        if (!decoderEnabled)
            return null;

        DecodeResult recodeResult;
        DecodeResult decodeResult = new DecodeResult();

        try {
            int count = 0;
            if (regionMode == 7) {
                setDecoderImageRoi(this.left, this.top, this.right, this.top, this.right, this.bottom, this.left, this.bottom);

                long start_time = System.currentTimeMillis();
                count = DecodeImageMultiBarcode(baImage, width, height, 1);
                long end_time = System.currentTimeMillis();

                LogUtils.d("decode time:" + (end_time - start_time));
            } else if (regionMode == 8) {
                int region_width = this.right - this.left + 1;
                int region_height = this.bottom - this.top + 1;

                setDecoderImageCrop(this.left, this.top, this.right, this.bottom);

                setDecoderImageCenter(region_width / 2, region_height / 2);

                setDecoderImageRoi(0, 0, region_width - 1, 0, region_width - 1, region_height - 1, 0, region_height - 1);

                count = DecodeImageMultiBarcode(baImage, region_width, region_height, 1);
            }
            if (count > 0) {
                // Only index 0 is read, because at most one barcode was requested.
                GetMultiResult(decodeResult, 0);
                if (decodeResult.length > 0) {
                    recodeResult = decodeResult;
                    return recodeResult;
                }
            }
        } catch (Exception ex) {
            // Exceptions from the native calls are logged, and the empty DecodeResult is still
            // returned.
            LogUtils.e(ex);
        }
        // Returns an empty DecodeResult, not null, when nothing was decoded.
        return decodeResult;
    }

    public int startBlockActivate(Context context) {
        return DecodeEngine.startBlockActivate(context);
    }

    // Fetch the symbology value based on symbology index.
    public int getSymbologyValue(int symbologyIndex) {
        int result = -1;
        try {
            LogUtils.trace();
            result = mSymbologyArray.get(symbologyIndex, -1);
        } catch (Exception e) {
            result = -1;
            LogUtils.e(e);
        }

        return result;
    }

    public boolean isThereValidLicense() {
        return (isTheLicenseVaild() == 1);
    }

    //Native Method
    private native int InitEncrypt(Object context);

    /**
     * 初始化解码器，必须在解码前调用。
     * width设置输入的YUV数据的宽度
     * height设置输入的YUV数据额高度
     * 返回值：1,成功；其他，失败。
     */
    private native int InitDecoder(int width, int height);

    // Closes the Decoder.
    private native int Disconnect();

    //设置条码类型支持.
    private native int EnableSymbology( int symbologyID);

    //SetLicenseDirectory
    private native int SetLicenseDirectory(String directory);

    // Provides the image data to the decoder so that it can decode it and exports the decoded DecodeResult back to the calling application.
    private native int DecodeImage(byte[] decodeBuff, DecodeResult decodeResult, int width, int height);

    // Decodes up to barcoeNum barcodes from the image and returns the number found.
    private native int DecodeImageMultiBarcode(byte[] decodeBuff, int width, int height, int barcoeNum);

    //Get multi result.
    private native int GetMultiResult(DecodeResult decodeResult, int index);

    // Disable a symbology.
    /*Parameters: Symbology Id
      Return values: 1-Disable Successful ; Other - Disable Unsuccessful*/
    private native int DisableSymbology( int symbologyID);

    /**
     * initLicense treats a null return as a device without a unique id.
     */
    private native String getUniqueid();

    private native String EncryptText(String paramString);

    private native int SetDecodeSearchLimit(int jniSearchLimit);

    private native int SetDecodeAttemptLimit(int jniAttemptLimit);

    //Get the encrypted data string
    private native String getEncryptData();

    //Determine whether authorized
    private native int isTheLicenseVaild();

    //Set the image of clipping parameters
    private native int setDecoderImageCrop(int start_x, int start_y,
                                    int end_x,  int end_y);

    //Set the image rotation center
    private native int setDecoderImageCenter(int center_x, int center_y);

    //Set the image of roi as four corner points
    private native int setDecoderImageRoi(int p0_x, int p0_y,
                                          int p1_x, int p1_y,
                                          int p2_x, int p2_y,
                                          int p3_x, int p3_y);

    //Set decoder inkspot mode
    private native int setDecoderInkSpot(int mode);

    //Set decoder inkspot search limit
    private native int setDecoderInkSpotSearchLimit(int limit);

    //Set decoder config value for a tag from DecoderTagConfig.
    private native int setDecoderConfig(int tab, int value);

    // Public Methods
    public String Encrypt(String decryptEncrypt) {
        return EncryptText(decryptEncrypt);
    }

    public String FsaDecoderGetEncryptData() {
        return getEncryptData();
    }

    //Set decoder inkspot search limit
    public int setInkSpotSearchLimit(int time) {
        return setDecoderInkSpotSearchLimit(time);
    }

    //Set decoder inkspot mode
    public int setInkSpotMode(int mode) {
        return setDecoderInkSpot(mode);
    }

    // createDecoder
    public int createDecoder(int preWidth, int preHeight) {
        // Calls InitDecoder directly. The stored width, height, ROI, defaults and symbologyList
        // are left unchanged, unlike initLicense.
        return InitDecoder(preWidth, preHeight);
    }

    // FsaDecoderProcessImage
    public void FsaDecoderProcessImage(byte[] baImage, DecodeResult decodeResults, int preWidth, int preHeight) {
        // Skips the enabled flag and regionMode, and decodes the buffer as given.
        DecodeImage(baImage, decodeResults, preWidth, preHeight);
    }

    // destroyDecoder
    public void destroyDecoder() {
        Disconnect();
    }

    // enableSymbology
    public boolean enableSymbology(int symbologyID) {
        return (EnableSymbology(symbologyID) == 1);
    }

    // disableSymbology
    public boolean disableSymbology(int symbologyID) {
        return (DisableSymbology(symbologyID) == 1);
    }

    // setSearchTimeout
    public void setSearchTimeout(int jniSearchLimit) {
        SetDecodeSearchLimit(jniSearchLimit);
    }

    //setDecodingTimeout
    public void setDecodingTimeout(int jniAttemptLimit) {
        SetDecodeAttemptLimit(jniAttemptLimit);
    }

    /**
     * Only 0 (disable) and 1 (enable) are acted on; any other value returns false. The record is
     * updated only when the native call returns 1, so it stays in step with the native state.
     */
    public boolean setSymbology(int symbologyIndex, int symbology) {
        boolean result = false;
        try {
            LogUtils.trace();
            if (symbology == 0) {
                if (disableSymbology(symbologyIndex)) {
                    mSymbologyArray.put(symbologyIndex, 0);
                    result = true;
                }
            } else if (symbology == 1) {
                if (enableSymbology(symbologyIndex)) {
                    mSymbologyArray.put(symbologyIndex, 1);
                    result = true;
                }
            }
        } catch (Exception e) {
            result = false;
            LogUtils.e(e);
        }

        return result;
    }

    /**
     * The value is not checked. Values other than 7 or 8 make the decode overloads skip decoding.
     */
    public void setRegionMode(int regionMode) {
        this.regionMode = regionMode;
    }
    public int getRegionMode() {
        return this.regionMode;
    }

    /**
     * Takes exclusive right/bottom bounds and stores them inclusive by subtracting 1. Empty or
     * inverted rectangles are rejected. Bounds are not checked against the frame size, and the new
     * values apply from the next decode call.
     */
    public boolean setImageRoi(int left, int top, int right, int bottom) {
        LogUtils.trace();

        if (!(left < right && top < bottom)){
            return false;
        }

        try {
            this.left = left;
            this.top = top;
            this.right = right - 1;
            this.bottom = bottom - 1;

            return true;
        } catch (Exception e) {
            LogUtils.e(e);
            return false;
        }
    }

    public int getSecurityLevel() {
        return this.securityLevel;
    }

    /**
     * The field is updated even when the native call fails, so getSecurityLevel can report a value
     * the decoder did not accept.
     */
    public boolean setSecurityLevel(int value) {
        this.securityLevel = value;
        return setDecoderConfig(DecoderTagConfig.TAG_C128_SECURITY_LEVEL, this.securityLevel) == 1;
    }

    /**
     * Collects barcode strings in pairs. The first call of a pair returns an empty DecodeResult.
     * The second returns the given result only if both strings are equal, and clears the list in
     * either case. It relies on symbologyList, which initFsaDecoder creates.
     */
    private DecodeResult checkSymbology(DecodeResult recodeResult) {
        DecodeResult result = new DecodeResult();
        String checkString;
        LogUtils.trace();

        try {
            checkString = StringUtils.getBarcodeString(recodeResult.byteBarcodeData);
            symbologyList.add(checkString);
            if (symbologyList.size() == 2) {
                if (symbologyList.get(0).equals(symbologyList.get(1))) {
                    result = recodeResult;
                    symbologyList.clear();
                    return result;
                } else {
                    symbologyList.clear();
                    return result;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
            symbologyList.clear();
            return result;
        }

        return result;
    }
}
