/*
 * Drives an NFC identity-card read through the NFCardReader library and reports the outcome to a
 * Callback. The constructor builds an NfcHandler and hands it to the reader, which is pointed at
 * the given server address and port; the reader later posts progress and result codes to that
 * handler. The view lifecycle calls switch the reader's system NFC messages on and off, and
 * onReady starts one read per tag intent. The handler turns terminal codes into callback calls and
 * clears the busy flag so the next intent can start a new read.
 */
package com.elmelix.next.nfcforidr.op;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.elmelix.next.nfcforidr.BuildConfig;
import com.elmelix.next.nfcforidr.log.IDSSNfcLogUtils;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import solsatec.bluetooth.YSBluetoothCardReader.IdentityCard;
import solsatec.nfc.YSnfcCardReader.NFCardReader;

/**
 * @description: NfcAuthenticator implementation
 */
public class NfcAuthenticatorImpl implements NfcAuthenticator {

    private static final String TAG = NfcAuthenticatorImpl.class.getSimpleName();
    private Context mContext;
    private NFCardReader mCardReader;
    private NfcHandler mNfcHandler;
    private Callback mCallback;

    /**
     * These values are compared against msg.what in NfcHandler; only READ_FAIL, SERVER_ERROR and
     * READ_SUCCESS end a read.
     */
    private static final int READ_START = 0x989681;//10000001
    private static final int READING = 0x1312D02;//20000002
    private static final int READ_SUCCESS = 0x1C9C383;//30000003
    private static final int READ_FAIL = 0x55D4A89;//90000009
    private static final int SERVER_ERROR = 0x55D4A81;//90000001

    /**
     * Set when onReady starts a read and cleared only by a terminal code; while it is set, further
     * tag intents are ignored.
     */
    private boolean mIsReadingCard;
    private boolean nfcReady = true;
    /**
     * A fresh random UUID is made for each read, passed to the reader, and returned unchanged in
     * onNfcSuccess with that read's result.
     */
    private String mToken;

    public NfcAuthenticatorImpl(Context context, String nfcIp, int nfcPort, Callback callback) {

        mContext = context;
        mCallback = callback;

        initArguments(nfcIp, nfcPort);
    }

    @Override
    public void onViewVisible() {
        // When the reader reports that NFC cannot be enabled, nfcReady stays false and the
        // callback is told.
        nfcReady = mCardReader.EnableSystemNFCMessage();
        if (!nfcReady){
            mCallback.onNfcNotReady();
        }
    }

    @Override
    public void onViewInvisible() {
        mCardReader.DisableSystemNFCMessage();
    }

    @Override
    public void onViewDestroy() {

        // References are dropped without disabling the reader, so no other lifecycle method or
        // onReady may be called afterwards, since each dereferences mCardReader.
        mCardReader = null;
        mNfcHandler = null;
        mContext = null;
    }

    @Override
    public void onReady(Intent intent) {
        if (mIsReadingCard) {
            Log.d(TAG, "onReady: reading card");
        } else {
            mIsReadingCard = true;
            mToken = UUID.randomUUID().toString();
            mCardReader.NFCreadCardFast(intent, mToken);
        }
    }

    private void initArguments(String nfcIp, int nfcPort) {
        // The handler must exist before the reader is built because the reader takes it in its
        // constructor. The no-argument Handler binds to the Looper of the constructing thread, so
        // messages are handled on that thread.
        mNfcHandler = new NfcHandler();
        mCardReader = new NFCardReader(mNfcHandler, mContext);
        mCardReader.setTheServer(nfcIp, nfcPort);
        mCardReader.setlogflag(BuildConfig.DEBUG ? 1 : 0);
    }

    class NfcHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int messageCode = msg.what;
            Log.d(TAG, "handleMessage: message code, " + messageCode);

            switch (messageCode) {
                case READ_START:
                    Log.d(TAG, "handleMessage: start reading card");
                    break;
                case READING:
                    Log.d(TAG, "handleMessage: in reading card");
                    break;
                case READ_FAIL:
                    IDSSNfcLogUtils.d("####IDSSNFC SDK handleMessage error = " + msg.obj);
                    mCallback.onNfcFail();
                    mIsReadingCard = false;
                    break;
                case SERVER_ERROR:
                    mCallback.onNfcServerError();
                    mIsReadingCard = false;
                    break;
                case READ_SUCCESS:
                    IdentityCard identityCard = (IdentityCard) msg.obj;

                    IdCardInfo idCardInfo = new IdCardInfo(identityCard.name, identityCard.sex,
                            identityCard.ethnicity, identityCard.birth, identityCard.address,
                            identityCard.cardNo, identityCard.authority, identityCard.period);

                    // Any failure while fetching, decoding or encoding the photo is logged and
                    // swallowed, so onNfcSuccess still fires with the text fields but without an
                    // avatar.
                    try {
                        byte[] avatarBytes = mCardReader.GetImage();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(avatarBytes, 0, avatarBytes.length);
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so Android ignores the quality argument of 60; NO_WRAP
                        // yields a single-line Base64 string.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 60, outputStream);
                        idCardInfo.setAvatar(Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP));

                    } catch (Exception e) {
                        Log.e(TAG, "Fail to get user avatar: .", e);
                    }

                    Log.d(TAG, "handleMessage: user information," + idCardInfo);
                    mCallback.onNfcSuccess(idCardInfo, mToken);
                    mIsReadingCard = false;
                    break;
                default:
                    Log.d(TAG, "handleMessage: unknown code," + messageCode);
                    break;
            }
        }
    }
}
