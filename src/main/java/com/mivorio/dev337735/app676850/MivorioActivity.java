package com.mivorio.dev337735.app676850;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen. onCreate runs the configuration hook, then sets the content view through
 * initContentView; subclasses call initActivity after super.onCreate to set up the action bar.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * True on screens that lead up to a parent, so the action bar shows Up.
     */
    protected abstract boolean isContentActivity();

    protected abstract boolean configureActivity();

    protected abstract void initContentView();

    /**
     * The app's screens, relative to its package, in the order of activity_000_classes.
     */
    public abstract String[] getActivityClasses();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureActivity();
        initContentView();
    }

    protected final void initActivity() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isContentActivity());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up and About first, then the framework.
        return NavigationHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }
}
