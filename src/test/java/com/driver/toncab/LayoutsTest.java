package com.driver.toncab;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.driver.toncab.databinding.ActivityTripTestBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The binding classes find every view they bind in the layouts aapt compiled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until app/Controller joins the build
public class LayoutsTest {
    @Test
    public void bindingsInflateTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme22));
        assertNotNull(ActivityTripTestBinding.inflate(inflater).testBtAccept);
    }
}
