// Stand-in for the Mobile Vision Barcode (play-services-vision is served only built on androidx): one detected code.
package com.google.android.gms.vision.barcode;

public class Barcode {

    /**
     * The code's text as decoded.
     */
    public String displayValue;

    Barcode(String displayValue) {
        this.displayValue = displayValue;
    }
}
