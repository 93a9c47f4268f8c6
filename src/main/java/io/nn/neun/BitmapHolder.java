/*
 * Plain mutable holder pairing a bitmap with its sample size, rotation, quality, dimensions, scale
 * and two flags; every field is public with no accessors.
 */
package io.nn.neun;

import android.graphics.Bitmap;

public class BitmapHolder {
    public Bitmap bitmap;
    public int sampleSize;
    public int rotation;
    public int quality;
    public int width;
    public int height;
    public boolean isEnabled = true;
    public boolean isVisible = true;
    public float minScale = Float.MAX_VALUE;
    public float scale;
}
