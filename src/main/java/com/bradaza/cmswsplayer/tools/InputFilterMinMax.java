/*
 * Filters EditText input so the text after an edit parses as a number inside a closed range and
 * keeps at most two digits after the decimal point. filter returns null to accept an edit and an
 * empty string to drop the inserted text.
 */
package com.bradaza.cmswsplayer.tools;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private final float min;
    private final float max;

    public InputFilterMinMax(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Float.parseFloat(min);
        this.max = Float.parseFloat(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // A leading dot becomes "0." so the text starts out as a number that can be parsed.
            if(source.equals(".")&&dest.toString().isEmpty()){
                return "0.";
            }
            if(dest.toString().contains(".")){
                int beforeIdx = dest.toString().indexOf(".");
                String afterStr = dest.toString().substring(beforeIdx);
                // afterStr includes the dot, so a length of 3 means two decimals are already
                // present, as in "12.34"; any further insertion is dropped.
                if(afterStr.length()==3){
                    return "";
                }
            }
            // Builds the text as it would read after the edit. For example, "10" plus a typed "5"
            // gives "105", which a 0–100 range rejects. Text that cannot be parsed lands in the
            // catch and is dropped.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            float input = Float.valueOf(result);
            if (isInRange(min, max, input))
                return null;
        } catch (Exception nfe) {
        }
        return "";
    }

    private boolean isInRange(float a, float b, float c) {
        // Accepts the bounds in either order, inclusive at both ends.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }


}
