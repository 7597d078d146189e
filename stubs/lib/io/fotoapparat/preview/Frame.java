// Stand-in for Fotoapparat's preview Frame (not served on Maven Central): one preview image, NV21 bytes of the given
// size, as the camera preview delivers it.
package io.fotoapparat.preview;

import io.fotoapparat.parameter.Size;

public class Frame {

    public final Size size;
    public final byte[] image;
    public final int rotation;

    public Frame(Size size, byte[] image, int rotation) {
        this.size = size;
        this.image = image;
        this.rotation = rotation;
    }
}
