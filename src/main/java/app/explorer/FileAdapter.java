/*
 * Shows a list of file path strings as RecyclerView rows, in a list or grid layout that the static
 * viewType sets for every row at once. Each bind builds a File from the path to show its name and
 * last-modified time. It then picks the icon from the lowercased path's ending: fixed drawables
 * for audio, documents, archives and apk files, Glide thumbnails for videos and images, and a
 * generic file icon otherwise. Row taps go to a ListItemClickListener and the more button to a
 * MoreMenuClickListener, which casts selectionListener to a category fragment, so that field must
 * be set before the button is tapped.
 */
package app.explorer;

import app.utils.FileExtensionUtils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ListItemClickListener;

import com.bumptech.glide.Glide;
import com.velvato.clean.fileexplorerapp.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
    /**
     * Shared by all FileAdapter instances and returned by getItemViewType for every position: 0
     * inflates the list row, any other value the grid cell.
     */
    public static int viewType;  // Static variable to track whether it's list or grid view

    public ItemListener listener;
    /**
     * Held by reference, not copied, so the caller's later changes to this list show here once the
     * adapter is notified.
     */
    public List<String> paths;
    public Activity activity;
    /**
     * MoreMenuClickListener casts this to CatagoriesActivity.CategoryFragment when a more button
     * is tapped.
     */
    public FileAdapter.SelectionListener selectionListener;


    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView dateView;
        public TextView nameView;
        public TextView sizeView;

        public ImageView  moreButton,playButtonDes;

        public FileViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.file_name);
            icon = view.findViewById(R.id.imageView);
            sizeView = view.findViewById(R.id.size);
            dateView = view.findViewById(R.id.date);
            moreButton = view.findViewById(R.id.more_btn);
            playButtonDes = view.findViewById(R.id.play_btn);
        }
    }

    public FileAdapter(List<String> paths, Activity activity) {
        this.paths = paths;
        this.activity = activity;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == 0) {
            view = LayoutInflater.from(activity).inflate(R.layout.filesitems, parent, false);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.filesitems_grid, parent, false);
        }

        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {

        // The File is used only for the name and lastModified, while the extension checks below
        // read the raw path string. A missing file has lastModified 0 and shows the epoch in the
        // device's time zone.
        File itemFile = new File(paths.get(position));


        holder.nameView.setText(itemFile.getName());
        // The pattern gives day/month/year, two spaces, then the hour without a leading zero, the
        // minutes and an AM/PM marker, in the default locale.
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy  h:mm a");
        Date netDate = (new Date(itemFile.lastModified()));
        String dateModified = formatter.format(netDate);
        holder.dateView.setText(dateModified);
        // INVISIBLE rather than GONE keeps the space the size text would take in the layout.
        holder.sizeView.setVisibility(View.INVISIBLE);

        // A recycled holder may still show the play overlay of a video or wait on its thumbnail:
        // both are reset before this row's icon is set.
        holder.playButtonDes.setVisibility(View.GONE);
        Glide.with(activity).clear(holder.icon);
        // Matching is on the lowercased path, so 'Song.MP3' takes the audio icon; only exact
        // endings count, so 'slides.pptx' or 'sheet.xlsx' fall through to the generic icon.
        if (paths.get(position).toLowerCase().endsWith(".mp3") ||
                paths.get(position).toLowerCase().endsWith(".flac") ||
                paths.get(position).toLowerCase().endsWith(".wma") ||
                paths.get(position).toLowerCase().endsWith(".wav") ||
                paths.get(position).toLowerCase().endsWith(".aac")) {
            holder.icon.setImageResource(R.drawable.ic_audio);

        } else if (paths.get(position).toLowerCase().endsWith(".m4a")) {
            holder.icon.setImageResource(R.drawable.ic_ma_file);
        } else if (paths.get(position).toLowerCase().endsWith(".apk")) {

            holder.icon.setImageResource(R.drawable.ic_apk);

        } else if (paths.get(position).toLowerCase().endsWith(".doc") || paths.get(position).toLowerCase().endsWith(".docx")) {
            holder.icon.setImageResource(R.drawable.ic_doc);
        } else if (paths.get(position).toLowerCase().endsWith(".pdf")) {
            holder.icon.setImageResource(R.drawable.ic_pdf);
        } else if (paths.get(position).toLowerCase().endsWith(".rar")) {
            holder.icon.setImageResource(R.drawable.ic_rar);
        } else if (paths.get(position).toLowerCase().endsWith(".ppt")) {
            holder.icon.setImageResource(R.drawable.ic_ppt);
        } else if (paths.get(position).toLowerCase().endsWith(".txt")) {

            holder.icon.setImageResource(R.drawable.ic_txt);


        } else if (paths.get(position).toLowerCase().endsWith(".xls")) {

            holder.icon.setImageResource(R.drawable.ic_xls);

        } else if (paths.get(position).toLowerCase().endsWith(".zip")) {

            holder.icon.setImageResource(R.drawable.ic_zip);

        }
        else {

            if (paths.get(position).toLowerCase().endsWith(".mp4") ||
                    paths.get(position).toLowerCase().endsWith(".mov") ||
                    paths.get(position).toLowerCase().endsWith(".wmv") ||
                    paths.get(position).toLowerCase().endsWith(".avi") ||
                    paths.get(position).toLowerCase().endsWith(".mkv") ||
                    paths.get(position).toLowerCase().endsWith(".webm") ||
                    paths.get(position).toLowerCase().endsWith(".html5") ||
                    paths.get(position).toLowerCase().endsWith(".mpeg-2")

            ) {
                holder.playButtonDes.setVisibility(View.VISIBLE);
                // thumbnail(0.1f) first shows a copy at a tenth of the full size while the full
                // image loads; the placeholder shows until either arrives.
                Glide.with(activity).load(paths.get(position)).thumbnail(0.1f).placeholder(R.drawable.ic_fille).into(holder.icon);

            } else if (FileExtensionUtils.hasExtension(itemFile,".jpg") || FileExtensionUtils.hasExtension(itemFile,".png") || FileExtensionUtils.hasExtension(itemFile,".jpeg")) {
                Glide.with(activity).load(paths.get(position)).thumbnail(0.1f).placeholder(R.drawable.ic_fille).into(holder.icon);
            } else {
                holder.icon.setImageResource(R.drawable.ic_fille);
            }
        }

        // Listeners are replaced on every bind so a recycled holder never keeps the position of
        // the row it showed before.
        holder.itemView.setOnClickListener(new ListItemClickListener(this,position,1));
        holder.moreButton.setOnClickListener(new MoreMenuClickListener(this,position,holder));


    }



    @Override
    public int getItemCount() {
        return paths.size();
    }
    public interface SelectionListener {

    }
    public interface ItemListener {

    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }
}
