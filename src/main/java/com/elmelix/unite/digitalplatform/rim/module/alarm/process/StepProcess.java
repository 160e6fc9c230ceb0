package com.elmelix.unite.digitalplatform.rim.module.alarm.process;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.elmelix.base.AppContext;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmProcessManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * The courier's step count: listens to the step-counter sensor and logs the count each hour.
 */
public class StepProcess extends AlarmProcess {
    private static volatile float sSteps = -1;
    private static SensorEventListener sListener;

    public StepProcess() {
        alarmId = "Step";
        id = 43;
        setInterval(60);
    }

    /** Starts listening (once) and arms the hourly round; false on a device without a step counter. */
    public static synchronized boolean startStepServeic() {
        if (sListener == null) {
            SensorManager sm = (SensorManager) AppContext.getAppContext().getSystemService(Context.SENSOR_SERVICE);
            Sensor counter = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (counter == null) {
                return false;
            }
            sListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    sSteps = event.values[0];
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
            sm.registerListener(sListener, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
        return AlarmProcessManager.setAlarmProcess("Step", 60);
    }

    @Override
    public void execute() {
        DigitalplatformLogUtils.d("[Step] steps since boot: %s", sSteps);
    }
}
