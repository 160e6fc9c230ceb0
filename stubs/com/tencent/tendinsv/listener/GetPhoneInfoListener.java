/* Stand-in for the Tencent one-key login SDK's listener (see OneKeyLoginManager). */
package com.tencent.tendinsv.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
