// Stand-in for Fotoapparat's Flash (not served on Maven Central): the flash modes chosen by FlashSelectors.
package io.fotoapparat.parameter;

/**
 * Fotoapparat also has ON, AUTO and AUTO_RED_EYE.
 */
public enum Flash {
    OFF,
    TORCH
}
