/*
 * Mutable list row: display name, path, size as text and a selection flag.
 */
package app.model;

public class FileItem {
    public String name;
    public String path;
    public String size;
    public boolean selected;

    public FileItem(String name, String path, String size, boolean selected) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.selected = selected;
    }
}
