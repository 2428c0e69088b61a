package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

/** A TextureView render view: hands its surface to the attached player and keeps the video's aspect. */
@SuppressLint("ViewConstructor")
public class TextureRenderView extends TextureView implements NativeAdView2, TextureView.SurfaceTextureListener {
    private BasePlayer player;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private int videoWidth;
    private int videoHeight;

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public void setAlpha(int alpha) {
        setAlpha(alpha / 255f);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Bitmap captureBitmap() {
        return getBitmap();
    }

    @Override
    public void setSize(int width, int height) {
        if (width > 0 && height > 0) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    public void setErrorListener(@NonNull BasePlayer player) {
        this.player = player;
        if (surface != null) player.setSurface(surface);
    }

    @Override
    public void release() {
        if (surface != null) surface.release();
        if (surfaceTexture != null) surfaceTexture.release();
        surface = null;
        surfaceTexture = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            if (w * videoHeight > h * videoWidth) {
                w = h * videoWidth / videoHeight;
            } else {
                h = w * videoHeight / videoWidth;
            }
            setMeasuredDimension(w, h);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        if (surfaceTexture != null) {
            setSurfaceTexture(surfaceTexture);
        } else {
            surfaceTexture = texture;
            surface = new Surface(texture);
            if (player != null) player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }
}
