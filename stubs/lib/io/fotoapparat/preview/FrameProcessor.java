// Stand-in for Fotoapparat's FrameProcessor (not served on Maven Central): receives each preview frame.
package io.fotoapparat.preview;

public interface FrameProcessor {

    void processFrame(Frame frame);
}
