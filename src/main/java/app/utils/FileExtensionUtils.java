/*
 * hasExtension lower-cases the name with Locale.ROOT, so extensions must be lower case; joinPath
 * concatenates without a separator.
 */
package app.utils;

import java.io.File;
import java.util.Locale;

public class FileExtensionUtils {
    public static boolean hasExtension(File file, String extension) {
        return file.getName().toLowerCase(Locale.ROOT).endsWith(extension);
    }

    public static StringBuilder joinPath(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
