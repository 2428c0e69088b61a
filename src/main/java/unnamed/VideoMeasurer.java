/*
 * Computes a video view's width and height from the parent's measure specs, the video's pixel
 * size, its rotation and a scale mode. The setters only store state that measure reads on each
 * call, so changes show on the next measure pass. measure returns a new two-element array, width
 * then height; while either video dimension is 0 it returns the spec sizes unscaled.
 */
package unnamed;

import android.view.View;

public class VideoMeasurer {
    /**
     * 1 to 6 pick a specific mode in measure; any other value, including the default 0, keeps the
     * video's aspect ratio inside the available area.
     */
    private int screenScale;
    private int videoHeight;
    /**
     * Only 90 and 270 change measure, by swapping the specs; 180 or any other value leaves them in
     * place.
     */
    private int videoRotationDegree;
    private int videoWidth;

    public void setVideoRotationDegree(int videoRotationDegree) {
        this.videoRotationDegree = videoRotationDegree;
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
    }

    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        int rotation = this.videoRotationDegree;
        // A sideways video is sized against the exchanged box: specs of 1080 wide by 1920 high are
        // measured as 1920 by 1080.
        if (rotation == 90 || rotation == 270) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int sourceWidth = this.videoWidth;
        if (sourceWidth != 0 && this.videoHeight != 0) {
            switch (this.screenScale) {
                case 1:
                    // Fits a 16:9 box: width 1080, height 1920 gives 9720/16 = 607, so height
                    // becomes 607; width 1920, height 900 gives 1080, not below 900, so width
                    // becomes 900*16/9 = 1600.
                    int scaled169 = width * 9;
                    int height169 = scaled169 / 16;
                    if (height > height169) {
                        height = height169;
                        break;
                    } else {
                        width = (height * 16) / 9;
                        break;
                    }
                case 2:
                    // Same fitting for 4:3: width 800, height 800 gives 600, so height becomes
                    // 600.
                    int scaled43 = width * 3;
                    int height43 = scaled43 / 4;
                    if (height > height43) {
                        height = height43;
                        break;
                    } else {
                        width = (height * 4) / 3;
                        break;
                    }
                // For a rotated video these are the swapped specs, mode bits included.
                case 3:
                    // This mode returns the raw measure specs unchanged
                    width = widthMeasureSpec;
                    height = heightMeasureSpec;
                    break;
                case 4:
                    // Ignores the available size and reports the video's own pixel size.
                    width = this.videoWidth;
                    height = this.videoHeight;
                    break;
                case 5:
                    // Fills the box and lets one side overflow: a 1920x1080 video in 1000x1000 has
                    // 1920*1000 > 1080*1000, so width becomes 1920000/1080 = 1777 and height stays
                    // 1000.
                    if (this.videoWidth * height > this.videoHeight * width) {
                        width = (this.videoWidth * height) / this.videoHeight;
                        break;
                    } else {
                        height = (this.videoHeight * width) / this.videoWidth;
                        break;
                    }
                case 6:
                    // A video taller than 9:16 keeps height and scales width to the video.
                    // Otherwise width, and for a non-square video not taller than 3:4 also height,
                    // is scaled by height/width169, width169 being the width stretched to 16:9. A
                    // width169 of 0 leaves both sizes as measured.
                    int scaledHeight = (this.videoHeight * width) / this.videoWidth;
                    int width169 = (width * 16) / 9;
                    if (this.videoHeight * 9 > this.videoWidth * 16) {
                        width = (this.videoWidth * height) / this.videoHeight;
                        break;
                    } else if ((this.videoHeight * 3 <= this.videoWidth * 4 || this.videoHeight * 9 > this.videoWidth * 16) && this.videoHeight != this.videoWidth) {
                        if (width169 != 0) {
                            width = (height * width) / width169;
                            height = (height * scaledHeight) / width169;
                            break;
                        }
                    } else if (width169 != 0) {
                        width = (height * width) / width169;
                        break;
                    }
                    break;
                default:
                    // Fits inside: a 1920x1080 video in 1000x1000 has 1080*1000 < 1920*1000, so
                    // height becomes 1080000/1920 = 562; equal aspect ratios change neither side.
                    if (this.videoHeight * width > this.videoWidth * height) {
                        width = (this.videoWidth * height) / this.videoHeight;
                        break;
                    } else if (this.videoHeight * width < this.videoWidth * height) {
                        height = (this.videoHeight * width) / this.videoWidth;
                        break;
                    }
                    break;
            }
            int[] measured = new int[2];
            measured[0] = width;
            measured[1] = height;
            return measured;
        }
        int[] unscaled = new int[2];
        unscaled[0] = width;
        unscaled[1] = height;
        return unscaled;
    }

    /**
     * A 0 in either value makes measure skip scaling and return the spec sizes.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }
}
