/*
 * Limits a decimal field by testing its existing text against digit counts before and after the
 * point.
 */
package net.talrolor.ltvendor.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {

    private Pattern mPattern;

    public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
        mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero -1) + "}+((\\.[0-9]{0," + (digitsAfterZero-1) + "})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher matcher = mPattern.matcher(dest);
        // dest lacks the incoming keystroke, so (5, 3) still allows five digits and three decimals
        // before further input is dropped.
        if (!matcher.matches())
            return "";
        return null;
    }

}
