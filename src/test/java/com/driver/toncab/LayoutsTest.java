/*
 * Inflates three generated binding classes with an activity's inflater and checks one bound view
 * of each is non-null, so a layout lacking a bound view fails here.
 */
package com.driver.toncab;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.driver.toncab.databinding.ActivityHomeBinding;
import com.driver.toncab.databinding.ActivityHomeTripBinding;
import com.driver.toncab.databinding.ActivityTripTestBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The binding classes find every view they bind in the layouts aapt compiled. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void bindingsInflateTheirLayouts() {
        // A set-up activity supplies an inflater carrying the application's context and theme.
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
        assertNotNull(ActivityTripTestBinding.inflate(inflater).testBtAccept);
        assertNotNull(ActivityHomeBinding.inflate(inflater).availableSwitchMainScreen);
        assertNotNull(ActivityHomeTripBinding.inflate(inflater).btnBeginEnd);
    }
}
