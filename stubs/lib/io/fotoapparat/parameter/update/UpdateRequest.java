// Stand-in for Fotoapparat's UpdateRequest (not served on Maven Central): camera parameters to change while running.
package io.fotoapparat.parameter.update;

import io.fotoapparat.parameter.Flash;

public class UpdateRequest {

    /**
     * Null when the flash is left as it is.
     */
    public final Flash flash;

    private UpdateRequest(Flash flash) {
        this.flash = flash;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private Flash mFlash;

        Builder() {
        }

        public Builder flash(Flash flash) {
            mFlash = flash;
            return this;
        }

        public UpdateRequest build() {
            return new UpdateRequest(mFlash);
        }
    }
}
