package hik.bussiness.isms.vmsphone;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * A texture view on a display: once it is attached to a window it has its surface, and its
 * listener hears of it on the next frame, as the GPU would give it after the first draw.
 */
@Implements(TextureView.class)
public class ShadowDisplayedTextureView extends ShadowTextureView {

    @RealObject
    private TextureView texture;

    @Implementation
    protected void onAttachedToWindow() {
        reflector(TextureViewReflector.class, texture).onAttachedToWindow();
        if (texture.getSurfaceTexture() != null) {
            return;
        }
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.setSurfaceTexture(surface);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (texture.isAttachedToWindow() && texture.getSurfaceTextureListener() != null) {
                texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 640, 360);
            }
        });
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();
    }
}
