/*
 * Builds the cleaner dashboard. It binds the layout's views, sizes the native ad area, and shows
 * internal storage, RAM and app-cache figures. It then starts three background scans: the public
 * Downloads folder, a chat video folder and the external storage root. Each scan task and each
 * click listener receives this activity, so it can work through the activity's public fields, such
 * as the file lists, byte counters and size views. openFileList opens SelectFilesActivity for one
 * file category.
 */
package com.velvato.clean.fileexplorerapp.Activites.CleanerActivities;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvato.clean.fileexplorerapp.R;

import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener3;
import app.listeners.ClickHandler;
import app.listeners.MultiActionClickListener;
import app.listeners.ToolbarClickListener;

import tasks.DownloadsScanTask;
import tasks.ExitListener;
import tasks.StorageScanTask;
import tasks.WhatsAppScanTask;

import ads.BannerAdLoader;
import ads.InterstitialAdManager;
import ads.NativeAdManager;

import app.locker.CleanerController;
import app.locker.FileActions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CleanerActivity extends AppCompatActivity {

    /**
     * Static, so one reference is shared by every instance, and each onCreate overwrites it with
     * the newest layout's view.
     */
    public static TextView cacheSpaceText;
    public LinearLayout freeSpaceBtn;
    public RecyclerView downloadsRecycler, whatsappRecycler, audioRecycler;
    public ImageView backPress;
    public TextView whatsappBtn, audioBtn, downloadBtn;
    public TextView interUsedText, interTotalText, interPercent;
    public TextView usedRamText, totalRamText, ramPercent;
    public TextView downloadsItemCount, downloadsSizeText, whatsappSizeText, whatsappItemCount, audioSizeText, audioItemCount;
    /**
     * Per-category file lists and byte totals start empty and zero. This class never fills them
     * itself; it only passes itself to the scan tasks and listeners.
     */
    public List<File> downloadFiles = new ArrayList<>();
    public List<File> whatsappFiles = new ArrayList<>();
    public List<File> audioFiles = new ArrayList<>();
    public long junkBytes, downloadBytes, audioBytes;
    public String whatsappVideoPath;
    public ProgressBar internalStorageProgress, ramProgress;
    public FileActions sizeFormatter = new FileActions();
    public CleanerController storageHelper = new CleanerController();
    public BannerAdLoader bannerAds = new BannerAdLoader();
    public NativeAdManager nativeAds = new NativeAdManager();
    public InterstitialAdManager exitAds = new InterstitialAdManager();
    public FrameLayout nativeAdView;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Static flag reset to false in each onCreate, so a value left by an earlier instance does not
     * carry over.
     */
    public static boolean isLoading = false;

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity does not finish here by itself. What happens
        // next is left to the interstitial manager and the ExitListener built from this activity.
        exitAds.showInterstitial(this, new ExitListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaner);

        isLoading = false;

        freeSpaceBtn = findViewById(R.id.free_space_btn);
        backPress = findViewById(R.id.back_press);

        downloadsRecycler = findViewById(R.id.recyclerview_downloads);
        whatsappRecycler = findViewById(R.id.recyclerview_whatsapp);
        audioRecycler = findViewById(R.id.recyclerview_audio);

        internalStorageProgress = findViewById(R.id.internal_storage_progress);
        ramProgress = findViewById(R.id.ram_progressbar);

        interUsedText = findViewById(R.id.inter_used_tv);
        interTotalText = findViewById(R.id.inter_total_tv);

        interPercent = findViewById(R.id.inter_percent);

        usedRamText = findViewById(R.id.used_ram_tv);
        totalRamText = findViewById(R.id.total_ram_tv);
        ramPercent = findViewById(R.id.ram_percent);

        cacheSpaceText = findViewById(R.id.cache_space);

        downloadsItemCount = findViewById(R.id.d_item_count);
        downloadsSizeText = findViewById(R.id.d_size_tv);
        whatsappSizeText = findViewById(R.id.w_app_size_tv);
        whatsappItemCount = findViewById(R.id.w_app_item_count);
        audioSizeText = findViewById(R.id.a_size_tv);
        audioItemCount = findViewById(R.id.a_item_count);

        downloadBtn = findViewById(R.id.download_btn);
        whatsappBtn = findViewById(R.id.whatsapp_btn);
        audioBtn = findViewById(R.id.audio_btn);

        shimmerLayout = findViewById(R.id.shimmer_layout);

        nativeAdView = findViewById(R.id.native_View);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The native ad box takes the full screen width and a quarter of its height; for example,
        // a 1080x2400 display gives a 1080x600 box. The RelativeLayout params type must match the
        // view's parent layout.
        int adHeight = displayMetrics.heightPixels / 4;
        int adWidth = displayMetrics.widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adWidth, adHeight);
        nativeAdView.setLayoutParams(params);

        bannerAds.loadBanner(this, findViewById(R.id.bannerView), findViewById(R.id.banner_parent));
        nativeAds.showNativeAd(this, nativeAdView, findViewById(R.id.native_parent), findViewById(R.id.noAd_btn));

        // The shared FileActions helper fills the internal-storage texts and bar, and later
        // supplies the percent shown in interPercent.
        sizeFormatter.updateStorageViews(interUsedText, interTotalText, internalStorageProgress);

        // RAM
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        long totalMem = memoryInfo.totalMem;
        // Used RAM is total minus currently available memory. It is kept as a double so the
        // percent below divides in floating point.
        double usedMem = totalMem - memoryInfo.availMem;
        String totalMemText = sizeFormatter.formatByteCount(totalMem);
        String usedMemText = sizeFormatter.formatByteCount((long) usedMem);
        totalRamText.setText(totalMemText + " Total- RAM Memory");
        usedRamText.setText(usedMemText + " Used");
        // For example, 4 GiB total with 1 GiB available gives 3 GiB used and (int)(0.75 * 100) =
        // 75. The cast truncates, so 74.9 shows as 74.
        int ramUsedPercent = (int) (usedMem / memoryInfo.totalMem * 100.0);
        ramPercent.setText(ramUsedPercent + "%");
        if (ramProgress != null) {
            ramProgress.setMax(100);
            ramProgress.setProgress(ramUsedPercent);
        }

        // Cache
        File cache = getCacheDir();
        // The total starts with the cache directory's own length and adds each direct child's
        // length. Files inside subfolders are not visited, so a subfolder adds only its entry's
        // length. If listFiles returns null, only the directory length is shown.
        long cacheBytes = cache.length();
        File[] files = cache.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                cacheBytes += files[i].length();
            }
        }

        cacheSpaceText.setText(sizeFormatter.formatByteCount(cacheBytes));
        interPercent.setText(sizeFormatter.getUsedPercent() + "%");

        downloadsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        whatsappRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        audioRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Below Android 10 (Q) the chat app's videos sit under the storage root; from Q on they
        // live under Android/media, so the path is chosen by SDK level. SelectFilesActivity
        // repeats the same choice for its W_files case.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            whatsappVideoPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Video";
        } else {
            whatsappVideoPath = Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video";

        }

        shimmerLayout.startShimmer();
        // Handler() binds to this thread's looper, which in onCreate is the main one. The shimmer
        // therefore stops on the UI thread about two seconds later, whether or not the scans have
        // finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmerLayout.stopShimmer();
                shimmerLayout.hideShimmer();
            }
        }, 2000);

        // Public Downloads folder
        File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The three scans start one after another without waiting; each gets this activity and its
        // root folder.
        DownloadsScanTask downloadTask = new DownloadsScanTask(CleanerActivity.this, downloadsFolder);
        downloadTask.execute();

        File whatsappFolder = new File(whatsappVideoPath);
        WhatsAppScanTask whatsAppTask = new WhatsAppScanTask(this, whatsappFolder);
        whatsAppTask.execute();

        File rootDirectory = Environment.getExternalStorageDirectory();
        StorageScanTask storageTask = new StorageScanTask(this, rootDirectory);
        storageTask.execute();


        // Each listener gets this activity and an int code; what a code selects is decided inside
        // the listener class.
        downloadBtn.setOnClickListener(new MultiActionClickListener(CleanerActivity.this, 2));

        whatsappBtn.setOnClickListener(new ActionClickListener(CleanerActivity.this, 1));

        audioBtn.setOnClickListener(new ToolbarClickListener(CleanerActivity.this, 1));

        freeSpaceBtn.setOnClickListener(new ActionClickListener3(CleanerActivity.this, 1));

        backPress.setOnClickListener(new ClickHandler(CleanerActivity.this, 2));

        // The SD card row shows only when primary external storage is both mounted and removable.
        // Both checks concern the primary shared volume.
        Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        Boolean isSDSupportedDevice = Environment.isExternalStorageRemovable();
        if (isSDSupportedDevice && isSDPresent) {
            findViewById(R.id.sd_card_parent_view).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.sd_card_parent_view).setVisibility(View.GONE);
        }
    }

    /**
     * The string travels under the key int_type, which SelectFilesActivity reads in onCreate. It
     * handles D_files, W_files and A_files; any other value loads no files.
     */
    public final void openFileList(String item) {
        Intent intent = new Intent(CleanerActivity.this, SelectFilesActivity.class);
        intent.putExtra("int_type", item);
        startActivity(intent);
    }



}
