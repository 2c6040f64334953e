/*
 * Shows a scrolling list of open source libraries and opens their package or license links. The
 * activity shares its libraries list with the adapter. The presenter delivers entries through
 * showLibraries or a failure through showError, and the adapter calls back into openLink when a
 * source or license line is tapped.
 */
package com.wi.director.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wi.director.R;
import com.wi.director.ui.common.DirectorBaseFragmentActivity;

import app.settings.OpenSourceLibrariesPresenter;

import app.settings.OpenSourceLibrariesView;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity displaying the open source libraries used to build the app.
 */
public class AboutParsableActivity extends DirectorBaseFragmentActivity<OpenSourceLibrariesPresenter>
        implements OpenSourceLibrariesView, OpenSourceLibrariesAdapter.LinkListener {
    /**
     * The same list instance is handed to the adapter, so items added here become visible to it
     * without passing it a new list.
     */
    private List libraries = new ArrayList<>();
    private OpenSourceLibrariesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.open_source_libraries));
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The adapter is created before loadLibraries, so a result delivered to showLibraries
        // during that call already finds it non-null.
        adapter = new OpenSourceLibrariesAdapter(libraries, this);
        presenter.loadLibraries(this);
        RecyclerView rvLibraries = findViewById(R.id.about_parsable_rv);
        rvLibraries.setLayoutManager(new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvLibraries.setAdapter(adapter);
    }

    @Override
    public String getTrackScreenName() {
        return getClassName();
    }

    @Override
    public void showLibraries(List libs) {
        // Each call appends to the entries already shown rather than replacing them.
        this.libraries.addAll(libs);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(Exception ex) {
        logger.logErrorWithCause("error fetching list of libraries", ex);
    }

    @Override
    protected OpenSourceLibrariesPresenter createPresenter(Bundle savedInstanceState) {
        return new OpenSourceLibrariesPresenter(this);
    }

    @Override
    public String getClassName() {
        return "AboutParsableActivity";
    }

    @Override
    public void openLink(String link) {
        // A null or empty link is ignored without any message.
        if (!TextUtils.isEmpty(link) ) {
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Checking for a handler first avoids the exception startActivity throws when no app
            // can view the URI; the user gets an error dialog instead.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                displayErrorDialog(getString(R.string.about_parsable), getString(R.string.not_supported), true);
            }
        }
    }
}
