/*
 * Lists every file under the app's cache directory and lets the user select rows, with a running
 * count and byte total. onCreate scans the cache tree synchronously into junkFiles, then binds a
 * JunkFilesAdapter over that same list with this activity as its click listener. Each row tap
 * toggles the item's selected flag, updates the counters and recomputes anySelected. It then
 * restyles the clean and select-all controls and rebinds only the tapped row. The toolbar and
 * clean buttons are handed to listener classes that receive this activity.
 */
package com.velvato.clean.fileexplorerapp.Activites.CleanerActivities;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvato.clean.fileexplorerapp.R;

import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener3;
import app.listeners.ClickHandler;
import app.listeners.MultiActionClickListener;
import app.listeners.ToolbarClickListener;

import app.explorer.JunkFilesAdapter;

import app.model.FileItem;

import app.locker.CleanerController;
import app.locker.FileActions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JunkFilesActivity extends AppCompatActivity implements JunkFilesAdapter.OnItemClickListener {

    public ImageView backPress, crossSelectBtn, checkAll, sortBtn,cleanIcon;
    public LinearLayout selectionView;
    public TextView selectedText,cleanText, sizeText;
    public RecyclerView fileList;
    public JunkFilesAdapter adapter;
    public List<FileItem> junkFiles = new ArrayList<>();
    public LinearLayout cleanBtn;
    public FileActions sizeFormatter = new FileActions();
    public CleanerController storageHelper = new CleanerController();

    /**
     * Rebuilds the adapter over the current junkFiles list and reattaches the activity as its
     * listener, the same wiring onCreate does inline. fileList must already be bound.
     */
    public static void setupAdapter(JunkFilesActivity activity) {
        activity.adapter = new JunkFilesAdapter(activity, activity.junkFiles);
        activity.fileList.setAdapter(activity.adapter);

        activity.adapter.listener = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_files);

        fileList = findViewById(R.id.recyclerView);
        backPress = findViewById(R.id.back_press);
        checkAll = findViewById(R.id.check_all);
        cleanBtn = findViewById(R.id.clean_btn);
        crossSelectBtn = findViewById(R.id.cross_sel_btn);
        selectedText = findViewById(R.id.sel_txt);
        sizeText = findViewById(R.id.size_txt);
        selectionView = findViewById(R.id.selection_view);
        sortBtn = findViewById(R.id.sort_btn);
        cleanIcon = findViewById(R.id.clean_icon);
        cleanText = findViewById(R.id.clean_txt);

        fileList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        File cache = getCacheDir();
        // The scan runs on the main thread before the adapter exists, so the list is complete when
        // first shown.
        scanFiles(cache);

        adapter = new JunkFilesAdapter(JunkFilesActivity.this, junkFiles);
        fileList.setAdapter(adapter);

        adapter.listener = JunkFilesActivity.this;

        backPress.setOnClickListener(new MultiActionClickListener(JunkFilesActivity.this,3));

        crossSelectBtn.setOnClickListener(new ActionClickListener(JunkFilesActivity.this,2));

        checkAll.setOnClickListener(new ToolbarClickListener(JunkFilesActivity.this, 2));

        cleanBtn.setOnClickListener(new ActionClickListener3(JunkFilesActivity.this, 2));

        sortBtn.setOnClickListener(new ClickHandler(JunkFilesActivity.this,3));

    }

    /**
     * Depth-first walk: folders are recursed into and only regular files become rows, with the
     * size text formatted once at scan time. A null, non-directory or unreadable folder adds
     * nothing.
     */
    public final void scanFiles(File directory) {

        if (directory == null || !directory.isDirectory()) {
            return;
        }

        File[] files = directory.listFiles();
        if (files == null) return;

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                scanFiles(files[i]); // Recurse into subfolder
            } else {
                FileItem item = new FileItem(files[i].getName(), files[i].getPath(), sizeFormatter.formatByteCount(files[i].length()), false);
                junkFiles.add(item);
            }
        }
    }


    public boolean allSelected = false, anySelected = false;
    public int selectedCount;
    public static final int DEFAULT_MODE = 0;
    public long selectedBytes = 0;

    @Override
    public void onItemClick(int position) {

        if (junkFiles.get(position).selected) {
            junkFiles.get(position).selected = false;
            // The byte total subtracts the file's size as read now from its path, not the size
            // captured in the row text.
            selectedBytes = selectedBytes - new File(junkFiles.get(position).path).length();
            selectedCount--;
        } else {
            junkFiles.get(position).selected = true;
            selectedBytes = selectedBytes + new File(junkFiles.get(position).path).length();
            selectedCount++;
            // Selecting reveals the selection bar; this method never hides it again.
            if (selectionView.getVisibility() == View.GONE) {
                selectionView.setVisibility(View.VISIBLE);
            }
        }

        // The loop stops at the first selected item with anySelected true; if none is selected,
        // every pass writes false. For example, flags false, true, false stop at index 1 with
        // true.
        for (int i = 0 ; i < junkFiles.size(); i++) {
            if (junkFiles.get(i).selected) {
                anySelected = true;
                break;
            } else {
                anySelected = false;
            }
        }

        updateButtons();
        updateSelectionText();
        // Rebinds only the tapped row, so the other rows keep their current views.
        adapter.notifyItemRangeChanged(position, 1);

    }

    public final void updateButtons() {
        if (anySelected) {
            cleanBtn.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
            cleanIcon.setImageTintList(ColorStateList.valueOf(getColor(R.color.white)));
            cleanText.setTextColor(getColor(R.color.white));
        } else {
            cleanBtn.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.light_gray)));
            cleanIcon.setImageTintList(ColorStateList.valueOf(getColor(R.color.gray)));
            cleanText.setTextColor(getColor(R.color.gray));
        }

        // Select-all shows green only when every row is counted as selected. With an empty list
        // and a count of zero the sizes also match, so it turns green.
        if (junkFiles.size() == selectedCount) {
            checkAll.setImageResource(R.drawable.ic_select_all_green);
        } else {
            checkAll.setImageResource(R.drawable.ic_select_all_grey);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateSelectionText() {
        // Count and byte total come from the fields onItemClick maintains, not from a recount of
        // the list.
        selectedText.setText(selectedCount + " files selected");
        sizeText.setText(sizeFormatter.formatByteCount(selectedBytes));
    }

}
