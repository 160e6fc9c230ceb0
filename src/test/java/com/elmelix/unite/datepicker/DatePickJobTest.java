package com.elmelix.unite.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.elmelix.base.AppContext;
import com.elmelix.unite.recorder.R;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/**
 * The date picked on the calendar goes back to the recording search as "pickerDate".
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickJobTest {

    @Test
    public void pickedDateIsReturned() {
        AppContext.injectContext(RuntimeEnvironment.getApplication());
        DatePickActivity screen = Robolectric.buildActivity(DatePickActivity.class).setup().get();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -3);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        ((CalendarPickerView) screen.findViewById(R.id.calendar_view)).selectDate(day.getTime());

        screen.findViewById(R.id.btn_date_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(day.getTimeInMillis(), shadowOf(screen).getResultIntent().getLongExtra("pickerDate", 0));
    }
}
