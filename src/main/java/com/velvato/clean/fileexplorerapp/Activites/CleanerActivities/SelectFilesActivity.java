/*
 * Shows one category of files chosen by the int_type extra and lets the user select rows, tracking
 * a count and byte total. onCreate reads the category, wires the toolbar and delete controls to
 * listener classes, then calls loadFiles with a root folder and a name suffix. loadFiles scans in
 * background tasks that recurse per folder. Each finished task appends its items to the shared
 * files list and rebuilds the adapter on the main thread. Row taps toggle the item's selected flag
 * and refresh the delete button, select-all icon, texts and selection bar.
 */
package com.velvato.clean.fileexplorerapp.Activites.CleanerActivities;

import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

public class SelectFilesActivity extends AppCompatActivity implements JunkFilesAdapter.OnItemClickListener {

    public ImageView backPress, checkAll, crossSelectBtn, deleteIcon, sortBtn;
    public LinearLayout selectionView, deleteBtn;
    public RecyclerView fileList;
    public JunkFilesAdapter adapter;
    public String fileType;
    public List<FileItem> files = new ArrayList<>();
    public FileActions sizeFormatter = new FileActions();
    public CleanerController storageHelper = new CleanerController();
    public TextView deleteText, selectedText, sizeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_files);

        backPress = findViewById(R.id.back_press);
        fileList = findViewById(R.id.recyclerView);
        selectionView = findViewById(R.id.selection_view);
        checkAll = findViewById(R.id.check_all);
        deleteBtn = findViewById(R.id.delete_btn);
        crossSelectBtn = findViewById(R.id.cross_sel_btn);

        deleteIcon = findViewById(R.id.icon_d);
        deleteText = findViewById(R.id.text_d);
        selectedText = findViewById(R.id.sel_txt);
        sizeText = findViewById(R.id.size_txt);

        sortBtn = findViewById(R.id.sort_btn);

        fileList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The extra must be present, because switching on a null String throws
        // NullPointerException. An unknown value matches no case, so the list stays empty.
        fileType = getIntent().getStringExtra("int_type");

        backPress.setOnClickListener(new ClickHandler(SelectFilesActivity.this,4));
        sortBtn.setOnClickListener(new MultiActionClickListener(SelectFilesActivity.this,4));
        deleteBtn.setOnClickListener(new ActionClickListener(SelectFilesActivity.this,3));
        crossSelectBtn.setOnClickListener(new ToolbarClickListener(SelectFilesActivity.this,3));
        checkAll.setOnClickListener(new ActionClickListener3(SelectFilesActivity.this,3));


        switch (fileType) {
            case "D_files":
                File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // The suffix is ignored for D_files, since doInBackground lists every regular file
                // in that branch.
                loadFiles(downloadsFolder, ".");
                break;
            case "W_files":
                File whatsappFolder = null;
                // Same SDK-based choice as CleanerActivity: before Q the video folder is under the
                // storage root, from Q under Android/media.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    whatsappFolder = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Video");
                } else {
                    whatsappFolder = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video");
                }
                loadFiles(whatsappFolder, ".mp4");
                break;
            case "A_files":
                File root = Environment.getExternalStorageDirectory();
                // The audio search starts at the external storage root, so the whole shared tree
                // is walked for .mp3 names.
                loadFiles(root, ".mp3");
                break;
        }

    }

    /**
     * Each directory gets its own AsyncTask, and subfolders start further tasks. Items are added
     * to the shared files list in the order tasks finish, not in folder order.
     */
    public final void loadFiles(File directory, String type) {

        // The anonymous task captures directory and type and reads the fileType field from the
        // background thread, so fileType must be set before loadFiles is called.
        new AsyncTask() {
            // This directory's items; onPostExecute hands them to files on the main thread.
            final List<FileItem> found = new ArrayList<>();

            @Override
            public Object doInBackground(Object[] lists) {

                // listFiles returns null for a missing or unreadable folder. That leaves found
                // empty, and the task still posts an empty batch.
                File[] children = directory.listFiles();

                if (children != null) {
                    for (File file : children) {
                        FileItem item;
                        if (fileType.equals("D_files")) {
                            if (file.isDirectory()) {
                                loadFiles(file, type); // Scan subfolders in Download as well
                            } else {
                                item = new FileItem(
                                        file.getName(),
                                        file.getPath(),
                                        sizeFormatter.formatByteCount(file.length()),
                                        false
                                );
                                found.add(item);
                            }
                        } else {
                            if (file.isDirectory()) {
                                // Scan subfolder for files of the requested type
                                loadFiles(file, type);
                            } else if (file.getName().toLowerCase().endsWith(type)) {
                                item = new FileItem(
                                        file.getName(),
                                        file.getPath(),
                                        sizeFormatter.formatByteCount(file.length()),
                                        false
                                );
                                found.add(item);
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Only onPostExecute, on the main thread, writes the shared files list; the worker
                // fills its own found list.
                files.addAll(found);
                // Each finished folder builds a new adapter over the whole files list. Rows from
                // earlier tasks therefore stay listed, and selected flags, held in the FileItem
                // objects, carry over.
                SelectFilesActivity.setupAdapter(SelectFilesActivity.this);
            }
        }.execute();

    }

    /**
     * Adapter wiring shared by every loadFiles batch: the adapter reads the same files list
     * object, and the activity becomes its row listener.
     */
    public static void setupAdapter(SelectFilesActivity activity) {
        activity.adapter = new JunkFilesAdapter(activity, activity.files);
        activity.fileList.setAdapter(activity.adapter);

        activity.adapter.listener = activity;
    }

    public boolean allSelected = false, anySelected = false;
    public int selectedCount;
    public static final int DEFAULT_MODE = 0;
    public long selectedBytes = 0;

    @Override
    public void onItemClick(int position) {

        if (files.get(position).selected) {
            files.get(position).selected = false;
            selectedCount--;
            // The byte total uses the file's current size from its path. selectedCount and
            // selectedBytes are not reset when a new batch rebuilds the adapter.
            selectedBytes = selectedBytes - new File(files.get(position).path).length();
        } else {
            files.get(position).selected = true;
            selectedCount++;
            selectedBytes = selectedBytes + new File(files.get(position).path).length();
        }

        // The loop stops at the first selected item; with no selection, every pass writes false.
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).selected) {
                anySelected = true;
                break;
            } else {
                anySelected = false;
            }
        }

        updateButtons();
        updateSelectionText();

        // Unlike JunkFilesActivity, the selection bar also hides here once the last selection is
        // cleared.
        selectionView.setVisibility(anySelected ? View.VISIBLE : View.GONE);
        adapter.notifyItemRangeChanged(position, 1);

    }

    public final void updateButtons() {
        if (anySelected) {
            deleteBtn.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red_color)));
            deleteText.setTextColor(getColor(R.color.white));
            deleteIcon.setImageResource(R.drawable.ic_delete_btn_cleaner);
        } else {
            deleteBtn.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.light_gray)));
            deleteText.setTextColor(getColor(R.color.gray));
            deleteIcon.setImageResource(R.drawable.ic_delete_btn_cleaner_dull);
        }

        // Green select-all needs selectedCount equal to the current list size. A batch arriving
        // later grows the list, so the icon turns grey on the next tap.
        if (files.size() == selectedCount) {
            checkAll.setImageResource(R.drawable.ic_select_all_green);
        } else {
            checkAll.setImageResource(R.drawable.ic_select_all_grey);
        }
    }

    public final void updateSelectionText() {
        selectedText.setText(selectedCount + " files selected");
        sizeText.setText(sizeFormatter.formatByteCount(selectedBytes));
    }

}
