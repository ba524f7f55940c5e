/*
 * Shows files by category on swipeable pages, one per fixed name, each name matched to an
 * extension list. onCreate fills the static categories list and picks the starting page from the
 * catagory extra. It scans external storage once for that category into the static filePaths, then
 * installs a ViewPager2 adapter. Every CategoryFragment builds its FileAdapter over the shared
 * filePaths, so a page shows whatever that list held when the page was built. PageChangeCallback
 * updates the title and the active page, then posts CategoryPageRunnable for the new position.
 * Back hands an ActivityFinisher to the interstitial manager.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.velvato.clean.fileexplorerapp.R;

import ads.BannerAdLoader;
import ads.InterstitialAdManager;

import app.explorer.FileAdapter;
import app.listeners.ActionClickListener3;
import app.listeners.ActivityFinisher;
import app.listeners.CategoryPageRunnable;
import app.listeners.ToolbarClickListener;
import app.locker.FileActions;
import app.locker.LockScreenDialogs;
import app.model.FileItem;
import app.utils.FileExtensionUtils;

import config.ConfigHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the files of one category (the "catagory" extra) found under external storage, one page
 * per category. All pages show the static filePaths, which is reloaded when the page changes.
 */
public class CatagoriesActivity extends AppCompatActivity {
    /**
     * Category names in page order; a name's index also picks its row in EXTENSIONS.
     */
    private static final List<String> NAMES = Arrays.asList("Images", "Video", "Music", "Documents", "ZIP");
    // The extensions the adapters group, in NAMES order.
    private static final String[][] EXTENSIONS = {
            {".jpg", ".jpeg", ".png", ".gif"},
            {".mp4", ".mov", ".wmv", ".avi", ".mkv", ".webm", ".html5", ".mpeg-2"},
            {".mp3", ".flac", ".wma", ".wav", ".aac", ".m4a"},
            {".doc", ".docx", ".pdf", ".ppt", ".txt", ".xls"},
            {".zip", ".rar"}};

