/*
 * Static tables of drawable resource ids for the packet rain, with a shared Random for choosing
 * packet images.
 */
package com.belnelin.cdy.newyearactivity.gift;

import com.belnelin.cdy.R;

import java.util.Random;

public class RedPacketResources {

    private static final Random random = new Random();

    public static final int[] packetImages = {
            R.mipmap.img_hby_hb_hb,
            R.mipmap.img_hby_hb_hb,
            R.mipmap.img_hby_hb_hb,
    };

    /**
     * Picks uniformly among packetImages; every entry is the same id, so every packet gets that
     * one image.
     */
    public static int randomPacketImage() {
        return packetImages[random.nextInt(packetImages.length)];
    }

    public static final int[] ribbonImages = {
            R.mipmap.img_red_packet_ribbon_1,
            R.mipmap.img_red_packet_ribbon_2,
            R.mipmap.img_red_packet_ribbon_3,
            R.mipmap.img_red_packet_ribbon_4,
            R.mipmap.img_red_packet_ribbon_5,
            R.mipmap.img_red_packet_ribbon_6,
            R.mipmap.img_red_packet_ribbon_7,
            R.mipmap.img_red_packet_ribbon_8,
            R.mipmap.img_red_packet_ribbon_9,
    };

    /**
     * The renderer steps through these one per 8 frames when a packet bursts, so the array length
     * sets how long the burst lasts: 5 entries give 40 frames.
     */
    public static final int[] confettiImages = {
            R.mipmap.img_hby_hb_yanhua,
            R.mipmap.img_hby_hb_yanhua,
            R.mipmap.img_hby_hb_yanhua,
            R.mipmap.img_hby_hb_yanhua,
            R.mipmap.img_hby_hb_yanhua,
    };

    public static boolean isBonus(int imageId) {
        return false;
    }
}
