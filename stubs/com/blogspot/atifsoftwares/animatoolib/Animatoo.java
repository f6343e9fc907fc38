/*
 * Stand-in for the Animatoo screen-transition library, which no registry here serves.
 * Each call sets the activity's pending transition in the named direction; the slide to the right
 * uses the framework's animations, the others the app's res/anim slides.
 */
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

import infotech.game.tensecondchallenge.R;

public class Animatoo {

    public static void animateSlideLeft(Context context) {
        transition(context, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void animateSlideRight(Context context) {
        transition(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public static void animateSlideUp(Context context) {
        transition(context, R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    public static void animateSlideDown(Context context) {
        transition(context, R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

    private static void transition(Context context, int enterAnim, int exitAnim) {
        ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
    }
}
