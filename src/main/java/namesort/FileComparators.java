/*
 * Defines stateless comparators for sorting file lists: FileItem2 entries by case-insensitive
 * name, modification time or their stored size, and plain Files by name, length or modification
 * time.
 */
package namesort;

import java.io.File;
import java.util.Comparator;

import app.model.FileItem2;

/** The sort orders of the storage browser, the locker and the file lists. */
public class FileComparators {
    /**
     * Case is ignored, so "b.txt" sorts before "C.txt" although plain compareTo would put "C"
     * first.
     */
    public static final Comparator<FileItem2> ascending = (a, b) -> a.file.getName().compareToIgnoreCase(b.file.getName());
    public static final Comparator<FileItem2> descending = (a, b) -> b.file.getName().compareToIgnoreCase(a.file.getName());
    /**
     * Swapping the operands puts the later timestamp first: items modified at 200 and 100 come out
     * 200, then 100.
     */
    public static final Comparator<FileItem2> newest = (a, b) -> Long.compare(b.file.lastModified(), a.file.lastModified());
    public static final Comparator<FileItem2> oldest = (a, b) -> Long.compare(a.file.lastModified(), b.file.lastModified());
    /**
     * Uses the item's own size field, not File.length(), unlike bySize below.
     */
    public static final Comparator<FileItem2> largest = (a, b) -> Long.compare(b.size, a.size);
    public static final Comparator<FileItem2> smallest = (a, b) -> Long.compare(a.size, b.size);
    /** Folders before files; stable sorts keep the chosen order within each. */
    public static final Comparator<FileItem2> byName = (a, b) -> Boolean.compare(b.file.isDirectory(), a.file.isDirectory());
    public static final Comparator<File> byFileName = (a, b) -> a.getName().compareToIgnoreCase(b.getName());
    public static final Comparator<File> bySize = (a, b) -> Long.compare(a.length(), b.length());
    public static final Comparator<File> newestFirst = (a, b) -> Long.compare(b.lastModified(), a.lastModified());
}
