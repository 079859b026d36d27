/*
 * LitePal row for one scheduled run of a linkage, found by linkageId, with the date and time split
 * into year, month, day, hour and minute fields plus a repeat flag; no ranges are checked.
 */
package com.selnovel.athena_smart_home_c_c_ev.db;

import org.litepal.crud.LitePalSupport;

/**
 * 联动定时执行的时间
 */
public class LinkageStartTimeDB extends LitePalSupport {

    private int id;
    private String linkageId;
    private int year;
    private int mouth;//月份从1开始
    private int day;
    private int hour;
    private int minute;
    private boolean isRepeat;

    public int getId() {
        return id;
    }

    public String getLinkageId() {
        return linkageId;
    }

    public void setLinkageId(String linkageId) {
        this.linkageId = linkageId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMouth() {
        return mouth;
    }

    /**
     * Example: java.util.Calendar counts months from 0, so March there is 2 and must be stored
     * here as 3.
     */
    public void setMouth(int mouth) {
        this.mouth = mouth;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
    }
}