    /**
     * Static, so it outlives the activity; onCreate clears it before refilling, which keeps it at
     * five entries.
     */
    public static List<FileItem> categories = new ArrayList<>();
    /**
     * Static and shared by every page; onCreate reassigns it, and removeItem edits it in place.
     */
    public static List<String> filePaths = new ArrayList<>();
    /**
     * Both fields point at the same fragment: the current page when it is created or selected.
     */
    public Fragment activeFragment, pageFragment;
    /**
     * Indexed by page position; a slot stays null until the pager creates that page.
     */
    public CategoryFragment[] pages;
    public InterstitialAdManager exitHelper = new InterstitialAdManager();
    public TextView titleText;
    public ViewPager2 viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catagories);
        titleText = findViewById(R.id.act_title);
        viewPager = findViewById(R.id.viewPager);
        findViewById(R.id.back_press).setOnClickListener(new ToolbarClickListener(this, 0));
        findViewById(R.id.view_btn).setOnClickListener(new ActionClickListener3(this, 0));
        new BannerAdLoader().loadBanner(this, findViewById(R.id.bannerView), findViewById(R.id.banner_parent));

        categories.clear();
        for (String name : NAMES) {
            // The name also serves as the path key, which getFilesFor maps back through NAMES.
            categories.add(new FileItem(name, name, "", false));
        }
        pages = new CategoryFragment[categories.size()];
        // indexOf gives -1 for a missing or unknown extra, and Math.max turns that into page 0;
        // the extra Music gives 2.
        int index = Math.max(0, NAMES.indexOf(getIntent().getStringExtra("catagory")));
        CategoryFragment.selectedIndex = index;
        titleText.setText(categories.get(index).name);
        // The storage scan runs here on the main thread, before the pager exists.
        filePaths = getFilesFor(categories.get(index).path);

        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Stored so PageChangeCallback can find it; if the pager recreates the page, the
                // slot is replaced.
                pages[position] = new CategoryFragment();
                // Only the page currently shown becomes active at creation.
                if (position == viewPager.getCurrentItem()) {
                    activeFragment = pageFragment = pages[position];
                }
                return pages[position];
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
        // false jumps straight to the page without the scroll animation.
        viewPager.setCurrentItem(index, false);
        // Registered after the first page is set, which filePaths already holds.
        viewPager.registerOnPageChangeCallback(new PageChangeCallback(this));
    }

    /** Paths of the non-hidden files under external storage with the extensions of category. */
    public List<String> getFilesFor(String category) {
        List<String> paths = new ArrayList<>();
        // category must be one of NAMES; otherwise indexOf gives -1 and the array access throws.
        collect(Environment.getExternalStorageDirectory(), EXTENSIONS[NAMES.indexOf(category)], paths);
        return paths;
    }

    private void collect(File dir, String[] extensions, List<String> paths) {
        File[] children = dir.listFiles();
        // listFiles returns null for unreadable paths and non-directories, and the scan skips
        // them.
        if (children == null) return;
        for (File child : children) {
            // Dot-named entries are skipped, folders included, so nothing under a dot-folder is
            // scanned.
            if (child.getName().startsWith(".")) continue;
            if (child.isDirectory()) {
                collect(child, extensions, paths);
            } else {
                for (String extension : extensions) {
                    // The match ignores case on the name: Photo.JPG is found by .jpg, and break
                    // adds each file at most once.
                    if (FileExtensionUtils.hasExtension(child, extension)) {
                        paths.add(child.getPath());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial comes first; ActivityFinisher is what runs after it.
        exitHelper.showInterstitial(this, new ActivityFinisher(this));
    }

    public static class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
        public final CatagoriesActivity outer;

        public PageChangeCallback(CatagoriesActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onPageSelected(int position) {
            // Static, so the pages read the selected position from here.
            CategoryFragment.selectedIndex = position;
            outer.titleText.setText(categories.get(position).name);
            // If the page is not created yet or is not attached, the active fragment stays as it
            // was.
            if (outer.pages[position] != null && outer.pages[position].isAdded()) {
                outer.activeFragment = outer.pageFragment = outer.pages[position];
            }
            // new Handler() binds to this thread's looper, so the runnable runs on the UI thread
            // after this callback returns.
            new Handler().post(new CategoryPageRunnable(this, position));
        }
    }

    /** One category page; it shows filePaths in a list or a two-column grid. */
    public static class CategoryFragment extends Fragment implements FileAdapter.SelectionListener, FileAdapter.ItemListener {
        /**
         * Static: one selected index and one view type shared by all pages.
         */
        public static int selectedIndex;
        public static int viewType;
        public LockScreenDialogs lockHelper = new LockScreenDialogs();
        public FileActions fileOpener = new FileActions();
        public RecyclerView recyclerView;
        public FileAdapter adapter;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The page is a bare RecyclerView built in code, with no layout file.
            recyclerView = new RecyclerView(inflater.getContext());
            updateLayout();
            refreshList();
            return recyclerView;
        }

        /** The grid is used while the stored flag is unset or false. */
        public void updateLayout() {
            if (!ConfigHolder.getConfig().getBoolean("list_preview_type_grid_or_list", false)) {
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
                viewType = 1;
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
                viewType = 0;
            }
            // FileAdapter.viewType is static, so the last page to update its layout sets the row
            // style for every adapter: 1 for grid, 0 for list.
            FileAdapter.viewType = viewType;
        }

        public void refreshList() {
            // Built over the current static filePaths; this page receives row clicks and selection
            // changes.
            adapter = new FileAdapter(filePaths, requireActivity());
            adapter.listener = this;
            adapter.selectionListener = this;
            recyclerView.setAdapter(adapter);
        }

        public void removeItem(int position) {
            // After the removal, the range change rebinds the rows from position on, since each of
            // their indices drops by one.
            filePaths.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, filePaths.size());
        }
    }
}
