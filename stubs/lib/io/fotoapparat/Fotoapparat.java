// Stand-in for Fotoapparat (io.fotoapparat, not served on Maven Central). The camera is a device, so this opens no
// camera: a started instance receives a preview frame only when something calls deliverFrame (e.g. a test feeding a
// Frame built from an image's bytes), and hands it to its FrameProcessor. Parameter updates are only kept.
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.parameter.update.UpdateRequest;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.view.CameraView;

import java.util.ArrayList;
import java.util.List;

public class Fotoapparat {

    private static final List<Fotoapparat> sStarted = new ArrayList<>();

    private final CameraView mView;
    private final FrameProcessor mProcessor;

    private Fotoapparat(CameraView view, FrameProcessor processor) {
        mView = view;
        mProcessor = processor;
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    /**
     * Hands the frame to the processor of each started instance, on the calling thread.
     */
    public static void deliverFrame(Frame frame) {
        final List<Fotoapparat> started;

        synchronized (sStarted) {
            started = new ArrayList<>(sStarted);
        }

        for (Fotoapparat fotoapparat : started)
            if (fotoapparat.mProcessor != null)
                fotoapparat.mProcessor.processFrame(frame);
    }

    public void start() {
        synchronized (sStarted) {
            sStarted.add(this);
        }
    }

    public void stop() {
        synchronized (sStarted) {
            sStarted.remove(this);
        }
    }

    /** There is no device whose flash could be switched. */
    public void updateParameters(UpdateRequest request) {
    }

    public static class Builder {

        private CameraView mView;
        private FrameProcessor mProcessor;

        Builder() {
        }

        public Builder into(CameraView view) {
            mView = view;
            return this;
        }

        public Builder frameProcessor(FrameProcessor processor) {
            mProcessor = processor;
            return this;
        }

        public Fotoapparat build() {
            // Fotoapparat itself refuses to build without a view; this stub accepts none.
            return new Fotoapparat(mView, mProcessor);
        }
    }
}
