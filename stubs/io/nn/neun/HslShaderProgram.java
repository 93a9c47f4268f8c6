// Stand-in for media3's HslShaderProgram, the OpenGL renderer of an HslAdjustment; it renders nothing.
package io.nn.neun;

import android.content.Context;

import androidx.media3.effect.GlShaderProgram;

public final class HslShaderProgram implements GlShaderProgram {
    public HslShaderProgram(Context context, HslAdjustment adjustment, boolean useHdr) {
    }
}
