package com.mivorio.dev337735.app676850;

public final class Easing
{
    /**
     * Cubic ease-out from 0 to change over the given duration.
     */
    public static float easeOutCubic(float time, float change, float duration)
    {
        // Rescales time to -1..0, so 0 yields 0, duration yields change, and halfway yields 0.875
        // of change.
        time = time / duration - 1;

        return change * (time*time*time + 1) + 0.0f;
    }
}
