// Stand-in for Fotoapparat's Size (not served on Maven Central): width and height of a preview frame in pixels.
package io.fotoapparat.parameter;

public class Size {

    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
