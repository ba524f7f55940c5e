/*
 * Shows the device's shared storage as a list or a two-column grid, starting at the directory
 * Environment.getExternalStorageDirectory reports. loadFiles reads currentPath into files and
 * skips dot-named entries; setupAdapter wraps that list in a new InternalStorageAdapter, which
 * calls back into this activity through the three interfaces it implements. Menu actions toggle
 * the stored layout preference, create folders, sort, select all, and paste a pending copy or
 * move. A paste runs /system/bin/cp or mv on a worker thread and reloads the listing on the main
 * thread. Back presses clear a selection first, then climb one directory at a time, and at the
 * storage root leave through an interstitial ad.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.velvato.clean.fileexplorerapp.R;

import app.explorer.InternalStorageAdapter;

import ads.BannerAdLoader;
import ads.InterstitialAdManager;

import namesort.FileComparators;

import callbacks.Action;

import config.ConfigHolder;

import handlers.SearchCloseListener;

import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener3;
import app.listeners.CreateFolderClickListener;
import app.listeners.DialogCancelClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.ToolbarClickListener;

import app.locker.FileActions;
import app.locker.LockScreenDialogs;

import app.model.FileItem2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class InternalStorageActivity extends AppCompatActivity implements
        InternalStorageAdapter.RefreshCallback,
        InternalStorageAdapter.ActivityHost,
        InternalStorageAdapter.FileOpener {

    /**
     * Static, so the view reachable through the class is the one from the most recently created
     * instance; search hides it when the query is cleared.
     */
    public static TextView nothingFoundView;
    /**
     * Static, so it is shared by every instance; onCreate and onDestroy reset it, and
     * handleBackPress clears a selection before it navigates.
     */
    public static boolean selectionMode;
    public InternalStorageAdapter fileAdapter;
    /**
     * The listing of currentPath that the adapter shows; loadFiles clears and refills this same
     * list object instead of replacing it.
     */
    public List<FileItem2> files = new ArrayList<>();
    public TextView pathView;
    public RecyclerView recyclerView;
    /**
     * Absolute path of the directory shown; navigateUp trims it and loadFiles reads it.
     */
    public String currentPath = "";
    public TextView emptyView;
    public Toolbar toolbar;
    public FileActions fileActions = new FileActions();
    /**
     * While true, onPrepareOptionsMenu shows paste and hides create and search; the paste action
     * sets it back to false.
     */
    public boolean pasteMode = false;
    public RelativeLayout selectedLayer;
    public ImageView selectAllButton;
    public ImageView deleteButton;
    public TextView selectedCountText;
    public ImageView selectionMenuButton;
    /**
     * 1 means a pending move from moveSource, 2 a pending copy from copySource, and 0 nothing
     * pending; resetClipboard returns it to 0.
     */
    public int clipboardAction = 0;
    public File copySource, moveSource;
    public boolean allSelected;
    /**
     * Number of entries marked selected, as shown by updateSelectedCount; clearSelection and the
     * select-all toggle reset it.
     */
    public int selectedCount = 0;
    /**
     * Mirrors the layout manager chosen by updateLayoutManager, so onPrepareOptionsMenu can pick
     * the layout icon.
     */
    public boolean gridMode = false;
    public LockScreenDialogs lockScreenDialogs = new LockScreenDialogs();
    public InterstitialAdManager adManager = new InterstitialAdManager();
    public CoordinatorLayout coordinatorLayout;
    public ShimmerFrameLayout shimmerLayout;

    /**
     * Notifies the adapter first so its rows match files, then shows emptyView only when files is
     * empty.
     */
    public void updateEmptyView() {
        if (fileAdapter != null) fileAdapter.notifyDataSetChanged();
        this.emptyView.setVisibility((files.size() > 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * Leaves selection mode: hides the selection bar, unmarks every entry, zeroes the flag and the
     * counter, and redraws the rows.
     */
    public final void clearSelection() {
        selectionMode = false;
        selectedLayer.setVisibility(View.GONE);
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).selected) files.get(i).selected = false;
        }
        allSelected = false;
        selectedCount = 0;
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a fresh adapter, also over an empty listing, so search and select-all always have
     * one. emptyView shows only when there are no entries.
     */
    public void setupAdapter() {
        fileAdapter = new InternalStorageAdapter(InternalStorageActivity.this, files);
        recyclerView.setAdapter(fileAdapter);
        // The adapter calls back into this activity through these three fields, for refreshes,
        // host access and opening files.
        fileAdapter.refresher = this;
        fileAdapter.host = this;
        fileAdapter.opener = this;
        if (files.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records the choice in the adapter's static viewType (1 for grid, 0 for list) and in
     * gridMode; invalidateOptionsMenu makes onPrepareOptionsMenu swap the layout icon.
     */
    public final void updateLayoutManager() {
        // The grid layout is used while the preference is unset or false.
        boolean isGrid = !ConfigHolder.getConfig()
                .getBoolean("Internal_storage_grid_handle", false);
        if (isGrid) {
            recyclerView.setLayoutManager(new GridLayoutManager(InternalStorageActivity.this, 2));
            InternalStorageAdapter.viewType = 1;
            gridMode = true;
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(InternalStorageActivity.this, LinearLayoutManager.VERTICAL, false));
            InternalStorageAdapter.viewType = 0;
            gridMode = false;
        }
        invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_storage);

        pathView = findViewById(R.id.path);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.empty_view);
        nothingFoundView = findViewById(R.id.nothing_find_view);
        coordinatorLayout = findViewById(R.id.coordinator);
        selectedLayer = findViewById(R.id.selected_layer);
        selectAllButton = findViewById(R.id.select_all);
        deleteButton = findViewById(R.id.delete_selected);
        selectionMenuButton = findViewById(R.id.selection_menu_btn);
        selectedCountText = findViewById(R.id.selected_txt);
        shimmerLayout = findViewById(R.id.shimmer_layout);
        toolbar = findViewById(R.id.toolbar);

        new BannerAdLoader().loadBanner(InternalStorageActivity.this,
                findViewById(R.id.bannerView),
                findViewById(R.id.banner_parent));

        // selectionMode is static, so a value left by an earlier instance is cleared before this
        // screen is used.
        selectionMode = false;
        // The shimmer placeholder is stopped and hidden straight away, because the listing below
        // is read synchronously.
        shimmerLayout.stopShimmer();
        shimmerLayout.hideShimmer();

        toolbar.setTitle("Internal Storage");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        currentPath = String.valueOf(Environment.getExternalStorageDirectory());
        // Order matters: the layout manager and viewType are set before the adapter exists, and
        // loadFiles runs while fileAdapter is still null, which it checks, before setupAdapter
        // wraps the filled list.
        updateLayoutManager();
        loadFiles();
        setupAdapter();
        updatePathText();

        selectAllButton.setOnClickListener(new MultiActionClickListener(InternalStorageActivity.this, 5));
        deleteButton.setOnClickListener(new ActionClickListener(InternalStorageActivity.this, 4));
        selectionMenuButton.setOnClickListener(new ToolbarClickListener(InternalStorageActivity.this, 4));
        toolbar.setNavigationOnClickListener(new ActionClickListener3(InternalStorageActivity.this, 4));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_storage_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) menuItem.getActionView();

        // The search field, close button and magnifier icon are looked up by their appcompat ids
        // and tinted white.
        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.white));
        searchAutoComplete.setTextColor(getResources().getColor(android.R.color.white));
        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        searchView.setQueryHint(this.getString(R.string.search_hare));
        closeBtn.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        ((ImageView) searchView.findViewById(R.id.search_mag_icon))
                .setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty query rebuilds the full listing and a new adapter, which drops any
                // filtered view, and hides the no-match message; any other text goes to the
                // adapter's filter.
                if (TextUtils.isEmpty(query)) {
                    loadFiles();
                    setupAdapter();
                    updateEmptyView();
                    nothingFoundView.setVisibility(View.GONE);
                } else {
                    fileAdapter.createFilter().filter(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Does the same as onQueryTextSubmit, so the list filters as the user types.
                if (TextUtils.isEmpty(query)) {
                    loadFiles();
                    setupAdapter();
                    updateEmptyView();
                    nothingFoundView.setVisibility(View.GONE);
                } else {
                    fileAdapter.createFilter().filter(query);
                }
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchCloseListener(searchView, 9));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.grid:
                // Writes the opposite of the stored flag, toggling it: while it is false the grid
                // shows, so a tap writes true and updateLayoutManager switches to the list.
                boolean isGrid = !ConfigHolder.getConfig()
                        .getBoolean("Internal_storage_grid_handle", false);
                ConfigHolder.getConfig().preferences.edit()
                        .putBoolean("Internal_storage_grid_handle", isGrid).apply();
                updateLayoutManager();
                break;

            case R.id.create:
                try {
                    // Builds a themed dialog from newfolder_layout and hands the name field and
                    // the dialog to CreateFolderClickListener; any failure while building it
                    // appears as a toast.
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            InternalStorageActivity.this, R.style.Custom_Dailog_bg);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.newfolder_layout, null);
                    builder.setView(dialogLayout);

                    EditText folderName = dialogLayout.findViewById(R.id.newfolder);
                    TextView createBtn = dialogLayout.findViewById(R.id.create_btn);
                    TextView cancelBtn = dialogLayout.findViewById(R.id.cancel_btn);

                    AlertDialog dialog = builder.create();
                    createBtn.setOnClickListener(new CreateFolderClickListener(
                            InternalStorageActivity.this, folderName, dialog));
                    cancelBtn.setOnClickListener(new DialogCancelClickListener(dialog, 2));
                    dialog.show();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.paste:
                // Leaving paste mode and invalidating the menu hides the paste action again before
                // the command runs.
                pasteMode = false;
                invalidateOptionsMenu();
                // The list may be hidden after entering an empty folder.
                recyclerView.setVisibility(View.VISIBLE);

                if (clipboardAction == 1) { // Move
                    // Runs /system/bin/mv with the source path and currentPath, so the source ends
                    // up inside the directory being shown.
                    ArrayList<String> moveCommand = new ArrayList<>();
                    try {
                        moveCommand.clear();
                        moveCommand.add("/system/bin/mv");
                        moveCommand.add(moveSource.getPath());
                        moveCommand.add(currentPath);
                        // A null moveSource throws at getPath above and ends in the outer catch as
                        // a toast; the worker captures only pb, so resetting moveSource afterwards
                        // leaves the command unchanged.
                        ProcessBuilder pb = new ProcessBuilder(moveCommand);
                        // The command runs off the main thread; once it exits, its result is
                        // shown and the listing reloaded back on the main thread.
                        new Thread(() -> {
                            try {
                                Process process = pb.start();
                                // waitFor blocks the worker until the process exits; a non-zero
                                // exit status becomes an IOException, so the failure toast shows
                                // instead of the success message.
                                if (process.waitFor() != 0) throw new IOException("Move failed");

                                // Views and the listing are touched only on the main thread, so
                                // the success path is posted there.
                                runOnUiThread(() -> {
                                    Snackbar.make(coordinatorLayout,
                                            coordinatorLayout.getResources().getText(R.string.moved_success),
                                            Snackbar.LENGTH_LONG).show();
                                    loadFiles();
                                    updateEmptyView();
                                    updatePathText();
                                });
                            } catch (Exception e) {
                                runOnUiThread(() -> Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show());
                            }
                        }).start();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                    }
                    // Runs as soon as the command is handed to its thread, whatever its result, so a paste
                    // is attempted only once.
                    resetClipboard();
                }

                if (clipboardAction == 2) { // Copy
                    // Runs /system/bin/cp -rf, which copies the source recursively into
                    // currentPath and overwrites existing entries without prompting.
                    ArrayList<String> copyCommand = new ArrayList<>();
                    try {
                        copyCommand.clear();
                        copyCommand.add("/system/bin/cp");
                        copyCommand.add("-rf");
                        copyCommand.add(copySource.getPath());
                        copyCommand.add(currentPath);
                        ProcessBuilder pb = new ProcessBuilder(copyCommand);
                        new Thread(() -> {
                            try {
                                Process process = pb.start();
                                // The same exit-status check as the move: a non-zero code is
                                // reported through a toast.
                                if (process.waitFor() != 0) throw new IOException("Copy failed");

                                runOnUiThread(() -> {
                                    Snackbar.make(coordinatorLayout,
                                            coordinatorLayout.getResources().getText(R.string.copied_success),
                                            Snackbar.LENGTH_LONG).show();
                                    loadFiles();
                                    updateEmptyView();
                                    updatePathText();
                                });
                            } catch (Exception e) {
                                runOnUiThread(() -> Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show());
                            }
                        }).start();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                    }
                    // As with the move, the clipboard clears as soon as the worker starts,
                    // whatever the copy's outcome.
                    resetClipboard();
                }
                break;

            case R.id.select_all:
                // Choosing select-all also enters selection mode and shows the selection bar.
                selectionMode = true;
                selectedLayer.setVisibility(View.VISIBLE);

                // Selecting counts only entries not yet marked: with 10 entries of which 3 are
                // already selected, selectedCount grows by 7 and the icon switches to the filled
                // version.
                if (!allSelected) {
                    allSelected = true;
                    for (int i = 0; i < files.size(); i++) {
                        if (!files.get(i).selected) {
                            files.get(i).selected = true;
                            selectedCount++;
                        }
                    }
                    selectAllButton.setImageResource(R.drawable.ic_select_allfill);
                } else {
                    // Deselecting unmarks every entry and sets the count to 0 as soon as one
                    // marked entry is found.
                    allSelected = false;
                    for (int i = 0; i < files.size(); i++) {
                        if (files.get(i).selected) {
                            files.get(i).selected = false;
                            selectedCount = 0;
                        }
                    }
                    selectAllButton.setImageResource(R.drawable.ic_select_all);
                }
                updateSelectedCount(selectedCount);
                fileAdapter.notifyDataSetChanged();
                break;

            case R.id.asc_order:
                // Each sort option sorts with its own comparator, then sortFoldersFirst re-sorts
                // with byName. Collections.sort is stable, so entries that byName ranks equal keep
                // the order from the first pass. A new adapter is then built over the reordered
                // list.
                Collections.sort(files, FileComparators.ascending);
                sortFoldersFirst();
                setupAdapter();
                break;

            case R.id.dec_order:
                Collections.sort(files, FileComparators.descending);
                sortFoldersFirst();
                setupAdapter();
                break;

            case R.id.newest_first:
                Collections.sort(files, FileComparators.newest);
                sortFoldersFirst();
                setupAdapter();
                break;

            case R.id.oldest_first:
                Collections.sort(files, FileComparators.oldest);
                sortFoldersFirst();
                setupAdapter();
                break;

            case R.id.largest_first:
                Collections.sort(files, FileComparators.largest);
                sortFoldersFirst();
                setupAdapter();
                break;

            case R.id.smallest_first:
                Collections.sort(files, FileComparators.smallest);
                sortFoldersFirst();
                setupAdapter();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Paste mode swaps create and search for paste.
        if (pasteMode) {
            menu.findItem(R.id.create).setVisible(false);
            menu.findItem(R.id.paste).setVisible(true);
            menu.findItem(R.id.search).setVisible(false);
            menu.findItem(R.id.grid).setVisible(false);
        } else {
            menu.findItem(R.id.paste).setVisible(false);
            menu.findItem(R.id.create).setVisible(true);
            menu.findItem(R.id.search).setVisible(true);
            menu.findItem(R.id.grid).setVisible(true);
        }
        // The layout toggle and the menu group are made visible after the branch, so they show in
        // both modes.
        menu.findItem(R.id.grid).setVisible(true);
        menu.setGroupVisible(R.id.group, true);

        // The fourth menu item gets the list-view icon while the grid is shown and the grid icon
        // while the list is shown.
        if (gridMode) {
            menu.getItem(3).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_list_view));
        } else {
            menu.getItem(3).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_grid));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Refills files from currentPath and refreshes the path text, but it neither rebuilds nor
     * notifies the adapter, so callers follow it with setupAdapter or updateEmptyView.
     */
    public void loadFiles() {
        File directory = new File(currentPath);
        // listFiles returns null when the path is unreadable or is not a directory; files is then
        // left empty.
        File[] children = directory.listFiles();
        files.clear();
        // A search leaves the adapter on a filtered copy; the new listing replaces it.
        if (fileAdapter != null) fileAdapter.items = files;
        if (children != null) {
            int childCount;
            for (File file : children) {
                if (file.isDirectory()) {
                    // A folder records how many entries it holds, hidden ones included; an
                    // unreadable folder counts 0, and a plain file always counts 0.
                    childCount = (file.listFiles() != null) ? Objects.requireNonNull(file.listFiles()).length : 0;
                } else {
                    childCount = 0;
                }
                // Names starting with a dot are left out of the listing.
                if (!file.getName().startsWith(".")) {
                    FileItem2 item = new FileItem2(file, false, file.length(), childCount);
                    files.add(item);
                }
            }
            sortFoldersFirst();
        }
        updatePathText();
    }

    /**
     * With clipboardAction back at 0, neither paste branch runs until a new source is chosen.
     */
    public void resetClipboard() {
        clipboardAction = 0;
        copySource = null;
        moveSource = null;
    }

    /**
     * Back handling in order: an active selection is cleared; below the storage root the view
     * climbs one level; at the root an interstitial ad is shown and the activity finishes from its
     * callback.
     */
    public final void handleBackPress() {
        recyclerView.setVisibility(View.VISIBLE);
        if (!selectionMode) {
            // The trailing slash matters: "/storage/emulated/0/Download" contains it and climbs,
            // while "/storage/emulated/0" itself does not and exits.
            if (currentPath.contains("/storage/emulated/0/")) {
                navigateUp();
            } else {
                adManager.showInterstitial(InternalStorageActivity.this, new Action() {
                    @Override
                    public void proceed() {
                        finish();
                    }
                });
            }
        } else {
            clearSelection();
        }
    }

    public final void navigateUp() {
        // Drops the last segment: "/storage/emulated/0/Download" splits into "", "storage",
        // "emulated", "0", "Download", and joining all but the last gives "/storage/emulated/0".
        // The guard keeps "/" out, because splitting it yields no segments and copyOf would get a
        // length of -1.
        if (!currentPath.equals("") && !currentPath.equals("/")) {
            String[] segments = currentPath.split("\\/");
            currentPath = TextUtils.join("/", Arrays.copyOf(segments, segments.length - 1));
        }
        // Climbing from a top-level path such as "/storage" leaves an empty string, which becomes
        // "/".
        if (currentPath.equals("")) {
            currentPath = "/";
        }
        loadFiles();
        updateEmptyView();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    public void updatePathText() {
        String displayPath;
        try {
            // Replaces the storage root with a label and every slash with ">", so
            // "/storage/emulated/0/Download" shows as "Internal storage>Download".
            displayPath = currentPath.replace("/storage/emulated/0", "Internal storage").replace("/", ">");
        } catch (Exception e) {
            displayPath = currentPath;
        }
        this.pathView.setText(displayPath);
    }

    public final void updateSelectedCount(int count) {
        this.selectedCountText.setText(count + " files selected");
    }

    /**
     * Sorts files with FileComparators.byName; loadFiles and every sort option call it last.
     */
    public final void sortFoldersFirst() {
        Collections.sort(files, FileComparators.byName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static flag is reset so it does not outlive this screen.
        selectionMode = false;
    }
}
