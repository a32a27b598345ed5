/*
 * Converts phone numbers between international form, using the prefix from the
 * setting_normalize_phone_prefix resource, and national form with a leading 0.
 */
package com.dratarel.mobile.hybrid.utils;

import android.text.TextUtils;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;

public class PhoneCountryConverter {

    public static String normalizePhonePrefix(MainActivity mainActivity, String phoneNumber) {

        String defaultPrefix = mainActivity.getString(R.string.setting_normalize_phone_prefix);
        String preparedPhoneNumber = phoneNumber;

        // Nothing changes when the resource prefix is empty, the number is empty, or the number
        // does not start with the prefix.
        if (!TextUtils.isEmpty(defaultPrefix) &&
                        !TextUtils.isEmpty(phoneNumber) &&
                        (phoneNumber.length() >= defaultPrefix.length()) &&
                        phoneNumber.startsWith(defaultPrefix)) {

            // With a prefix such as +41, the number +41301234 becomes 0301234.
            preparedPhoneNumber = phoneNumber.replace(defaultPrefix, "0");
        }

        return preparedPhoneNumber;
    }

    /** The reverse of normalizePhonePrefix, for display: a national number ("0...") gets the country prefix. */
    public static String addCountryPrefix(MainActivity mainActivity, String phoneNumber) {
        String defaultPrefix = mainActivity.getString(R.string.setting_normalize_phone_prefix);
        if (TextUtils.isEmpty(defaultPrefix) || TextUtils.isEmpty(phoneNumber) || !phoneNumber.startsWith("0"))
            return phoneNumber;
        // Only the single leading 0 is dropped: 0301234 becomes +41301234.
        return defaultPrefix + phoneNumber.substring(1);
    }
}
