/*
 * Contract for supplying an array of class names from a Context.
 */
package com.mivorio.dev337735.app676850;

import android.content.Context;

public interface ClassNamesProvider
{
    String[] getClassNamesArray(Context context);
}
