/*
 * Displays video on a SurfaceView and hands its surface to the renderer each time the view becomes
 * visible.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;

public final class VideoSurfaceView extends SurfaceView {
    public final Renderer renderer;

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks ancestor visibility, and an invalid surface is not passed on; the
        // cast throws ClassCastException if the renderer is not a SurfaceRenderer.
        if (visibility == View.VISIBLE && this.isShown()) {
            Surface surface = this.getHolder().getSurface();
            if (surface.isValid()) {
                ((SurfaceRenderer)this.renderer).setSurface(surface);
            }
        }
    }

    public VideoSurfaceView(Context context, Renderer renderer) {
        super(context);
        this.renderer = renderer;
    }
}
