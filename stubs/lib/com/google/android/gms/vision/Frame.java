// Stand-in for the Mobile Vision Frame (play-services-vision is served only built on androidx): image data handed to
// a detector. Only YUV data is kept (e.g. NV21), whose first width*height bytes are the luminance (Y) plane.
package com.google.android.gms.vision;

import java.nio.ByteBuffer;

public class Frame {

    private ByteBuffer mData;
    private int mWidth;
    private int mHeight;
    private int mFormat;

    private Frame() {
    }

    /**
     * The luminance plane, width*height bytes, copied from the image data.
     */
    public ByteBuffer getGrayscaleImageData() {
        final ByteBuffer data = mData.duplicate();
        final byte[] luminance = new byte[mWidth * mHeight];

        data.rewind();
        data.get(luminance);
        return ByteBuffer.wrap(luminance);
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getFormat() {
        return mFormat;
    }

    public static class Builder {

        private final Frame mFrame = new Frame();

        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            mFrame.mData = data;
            mFrame.mWidth = width;
            mFrame.mHeight = height;
            mFrame.mFormat = format;
            return this;
        }

        public Frame build() {
            return mFrame;
        }
    }
}
