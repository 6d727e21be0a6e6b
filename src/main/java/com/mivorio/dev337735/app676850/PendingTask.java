package com.mivorio.dev337735.app676850;

/**
 * An action that a screen keeps until it can run.
 */
interface PendingTask {
}
