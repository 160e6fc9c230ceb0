/*
 * Stand-in for the Umeng crash SDK (UMCrash): a plain stand-in that lets the program's code run.
 */
package com.umeng.umcrash;

import android.os.Bundle;

public class UMCrash {

    public static void initConfig(Bundle bundle) {
    }
}
