/*
 * Opens, shares and describes files, and reports usage of the external storage volume. openFile
 * routes by extension: images go to a zoomable in-app dialog, audio and video to an in-app
 * ExoPlayer dialog, APKs to the package installer, and anything else to an ACTION_VIEW intent
 * typed by MIME type. The storage helpers each query StatFs afresh, and sizes are formatted in
 * powers of 1024. Each in-app dialog loads a banner through the shared BannerAdLoader field.
 */
package app.locker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jsibbold.zoomage.ZoomageView;
import com.velvato.clean.fileexplorerapp.R;

import app.utils.FileExtensionUtils;
import ads.BannerAdLoader;
import ads.InterstitialAdManager;
import app.listeners.ClickHandler;
import app.provider.FileProviderHelper;

import java.io.File;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;

public class FileActions {
    public static int counter;
    public BannerAdLoader adHelper = new BannerAdLoader();
    public InterstitialAdManager adManager = new InterstitialAdManager();

    /**
     * Hands a file's Uri to an app the user picks: ACTION_VIEW for "Open with", ACTION_SEND for
     * "Share", typed by the file name.
     */
    public static void chooseApp(Activity activity, Uri uri, String name, boolean share) {
        // The type is guessed from the name alone; e.g. "a.png" gives image/png, while an unknown
        // extension gives null and falls back to the wildcard type.
        String type = URLConnection.guessContentTypeFromName(name);
        if (type == null) type = "*/*";
        Intent intent = new Intent(share ? Intent.ACTION_SEND : Intent.ACTION_VIEW);
        if (share) {
            intent.setType(type);
            // SEND carries the file as a stream extra rather than as intent data, so its type is
            // set on its own.
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            intent.setDataAndType(uri, type);
        }
        // The target picked in the chooser is granted read access to the Uri for this intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, share ? "Share" : "Open with"));
    }

    /**
     * Checks the extension against fixed lists in order and the first matching branch wins; path
     * is used only by the final fallback branch, which builds its Uri and extension from path
     * instead of file.
     */
    public void openFile(File file, Context context, String path) {
        if (FileExtensionUtils.hasExtension(file, ".jpg") || FileExtensionUtils.hasExtension(file, ".png") || FileExtensionUtils.hasExtension(file, ".jpeg")) {
            String nPath = file.getPath();
            Dialog d = new Dialog(context, -1);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(R.layout.open_images_files_layout);
            final ZoomageView imageView = d.findViewById(R.id.imageView);
            ImageView closeBack = d.findViewById(R.id.back_press);
            TextView textView = d.findViewById(R.id.file_name);
            FrameLayout frameLayout = d.findViewById(R.id.bannerView);
            RelativeLayout layout = d.findViewById(R.id.banner_parent);
            adHelper.loadBanner(context, frameLayout, layout);

            // The image is loaded by parsing the raw file path as a Uri, not through the content
            // provider.
            imageView.setImageURI(Uri.parse(nPath));
            textView.setText(new File(nPath).getName());
            closeBack.setOnClickListener(new ClickHandler(d, 7));
            d.setOnDismissListener(new ExitDismissListener(this, context));
            d.show();
        } else if (FileExtensionUtils.hasExtension(file, ".mp4") || FileExtensionUtils.hasExtension(file, ".mov") || FileExtensionUtils.hasExtension(file, ".wmv") || FileExtensionUtils.hasExtension(file, ".avi") || FileExtensionUtils.hasExtension(file, ".avchd") || FileExtensionUtils.hasExtension(file, ".mkv") || FileExtensionUtils.hasExtension(file, ".webm") || FileExtensionUtils.hasExtension(file, ".html5") || FileExtensionUtils.hasExtension(file, ".mpeg-2") || FileExtensionUtils.hasExtension(file, ".m4a") || FileExtensionUtils.hasExtension(file, ".flac") || FileExtensionUtils.hasExtension(file, ".mp3") || FileExtensionUtils.hasExtension(file, ".wav") || FileExtensionUtils.hasExtension(file, ".wma") || FileExtensionUtils.hasExtension(file, ".aac")) {

            // This branch covers audio as well as video extensions; both play through the same
            // PlayerView.
            String nv = file.getPath();

            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context);
            SimpleExoPlayer player = builder.build();

            Dialog dialog = new Dialog(context, -1);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.player_layout);
            ImageView closeBack = dialog.findViewById(R.id.back_press);
            TextView textView = dialog.findViewById(R.id.file_name);
            PlayerView playerView = dialog.findViewById(R.id.player_view);

