/*
 * Encrypts a plaintext authorization string for React Native. encryptAuthInfo scans the given map
 * for a string under authInfoPlain and RSA-encrypts it with an embedded public key through
 * RSAUtil. It then Base64-encodes the bytes without line wraps and resolves a map holding
 * authInfoCipher. The promise is resolved even when encryption fails, and is never rejected;
 * errors are only logged.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.util.Base64;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.RSAUtil;

import javax.annotation.Nonnull;

/**
 * IDSS 模块
 */

public class IDSSModule extends ReactContextBaseJavaModule {

    public IDSSModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @Nonnull
    @Override
    public String getName() {
        return "IDSSModule";
    }

    /**
     * 加密授权信息
     *
     * authInfoPlain String 明文授权信息，用公钥 RSA 加密后 Base64 编码
     * authInfoCipher Y String 密文授权信息
     * @param promise
     */
    @ReactMethod
    public void encryptAuthInfo(ReadableMap intentData,  final Promise promise){
        // This initial value is what gets returned if authInfoPlain is absent or any step throws.
        String authInfoCipher = "";
        try {
            ReadableMapKeySetIterator iterator =  intentData.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                switch (intentData.getType(key)) {
                    // A Null, Map or Array value under any key throws at once and is caught below.
                    // Keys after it are never visited, so if it comes before authInfoPlain, the
                    // cipher keeps its initial value.
                    case Null:
                        throw new JSApplicationIllegalArgumentException("intentData could not null !");
                    case Boolean:
                        break;
                    case Number:
                        break;
                    case String:
                        // Other String keys are ignored.
                        if("authInfoPlain".equals(key)){
                            String spSrt = intentData.getString(key);
                            // The embedded key string is parsed by RSAUtil.getPublicKey on every
                            // call.
                            byte[] encrypt = RSAUtil.encryptByPublicKey(spSrt,RSAUtil.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDGjQU7+UDepsPSB9LeLpEDnfaP/ekj4/Z6HlmrIHcZkTaAY0sfpgUeJeg+88ViNsdK6DNCu6g84mYj5wY91HfzIxZ7snodyEvj5HQYfMNegSr1R/0/9sQQtzek8kwz0oSxtmzKaaTbevuu1J39Xf7HLFzsRo3dJDoBaAvoezXYdQIDAQAB"));
                            // NO_WRAP keeps the output on a single line with no newline
                            // characters.
                            authInfoCipher = Base64.encodeToString(encrypt, Base64.NO_WRAP);
                        }
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("intentData could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("intentData could not Array !");
                }

            }
        }catch (Exception e){
            DigitalplatformLogUtils.e("encryptAuthInfo:"+e.getMessage());
        }
        // The result is built after the try block, so failures still reach this point and resolve
        // the promise.
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("authInfoCipher",authInfoCipher);
        promise.resolve(writableMap);


    }

}
