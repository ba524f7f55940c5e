/*
 * Binds FileItem2 entries to folder-listing rows in a list or grid layout chosen by the static
 * viewType. A file gets a Glide thumbnail for images and videos or a type icon otherwise, plus a
 * formatted size; anything else gets a folder icon and its item count. Each bind attaches
 * FileRowClickListener to the row, ItemMenuClickListener to the more button and ItemClickListener
 * in mode 1 to the check box. Those listeners cast host, refresher and opener to
 * InternalStorageActivity, so all three fields must point at that activity. createFilter narrows
 * items by name from the activity's full files list, while selection flags stay on the shared
 * FileItem2 objects.
 */
package app.explorer;

import app.utils.FileExtensionUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.locker.FileActions;

import com.bumptech.glide.Glide;
import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;
import com.velvato.clean.fileexplorerapp.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.model.FileItem2;

public class InternalStorageAdapter extends RecyclerView.Adapter<InternalStorageAdapter.ItemViewHolder> {
    /**
     * Separate from FileAdapter.viewType; 0 picks the list row and any other value the grid cell
     * for every position.
     */
    public static int viewType;  // Static variable to track whether it's list or grid view

    /**
     * Positions in bound listeners index this list, which publishResults replaces with a filtered
     * one; listeners that change state map the row back into the activity's files with indexOf.
     */
    public List<FileItem2> items;
    public Context context;
    /**
     * ItemMenuClickListener casts host, FileRowClickListener casts refresher, and
     * ItemClickListener and the filter cast opener, each to InternalStorageActivity.
     */
    public ActivityHost host;
    public RefreshCallback refresher;
    public FileOpener opener;
    /**
     * Supplies formatByteCount for the size text.
     */
    public FileActions actions = new FileActions();

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon,moreButton,checkBox,playButton;
        public TextView dateView;
        public TextView nameView;
        public TextView sizeView,countView;

