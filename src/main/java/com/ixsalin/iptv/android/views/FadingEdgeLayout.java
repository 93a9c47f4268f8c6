/*
 * Draws its children through an offscreen layer and then masks one or more edges with linear
 * gradients, so content fades to transparent at the top, bottom, left or right inside the padding.
 * Each edge has an enabled flag, a fade size, a Rect and a Paint with a DST_IN transfer mode.
 * Setters, padding changes and size changes only set bits in dirtyFlags and request a redraw.
 * dispatchDraw then rebuilds the rect and shader for each dirty edge before masking.
 * initAttributes must run first, since it creates the paints and rects that every later step
 * writes into.
 */
package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import io.nn.neun.R;

public final class FadingEdgeLayout extends FrameLayout {

    public boolean bottomEnabled;
    public int bottomFadeSize;
    public Paint bottomPaint;
    public Rect bottomRect;
    /**
     * FLAG_TOP/BOTTOM/LEFT/RIGHT and the FLAG_FADE_ constants share the same bit values, so the
     * same masks serve both for the fade-edge attribute and for dirtyFlags.
     */
    public static final int FLAG_BOTTOM = 2;
    public static final int FLAG_FADE_BOTTOM = 2;
    public static final int FLAG_FADE_TOP = 1;

    public boolean leftEnabled;
    public int leftFadeSize;
    public Paint leftPaint;
    public Rect leftRect;
    public static final int FLAG_TOP = 1;
    public static final int FLAG_FADE_LEFT = 4;
    public static final int FLAG_FADE_RIGHT = 8;
    public static final int FLAG_RIGHT = 8;
    public static final int FLAG_LEFT = 4;
    // Bits (top 1, bottom 2, left 4, right 8) of the gradients that must be rebuilt before the next draw
    public int dirtyFlags;

    public boolean rightEnabled;
    public int rightFadeSize;
    public Paint rightPaint;
    public Rect rightRect;
    /**
     * Transparent to opaque black, used only as an alpha mask under DST_IN; the colour channels
     * have no effect, so content starts hidden at the outer edge and is fully shown at the inner
     * end.
     */
    public static final int[] FADE_IN_COLORS = {0, Color.BLACK};
    /**
     * The reverse order, for the bottom and right edges, where the outer edge comes last along the
     * gradient.
     */
    public static final int[] FADE_OUT_COLORS = {Color.BLACK, 0};
    public boolean topEnabled;
    public int topFadeSize;
    public Paint topPaint;
    public Rect topRect;

    public static final int DEFAULT_FADE_SIZE = 80;

    /**
     * These getters return the shared static arrays themselves, so a caller who writes into them
     * changes every gradient built afterwards.
     */
    public static final class Companion {
        public Companion() {
        }

        public final int[] getFADE_IN_COLORS() {
            return FadingEdgeLayout.getFADE_IN_COLORS();
        }

        public final int[] getFADE_OUT_COLORS() {
            return FadingEdgeLayout.getFADE_OUT_COLORS();
        }
    }

    public static final Companion Companion = new Companion();

