package com.velvato.clean.fileexplorerapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The device a run needs: storage at <temp>/storage/emulated/0, storage permissions and all-files access. */
public final class DeviceStandIns {
    private DeviceStandIns() {
    }

    public static File setUp() throws IOException {
        File root = new File(Files.createTempDirectory("device").toFile(), "storage/emulated/0");
        for (String dir : new String[] {"DCIM/Screenshots", "Pictures", "Movies", "Music", "Download"}) {
            new File(root, dir).mkdirs();
        }
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        ShadowEnvironment.setIsExternalStorageManager(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        return root;
    }

    /** Writes a file of the given size under the storage root and returns it. */
    public static File file(File root, String path, int bytes) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }
}
