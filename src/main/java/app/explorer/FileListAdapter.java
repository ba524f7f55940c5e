/*
 * Binds a list of files to rows that show a name, an icon chosen by extension and, for anything
 * but a folder, a readable size. Folder rows hide the size, and the date view is hidden on every
 * row. Each bind attaches a FileOpenListener to the row and a FileOptionsListener to its more
 * button, and both hold the bound position, so rows must be rebound when the list shifts. copyFile
 * is used by RestoreMenuItemListener to copy a file out before the original is deleted.
 */
package app.explorer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.FileExtensionUtils;

import com.bumptech.glide.Glide;
import com.velvato.clean.fileexplorerapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {

    /**
     * Not set by the constructor; FileOpenListener casts it to LockerActivity, so it must hold one
     * before a row is tapped.
     */
    public FileClickListener listener;
    /**
     * Cast to LockerActivity by DeleteMenuItemListener when Delete is chosen.
     */
    public FileMenuListener menuListener;
    /**
     * The caller's list is kept by reference; DeleteLockedCopyTask removes entries from it
     * directly.
     */
    public List<File> files;
    public Context context;

    /**
     * Declares no methods and serves only as the type of the listener fields.
     */
    public interface FileClickListener {
    }

    public interface FileMenuListener {
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon, moreButton;
        public TextView fileName, fileSize, fileDate;

        public FileViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView);
            fileName = itemView.findViewById(R.id.file_name);
            fileSize = itemView.findViewById(R.id.size);
            fileDate = itemView.findViewById(R.id.date);
            moreButton = itemView.findViewById(R.id.more_btn);
        }

    }


    public FileListAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filesitems, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.fileName.setText(files.get(position).getName());
        // A fresh File is built from the entry's path and used for the folder, extension and size
        // checks below.
        final File file = new File(files.get(position).getPath());

        // A recycled holder may still wait on the thumbnail of the file it showed before; that load
        // is cancelled so it cannot replace this row's icon.
        Glide.with(context).clear(holder.icon);
        if (file.isDirectory()) {
            holder.icon.setImageResource(R.drawable.ic_folder);
            holder.fileSize.setVisibility(View.GONE);
        } else {

            // Extensions are tested in order and the first match picks the icon. Only video and
            // image files get a Glide load, with a tenth-size thumbnail request and a type icon as
            // the placeholder.
            if (FileExtensionUtils.hasExtension(file, ".mp3")
                    || FileExtensionUtils.hasExtension(file, ".flac")
                    || FileExtensionUtils.hasExtension(file, ".wma")
                    || FileExtensionUtils.hasExtension(file, ".wav")
                    || FileExtensionUtils.hasExtension(file, ".aac")) {
                holder.icon.setImageResource(R.drawable.ic_audio);
            } else if (FileExtensionUtils.hasExtension(file, ".m4a")) {
                holder.icon.setImageResource(R.drawable.ic_ma_file);
            } else if (FileExtensionUtils.hasExtension(file, ".apk")) {
                holder.icon.setImageResource(R.drawable.ic_apk);
            } else if (FileExtensionUtils.hasExtension(file, ".doc") ||
                    FileExtensionUtils.hasExtension(file, ".docx")) {
                holder.icon.setImageResource(R.drawable.ic_doc);
            } else if (FileExtensionUtils.hasExtension(file, ".pdf")) {
                holder.icon.setImageResource(R.drawable.ic_pdf);
            } else if (FileExtensionUtils.hasExtension(file, ".rar")) {
                holder.icon.setImageResource(R.drawable.ic_rar);
            } else if (FileExtensionUtils.hasExtension(file, ".ppt")) {
                holder.icon.setImageResource(R.drawable.ic_ppt);
            } else if (FileExtensionUtils.hasExtension(file, ".txt")) {
                holder.icon.setImageResource(R.drawable.ic_txt);
            } else if (FileExtensionUtils.hasExtension(file, ".xls")) {
                holder.icon.setImageResource(R.drawable.ic_xls);
            } else if (FileExtensionUtils.hasExtension(file, ".zip")) {
                holder.icon.setImageResource(R.drawable.ic_zip);
            } else if (
                    FileExtensionUtils.hasExtension(file, ".mp4") ||
                            FileExtensionUtils.hasExtension(file, ".mov") ||
                            FileExtensionUtils.hasExtension(file, ".wmv") ||
                            FileExtensionUtils.hasExtension(file, ".avi") ||
                            FileExtensionUtils.hasExtension(file, ".mkv") ||
                            FileExtensionUtils.hasExtension(file, ".webm") ||
                            FileExtensionUtils.hasExtension(file, ".html5") ||
                            FileExtensionUtils.hasExtension(file, ".mpeg-2")
            ) {
                Glide.with(context).load(files.get(position).getPath()).thumbnail(0.1f).placeholder(R.drawable.ic_videos).into(holder.icon);
            } else if (FileExtensionUtils.hasExtension(file, ".jpg") ||
                    FileExtensionUtils.hasExtension(file, ".png")) {
                Glide.with(context).load(files.get(position).getPath()).thumbnail(0.1f).placeholder(R.drawable.ic_photos).into(holder.icon);
            } else {
                holder.icon.setImageResource(R.drawable.ic_fille);
            }
            holder.fileSize.setVisibility(View.VISIBLE);
            // file.length() is 0 for a missing or empty file, so such entries show "0 Byte".
            long length = Long.parseLong(String.valueOf(file.length()));
            String sizeText;
            if (length <= 0) {
                sizeText = "0 Byte";
            } else {
                double bytes = length;
                // unit is the whole part of log base 1024 of the length. For 1536 bytes,
                // log10(1536)/log10(1024) ≈ 1.06 gives unit 1, and 1536/1024 = 1.5 formats as "1.5
                // KB".
                int unit = (int) (Math.log10(bytes) / Math.log10(1024.0d));
                // The pattern groups thousands and keeps at most one decimal, so 1000 bytes (unit
                // 0) prints "1,000 Byte".
                DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
                StringBuilder sb = new StringBuilder();
                sb.append(decimalFormat.format(bytes / Math.pow(1024.0d, unit)));
                sb.append(" ");
                sb.append(new String[]{"Byte", "KB", "MB", "GB", "TB"}[unit]);
                sizeText=sb.toString();
            }
            holder.fileSize.setText(sizeText);
        }
        holder.fileDate.setVisibility(View.GONE);

        // Both listeners capture position at bind time and act on whatever entry sits at that
        // index when tapped.
        holder.itemView.setOnClickListener(new FileOpenListener(this, position));

        holder.moreButton.setOnClickListener(new FileOptionsListener(this, file, holder, position));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Copies in 1 KB chunks until read reports end of stream. Try-with-resources closes both
     * streams even when a read or write throws, and FileOutputStream overwrites an existing
     * destination.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        try (InputStream inputStream = new FileInputStream(sourceFile);
             OutputStream outputStream = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        }
    }
}
