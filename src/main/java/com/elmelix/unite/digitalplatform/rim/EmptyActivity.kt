/*
 * Logs its lifecycle and finishes itself as soon as it is created, so it opens and closes at once.
 * onStop and onDestroy only write log lines.
 */
package com.elmelix.unite.digitalplatform.rim

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.elmelix.unite.digitalplatform.R
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils

class EmptyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DigitalplatformLogUtils.d("EmptyActivity onCreate")
        // finish only marks the activity to close, so the layout below is still set before it goes
        // away.
        finish()
        setContentView(R.layout.activity_empty)
    }

    override fun onStop() {
        super.onStop()
        DigitalplatformLogUtils.d("EmptyActivity onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        DigitalplatformLogUtils.d("EmptyActivity onDestroy")
    }
}
