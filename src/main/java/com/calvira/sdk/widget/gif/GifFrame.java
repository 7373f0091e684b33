/*
 * Holds one decoded animation frame, its delay, and a link that chains frames into a list.
 */
package com.calvira.sdk.widget.gif;

import android.graphics.Bitmap;

/**动态图序列帧
 * 
 */
public class GifFrame {
    public Bitmap image;
    public int delay;
    public GifFrame nextFrame = null;

    public GifFrame(Bitmap im, int del) {
        image = im;
        delay = del;
    }
}
