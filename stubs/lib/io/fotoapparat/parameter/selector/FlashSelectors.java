// Stand-in for Fotoapparat's FlashSelectors (not served on Maven Central): picks the flash mode for an update.
package io.fotoapparat.parameter.selector;

import io.fotoapparat.parameter.Flash;

public final class FlashSelectors {

    private FlashSelectors() {
    }

    /**
     * Fotoapparat returns a selector over the camera's modes; here each returns a fixed mode.
     */
    public static Flash off() {
        return Flash.OFF;
    }

    public static Flash torch() {
        return Flash.TORCH;
    }
}
