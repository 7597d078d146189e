// Stand-in for Fotoapparat's CameraView (not served on Maven Central): a plain container where the preview would be
// shown; there is no camera, so it draws nothing of its own.
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
