package com.jaltetix.comm_dealer.util;

/**
 * ImageLoader under the name the derivative screen imports (loadImage).
 */
public class ImageUtil extends ImageLoader {
}
