package io.nn.neun;

import android.content.Context;
import androidx.annotation.FloatRange;
import androidx.media3.effect.GlShaderProgram;

/**
 * Adjusts the hue, saturation, and lightness of an input image.
 *
 * <p>The hue adjustment is the number of degrees by which the hue varies on the <a
 * href="https://en.wikipedia.org/wiki/HSL_and_HSV">HSL color wheel</a>.
 *
 * <p>The saturation and lightness adjustments are percentages in the range -100 to 100.
 */
@PublicApi
public final class HslAdjustment implements ImageEffect {

  /** Builds {@link HslAdjustment} instances. */
  public static final class Builder {
    /**
     * Fields default to zero, so an unconfigured builder builds a no-op adjustment.
     */
    public float hue;
    public float lightness;
    public float saturation;

    public Builder() {}

    /** Sets the hue adjustment in degrees; the value is reduced modulo 360. */
    @ReturnsSelf
    public Builder setHue(float hueAdjustmentDegrees) {
      // Java's % keeps the dividend's sign: 725 gives 5, while -370 gives -10.
      hue = hueAdjustmentDegrees % 360;
      return this;
    }

    /** Sets the saturation adjustment as a percentage in {@code [-100, 100]}. */
    @ReturnsSelf
    public Builder setSaturation(@FloatRange(from = -100, to = 100) float percent) {
      // NaN fails both comparisons, so it is rejected as well.
      Checks.checkArgument(-100 <= percent && percent <= 100,
          "Can adjust the saturation by only 100 in either direction, but provided " + percent);
      saturation = percent;
      return this;
    }

    /** Sets the lightness adjustment as a percentage in {@code [-100, 100]}. */
    @ReturnsSelf
    public Builder setLightness(@FloatRange(from = -100, to = 100) float percent) {
      Checks.checkArgument(-100 <= percent && percent <= 100,
          "Can adjust the lightness by only 100 in either direction, but provided " + percent);
      lightness = percent;
      return this;
    }

    public HslAdjustment build() {
      return new HslAdjustment(hue, saturation, lightness);
    }
  }

  // Value by which hue differs from the default, in degrees.
  public final float hue;
  // Percent by which the saturation is adjusted.
  public final float saturation;
  // Percent by which the lightness is adjusted.
  public final float lightness;

  /**
   * No range check or hue reduction here; only the Builder enforces them.
   */
  public HslAdjustment(float hue, float saturation, float lightness) {
    this.hue = hue;
    this.saturation = saturation;
    this.lightness = lightness;
  }

  @Override
  public long adjustDuration(long duration) {
    return ImageEffectDefaults.adjustDuration(this, duration);
  }

  @Override
  public GlShaderProgram toGlEffect(Context context, boolean useHdr)
      throws EffectException {
    return new HslShaderProgram(context, this, useHdr);
  }

  @Override
  public boolean isNoOp(int inputWidth, int inputHeight) {
    // Size is ignored and -0 equals 0; a hue of 360 given directly is not a no-op.
    return hue == 0 && saturation == 0 && lightness == 0;
  }

}
