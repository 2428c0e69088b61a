/** Stand-in for the Kuaishou ad SDK's KsImage: one image of a native ad. */
package com.kwad.sdk.api;

public class KsImage {
    private final String imageUrl;
    private final int width, height;

    public KsImage(String imageUrl, int width, int height) {
        this.imageUrl = imageUrl; this.width = width; this.height = height;
    }

    public String getImageUrl() { return imageUrl; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public boolean isValid() { return imageUrl != null; }
}
