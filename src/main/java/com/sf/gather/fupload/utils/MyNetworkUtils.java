package com.sf.gather.fupload.utils;

import android.content.Context;

import com.sf.event.utils.NetworkUtils;

public class MyNetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
