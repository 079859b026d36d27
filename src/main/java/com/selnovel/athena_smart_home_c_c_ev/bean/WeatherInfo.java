/*
 * Mutable holder for one weather card's values; every reading is kept as the String it was given,
 * with no parsing, units or range checks, and outSideWeather tells an outdoor-weather card from an
 * indoor-environment one.
 */
package com.selnovel.athena_smart_home_c_c_ev.bean;

/**
 * 首页天气卡片：室外天气或室内环境
 */
public class WeatherInfo {

    private String title;
    private String temp;
    /**
     * Kept as text, so formatting such as a percent sign is left to whoever sets it.
     */
    private String humidity;
    private String pm;
    private String airQuality;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String type;
    /**
     * Only stored as text; nothing here loads or validates the address.
     */
    private String weatherImageUrl;
    private boolean outSideWeather;//是否为室外天气

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public String getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(String airQuality) {
        this.airQuality = airQuality;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeatherImageUrl() {
        return weatherImageUrl;
    }

    public void setWeatherImageUrl(String weatherImageUrl) {
        this.weatherImageUrl = weatherImageUrl;
    }

    public boolean isOutSideWeather() {
        return outSideWeather;
    }

    public void setOutSideWeather(boolean outSideWeather) {
        this.outSideWeather = outSideWeather;
    }
}
