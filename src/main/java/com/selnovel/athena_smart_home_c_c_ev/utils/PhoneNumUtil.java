/*
 * Checks a string against the mobile number pattern, rejecting null and empty input first.
 */
package com.selnovel.athena_smart_home_c_c_ev.utils;

import android.text.TextUtils;

public class PhoneNumUtil {

    /**
     * 中国大陆11位手机号：1开头，第二位3-9
     */
    public static boolean isMobilePhoneNumber(String number) {
        return !TextUtils.isEmpty(number) && number.matches("^1[3-9]\\d{9}$");
    }
}
