/*
 * Paints soft shadows onto a Canvas from a single shadow color, faded through three alphas.
 * drawEdge fills a rectangle with a vertical linear gradient, and drawCorner fills a pie-shaped
 * arc with a radial gradient. Each draws under a Matrix from the caller, between save and restore.
 * The gradient color and stop arrays are static, so every instance rewrites the same arrays before
 * building each gradient. updateColors recomputes the three tones and the solid paint's color
 * between draws.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowRenderer {
    private int colorMid;
    private int colorEnd;
    private int colorStart;
    private Paint clipPaint;
    private final Path arcPath;
    private final Paint linearPaint;
    private final Paint radialPaint;
    private final Paint solidPaint;
    /**
     * Alphas use the 0 to 255 scale: 68 is about 27% opaque, 20 about 8%, and 0 is fully
     * transparent.
     */
    private static final int START_ALPHA = 68;
    private static final int MID_ALPHA = 20;
    private static final int END_ALPHA = 0;

    // Gradients.
    private static final float[] linearStops;
    private static final float[] radialStops;
    private static final int[] linearColors;
    private static final int[] radialColors;


    static {
        linearColors = new int[3];
        linearStops = new float[]{0f, .5f, 1f};
        radialColors = new int[4];
        // drawCorner rewrites the two middle radial stops on each call, so only the first and last
        // stay fixed. The linear stops never change.
        radialStops = new float[]{0f, 0f, .5f, 1f};
    }

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    /**
     * solidPaint has to exist before updateColors runs, because updateColors sets its color.
     */
    public ShadowRenderer(final int shadowcolor) {
        this.arcPath = new Path();
        this.clipPaint = new Paint();
        this.solidPaint = new Paint();
        updateColors(shadowcolor);
        // Color 0 is fully transparent, so drawing the arc path with clipPaint leaves nothing
        // visible.
        this.clipPaint.setColor(END_ALPHA);
        this.radialPaint = new Paint(Paint.DITHER_FLAG);
        this.radialPaint.setStyle(Paint.Style.FILL);
        // The copy takes radialPaint's dither flag and fill style; each paint then gets its own
        // shader.
        this.linearPaint = new Paint(this.radialPaint);
    }

    /**
     * A negative arcAngle selects the bottom-corner branch, which reverses the color order and
     * does not rebuild the path, grow rect or clip. Otherwise the wedge path is built from rect
     * first, and then rect is grown outward by offset on every side, so the caller's RectF is
     * changed.
     */
    public void drawCorner(final Canvas canvas, final Matrix transform, final RectF rect, final int offset, final float startAngle,
                           final float arcAngle) {
        final boolean isBottomCorner = arcAngle < 0.0f;
        final Path arcPath;
        if (isBottomCorner) {
            arcPath = this.arcPath;

            this.radialColors[0] = ShadowRenderer.END_ALPHA;
            this.radialColors[1] = this.colorEnd;
            this.radialColors[2] = this.colorMid;
            this.radialColors[3] = this.colorStart;
        }
        else {
            arcPath = this.arcPath;
            arcPath.rewind();
            arcPath.moveTo(rect.centerX(), rect.centerY());
            arcPath.arcTo(rect, startAngle, arcAngle);
            arcPath.close();
            rect.inset(-offset, -offset);

            this.radialColors[0] = ShadowRenderer.END_ALPHA;
            this.radialColors[1] = this.colorStart;
            this.radialColors[2] = this.colorMid;
            this.radialColors[3] = this.colorEnd;
        }



        float offsetRadius = rect.width() / 2;
        // An empty or inverted rect returns before anything is drawn and before the division by
        // offsetRadius.
        if (offsetRadius <= 0) {
            return;
        }
        // For example, a rect 40 wide gives offsetRadius 20, and with offset 5, mul is 1 - 5/20 =
        // 0.75. The gradient is transparent out to 0.75 of the radius, then passes through the
        // three tones at 0.75, 0.875 and 1.0.
        final float mul = 1.0f - (offset / offsetRadius);
        radialStops[1] = mul;
        radialStops[2] = mul + ((1.0f - mul) / 2.0f);
        final RadialGradient gradient = new RadialGradient(
                rect.centerX(), rect.centerY(),
                offsetRadius, radialColors,
                radialStops, Shader.TileMode.CLAMP
        );
        this.radialPaint.setShader(gradient);
        canvas.save();
        canvas.concat(transform);
        // The gradient is a circle whose diameter is the rect's width. Scaling y by height over
        // width, for example 0.5 for a 40 by 20 rect, squashes it to fit the rect's shape.
        canvas.scale(1.0F, rect.height() / rect.width());
        if (!isBottomCorner) {
            // Keep the shadow out of the arc area itself.
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
            canvas.drawPath(arcPath, this.clipPaint);
        }
        canvas.drawArc(rect, startAngle, arcAngle, true, this.radialPaint);
        canvas.restore();
    }

    /**
     * Adds offset to the bottom and then shifts the rect up by offset, which keeps the bottom edge
     * and extends the top: top 10, bottom 20 and offset 4 become top 6, bottom 20. The caller's
     * RectF is changed. The gradient runs from the transparent tone at the top to the start tone
     * at the bottom.
     */
    public void drawEdge(final Canvas canvas, final Matrix transform, RectF shadowBounds, final int offset) {
        shadowBounds.bottom += offset;
        shadowBounds.offset(0.0f, -offset);
        this.linearColors[0] = this.colorEnd;
        this.linearColors[1] = this.colorMid;
        this.linearColors[2] = this.colorStart;
        final Shader shader = new LinearGradient(
                shadowBounds.left, shadowBounds.top,
                shadowBounds.left, shadowBounds.bottom, this.linearColors,
                this.linearStops, Shader.TileMode.CLAMP
        );
        this.linearPaint.setShader(shader);
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(shadowBounds, this.linearPaint);
        canvas.restore();
    }


    /**
     * updateColors recolors this same paint, so a caller holding it sees the change.
     */
    public Paint getSolidPaint() {
        return this.solidPaint;
    }

    /**
     * Keeps the RGB of shadowcolor and replaces only its alpha; black becomes 0x44000000,
     * 0x14000000 and 0x00000000.
     */
    public void updateColors(int shadowcolor) {
        this.colorStart = ColorUtils.setAlphaComponent(shadowcolor, ShadowRenderer.START_ALPHA);
        this.colorMid = ColorUtils.setAlphaComponent(shadowcolor, ShadowRenderer.MID_ALPHA);
        this.colorEnd = ColorUtils.setAlphaComponent(shadowcolor, ShadowRenderer.END_ALPHA);
        solidPaint.setColor(this.colorStart);
    }
}
