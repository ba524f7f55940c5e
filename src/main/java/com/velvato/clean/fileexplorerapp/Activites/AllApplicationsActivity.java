/*
 * Shows one of three lists, chosen by the "open_type" intent extra: user-installed apps ("apps"),
 * APK files found by a scan task started at the external storage root ("apks"), or the files
 * directly inside the public Downloads folder (any other value). onCreate builds the matching
 * layout manager and adapter. The SearchView then sends each query to that adapter's Filter, which
 * narrows a snapshot of the adapter's list taken on its first filtering. The file adapter's row
 * layout comes from a static view type that applyViewType sets from a saved config flag, so
 * applyViewType has to run before that adapter is created or rebuilt. Back presses go through an
 * interstitial ad manager.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import app.utils.FileExtensionUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvato.clean.fileexplorerapp.R;

import handlers.CloseListener;

import namesort.FileComparators;

import app.listeners.AppItemPopupClickListener;
import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.CategoryMenuListener;
import app.listeners.ClickHandler;
import app.listeners.FinishActivityCallback;
import app.listeners.ListItemClickListener;
import app.listeners.MultiActionClickListener;

import ads.BannerAdLoader;
import ads.InterstitialAdManager;

import app.locker.FileActions;

import config.ConfigHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class AllApplicationsActivity extends AppCompatActivity {
    public ImageView backButton;
    public RecyclerView recyclerView;
    public TextView titleText;
    public String openType;
    /**
     * Passed to the FileAdapter when it is built. Filtering reassigns the adapter's own reference
     * and leaves this list as it is, so it still holds every entry when the adapter is rebuilt.
     */
    public List<File> files = new ArrayList<>();// for files
    public FileAdapter fileAdapter;// for files
    public ImageView viewToggleButton;
    public AppAdapter appAdapter;
    public static final int DEFAULT_OPEN_TYPE = 0;
    public SearchView searchView;
    public RelativeLayout emptyView;
    public InterstitialAdManager exitHelper = new InterstitialAdManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_applications);

        recyclerView = findViewById(R.id.recyclerView);
        backButton = findViewById(R.id.back_press);
        titleText = findViewById(R.id.act_title);
        viewToggleButton = findViewById(R.id.view_btn);
        searchView = findViewById(R.id.searchView);
        emptyView = findViewById(R.id.empty_view);

        // The extra must be present, because openType is dereferenced by the equals calls below
        // and again in the search listener.
        openType = getIntent().getStringExtra("open_type");

        // Banner Ad
        FrameLayout bannerView = findViewById(R.id.bannerView);
        RelativeLayout banner_parent = findViewById(R.id.banner_parent);
        new BannerAdLoader().loadBanner(this, bannerView, banner_parent);

        backButton.setOnClickListener(new ClickHandler(this, 0));
        viewToggleButton.setOnClickListener(new MultiActionClickListener(this,0));

        // Apps mode uses a vertical list and no view toggle, and the adapter is filled
        // synchronously from the package manager.
        if (openType.equals("apps")) {// applications files
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            appAdapter = new AppAdapter(this, getUserApps());
            recyclerView.setAdapter(appAdapter);
            titleText.setText(R.string.applications);
            viewToggleButton.setVisibility(View.GONE);
        } else if (openType.equals("apks")) { //apk files
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // In this mode no adapter is set here and the view toggle stays hidden. The scan task
            // receives this activity and the storage root.
            files.clear();
            viewToggleButton.setVisibility(View.GONE);
            File sdCardRoot = Environment.getExternalStorageDirectory();
            new ApkScanTask(this,sdCardRoot).execute();
            titleText.setText(R.string.apks);
        } else { //downloads files
            // Sets the layout manager and the static view type before the FileAdapter below is
            // created, so the first bind inflates the matching row layout.
            applyViewType();
            viewToggleButton.setVisibility(View.VISIBLE);
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            files.clear();
            // Only regular files at the top level of Downloads are listed and subfolders are
            // skipped. A missing folder or a null listFiles result leaves the list empty, which
            // shows the empty view.
            if (directory.exists()) {
                File[] fileArray = directory.listFiles();
                if (fileArray != null) {
                    for (File file : fileArray) {
                        if (file.isFile()) {
                            files.add(file);
                        }
                    }
                    // Collections.sort is stable. After sorting by size and reversing, the largest
                    // file comes first, and the final name sort keeps that size order only among
                    // files the name comparator treats as equal. The name sort decides the visible
                    // order.
                    Collections.sort(files, FileComparators.bySize);
                    Collections.reverse(files);
                    Collections.sort(files, FileComparators.byFileName);
                }
            }
            fileAdapter = new FileAdapter(this, files);
            recyclerView.setAdapter(fileAdapter);
            titleText.setText(R.string.downloads);

            // Only the downloads branch updates the empty view; the apps and apks branches leave
            // it as the layout defines it.
            if(files.size() == 0){
                emptyView.setVisibility(View.VISIBLE);
            }else{
                emptyView.setVisibility(View.GONE);
            }
        }

        // search view
        AutoCompleteTextView searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setHintTextColor(getResources().getColor(R.color.white));
        searchEditText.setTextColor(getResources().getColor(android.R.color.white));

        ImageView searchClose = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        searchView.setQueryHint("Search here");
        searchClose.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        ImageView searchIcon = searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        searchIcon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submitted query rebuilds the adapter from scratch. Apps are reloaded
                // from the package manager, and file modes reuse the activity's full files list,
                // so the new adapter's filter snapshot starts unfiltered.
                if (TextUtils.isEmpty(query)) {
                    if (openType.equals("apps")) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(AllApplicationsActivity.this, LinearLayoutManager.VERTICAL, false));
                        appAdapter = new AppAdapter(AllApplicationsActivity.this, getUserApps());
                        recyclerView.setAdapter(appAdapter);
                    } else {
                        applyViewType();
                        fileAdapter = new FileAdapter(AllApplicationsActivity.this, files);
                        recyclerView.setAdapter(fileAdapter);
                    }
                } else {
                    // The non-apps branch covers both apks and downloads, so fileAdapter must
                    // already exist by the time a query arrives.
                    if (openType.equals("apps")) {
                        appAdapter.getFilter().filter(query);
                    } else {
                        fileAdapter.getFilter().filter(query);
                    }
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text filters with "", which every entry's string contains. This
                // brings back the whole snapshot without rebuilding the adapter.
                if (TextUtils.isEmpty(newText)) {
                    if (openType.equals("apps")) {
                        appAdapter.getFilter().filter("");
                    } else {
                        fileAdapter.getFilter().filter("");
                    }
                } else {
                    if (openType.equals("apps")) {
                        appAdapter.getFilter().filter(newText);
                    } else {
                        fileAdapter.getFilter().filter(newText);
                    }
                }
                return true;
            }
        });
        searchView.setOnSearchClickListener(new ActionClickListener(this,0));
        searchView.setOnCloseListener(new CloseListener(this,8));
    }

    /**
     * Keeps only apps that have neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP set. For example,
     * a preinstalled app that has received an update carries FLAG_UPDATED_SYSTEM_APP and is
     * skipped. The 0 passed to getInstalledApplications asks for no extra data.
     */
    public final List<ApplicationInfo> getUserApps() {
        List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(0);
        List<ApplicationInfo> userApps = new ArrayList<>();
        for (ApplicationInfo appInfo : packages) {
            if ((appInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) > 0) {
                continue;
            }
            userApps.add(appInfo);
        }
        return userApps;
    }

    @Override
    public void onBackPressed() {
        exitHelper.showInterstitial(this, new FinishActivityCallback(this));
    }

    // Adapter Class for files listing

    public static class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Static, so all FileAdapter instances share it. A value of 1 selects the list row layout
         * and any other value selects the grid row layout; applyViewType sets it.
         */
        public static int viewType;
        public Activity activity;
        public List<File> files;
        public FileActions itemHelper = new FileActions();
        /**
         * One-element array used as a mutable slot that the anonymous Filter can write into. It is
         * null until the first filtering, then stays fixed to the list present at that moment.
         */
        public final List[] sourceList = {null};

        public FileAdapter(Activity activity, List<File> files) {
            this.activity = activity;
            this.files = files;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // This viewType is the parameter returned by getItemViewType, which gives the static
            // field for every position.
            if (viewType == 1) {
                view = LayoutInflater.from(this.activity).inflate(R.layout.filesitems, parent, false);
            } else {
                view = LayoutInflater.from(this.activity).inflate(R.layout.filesitems_grid, parent, false);
            }
            return new AllApplicationsActivity.FileAdapter.FileViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return this.files.size();
        }

        @Override
        public int getItemViewType(int position) {
            return viewType;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            AllApplicationsActivity.FileAdapter.FileViewHolder fileHolder = (AllApplicationsActivity.FileAdapter.FileViewHolder) holder;
            File file = this.files.get(position);
            fileHolder.nameText.setText(file.getName());
            // Date and size are hidden in every row, so only the name and icon are shown.
            fileHolder.dateText.setVisibility(View.GONE);
            fileHolder.sizeText.setVisibility(View.GONE);
            // The first matching branch picks the icon. Folders are checked first, then audio,
            // document and archive extensions. Images and videos get a thumbnail, and anything
            // else gets the generic file icon.
            if (file.isDirectory()) {
                fileHolder.iconView.setImageResource(R.drawable.ic_folder);
            } else if (FileExtensionUtils.hasExtension(file, ".mp3") || FileExtensionUtils.hasExtension(file, ".flac") || FileExtensionUtils.hasExtension(file, ".wma") || FileExtensionUtils.hasExtension(file, ".wav") || FileExtensionUtils.hasExtension(file, ".aac")) {
                fileHolder.iconView.setImageResource(R.drawable.ic_audio);
            } else if (FileExtensionUtils.hasExtension(file, ".m4a")) {
                fileHolder.iconView.setImageResource(R.drawable.ic_ma_file);
            } else if (FileExtensionUtils.hasExtension(file, ".apk")) {
                fileHolder.iconView.setImageResource(R.drawable.ic_apk);
            } else if (FileExtensionUtils.hasExtension(file, ".doc") || FileExtensionUtils.hasExtension(file, ".docx")) {
                fileHolder.iconView.setImageResource(R.drawable.ic_doc);
            } else if (FileExtensionUtils.hasExtension(file, ".pdf")) {
                fileHolder.iconView.setImageResource(R.drawable.ic_pdf);
            } else if (FileExtensionUtils.hasExtension(file, ".rar")) {
                fileHolder.iconView.setImageResource(R.drawable.ic_rar);
            } else if (FileExtensionUtils.hasExtension(file, ".ppt")) {
                fileHolder.iconView.setImageResource(R.drawable.ic_ppt);
            } else if (FileExtensionUtils.hasExtension(file, ".txt")) {
                fileHolder.iconView.setImageResource(R.drawable.ic_txt);
            } else if (FileExtensionUtils.hasExtension(file, ".xls")) {
                fileHolder.iconView.setImageResource(R.drawable.ic_xls);
            } else if (FileExtensionUtils.hasExtension(file, ".zip")) {
                fileHolder.iconView.setImageResource(R.drawable.ic_zip);
            } else if (FileExtensionUtils.hasExtension(file, ".mp4") || FileExtensionUtils.hasExtension(file, ".mov") || FileExtensionUtils.hasExtension(file, ".wmv") || FileExtensionUtils.hasExtension(file, ".avi") || FileExtensionUtils.hasExtension(file, ".mkv") || FileExtensionUtils.hasExtension(file, ".webm") || FileExtensionUtils.hasExtension(file, ".html5") || FileExtensionUtils.hasExtension(file, ".mpeg-2") || FileExtensionUtils.hasExtension(file, ".jpg") || FileExtensionUtils.hasExtension(file, ".png") || FileExtensionUtils.hasExtension(file, ".jpeg")) {
                // Glide loads the file itself at one tenth of the target size as a thumbnail and
                // shows the generic file icon until it loads.
                Glide.with(activity).load(file.getPath()).thumbnail(0.1f).placeholder(R.drawable.ic_fille).into(fileHolder.iconView);
            } else {
                fileHolder.iconView.setImageResource(R.drawable.ic_fille);
            }

            // Listeners are created again on each bind so they capture this row's file and
            // position.
            fileHolder.itemView.setOnClickListener(new ActionClickListener2(this,file,0));
            fileHolder.moreButton.setOnClickListener(new CategoryMenuListener(this,fileHolder,position,file));
        }

        /**
         * Each call returns a new Filter, but all of them share sourceList, so the snapshot is
         * taken only once per adapter.
         */
        public Filter getFilter() {
            return new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence charSequence) {
                    final FilterResults results = new FilterResults();
                    //We implement here the filter logic
                    ArrayList<Object> nlist = new ArrayList<>();
                    // The source list is captured on the adapter's first filtering, so each
                    // query searches the full list and an empty one restores it.
                    if (sourceList[0] == null) {
                        sourceList[0] = files;
                    }
                    if (charSequence != null) {
                        // We perform filtering operation
                        if (sourceList[0].size() > 0) {
                            for (Object file_name : sourceList[0]) {
                                // Matching uses File.toString(), which is the file's path, so a
                                // query can also match folder names along the path. Both sides are
                                // lower-cased first.
                                if (file_name.toString().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                    nlist.add(file_name);
                                }
                            }
                        }

                        results.values = nlist;
                    }

                    return results;
                }

                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    //We get back the results from performFiltering
                    files = (ArrayList<File>) results.values;
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * Holds row views. The same ids are looked up whether the list layout or the grid layout
         * was inflated.
         */
        public static class FileViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public TextView nameText;
            public TextView dateText;
            public TextView sizeText;
            public ImageView moreButton;

            public FileViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.imageView);
                nameText = itemView.findViewById(R.id.file_name);
                dateText = itemView.findViewById(R.id.date);
                sizeText = itemView.findViewById(R.id.size);
                moreButton = itemView.findViewById(R.id.more_btn);
            }
        }
    }


    // Adapter for installed applications

    public static class AppAdapter extends RecyclerView.Adapter {

        public Activity activity;
        public List<ApplicationInfo> apps;
        /**
         * Same single-slot holder as in FileAdapter; it is fixed to apps at the first filtering.
         */
        public final List[] sourceList = {null};

        public AppAdapter(Activity activity, List<ApplicationInfo> apps) {
            this.activity = activity;
            this.apps = apps;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.applications_list_items, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AppViewHolder appHolder = (AppViewHolder) holder;
            ApplicationInfo app = apps.get(position);
            // Stays empty if the package can no longer be found, so the row shows a blank label
            // instead of failing.
            String appName = "";
            try {
                PackageManager pm = activity.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA);
                appName = pm.getApplicationLabel(ai).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            appHolder.labelText.setText(appName);
            try {
                // Loads the app icon through Glide with disk caching and the launcher icon as
                // placeholder. If the package is missing, the exception is only logged.
                Glide.with(activity)
                        .asDrawable()
                        .load(activity.getPackageManager().getApplicationIcon(apps.get(position).packageName))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .placeholder(R.mipmap.ic_launcher)
                        .into(appHolder.iconView);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Both listeners capture the row position at bind time.
            appHolder.optionButton.setOnClickListener(new AppItemPopupClickListener(this,appHolder,position));

            appHolder.itemView.setOnClickListener(new ListItemClickListener(this,position,0));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        public static class AppViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public TextView labelText;
            public ImageView optionButton;

            public AppViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.imageView);
                labelText = itemView.findViewById(R.id.app_name);
                optionButton = itemView.findViewById(R.id.option_btn);
            }
        }

        /**
         * Matching uses the label shown in the row. The source is the apps list as it was at the
         * adapter's first filtering.
         */
        public Filter getFilter() {
            return new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence charSequence) {
                    final FilterResults results = new FilterResults();
                    //We implement here the filter logic
                    ArrayList<Object> nlist = new ArrayList<>();
                    if (sourceList[0] == null) {
                        sourceList[0] = apps;
                    }
                    if (charSequence != null) {
                        // We perform filtering operation
                        if (sourceList[0].size() > 0) {
                            for (Object pname : sourceList[0]) {
                                // Each query asks the package manager for every app's label again,
                                // so the cost grows with the number of apps in the snapshot.
                                if (activity.getPackageManager().getApplicationLabel((ApplicationInfo) pname).toString().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                    nlist.add(pname);
                                }
                            }
                        }

                        results.values = nlist;
                    }

                    return results;
                }

                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    //We get back the results from performFiltering
                    apps = (ArrayList<ApplicationInfo>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
    }
    /**
     * Reads the saved flag, which defaults to false. False gives a two-column grid with view type
     * 0 and the list icon on the toggle. True gives a vertical list with view type 1 and the grid
     * icon.
     */
    public final void applyViewType() {
        boolean listMode = ConfigHolder.getConfig().getBoolean("Grid_view_type_FManager", false);
        try {
            if (!listMode) {
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                AllApplicationsActivity.FileAdapter.viewType = 0;
                viewToggleButton.setImageResource(R.drawable.ic_list_view);
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                AllApplicationsActivity.FileAdapter.viewType = 1;
                viewToggleButton.setImageResource(R.drawable.ic_grid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
