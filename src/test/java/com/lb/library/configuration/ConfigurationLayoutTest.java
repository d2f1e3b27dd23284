/*
 * Checks under Robolectric that ConfigurationLinearLayout and ConfigurationFrameLayout pass
 * dispatchConfigurationChanged on to the listener set on them, and that a null listener stops
 * delivery without failing.
 */
package com.lb.library.configuration;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationLayoutTest {

    @Test
    public void layoutsPassConfigurationChangesToTheirListener() {
        Context context = RuntimeEnvironment.getApplication();
        List<Configuration> received = new ArrayList<>();
        ConfigurationLinearLayout linear = new ConfigurationLinearLayout(context, null);
        ConfigurationFrameLayout frame = new ConfigurationFrameLayout(context);
        // Both layouts add to one list, so after one dispatch each the size is 1 + 1 = 2.
        linear.setOnConfigurationChangeListener(received::add);
        frame.setOnConfigurationChangeListener(received::add);
        Configuration config = new Configuration();
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;

        linear.dispatchConfigurationChanged(config);
        frame.dispatchConfigurationChanged(config);
        assertEquals(2, received.size());

        // Clearing the linear layout's listener must be accepted, and its next dispatch leaves the
        // count at 2.
        linear.setOnConfigurationChangeListener(null);
        linear.dispatchConfigurationChanged(config);
        assertEquals(2, received.size());
    }
}
