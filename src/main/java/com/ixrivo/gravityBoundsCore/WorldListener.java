/*
 * Plays one of three explosion sounds, chosen at random with equal odds on each call, at volume
 * 0.17 through Assets.playSound.
 */
package com.ixrivo.gravityBoundsCore;

import java.util.Random;

public class WorldListener {

    public static void explosion() {
        int explosionIndex = new Random().nextInt(3);
        switch (explosionIndex) {
            case 0:
                Assets.playSound(Assets.explosionSound1, 0.17F);
                break;
            case 1:
                Assets.playSound(Assets.explosionSound2, 0.17F);
                break;
            case 2:
                Assets.playSound(Assets.explosionSound3, 0.17F);
                break;
        }
    }

}
