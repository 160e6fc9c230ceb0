/*
 * Activity that calls finish straight away in onCreate, so it never stays on screen.
 */
package com.sf.pr.core.component.remote;

import android.app.Activity;
import android.os.Bundle;

public class RemoteConnectionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
