/*
 * Mutable row holding a File, a selection flag, a long size and an int count.
 */
package app.model;

import java.io.File;

public class FileItem2 {
    public File file;
    public boolean selected;
    public long size;
    public int count;

    public FileItem2(File file, boolean selected, long size, int count) {
        this.file = file;
        this.selected = selected;
        this.size = size;
        this.count = count;
    }
}
