/*
 * Abstract dashboard activity base whose subclasses must also implement list item clicks.
 */
package com.mivorio.dev337735.app676850;

import android.widget.AdapterView;

@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
public abstract class ActionBarListDashboardActivity extends DashboardActivity implements AdapterView.OnItemClickListener {
}
