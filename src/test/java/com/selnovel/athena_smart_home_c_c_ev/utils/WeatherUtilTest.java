package com.selnovel.athena_smart_home_c_c_ev.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.selnovel.athena_smart_home_c_c_ev.myinterface.WeatherType;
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
        view.layout(0, 0, 200, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        int[] ids = {4, 8, 13, 7, 14, 18};
        Class<?>[] types = {RainType.class, RainType.class, RainType.class, RainAndSnowType.class, SnowType.class, SnowType.class};
        for (int i = 0; i < ids.length; i++) {
            WeatherType type = WeatherUtil.getWeatherType(context, view, ids[i]);
            assertEquals("id " + ids[i], types[i], type.getClass());
            type.onDraw(canvas);
            type.onDraw(canvas);
        }
    }
}
