/*
 * Judges a PIN weak when any configured rule matches: three equal digits in a row, a complete
 * ascending or descending run, or a palindrome. Rule names are turned into enum constants once in
 * the constructor, where an unknown name throws IllegalArgumentException. isStrong stops at the
 * first matching rule, and with no rules every PIN is strong.
 */
package com.dratarel.mobile.hybrid.otp;

import com.dratarel.mobile.hybrid.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PinStrengthChecker {

    private final List<AppSettings.PropertiesKeys.PinRuleOptions> rules;

    public PinStrengthChecker(String [] enabledRules) {
        this.rules = new ArrayList<AppSettings.PropertiesKeys.PinRuleOptions>();
        for(String rule : enabledRules) {
            // Duplicate names add the same rule twice, which only repeats the check.
            this.rules.add(AppSettings.PropertiesKeys.PinRuleOptions.valueOf(rule));
        }
    }

    private boolean isUniform(String pin) {
        // Matches three identical ASCII digits in a row anywhere: "12333" matches, "112233" does
        // not.
        Pattern duplicatePass = Pattern.compile("(\\d)\\1\\1");
        return duplicatePass.matcher(pin).find();
    }

    private boolean isSeries(String pin) {

        if(pin == null || pin.length() == 1) {
            return false;
        }

        // The whole PIN must step by exactly one in a single direction: "1234" and "4321" match,
        // while "1235" and "90" do not, because 9 to 0 is no step of one.
        int previousDigit = Character.getNumericValue(pin.charAt(0));

        boolean incSeries = true;
        boolean decSeries = true;
        // Stops early once neither direction can still hold.
        for (int i = 1; i < pin.length() && (incSeries || decSeries); i++) {
            int currentDigit = Character.getNumericValue(pin.charAt(i));

            if (incSeries && currentDigit == previousDigit + 1) {
                incSeries = true;
            } else {
                incSeries = false;
            }

            if (decSeries && currentDigit == previousDigit - 1) {
                decSeries = true;
            } else {
                decSeries = false;
            }

            previousDigit = currentDigit;
        }

        if (incSeries || decSeries) {
            return true;
        }

        return false;
    }

    private boolean isPalindrome(String pin) {
        // Checks exact reversal: "1221" and "12321" match, and so does any single digit.
        String reversePin = new StringBuilder(pin).reverse().toString();

        if(pin.equals(reversePin)) {
            return true;
        }

        return false;
    }

    public boolean isStrong(String pin) {

        for (AppSettings.PropertiesKeys.PinRuleOptions rule : rules) {
            switch(rule)
            {
                case Uniform:
                    if (isUniform(pin)) {
                        return false;
                    }
                    break;
                case Series:
                    if (isSeries(pin)) {
                        return false;
                    }
                    break;
                case Palindrome:
                    if (isPalindrome(pin)) {
                        return false;
                    }
                    break;
            }
        }

        return true;
    }
}
