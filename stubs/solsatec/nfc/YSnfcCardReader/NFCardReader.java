/*
 * Stand-in for the vendor's NFC ID-card reader SDK. The real reader relays the card's secure chip to a
 * remote decoding server; neither the chip nor that server can be had here, so a read starts and then
 * reports the server as unreachable, through the same handler messages the SDK sends.
 */
package solsatec.nfc.YSnfcCardReader;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Handler;

public class NFCardReader {

    private static final int READ_START = 10000001;
    private static final int SERVER_ERROR = 90000001;

    private final Handler mHandler;
    private final Context mContext;
    private String mServerIp;
    private int mServerPort;

    public NFCardReader(Handler handler, Context context) {
        mHandler = handler;
        mContext = context;
    }

    public void setTheServer(String ip, int port) {
        mServerIp = ip;
        mServerPort = port;
    }

    public void setlogflag(int flag) {
    }

    /** True when the device has an NFC adapter to receive tags. */
    public boolean EnableSystemNFCMessage() {
        return NfcAdapter.getDefaultAdapter(mContext) != null;
    }

    public void DisableSystemNFCMessage() {
    }

    public void NFCreadCardFast(Intent intent, String token) {
        mHandler.obtainMessage(READ_START).sendToTarget();
        mHandler.obtainMessage(SERVER_ERROR, "no decoding server at " + mServerIp + ":" + mServerPort).sendToTarget();
    }

    public byte[] GetImage() {
        return new byte[0];
    }
}
