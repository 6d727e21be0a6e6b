package com.mivorio.dev337735.app676850;

/**
 * Base of the app's target types.
 */
public interface TargetBase {
}
