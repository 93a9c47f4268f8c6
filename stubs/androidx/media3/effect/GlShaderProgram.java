// Stand-in for androidx.media3.effect.GlShaderProgram (media3-effect, not served here): the type of a
// GL shader program that renders an effect. No rendering happens in this build.
package androidx.media3.effect;

public interface GlShaderProgram {
}
