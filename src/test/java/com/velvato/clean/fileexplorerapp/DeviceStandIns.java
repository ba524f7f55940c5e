package com.velvato.clean.fileexplorerapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Process;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/** The device a run needs: storage at <temp>/storage/emulated/0 (4 GB, 60% used), storage permissions and all-files access (app-ops default). */
public final class DeviceStandIns {
    private DeviceStandIns() {
    }

    public static File setUp() throws IOException {
        // Native JNI buffer classes are looked up once, here on the main thread: a first lookup on
        // a worker thread that gets interrupted (Glide cancelling a thumbnail) aborts the process.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        File root = new File(Files.createTempDirectory("device").toFile(), "storage/emulated/0");
        for (String dir : new String[] {"DCIM/Screenshots", "Pictures", "Movies", "Music", "Download"}) {
            new File(root, dir).mkdirs();
        }
        // FileProvider keeps the storage root of its first use; each run has a new one.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        ShadowEnvironment.addExternalDir(root.getAbsolutePath());
        // 4 GB of 4 KB blocks, 60% used
        ShadowStatFs.registerStats(root, 1_000_000, 400_000, 400_000);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        return root;
    }

    /** Makes a file that cannot be deleted (a read-only folder; chattr +i for root), or undoes that. */
    public static void protect(File file, boolean on) throws Exception {
        file.getParentFile().setWritable(!on);
        new ProcessBuilder("chattr", on ? "+i" : "-i", file.getPath()).start().waitFor();
    }

    /** Writes a file of the given size under the storage root and returns it. */
    public static File file(File root, String path, int bytes) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }
}
