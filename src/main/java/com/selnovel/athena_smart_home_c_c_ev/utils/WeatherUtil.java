/*
 * Maps a numeric weather code either to a drawable resource id for a static icon or to a
 * WeatherType animation object bound to a DynamicWeatherView, and classifies the current local
 * hour as day or night. Both mapping methods call getTime whenever they need the time band, so the
 * same code can give a different icon or animation depending on when it is looked up. Several
 * codes share one animation class, while most codes have their own icon. Codes 1 to 21 and 30 to
 * 33 have cases, and any other code falls to a default.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.content.Context;

import com.selnovel.athena_smart_home_c_c_ev.R;
import com.selnovel.athena_smart_home_c_c_ev.myinterface.WeatherType;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.BaseType;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.ClearType;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.CloudType;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.CloudyType;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.DynamicWeatherView;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.FogType;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.HazeType;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.RainAndSnowType;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.RainType;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.SandStormType;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.SleetType;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.SnowType;
import com.selnovel.athena_smart_home_c_c_ev.view.weatherview.ThunderShowerType;

import java.util.Date;

public class WeatherUtil {

    /**
     * Returns 0 when no case matches, for example for codes 0, 22 to 29, 34 and above, or
     * negatives. Android never assigns 0 to a real resource, so a caller can test for it.
     */
    public static int getWeatherIcon(int weatid) {
        int drawableid = 0;
        switch (weatid) {
            case 1://晴，无云
                // Only codes 1, 2, 4 and 14 choose between a night and a day drawable. Every other
                // code returns the same icon at any hour.
                if (getTime() == DynamicWeatherView.TIME_NIGHT) {
                    drawableid = R.drawable.weather_fine_night;
                } else {
                    drawableid = R.drawable.weather_fine_day;
                }
                break;
            case 2://晴间多云
                if (getTime() == DynamicWeatherView.TIME_NIGHT) {
                    drawableid = R.drawable.weather_cloudy_night;
                } else {
                    drawableid = R.drawable.weather_cloudy_day;
                }
                break;
            case 3://多云或阴
                drawableid = R.drawable.weather_overcast;
                break;
            case 4://阵雨
                if (getTime() == DynamicWeatherView.TIME_NIGHT) {
                    drawableid = R.drawable.weather_shower_night;
                } else {
                    drawableid = R.drawable.weather_shower_day;
                }
                break;
            case 5://雷阵雨
                drawableid = R.drawable.weather_thunder_shower;
                break;
            case 6://雷阵雨并伴有冰雹
                drawableid = R.drawable.weather_thunder_with_hail;
                break;
            case 7://雨夹雪
                drawableid = R.drawable.weather_sleet;
                break;
            case 8://小雨
                drawableid = R.drawable.weather_light_rain;
                break;
            case 9://中雨
                drawableid = R.drawable.weather_moderate_rain;
                break;
            case 10://大雨
                drawableid = R.drawable.weather_heavy_rain;
                break;
            case 11://暴雨
                drawableid = R.drawable.weather_rain_storm;
                break;
            case 12://大暴雨
                drawableid = R.drawable.weather_heavy_rain_storm;
                break;
            case 13://特大暴雨
                drawableid = R.drawable.weather_big_heavy_rain_storm;
                break;
            case 14://阵雪
                if (getTime() == DynamicWeatherView.TIME_NIGHT) {
                    drawableid = R.drawable.weather_snow_shower_night;
                } else {
                    drawableid = R.drawable.weather_snow_shower;
                }
                break;
            case 15://小雪
                drawableid = R.drawable.weather_light_snow;
                break;
            case 16://中雪
                drawableid = R.drawable.weather_moderate_snow;
                break;
            case 17://大雪
                drawableid = R.drawable.weather_heavy_snow;
                break;
            case 18://暴雪
                drawableid = R.drawable.weather_big_heavy_snow;
                break;
            case 19://浮尘
                drawableid = R.drawable.weather_floating_dusk_a;
                break;
            case 20://雨雪天气
                drawableid = R.drawable.weather_freezing_rain;
                break;
            case 21://沙尘暴
                drawableid = R.drawable.weather_sand_storm;
                break;
            // Codes 30, 31 and 32 carry no label here but still get their own dust and sand icons,
            // while the animation mapping below groups them with code 21.
            case 30:
                drawableid = R.drawable.weather_floating_dusk_b;
                break;
            case 31:
                drawableid = R.drawable.weather_blowing_sand;
                break;
            case 32:
                drawableid = R.drawable.weather_heavy_sand_storm;
                break;
            case 33://霾
                drawableid = R.drawable.weather_haze;
                break;
        }
        return drawableid;
    }

    /**
     * Each constructor receives getTime evaluated at the moment it is built, so the animation
     * reflects day or night as of this call, independent of any earlier icon lookup.
     */
    public static WeatherType getWeatherType(Context context, DynamicWeatherView dynamicWeatherView, int weatid) {
        // This anonymous BaseType with an empty generate is the fallback for unmatched codes, so
        // the method never returns null. It is built on every call and is replaced as soon as a
        // case matches.
        WeatherType weatherType = new BaseType(context, dynamicWeatherView, getTime()) {
            @Override
            protected void generate() {

            }
        };
        switch (weatid) {
            case 1://晴，无云
                weatherType = new ClearType(context, dynamicWeatherView, getTime());
                break;
            case 2://晴间多云
                weatherType = new CloudType(context, dynamicWeatherView, getTime());
                break;
            case 3://多云或阴
                weatherType = new CloudyType(context, dynamicWeatherView, getTime());
                break;
            // Shower code 4 uses the same RainType as the steady rain codes 8 to 13, and codes 5
            // and 6 share ThunderShowerType, so hail gets no separate animation.
            case 4://阵雨
                weatherType = new RainType(context, dynamicWeatherView, getTime());
                break;
            case 5://雷阵雨
                weatherType = new ThunderShowerType(context, dynamicWeatherView, getTime());
                break;
            case 6://雷阵雨并伴有冰雹
                weatherType = new ThunderShowerType(context, dynamicWeatherView, getTime());
                break;
            case 7://雨夹雪
                weatherType = new RainAndSnowType(context, dynamicWeatherView, getTime());
                break;
            case 8://小雨
            case 9://中雨
            case 10://大雨
            case 11://暴雨
            case 12://大暴雨
            case 13://特大暴雨
                weatherType = new RainType(context, dynamicWeatherView, getTime());
                break;
            case 14://阵雪
            case 15://小雪
            case 16://中雪
            case 17://大雪
            case 18://暴雪
                weatherType = new SnowType(context, dynamicWeatherView, getTime());
                break;
            case 19://浮尘
                weatherType = new FogType(context, dynamicWeatherView, getTime());
                break;
            case 20://雨雪天气
                weatherType = new SleetType(context, dynamicWeatherView, getTime());
                break;
            // Code 21 and the unlabelled codes 30 to 32 all animate as SandStormType.
            case 21://沙尘暴
            case 30:
            case 31:
            case 32:
                weatherType = new SandStormType(context, dynamicWeatherView, getTime());
                break;
            case 33://霾
                weatherType = new HazeType(context, dynamicWeatherView, getTime());
                break;
        }
        return weatherType;
    }

    /**
     * Day covers hours 8 through 20 inclusive in the device's default time zone, so 20:59 counts
     * as day and 21:00 through 07:59 as night. For example, at 07:30 getHours gives 7, the test
     * fails, and TIME_NIGHT is returned.
     */
    public static int getTime() {
        Date date = new Date(System.currentTimeMillis());
        int time;
        if (date.getHours() >= 8 && date.getHours() <= 20) {
            time = DynamicWeatherView.TIME_DAY;
        } else {
            time = DynamicWeatherView.TIME_NIGHT;
        }
        return time;
    }


}
