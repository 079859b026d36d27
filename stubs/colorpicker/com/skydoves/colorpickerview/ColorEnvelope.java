// Stand-in for skydoves ColorPickerView's com.skydoves.colorpickerview.ColorEnvelope: a picked
// colour as an int and as AARRGGBB hex text.
package com.skydoves.colorpickerview;

import java.util.Locale;

public class ColorEnvelope {

    private final int mColor;

    public ColorEnvelope(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    /**
     * Eight uppercase hex digits, alpha first, without '#'.
     */
    public String getHexCode() {
        return String.format(Locale.US, "%08X", mColor);
    }
}
