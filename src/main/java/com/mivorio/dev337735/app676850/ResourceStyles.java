package com.mivorio.dev337735.app676850;

/**
 * The attribute arrays of the app's own views (see attrs.xml).
 */
final class ResourceStyles {
    static final class Styleable {
        static final int[] TintableImageView = R.styleable.TintableImageView;
        static final int[] SlidingPanel = R.styleable.SlidingPanel;
        static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
    }
}
