package com.selnovel.athena_smart_home_c_c_ev.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.DynamicWeatherView;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.RainAndSnowType;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.RainType;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.SnowType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherUtilTest {

    @Test
    public void rainSleetAndSnowIdsGetTheirAnimatedScenes() {
        Context context = RuntimeEnvironment.getApplication();
        DynamicWeatherView view = new DynamicWeatherView(context);
        int[] ids = {4, 8, 13, 7, 14, 18};
        Class<?>[] types = {RainType.class, RainType.class, RainType.class, RainAndSnowType.class, SnowType.class, SnowType.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals("id " + ids[i], types[i], WeatherUtil.getWeatherType(context, view, ids[i]).getClass());
        }
    }
}
