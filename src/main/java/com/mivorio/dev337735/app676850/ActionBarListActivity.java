/*
 * Abstract activity base whose subclasses must implement list item clicks.
 */
package com.mivorio.dev337735.app676850;

import android.widget.AdapterView;

@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
public abstract class ActionBarListActivity extends MivorioActivity implements AdapterView.OnItemClickListener {
}
