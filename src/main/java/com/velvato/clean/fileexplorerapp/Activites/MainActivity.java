/*
 * Builds a file explorer's home screen. onCreate asks for storage permissions, then posts
 * initViews two seconds later to bind views, load banner and native ads, give each category and
 * drawer button a listener object and start scan tasks on the screenshots, pictures and movies
 * folders. onResume binds a few views again, marks the home tab and colors the storage gauge by
 * used percentage. The clean and storage tabs, and a back press with the drawer closed, first go
 * through interstitialAdManager, and its Action callback runs the next step. Above Android 10,
 * without all-files access, a dialog that cannot be cancelled keeps coming back until access is
 * granted.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;
import com.velvato.clean.fileexplorerapp.R;

import app.listeners.DialogDismissClickListener;
import app.listeners.DrawerNavClickListener;
import app.listeners.DrawerCategoryClickListener;
import app.listeners.CategoryClickListener;
import app.listeners.MainMenuClickListener;
import app.listeners.DrawerClickListener;
import app.listeners.PermissionClickListener;
import app.listeners.FinishClickListener;
import app.listeners.ImageScanTask;
import app.listeners.FileScanTask;
import app.listeners.VideoScanTask;

import callbacks.Action;

import app.explorer.ImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ads.NativeAdManager;
import ads.InterstitialAdManager;
import ads.BannerAdLoader;

import app.locker.FileActions;
import app.locker.LockScreenDialogs;

public class MainActivity extends AppCompatActivity {
    /**
     * Passed as the int argument to the first group of category listeners in initViews; the other
     * buttons pass literal values 1 to 5.
     */
    public static final int defaultIndex = 0;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public RecyclerView videoRecyclerView, recentRecyclerView, screenshotRecyclerView;
    public TextView homeText, storageText, cleanText, textClean;
    public LinearLayout lockerBtn, shareBtn, privacyBtn, exitBtn;
    public List<File> files = new ArrayList<>();
    public List<File> scannedFiles = new ArrayList<>();
    public ImageAdapter imageAdapter;
    public ArrayList<File> fileItems = new ArrayList<>();
    /**
     * Stays empty until initViews picks a screenshots folder for the running API level.
     */
    public String screenshotPath = "";
    public ProgressBar progressBar;
    public RelativeLayout topLayout;
    public ShimmerFrameLayout shimmerLayout;
    public FrameLayout        nativeView;
    /**
     * One instance of each helper is created with the activity and shared by initViews, onResume,
     * the tab methods, back handling and the dialogs.
     */
    public LockScreenDialogs  lockScreenDialogs   = new LockScreenDialogs();
    public FileActions        fileActions   = new FileActions();
    public InterstitialAdManager interstitialAdManager   = new InterstitialAdManager();
    public BannerAdLoader        bannerAdLoader   = new BannerAdLoader();
    public NativeAdManager     nativeAdManager = new NativeAdManager();

    /**
     * Runs only from a two-second delayed post in onCreate or onActivityResult, after
     * setContentView, so every findViewById here resolves against activity_main.
     */
    public final void initViews() {
        toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        progressBar = findViewById(R.id.progress_horizontal);
        shareBtn = findViewById(R.id.share_btn);
        lockerBtn = findViewById(R.id.locker_btn);
        privacyBtn = findViewById(R.id.privacy_btn);
        topLayout = findViewById(R.id.top_layout);
        homeText = findViewById(R.id.home_text);
        storageText = findViewById(R.id.storage_txt);
        cleanText = findViewById(R.id.clean_txt);
        textClean=findViewById(R.id.text_clean);
        exitBtn = findViewById(R.id.exit_btn);

        videoRecyclerView = findViewById(R.id.video_RecyclerView);
        recentRecyclerView = findViewById(R.id.recent_RecyclerView);
        screenshotRecyclerView = findViewById(R.id.ss_RecyclerView);
        nativeView=  findViewById(R.id.native_View);

        shimmerLayout=findViewById(R.id.shimmer_layout);
        // The start, stop and hide calls run back to back, so the shimmer ends up stopped and
        // hidden.
        shimmerLayout.startShimmer();
        shimmerLayout.stopShimmer();
        shimmerLayout.hideShimmer();

        bannerAdLoader.loadBanner(MainActivity.this,findViewById(R.id.bannerView),findViewById(R.id.banner_parent));

        // The native ad slot is full width and a quarter of the screen height, e.g. a 1080 x 2400
        // display gives a 1080 x 600 slot.
        DisplayMetrics               displayMetrics =new  DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels/4;
        int width = displayMetrics.widthPixels;
        nativeView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        nativeAdManager.showNativeAd(MainActivity.this,nativeView,findViewById(R.id.native_parent),findViewById(R.id.noAd_btn));

        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        // The toggle ties the toolbar's navigation icon to the drawer; syncState makes the icon
        // match whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // From Android 10 (Q) on, the scan looks in DCIM/Screenshots, below it in
        // Pictures/Screenshots; both are joined to the external storage root's path string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            screenshotPath = Environment.getExternalStorageDirectory() + "/DCIM/Screenshots/";
        } else {
            screenshotPath = Environment.getExternalStorageDirectory() + "/Pictures/Screenshots/";
        }
        File file = new File(screenshotPath); FileScanTask fileScanTask = new FileScanTask(MainActivity.this, file);
        // The empty Void array starts the task with no arguments; the folder to scan was already
        // given to the constructor.
        fileScanTask.execute(new Void[0]);

        // Each button gets a new listener built from this activity and an int, and what a click
        // does is decided inside those listener classes, so a button's class and int must be
        // changed together.
        findViewById(R.id.drawer_btn).setOnClickListener(new DrawerCategoryClickListener(this,3));
        findViewById(R.id.internal_btn).setOnClickListener(new MainMenuClickListener(this,3));
        findViewById(R.id.clean_btn).setOnClickListener(new DrawerClickListener(this,3));
        findViewById(R.id.home_btn).setOnClickListener(new CategoryClickListener(this,4));
        findViewById(R.id.clean_lay).setOnClickListener(new DrawerNavClickListener(this,4));
        topLayout.setOnClickListener(new DrawerCategoryClickListener(this,4));
        shareBtn.setOnClickListener(new MainMenuClickListener(this,4));
        privacyBtn.setOnClickListener(new DrawerClickListener(this,4));
        exitBtn.setOnClickListener(new CategoryClickListener(this,5));

        findViewById(R.id.images_btn).setOnClickListener(new CategoryClickListener(this, defaultIndex));
        findViewById(R.id.music_btn).setOnClickListener(new DrawerNavClickListener(this,defaultIndex));
        findViewById(R.id.video_btn).setOnClickListener(new DrawerCategoryClickListener(this,defaultIndex));
        findViewById(R.id.doc_btn).setOnClickListener(new MainMenuClickListener(this,defaultIndex));
        findViewById(R.id.apps_btn).setOnClickListener(new DrawerClickListener(this,defaultIndex));
        findViewById(R.id.apks_btn).setOnClickListener(new CategoryClickListener(this,1));
        findViewById(R.id.archives_btn).setOnClickListener(new DrawerNavClickListener(this,1));
        findViewById(R.id.downloads_btn).setOnClickListener(new DrawerCategoryClickListener(this,1));
        lockerBtn.setOnClickListener(new MainMenuClickListener(this,1));
        findViewById(R.id.images_btn_drawer).setOnClickListener(new DrawerClickListener(this,1));
        findViewById(R.id.video_btn_drawer).setOnClickListener(new CategoryClickListener(this,2));
        findViewById(R.id.music_btn_drawer).setOnClickListener(new DrawerNavClickListener(this,2));
        findViewById(R.id.doc_btn_drawer).setOnClickListener(new DrawerCategoryClickListener(this,2));
        findViewById(R.id.download_btn_drawer).setOnClickListener(new MainMenuClickListener(this,2));
        findViewById(R.id.apk_btn_drawer).setOnClickListener(new DrawerClickListener(this,2));
        findViewById(R.id.apps_btn_drawer).setOnClickListener(new CategoryClickListener(this,3));
        findViewById(R.id.archives_btn_drawer).setOnClickListener(new DrawerNavClickListener(this,3));
        findViewById(R.id.battery_btn_drawer).setOnClickListener(new DrawerNavClickListener(this,5));

        // These scans use the shared public Pictures and Movies folders, separate from the
        // screenshot scan started above.
        File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ImageScanTask imageScanTask = new ImageScanTask(this, pictureDir);
        imageScanTask.execute(new Void[0]);
        File videoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        VideoScanTask videoScanTask = new VideoScanTask(this, videoDir);
        videoScanTask.execute(new Void[0]);
    }
    /**
     * Marks the clean tab as selected, with a white label and a light icon, puts the home and
     * storage tabs back to their default look, then opens CleanerActivity.
     */
    public final void highlightCleanTab() {
        findViewById(R.id.internal_btn).setBackgroundResource(R.drawable.main_icons_bg);
        findViewById(R.id.home_btn).setBackgroundResource(R.drawable.main_icons_bg);
        findViewById(R.id.clean_btn).setBackgroundResource(R.drawable.selected_tab_bg);
        homeText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_home,0,0);
        storageText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_storage,0,0);
        homeText.setTextColor(getColor(R.color.light_assert_color));
        cleanText.setTextColor(getColor(R.color.white));
        storageText.setTextColor(getColor(R.color.light_assert_color));
        cleanText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_cleaner_main_btm_light,0,0);

        // The cleaner screen starts only when the ad manager calls proceed, so navigation depends
        // entirely on that callback running.
        interstitialAdManager.showInterstitial(MainActivity.this, new Action()
        {
            @Override
            public void proceed() {
                MainActivity.this.startActivity(new Intent(MainActivity.this, CleanerActivity.class));

            }
        });
    }

    /**
     * Same pattern as highlightCleanTab, but the storage tab is the selected one and
     * InternalStorageActivity is opened once proceed runs.
     */
    public final void highlightInternalTab() {
        findViewById(R.id.internal_btn).setBackgroundResource(R.drawable.selected_tab_bg);
        findViewById(R.id.home_btn).setBackgroundResource(R.drawable.main_icons_bg);
        findViewById(R.id.clean_btn).setBackgroundResource(R.drawable.main_icons_bg);
        homeText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_home,0,0);
        cleanText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_cleaner_main_btm,0,0);
        homeText.setTextColor(getColor(R.color.light_assert_color));
        cleanText.setTextColor(getColor(R.color.light_assert_color));
        storageText.setTextColor(getColor(R.color.white));
        storageText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_storage_light,0,0);
        interstitialAdManager.showInterstitial(MainActivity.this, new Action() {
            @Override
            public void proceed() {
                MainActivity.this.startActivity(new Intent(MainActivity.this, InternalStorageActivity.class));
            }
        });
    }

    /**
     * Only restyles the three tabs, with no ad and no navigation; onResume calls it so the home
     * tab is marked again whenever this screen comes back.
     */
    public final void highlightHomeTab() {
        findViewById(R.id.home_btn).setBackgroundResource(R.drawable.selected_tab_bg);
        findViewById(R.id.internal_btn).setBackgroundResource(R.drawable.main_icons_bg);
        findViewById(R.id.clean_btn).setBackgroundResource(R.drawable.main_icons_bg);
        storageText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_storage,0,0);
        cleanText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_cleaner_main_btm,0,0);
        storageText.setTextColor(getColor(R.color.light_assert_color));
        cleanText.setTextColor(getColor(R.color.light_assert_color));
        homeText.setTextColor(getColor(R.color.white));
        homeText.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_home_light,0,0);
    }

    public final void showExitDialog() {
        // Builds the exit prompt from a custom layout, with its own native ad slot and a rating
        // bar.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Custom_Dailog_bg);
        View inflate = getLayoutInflater().inflate(R.layout.exit_dialog_bg, null);
        builder.setView(inflate);

        TextView yes_btn = inflate.findViewById(R.id.yes_btn);
        TextView no_btn = inflate.findViewById(R.id.no_btn);
        FrameLayout native_View =inflate.findViewById(R.id.native_View);
        RatingBar ratingBar=inflate.findViewById(R.id.ratingBar);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The ad here takes a third of the screen height rather than a quarter, e.g. 800 px on a
        // 2400 px tall display.
        int height = displayMetrics.heightPixels/3;
        int width = displayMetrics.widthPixels;
        native_View.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        nativeAdManager.showNativeAd(MainActivity.this,inflate.findViewById(R.id.native_View),inflate.findViewById(R.id.native_parent),inflate.findViewById(R.id.noAd_btn));

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The fromUser flag is not checked, so any rating change runs this. The test is
                // strictly above 4.0, so 4.0 shows the thank-you toast and only higher ratings
                // open the store page.
                if (ratingBar.getRating()>4.0f){
                    Uri uri = Uri.parse("market://details?id=com.velvato.clean.fileexplorerapp");
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        // If no installed app can handle the store link, the exception is caught
                        // and nothing else happens; the dialog stays open.
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException activityNotFoundException) {
                    }
                }else {
                    Toast.makeText(MainActivity.this, "Thank you! for your feedback", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The button listeners are attached after create because they take the built dialog
        // instance.
        AlertDialog dialog = builder.create();
        no_btn.setOnClickListener(new DialogDismissClickListener(dialog, 0));
        yes_btn.setOnClickListener(new FinishClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Shows the all-files access prompt. Its only button gets a PermissionClickListener holding
     * this activity and the dialog.
     */
    public final void showManageStorageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Custom_Dailog_bg);
        View inflate = getLayoutInflater().inflate(R.layout.grant_access_all_file_permission_dialog, null);
        builder.setView(inflate);
        TextView yes_btn = inflate.findViewById(R.id.allow_btn);
        AlertDialog dialog = builder.create();
        // Not cancellable, so back or an outside tap cannot close it; the allow button is the only
        // way out.
        dialog.setCancelable(false);
        yes_btn.setOnClickListener(new PermissionClickListener(this, dialog, 0));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the result for request code 10210 is handled, and only on Android 11 (R) and later,
        // where isExternalStorageManager exists; any other result is ignored.
        if (requestCode != 10210 || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        if (Environment.isExternalStorageManager()) {
            // Uses the same two-second delay as onCreate before binding views and starting the
            // scans.
            new Handler().postDelayed(MainActivity.this::initViews, 2000);
        } else {
            Toast.makeText(this, "Allow permission for manage storage access!", Toast.LENGTH_SHORT).show();
            // Access is still missing, so the prompt is shown again; this repeats on every return
            // until the user grants it.
            showManageStorageDialog();
        }
    }
    @Override
    public void onBackPressed() {
        // The first back press closes an open drawer. Otherwise the exit dialog is shown only
        // after the interstitial flow calls proceed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            interstitialAdManager.showInterstitial(MainActivity.this, new Action() {
                @Override
                public void proceed() {
                    showExitDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Requests the legacy read and write storage permissions through Dexter. The rationale
        // callback below does nothing.
        Dexter.withContext(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                // Greater than Q means Android 11 or later, where all-files access must also be
                // present before views are set up.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    if (!Environment.isExternalStorageManager()) {
                        showManageStorageDialog();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                initViews();
                            }
                        }, 2000);
                    }
                } else {
                    // Below Android 11 the report is not inspected, so initViews is posted whether
                    // or not the permissions were granted.
                    new Handler().postDelayed(MainActivity.this::initViews, 2000);
                }
            }
        }).check();
    }
    @Override
    public void onResume() {
        super.onResume();
        // onResume runs right after onCreate, while initViews is only posted two seconds after the
        // permission check, so these views are looked up again here to be non-null before
        // highlightHomeTab, the gauge below and a back press use them.
        drawerLayout = findViewById(R.id.drawer_layout);
        homeText = findViewById(R.id.home_text);
        storageText =findViewById(R.id.storage_txt);
        cleanText =findViewById(R.id.clean_txt);
        progressBar =findViewById(R.id.progress_horizontal);
        textClean =findViewById(R.id.text_clean);

        highlightHomeTab();

        // The catch also covers a NumberFormatException from parseInt and any failure inside
        // updateStorageViews, so a bad value leaves the gauge in its default color.
        try {
            fileActions.updateStorageViews(findViewById(R.id.usedTv),findViewById(R.id.totalTv),findViewById(R.id.progress_horizontal));

            // getUsedPercent is parsed again for each test. Thresholds are strict: 80 gives red,
            // 60 orange, 30 yellow, and exactly 25 falls through to green.
            if (Integer.parseInt(fileActions.getUsedPercent())>75){
                progressBar.setProgressTintList(ColorStateList.valueOf(Color.RED));
                findViewById(R.id.clean_lay).setBackgroundTintList(ColorStateList.valueOf(Color.RED));
                // On the red background the label turns white; the other three colors use black
                // text.
                textClean.setTextColor(Color.WHITE);
            }else
            if (Integer.parseInt(fileActions.getUsedPercent())>50){
                progressBar.setProgressTintList(ColorStateList.valueOf(getColor(R.color.orange)));
                findViewById(R.id.clean_lay).setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.orange)));
                textClean.setTextColor(Color.BLACK);
            } else
            if (Integer.parseInt(fileActions.getUsedPercent())>25){
                progressBar.setProgressTintList(ColorStateList.valueOf(Color.YELLOW));
                findViewById(R.id.clean_lay).setBackgroundTintList(ColorStateList.valueOf(Color.YELLOW));
                textClean.setTextColor(Color.BLACK);
            } else {
                // Covers 25 percent and below, including 0.
                progressBar.setProgressTintList(ColorStateList.valueOf(getColor(R.color.green)));
                findViewById(R.id.clean_lay).setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.green)));
                textClean.setTextColor(Color.BLACK);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
