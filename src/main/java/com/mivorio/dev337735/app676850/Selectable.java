/*
 * Adds no members; implementing it means implementing TargetBase alone.
 */
package com.mivorio.dev337735.app676850;

public interface Selectable
    extends TargetBase {

}
