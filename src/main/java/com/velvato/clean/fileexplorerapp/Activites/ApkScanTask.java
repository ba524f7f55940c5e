/*
 * Searches a directory tree for files ending in .apk on a background thread and adds them to the
 * activity's list. Each directory gets its own task. doInBackground collects the .apk files
 * directly inside the directory and starts a new task for every subdirectory. Each task's
 * onPostExecute then appends its finds to activity.files, rebuilds the adapter over the whole list
 * and toggles the empty view, so the list grows as tasks finish.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApkScanTask extends AsyncTask<Void, Void, Void> {
    public final File directory;
    public final AllApplicationsActivity activity;
    // This directory's finds; onPostExecute hands them to activity.files on the main thread.
    public final List<File> found = new ArrayList<>();

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void... voids) {
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        // The child task runs on its own and reports through its own
                        // onPostExecute; this task does not wait for it.
                        new ApkScanTask(activity,file).execute();
                    } else {
                        if (file.getName().endsWith(".apk")) {
                            found.add(file);
                        }
                    }
                }
                // Reverses this directory's finds only.
                Collections.reverse(found);
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        activity.files.addAll(found);
        activity.fileAdapter = new AllApplicationsActivity.FileAdapter(this.activity, activity.files);
        activity.recyclerView.setAdapter(activity.fileAdapter);
                    if(activity.files.size()==0){
                        activity.emptyView.setVisibility(View.VISIBLE);

                    }else {
                        activity.emptyView.setVisibility(View.GONE);
                    }
    }

    public ApkScanTask(AllApplicationsActivity activity, File directory) {
        this.activity = activity;
        this.directory = directory;
    }
}
