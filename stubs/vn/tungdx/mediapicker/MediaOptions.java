package vn.tungdx.mediapicker;

import java.io.Serializable;

/**
 * Stand-in for the media picker's options: whether the picked image is cropped, and whether the
 * crop keeps a fixed (square) aspect ratio.
 */
public class MediaOptions implements Serializable {

    private final boolean isCropped;
    private final boolean fixAspectRatio;

    private MediaOptions(boolean isCropped, boolean fixAspectRatio) {
        this.isCropped = isCropped;
        this.fixAspectRatio = fixAspectRatio;
    }

    public boolean isCropped() {
        return isCropped;
    }

    public boolean isFixAspectRatio() {
        return fixAspectRatio;
    }

    public static class Builder {
        private boolean isCropped;
        private boolean fixAspectRatio;

        public Builder setIsCropped(boolean isCropped) {
            this.isCropped = isCropped;
            return this;
        }

        public Builder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions(isCropped, fixAspectRatio);
        }
    }
}
