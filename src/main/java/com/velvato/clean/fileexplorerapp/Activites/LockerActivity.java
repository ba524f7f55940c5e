/*
 * Browses the dot-named .FileLockerManager folder under DCIM as a vertical list of File objects.
 * loadFiles appends a directory's entries to files and sorts them twice; setupList then builds a
 * new FileListAdapter over that list, with this activity as its click and menu listener.
 * navigateBack climbs one level while the path is below the locker folder, clearing files before
 * it reloads, and otherwise leaves through an interstitial ad.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvato.clean.fileexplorerapp.R;

import app.explorer.FileListAdapter;

import ads.BannerAdLoader;
import ads.InterstitialAdManager;

import callbacks.Action;

import app.listeners.ActionClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.ToolbarClickListener;

import app.locker.FileActions;
import app.locker.LockScreenDialogs;

import namesort.FileComparators;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LockerActivity extends AppCompatActivity implements FileListAdapter.FileClickListener, FileListAdapter.FileMenuListener {

    public static final int rootDepth = 0;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ImageView settingsButton, createFolderButton;
    public ImageView backButton;
    /**
     * loadFiles appends to this list, so callers clear it before they load another folder.
     */
    public List<File> files = new ArrayList<>();
    public FileActions fileActions = new FileActions();
    public LockScreenDialogs lockScreenDialogs = new LockScreenDialogs();
    public String currentPath;
    public FileListAdapter listAdapter;
    public InterstitialAdManager adManager = new InterstitialAdManager();

    /**
     * Climbs only below the locker folder: ".../DCIM/.FileLockerManager/Photos" drops "Photos" and
     * reloads. At the locker folder itself the trailing-slash check fails, an interstitial ad is
     * shown, and the activity finishes from its callback.
     */
    public final void navigateBack() {
        if (currentPath.contains("/storage/emulated/0/DCIM/.FileLockerManager/")) {
            if (!currentPath.equals("") && !currentPath.equals("/")) {
                String[] segments = currentPath.split("\\/");
                currentPath = TextUtils.join("/", Arrays.copyOf(segments, segments.length - 1));
            }
            if (currentPath.equals("")) {
                currentPath = "/";
            }
            files.clear();
            loadFiles(new File(currentPath));
            setupList();
        } else {
            adManager.showInterstitial(LockerActivity.this, new Action() {
                @Override
                public void proceed() {
                    finish();
                }
            });
        }
    }

    /**
     * Runs after every load. It sets emptyView from files first, then builds a new list layout
     * manager and adapter each time.
     */
    public final void setupList() {
        updateEmptyView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listAdapter = new FileListAdapter(LockerActivity.this, files);
        recyclerView.setAdapter(listAdapter);
        listAdapter.listener = LockerActivity.this;
        listAdapter.menuListener = LockerActivity.this;
    }

    public final void updateEmptyView() {
        emptyView.setVisibility((files.size() == 0) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locker);

        recyclerView = findViewById(R.id.recyclerView);
        createFolderButton = findViewById(R.id.create_folder_btn);
        backButton = findViewById(R.id.back_press);
        emptyView = findViewById(R.id.empty_view);
        settingsButton = findViewById(R.id.setting_btn);

        new BannerAdLoader().loadBanner(LockerActivity.this,
                                        findViewById(R.id.bannerView),
                                        findViewById(R.id.banner_parent));

        currentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + File.separator + ".FileLockerManager";

        loadFiles(new File(currentPath));
        setupList();

        createFolderButton.setOnClickListener(new MultiActionClickListener(this, 6));
        settingsButton.setOnClickListener(new ActionClickListener(this, 5));
        backButton.setOnClickListener(new ToolbarClickListener(this, 5));
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    public void loadFiles(File directory) {
        File[] filesArray = directory.listFiles();
        if (filesArray != null) {
            // A missing or unreadable folder makes listFiles return null, and nothing is added.
            files.addAll(Arrays.asList(filesArray));
            Collections.sort(files, FileComparators.bySize);
            // Collections.sort is stable, so the second pass sets the order by byFileName, and
            // entries it ranks equal stay in bySize order.
            Collections.sort(files, FileComparators.byFileName);
        }
    }
}
