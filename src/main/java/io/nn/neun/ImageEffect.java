package io.nn.neun;

import android.content.Context;

import androidx.media3.effect.GlShaderProgram;

/** An effect applied to each frame by a GL shader program. */
public interface ImageEffect {
    long adjustDuration(long duration);

    GlShaderProgram toGlEffect(Context context, boolean useHdr) throws EffectException;

    boolean isNoOp(int inputWidth, int inputHeight);
}
