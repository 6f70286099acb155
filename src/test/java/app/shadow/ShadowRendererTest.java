/*
 * Draws shadows from ShadowRenderer onto an 80x80 transparent bitmap with native graphics and
 * checks pixel alpha values, so the results depend on real rasterising. JUnit creates a new test
 * instance per method, so each test gets its own bitmap, canvas and renderer, and drawings never
 * carry over.
 */
package app.shadow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.core.graphics.ColorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShadowRendererTest {
    private final Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
    private final Canvas canvas = new Canvas(bitmap);
    private final ShadowRenderer renderer = new ShadowRenderer();

    private int alpha(int x, int y) {
        return Color.alpha(bitmap.getPixel(x, y));
    }

    @Test
    public void edgeFadesUpwardFromTheStartAlpha() {
        // Bounds 20..40 with offset 20 become 0..40: transparent at the top, darkest at the bottom.
        renderer.drawEdge(canvas, new Matrix(), new RectF(0, 20, 80, 40), 20);
        // A tolerance of 3 allows for gradient rounding. The bottom of the band should be near
        // alpha 67, its original top near 21, the extended top near zero, and nothing should
        // appear below the bounds.
        assertEquals(67, alpha(40, 39), 3);
        assertEquals(21, alpha(40, 20), 3);
        assertTrue(alpha(40, 0) <= 2);
        assertEquals(0, alpha(40, 41));
        // A red value of 0 shows that the default shadow colour has no red, which the last test
        // contrasts.
        assertEquals(0, Color.red(bitmap.getPixel(40, 39)));
    }

    @Test
    public void cornerFadesOutwardAndSkipsTheArcAndZeroWidths() {
        // Zero-width bounds with zero offset draw nothing, so the bitmap must still equal a fresh
        // blank one.
        renderer.drawCorner(canvas, new Matrix(), new RectF(60, 60, 60, 70), 0, 0, -90);
        assertTrue(bitmap.sameAs(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888)));
        // Arc of radius 20 around (40, 40) from 180 to 270 degrees; the shadow ring reaches 30.
        renderer.drawCorner(canvas, new Matrix(), new RectF(20, 20, 60, 60), 10, 180, 90);
        // Just outside the arc the shadow is strong, and it fades to almost nothing 9 px further
        // out. Nothing is drawn inside the arc, or at (50, 50), which lies outside the 180 to 270
        // degree sweep.
        assertTrue(alpha(19, 39) > 55);
        assertTrue(alpha(10, 39) < 5);
        assertEquals(0, alpha(25, 39));
        assertEquals(0, alpha(50, 50));
    }

    @Test
    public void updateColorsRecoloursSolidPaintAndLaterShadows() {
        renderer.updateColors(Color.RED);
        // updateColors gives the solid paint the given colour with alpha 68. It also recolours
        // later gradient shadows, which now carry full red.
        assertEquals(ColorUtils.setAlphaComponent(Color.RED, 68), renderer.getSolidPaint().getColor());
        renderer.drawEdge(canvas, new Matrix(), new RectF(0, 20, 80, 40), 20);
        assertEquals(255, Color.red(bitmap.getPixel(40, 39)));
    }
}
