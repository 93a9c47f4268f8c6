package io.nn.neun;

/** Default behaviour shared by {@link ImageEffect} implementations. */
public final class ImageEffectDefaults {
    private ImageEffectDefaults() {
    }

    /** By default an effect leaves the duration unchanged. */
    public static long adjustDuration(ImageEffect effect, long duration) {
        return duration;
    }
}