    /**
     * Without attributes, no edge is enabled and each size is the 80 dp default in pixels, so
     * nothing fades until setFadeEdges is called.
     */
    public FadingEdgeLayout(Context context) {
        super(context);
        this.initAttributes(null, 0);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        boolean fadeViewRequired = this.topEnabled || this.bottomEnabled || this.leftEnabled || this.rightEnabled;
        // A gone view, a zero size or no enabled edge skips the layer and draws the children
        // directly, which avoids the cost of an offscreen buffer. Dirty bits then stay set until a
        // draw that does fade.
        if (this.getVisibility() != View.GONE && width != 0 && height != 0 && fadeViewRequired) {
            int saved;
            // Every dirty edge is rebuilt here, including disabled ones, and this must happen
            // before the rects are drawn below.
            if ((this.dirtyFlags & FLAG_TOP) == FLAG_TOP) {
                // Only the top bit is cleared; 0b1111 becomes 0b1110. The other branches clear
                // their own bits the same way.
                this.dirtyFlags &= ~FLAG_TOP;
                this.updateTopGradient();
            }

            if ((this.dirtyFlags & FLAG_LEFT) == FLAG_LEFT) {
                this.dirtyFlags &= ~FLAG_LEFT;
                this.updateLeftGradient();
            }

            if ((this.dirtyFlags & FLAG_BOTTOM) == FLAG_BOTTOM) {
                this.dirtyFlags &= ~FLAG_BOTTOM;
                this.updateBottomGradient();
            }

            if ((this.dirtyFlags & FLAG_RIGHT) == FLAG_RIGHT) {
                this.dirtyFlags &= ~FLAG_RIGHT;
                this.updateRightGradient();
            }

            // Draw the children into an offscreen layer so the DST_IN gradients can mask their edges
            saved = canvas.saveLayer(0.0F, 0.0F, this.getWidth(), this.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            // The children go into the layer first, and each gradient rect is drawn over them, so
            // DST_IN scales their alpha by the gradient.
            super.dispatchDraw(canvas);
            // A size of zero or less draws nothing for that edge, even when the edge is enabled.
            if (this.topEnabled && this.topFadeSize > 0) {
                canvas.drawRect(this.topRect, this.topPaint);
            }

            if (this.bottomEnabled && this.bottomFadeSize > 0) {
                canvas.drawRect(this.bottomRect, this.bottomPaint);
            }

            if (this.leftEnabled && this.leftFadeSize > 0) {
                canvas.drawRect(this.leftRect, this.leftPaint);
            }

            if (this.rightEnabled && this.rightFadeSize > 0) {
                canvas.drawRect(this.rightRect, this.rightPaint);
            }

            // Restoring composites the masked layer back onto the real canvas; without it the
            // children would not appear.
            canvas.restoreToCount(saved);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every edge's rectangle spans or sits on both sizes, so either change marks all four
        // bits (1|2|4|8).
        if (w != oldw || h != oldh) {
            this.dirtyFlags |= 15;
        }

    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The current padding is compared before super stores the new values. Calling super first
        // would make every comparison equal, and no edge would be marked dirty.
        if (this.getPaddingLeft() != left) {
            this.dirtyFlags |= 4;
        }

        if (this.getPaddingTop() != top) {
            this.dirtyFlags |= 1;
        }

        if (this.getPaddingRight() != right) {
            this.dirtyFlags |= 8;
        }

        if (this.getPaddingBottom() != bottom) {
            this.dirtyFlags |= 2;
        }

        super.setPadding(left, top, right, bottom);
    }

    /**
     * The fade sits at the bottom of the padded area, clamped to its height. Example: height 500
     * with top padding 10 and bottom padding 20 gives 470. A size of 80 gives a rect from 400 to
     * 480, and 480 is the inner edge of the bottom padding. A size of 600 is clamped to 470 and
     * covers the whole area.
     */
    public final void updateBottomGradient() {
        int height = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        int fadeSize = Math.min(this.bottomFadeSize, height);
        int left = this.getPaddingLeft();
        int top = this.getPaddingTop() + height - fadeSize;
        int right = this.getWidth() - this.getPaddingRight();
        int bottom = top + fadeSize;
        Rect rect = this.bottomRect;
        rect.set(left, top, right, bottom);
        // The gradient runs vertically from top to bottom of the rect, opaque to transparent, so
        // the content vanishes toward the bottom edge.
        LinearGradient gradient = new LinearGradient((float)left, (float)top, (float)left, (float)bottom, FADE_OUT_COLORS, (float[])null, Shader.TileMode.CLAMP);
        Paint paint = this.bottomPaint;
        paint.setShader(gradient);
    }

    /**
     * The fade sits at the left of the padded area, clamped to its width, and spans the full
     * padded height.
     */
    public final void updateLeftGradient() {
        int width = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int fadeSize = Math.min(this.leftFadeSize, width);
        int left = this.getPaddingLeft();
        int top = this.getPaddingTop();
        int right = left + fadeSize;
        int bottom = this.getHeight() - this.getPaddingBottom();
        Rect rect = this.leftRect;
        rect.set(left, top, right, bottom);
        // Horizontal gradient, transparent at the left edge and opaque at the right end of the
        // rect.
        LinearGradient gradient = new LinearGradient((float)left, (float)top, (float)right, (float)top, FADE_IN_COLORS, (float[])null, Shader.TileMode.CLAMP);
        Paint paint = this.leftPaint;
        paint.setShader(gradient);
    }

    /**
     * Mirrors the left edge. Example: width 300 with 10 padding on each side gives 280. A size of
     * 80 puts the rect from 210 to 290, so its right side touches the inner edge of the right
     * padding.
     */
    public final void updateRightGradient() {
        int width = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int fadeSize = Math.min(this.rightFadeSize, width);
        int left = this.getPaddingLeft() + width - fadeSize;
        int top = this.getPaddingTop();
        int right = left + fadeSize;
        int bottom = this.getHeight() - this.getPaddingBottom();
        Rect rect = this.rightRect;
        rect.set(left, top, right, bottom);
        LinearGradient gradient = new LinearGradient((float)left, (float)top, (float)right, (float)top, FADE_OUT_COLORS, (float[])null, Shader.TileMode.CLAMP);
        Paint paint = this.rightPaint;
        paint.setShader(gradient);
    }

    /**
     * The fade starts at the top padding and extends fadeSize down, clamped to the padded height.
     * The gradient is transparent at the top so the content fades toward that edge.
     */
    public final void updateTopGradient() {
        int height = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        int fadeSize = Math.min(this.topFadeSize, height);
        int left = this.getPaddingLeft();
        int top = this.getPaddingTop();
        int right = this.getWidth() - this.getPaddingRight();
        int bottom = top + fadeSize;
        Rect rect = this.topRect;
        rect.set(left, top, right, bottom);
        LinearGradient gradient = new LinearGradient((float)left, (float)top, (float)left, (float)bottom, FADE_IN_COLORS, (float[])null, Shader.TileMode.CLAMP);
        Paint paint = this.topPaint;
        paint.setShader(gradient);
    }

    public final void initAttributes(AttributeSet attrs, int defStyleAttr) {
        // 80 dp converted to pixels with the display density; at density 2.0 this is 160 px. It is
        // the fallback for every size.
        int DEFAULT_FADE_SIZE = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, this.getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.FadingEdgeLayout, defStyleAttr, 0);
            // The attribute holds the flag bits: 5 (1|4), for example, enables top and left only.
            int fadeFlags = a.getInt(0, 0);
            this.topEnabled = (fadeFlags & 1) == 1;
            this.bottomEnabled = (fadeFlags & 2) == 2;
            this.leftEnabled = (fadeFlags & 4) == 4;
            this.rightEnabled = (fadeFlags & 8) == 8;
            this.topFadeSize = a.getDimensionPixelSize(4, DEFAULT_FADE_SIZE);
            this.bottomFadeSize = a.getDimensionPixelSize(1, DEFAULT_FADE_SIZE);
            this.leftFadeSize = a.getDimensionPixelSize(2, DEFAULT_FADE_SIZE);
            this.rightFadeSize = a.getDimensionPixelSize(3, DEFAULT_FADE_SIZE);
            // Only enabled edges with a positive size are marked; onSizeChanged later marks all
            // four once the first layout gives the view a size.
            if (this.topEnabled && this.topFadeSize > 0) {
                this.dirtyFlags |= 1;
            }

            if (this.leftEnabled && this.leftFadeSize > 0) {
                this.dirtyFlags |= 4;
            }

            if (this.bottomEnabled && this.bottomFadeSize > 0) {
                this.dirtyFlags |= 2;
            }

            if (this.rightEnabled && this.rightFadeSize > 0) {
                this.dirtyFlags |= 8;
            }

            // Returns the TypedArray to the framework pool; it must not be read after this.
            a.recycle();
        } else {
            this.rightFadeSize = DEFAULT_FADE_SIZE;
            this.leftFadeSize = DEFAULT_FADE_SIZE;
            this.bottomFadeSize = DEFAULT_FADE_SIZE;
            this.topFadeSize = DEFAULT_FADE_SIZE;
        }

        // DST_IN keeps the already drawn content only where the gradient is opaque
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        // One xfermode is shared by all four paints.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.topPaint = paint;
        paint.setXfermode(xfermode);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bottomPaint = paint;
        paint.setXfermode(xfermode);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.leftPaint = paint;
        paint.setXfermode(xfermode);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rightPaint = paint;
        paint.setXfermode(xfermode);
        // The rects start empty and get their real bounds only in the update methods.
        this.topRect = new Rect();
        this.leftRect = new Rect();
        this.bottomRect = new Rect();
        this.rightRect = new Rect();
    }