            FrameLayout frameLayout1 = dialog.findViewById(R.id.bannerView);
            RelativeLayout layout1 = dialog.findViewById(R.id.banner_parent);
            adHelper.loadBanner(context, frameLayout1, layout1);
            dialog.setOnDismissListener(new ResumeDismissListener(this, context));
            playerView.setPlayer(player);

            MediaItem mediaItem = MediaItem.fromUri(nv);
            // Passing true resets the position, so the single item always plays from its start.
            player.setMediaItems(Collections.singletonList(mediaItem), true);

            player.addListener(new PlayerListenerAdapter(this));
            // prepare begins loading the media, and with playWhenReady set next, playback starts
            // as soon as enough is buffered.
            player.prepare();

            player.setPlayWhenReady(true);
            textView.setText(new File(nv).getName());
            closeBack.setOnClickListener(new CancelClickListener(this, context, dialog));

            dialog.setOnDismissListener(new PlayerReleaseListener(player));
            dialog.setOnKeyListener(new BackKeyListener(this, context));
            dialog.show();

        } else if (file.getName().endsWith(".apk")) {
            // This branch is picked by a plain name suffix check instead of FileExtensionUtils.
            Toast.makeText(context, "APK", Toast.LENGTH_SHORT).show();
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            Uri uriFromFile;
            // From Android 7.0 on, passing a file Uri to another app throws
            // FileUriExposedException, so a content Uri is built through the provider authority
            // instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uriFromFile = Uri.fromFile(file);
            } else {
                uriFromFile = FileProviderHelper.getUriForFile(context, "com.velvato.clean.fileexplorerapp.provider", file);
            }
            intent2.setDataAndType(uriFromFile, "application/vnd.android.package-archive");
            // NEW_TASK lets the installer start even when context is not an Activity.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If nothing handles the intent, the failure is only logged, so the user sees just the
            // earlier toast.
            try {
                context.startActivity(intent2);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Log.d("TAG_act_not_found", "Error in opening the file!");
            }
        } else {
            Uri intentUri = FileProviderHelper.getUriForFile(context, "com.velvato.clean.fileexplorerapp.provider", new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The extension is the text after the last dot in the path, or empty when there is
            // none; e.g. "/sdcard/doc.pdf" gives "pdf".
            int lastDot = path.lastIndexOf('.');
            String extension = lastDot > 0 ? path.substring(lastDot + 1) : "";
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // An unknown extension yields null, and the wildcard type then lets any viewer offer
            // itself.
            String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
            if (mimeType == null)
                mimeType = "*/*";
            intent.setDataAndType(intentUri, mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_TITLE, "title");
            // Checking for a handler first means a missing one shows a toast instead of throwing
            // ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else
                Toast.makeText(context, "No Application found", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Picks the unit as the whole part of log base 1024 of size and formats with at most one
     * decimal; e.g. 1536 gives a ratio of about 1.06, group 1, and "1.5 KB".
     */
    public String readableFileSize(long size) {
        // Zero and negative sizes return early, since log10 of them is not a finite number.
        if (size <= 0) return "0 Byte";
        final String[] units = new String[]{"Byte", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Available blocks count only space usable by apps, which can be less than all free blocks.
     */
    public long getFreeBytes() {
        StatFs df = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        return df.getAvailableBlocksLong() * df.getBlockSizeLong();
    }

    /**
     * Both factors are longs, so the product holds volumes far beyond the int range.
     */
    public long getTotalBytes() {
        StatFs df = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        return df.getBlockCountLong() * df.getBlockSizeLong();
    }

    /**
     * Writes used and total sizes into the text views and sets the bar to whole gigabytes used out
     * of whole gigabytes total; usedSpaceText and progressBar may be null, totalSpaceText may not.
     */
    @SuppressLint("SetTextI18n")
    public void updateStorageViews(TextView usedSpaceText, TextView totalSpaceText, ProgressBar progressBar) {

        // Each getter reads StatFs again, so the figures below come from separate reads of the
        // volume.
        long totalSpace = getTotalBytes();
        getFreeBytes();
        long usedSpace = getUsedBytes();

        // whole gigabytes (integer division), kept as float
        float totalSpaceInGb = getTotalBytes() / 1073741824;
        float freeSpaceInGb = getFreeBytes() / 1073741824;
        long usedSpaceInGb = getUsedBytes() / 1073741824;

        Log.d("PROGRESS", "TOTAL" + totalSpaceInGb + "  FREE  " + freeSpaceInGb);

        if (usedSpaceText != null) {
            usedSpaceText.setText(formatByteCount(usedSpace) + " Used");
        }

        totalSpaceText.setText(formatByteCount(totalSpace) + " Total - Internal Storage");

        if (progressBar != null) {
            // e.g. 120,000,000,000 bytes total divides to 111 and 30,000,000,000 free to 27,
            // giving max 111 and progress 84.
            progressBar.setMax((int) totalSpaceInGb);
            progressBar.setProgress((int) (totalSpaceInGb - freeSpaceInGb));
        }

        Log.d("UTILS_SPACE_PERCENT", "Per for method: " + getUsedPercent());

    }

    /**
     * Percent used from whole-gigabyte figures, truncated toward zero; e.g. 111 total and 27 free
     * gives 100 - 24.32 = 75.68, returned as "75". Under one gigabyte both figures are 0, 0/0 is
     * NaN, and the cast gives "0".
     */
    public String getUsedPercent() {
        float totalSpace = getTotalBytes() / 1073741824;
        float freeSpace = getFreeBytes() / 1073741824;
        int percent = (int) (100 - ((freeSpace / totalSpace) * 100));
        return String.valueOf(percent);
    }

    /**
     * Same scaling as readableFileSize; e.g. 5,000,000 bytes gives group 2 and "4.8 MB".
     */
    public String formatByteCount(long size) {
        if (size <= 0) {
            return "0 Byte";
        }

        final String[] units = new String[]{"Byte", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat pattern = new DecimalFormat("#,##0.#");
        return pattern.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Used bytes are total minus available, so blocks reserved from apps count as used.
     */
    public long getUsedBytes() {
        StatFs df = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long totalBytes = df.getBlockCountLong() * df.getBlockSizeLong();
        long freeBytes = df.getAvailableBlocksLong() * df.getBlockSizeLong();
        return totalBytes - freeBytes;
    }

    /**
     * Full-screen dialog with a file's preview or a folder icon, plus name, path, size and
     * modified time; context must be an Activity, because the non-directory branch casts it to
     * read the display size.
     */
    public void showDetailsDialog(Context context, String path) {
        Dialog dialog = new Dialog(context, -1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.detail_dialog_layout);
        ImageView backImage = dialog.findViewById(R.id.back_press);
        ZoomageView shareImage = dialog.findViewById(R.id.imageView);
        TextView name = dialog.findViewById(R.id.file_name);
        TextView findingPath = dialog.findViewById(R.id.file_path);
        TextView time = dialog.findViewById(R.id.file_date);
        TextView size = dialog.findViewById(R.id.file_size);
        Button next_btn = dialog.findViewById(R.id.next_btn);

        File file = new File(path);
        if (file.isDirectory()) {
            shareImage.setImageResource(R.drawable.ic_folder);
        } else {
            // Non-directories get a preview that spans the full width and a third of the screen
            // height, loaded by Glide with a generic file placeholder.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = displaymetrics.heightPixels / 3;
            int width = displaymetrics.widthPixels;
            shareImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            shareImage.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            Glide.with(context).load(file.getPath()).placeholder(R.drawable.ic_fille).into(shareImage);
        }
        name.setText(file.getName());
        findingPath.setText(file.getPath());

        String sz;
        // A path that is neither a file nor a directory, such as a missing one, falls to the else
        // branch, where listFiles gives null and the size shown is "0 Byte".
        if (file.isFile()) {
            sz = String.valueOf(file.length());
        } else {
            // sum of the direct children only
            File[] children = file.listFiles();
            long total = 0L;
            if (children != null) {
                for (File child : children) {
                    total += child.length();
                }
            }
            sz = String.valueOf(total);
        }
        size.setText(readableFileSize(Long.parseLong(sz)));
        // format accepts the boxed long as epoch milliseconds and prints 12-hour time with an
        // AM/PM marker in the default locale and time zone.
        time.setText(new SimpleDateFormat("dd/MM/yyyy  hh:mm:ss a").format(file.lastModified()));
        next_btn.setOnClickListener(new DismissClickListener(dialog, 4));
        backImage.setOnClickListener(new DialogDismissClickListener(dialog, 1));
        dialog.show();
    }
}
