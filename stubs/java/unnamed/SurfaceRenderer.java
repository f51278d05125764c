package unnamed;

import android.view.Surface;

// Stand-in for the video renderer, which is not rebuilt here: it keeps the surface it is handed.
public class SurfaceRenderer implements Renderer {
    private Surface surface;

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface() {
        return surface;
    }
}