    /**
     * Only edges whose flag actually changes are marked. Disabling an edge still marks it, but
     * dispatchDraw then skips drawing it.
     */
    public final void setFadeEdges(boolean top, boolean left, boolean bottom, boolean right) {
        if (this.topEnabled != top) {
            this.topEnabled = top;
            this.dirtyFlags |= 1;
        }

        if (this.leftEnabled != left) {
            this.leftEnabled = left;
            this.dirtyFlags |= 4;
        }

        if (this.bottomEnabled != bottom) {
            this.bottomEnabled = bottom;
            this.dirtyFlags |= 2;
        }

        if (this.rightEnabled != right) {
            this.rightEnabled = right;
            this.dirtyFlags |= 8;
        }

        // Invalidates whenever any bit is pending, including bits set earlier by padding or size
        // changes.
        if (this.dirtyFlags != 0) {
            this.invalidate();
        }

    }

    /**
     * Sizes are in pixels, not dp. The update methods clamp them to the padded area, and a size of
     * zero or less turns that edge off in dispatchDraw.
     */
    public final void setFadeSizes(int topSize, int leftSize, int bottomSize, int rightSize) {
        if (this.topFadeSize != topSize) {
            this.topFadeSize = topSize;
            this.dirtyFlags |= 1;
        }

        if (this.leftFadeSize != leftSize) {
            this.leftFadeSize = leftSize;
            this.dirtyFlags |= 4;
        }

        if (this.bottomFadeSize != bottomSize) {
            this.bottomFadeSize = bottomSize;
            this.dirtyFlags |= 2;
        }

        if (this.rightFadeSize != rightSize) {
            this.rightFadeSize = rightSize;
            this.dirtyFlags |= 8;
        }

        if (this.dirtyFlags != 0) {
            this.invalidate();
        }

    }

    public static final int[] getFADE_IN_COLORS() {
        return FADE_IN_COLORS;
    }

    public static final int[] getFADE_OUT_COLORS() {
        return FADE_OUT_COLORS;
    }

    /**
     * Constructor for XML inflation; the attribute set decides which edges fade and their sizes.
     */
    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(attrs, 0);
    }

    public FadingEdgeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttributes(attrs, defStyleAttr);
    }
}
