/*
 * Checks that VideoSurfaceView hands its renderer a surface only once the view is both attached
 * and visible. Robolectric's holder is patched to return a real Surface built on a SurfaceTexture.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoSurfaceViewTest {
    @Test
    public void handsValidSurfaceToRendererWhenVisibleAndShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SurfaceRenderer renderer = new SurfaceRenderer();
        VideoSurfaceView view = new VideoSurfaceView(activity, renderer);
        Surface surface = new Surface(new SurfaceTexture(0));
        // Robolectric's holder has no surface; give it a valid one.
        ReflectionHelpers.setField(shadowOf(view), "fakeSurfaceHolder", new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        });
        FrameLayout parent = new FrameLayout(activity);
        // The parent starts invisible, so attaching the view and setting the content leave the
        // renderer without a surface. Making the parent visible then hands over the exact Surface
        // that the holder returns.
        parent.setVisibility(View.INVISIBLE);
        parent.addView(view);
        activity.setContentView(parent);
        assertNull(renderer.getSurface());
        parent.setVisibility(View.VISIBLE);
        assertSame(surface, renderer.getSurface());
    }
}
