package com.mivorio.dev337735.app676850;

import android.support.v7.graphics.Target;

/**
 * The swatches that a palette is built with: Palette's six standard ones, then the lightest and
 * the darkest colours.
 */
final class PaletteTargets {
    static final Target FIRST = Target.VIBRANT;
    static final Target SECOND = Target.LIGHT_VIBRANT;
    static final Target THIRD = Target.DARK_VIBRANT;
    static final Target FOURTH = Target.MUTED;
    static final Target FIFTH = Target.LIGHT_MUTED;
    static final Target SIXTH = Target.DARK_MUTED;
    static final Target SEVENTH = new Target.Builder().setMinimumLightness(0.8f).setTargetLightness(0.9f).build();
    static final Target EIGHTH = new Target.Builder().setMaximumLightness(0.2f).setTargetLightness(0.1f).build();
}