        public ItemViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.file_name);
            icon = view.findViewById(R.id.imageView);
            sizeView = view.findViewById(R.id.size);
            countView = view.findViewById(R.id.count);
            dateView = view.findViewById(R.id.date);
            moreButton = view.findViewById(R.id.more_btn);
            checkBox = view.findViewById(R.id.chck_box);
            playButton = view.findViewById(R.id.play_btn);
        }
    }

    public InternalStorageAdapter(Context context, List<FileItem2> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.filesitems, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.filesitems_grid, parent, false);
        }

        return new ItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        File itemFile = items.get(position).file;
        holder.nameView.setText(itemFile.getName());

        // Reset first because only the video branch shows it and holders are recycled.
        holder.playButton.setVisibility(View.GONE);

        // Anything that is not a regular file, including a path that no longer exists, takes the
        // folder branch and shows its stored count.
        if ((itemFile.isFile())) {
            holder.countView.setVisibility(View.GONE);

            // Only this check lowercases the name itself; the rest go through
            // FileExtensionUtils.hasExtension.
            if (itemFile.getName().toLowerCase().endsWith(".jpg")) {
                Glide.with(context).asDrawable().load(itemFile.getAbsoluteFile()).placeholder(R.drawable.ic_fille).into(holder.icon);

            } else if (FileExtensionUtils.hasExtension(itemFile, ".png")) {

                Glide.with(context).asDrawable().load(itemFile.getAbsoluteFile()).placeholder(R.drawable.ic_fille).into(holder.icon);

            }  else if (FileExtensionUtils.hasExtension(itemFile, ".gif")) {
                Glide.with(context).asDrawable().load(itemFile.getAbsoluteFile()).placeholder(R.drawable.ic_fille).into(holder.icon);


            } else if (FileExtensionUtils.hasExtension(itemFile, ".jpeg")) {

                Glide.with(context).asDrawable().load(itemFile.getAbsoluteFile()).placeholder(R.drawable.ic_fille).into(holder.icon);

            }

            else if (FileExtensionUtils.hasExtension(itemFile, ".mp4") ||
                    FileExtensionUtils.hasExtension(itemFile, ".mov") ||
                    FileExtensionUtils.hasExtension(itemFile, ".wmv") ||
                    FileExtensionUtils.hasExtension(itemFile, ".avi") ||
                    FileExtensionUtils.hasExtension(itemFile, ".mkv") ||
                    FileExtensionUtils.hasExtension(itemFile, ".webm") ||
                    FileExtensionUtils.hasExtension(itemFile, ".html5") ||
                    FileExtensionUtils.hasExtension(itemFile, ".mpeg-2")

            ) {
                // Glide decodes a frame from the local video file for the thumbnail, and the play
                // overlay marks it as a video.
                holder.playButton.setVisibility(View.VISIBLE);
                Glide.with(context).asDrawable().load(itemFile.getAbsoluteFile()).placeholder(R.drawable.ic_fille).into(holder.icon);
            }

            else if (FileExtensionUtils.hasExtension(itemFile, ".mp3") ||
                    FileExtensionUtils.hasExtension(itemFile, ".flac") ||
                    FileExtensionUtils.hasExtension(itemFile, ".wma") ||
                    FileExtensionUtils.hasExtension(itemFile, ".wav") ||
                    FileExtensionUtils.hasExtension(itemFile, ".aac")) {
                holder.icon.setImageResource(R.drawable.ic_audio);

            } else if (FileExtensionUtils.hasExtension(itemFile, ".m4a")) {
                holder.icon.setImageResource(R.drawable.ic_ma_file);
            } else if (FileExtensionUtils.hasExtension(itemFile, ".apk")) {

                holder.icon.setImageResource(R.drawable.ic_apk);

            } else if (FileExtensionUtils.hasExtension(itemFile, ".doc") || FileExtensionUtils.hasExtension(itemFile, ".docx")) {
                holder.icon.setImageResource(R.drawable.ic_doc);
            } else if (FileExtensionUtils.hasExtension(itemFile, ".pdf")) {
                holder.icon.setImageResource(R.drawable.ic_pdf);
            } else if (FileExtensionUtils.hasExtension(itemFile, ".rar")) {
                holder.icon.setImageResource(R.drawable.ic_rar);
            } else if (FileExtensionUtils.hasExtension(itemFile, ".ppt")) {
                holder.icon.setImageResource(R.drawable.ic_ppt);
            } else if (FileExtensionUtils.hasExtension(itemFile, ".txt")) {

                holder.icon.setImageResource(R.drawable.ic_txt);

            } else if (FileExtensionUtils.hasExtension(itemFile, ".xls")) {
                holder.icon.setImageResource(R.drawable.ic_xls);

            } else if (FileExtensionUtils.hasExtension(itemFile, ".zip")) {
                holder.icon.setImageResource(R.drawable.ic_zip);

            }else {
                holder.icon.setImageResource(R.drawable.ic_fille);
            }

        } else {
            holder.countView.setVisibility(View.VISIBLE);
            // For a count of 5 this reads '(5) Items'; the same wording is used for 1 or 0.
            holder.countView.setText("(" + items.get(position).count + ") Items");
            holder.icon.setImageResource(R.drawable.ic_folder);
        }
        if ((items.get(position)).file.isFile()) {

            holder.sizeView.setVisibility(View.VISIBLE);
            // Shows the size stored in the FileItem2, not a fresh length read from disk.
            holder.sizeView.setText(actions.formatByteCount((items.get(position)).size));


        } else {
            // INVISIBLE keeps the size view's space in the layout for folders.
            holder.sizeView.setVisibility(View.INVISIBLE);


        }

        // Formats lastModified as day/month/year, two spaces, then 12-hour time with AM/PM, in the
        // default locale and time zone.
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy  h:mm a");
        Date netDate = (new Date(itemFile.lastModified()));
        String dateModified = formatter.format(netDate);
        holder.dateView.setText(dateModified);

        // FileRowClickListener reads this position from items to get the name it appends to the
        // activity's currentPath.
        holder.itemView.setOnClickListener(new FileRowClickListener(this, position));

        holder.moreButton.setOnClickListener(new ItemMenuClickListener(this, position, holder));

        // selectionMode is static on the activity and read only here, so rows switch between check
        // box and more button only when rebound.
        if (InternalStorageActivity.selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.moreButton.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.moreButton.setVisibility(View.VISIBLE);
        }

        // The filter builds items from the same FileItem2 objects as the activity's files, so a
        // flag toggled there through ItemClickListener shows here after the rebind.
        if (items.get(position).selected)
            holder.checkBox.setImageResource(R.drawable.ic_checked_icon);
        else
            holder.checkBox.setImageResource(R.drawable.ic_unchecked_icon);

        // Mode 1 makes ItemClickListener toggle this row's selection and update the activity's
        // selected count.
        holder.checkBox.setOnClickListener(new ItemClickListener(this, position, 1));


    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface RefreshCallback {

    }

    public interface ActivityHost {

    }

    public interface FileOpener {

    }

    /**
     * Each call returns a new Filter with its own cached source list.
     */
    public Filter createFilter() {
        return new Filter() {

            // Each query searches the activity's full listing rather than the narrowed items that
            // publishResults leaves behind, so widening a query brings rows back.
            List<FileItem2> filteredResults = null;


            // Runs on a worker thread per the Filter contract. Matching is a case-insensitive
            // substring test, so 'IMG' matches 'img_01.jpg' and an empty query matches every name.
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                ArrayList<FileItem2> newFilteredList = new ArrayList<>();

                // The activity's list is fetched once per Filter and kept by reference, so later
                // edits to that same list are seen, but a list assigned afterwards is not.
                if (filteredResults == null) {
                    filteredResults = ((InternalStorageActivity) opener).files;
                }

                if (constraint != null) {
                    if (filteredResults.size() > 0) {
                        for (final FileItem2 row : filteredResults) {
                            if (row.file.getName().toLowerCase().contains(constraint.toString().toLowerCase()))
                                newFilteredList.add(row);
                        }
                    }

                    results.values = newFilteredList;
                }

                return results;
            }

            // Runs on the main thread; items is replaced outright, and the activity's static
            // nothingFoundView is shown only when no row matched.
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                items = (ArrayList<FileItem2>) results.values;
                if (items.size() > 0)
                    InternalStorageActivity.nothingFoundView.setVisibility(View.GONE);
                else
                    InternalStorageActivity.nothingFoundView.setVisibility(View.VISIBLE);


                notifyDataSetChanged();
            }
        };
    }
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }
}
