/*
 * Binds junk-file entries to rows with an icon, name, size text and a selection indicator. Every
 * icon is a Glide load of the entry's path, with a placeholder shown during loading that is picked
 * by the lower-cased name suffix. Each row's click goes to ListItemClickListener with this
 * adapter, the row index and the code 2. The indicator reflects only each item's selected flag, so
 * a changed flag shows only after a rebind.
 */
package app.explorer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ListItemClickListener;
import app.model.FileItem;

import com.bumptech.glide.Glide;
import com.velvato.clean.fileexplorerapp.R;

import java.util.List;

public class JunkFilesAdapter extends RecyclerView.Adapter<JunkFilesAdapter.JunkViewHolder> {

    public Context context;
    /**
     * Kept by reference, so the selected flags read while binding are the caller's own FileItem
     * objects.
     */
    public List<FileItem> items;
    public OnItemClickListener listener;



    @Override
    public JunkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated against the parent for layout params but not attached, because
        // RecyclerView attaches them itself.
        View view = LayoutInflater.from(context).inflate(R.layout.junk_files_list, parent, false);
        return new JunkViewHolder(view);
    }

    /**
     * Callback that receives the index of the clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class JunkViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon,radioButton;
        public TextView fileName, fileSize;

        public JunkViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            radioButton= itemView.findViewById(R.id.radio_btn);
            fileName = itemView.findViewById(R.id.file_name);
            fileSize = itemView.findViewById(R.id.file_size);
        }

    }


    public JunkFilesAdapter(Context context, List<FileItem> picList) {
        this.context = context;
        this.items = picList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(JunkViewHolder holder, final int i) {

        // Lower-casing makes the suffix checks case-insensitive, so "IMG.JPG" matches ".jpg",
        // while the displayed name keeps its original case.
        String fileName = items.get(i).name.toLowerCase();

        // Branches are tried top to bottom, and only the first matching suffix sets the
        // placeholder. Unmatched names fall through to the generic file icon.
        if (fileName.endsWith(".mp3")) {
            Glide.with(context).load(items.get(i).path).placeholder(R.drawable.ic_music_thumb).into(holder.icon);
        } else if (fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".jpeg") || fileName.endsWith(".gif")) {
            Glide.with(context).load(items.get(i).path).placeholder(R.drawable.ic_pictures).into(holder.icon);
        } else if (fileName.endsWith(".mp4")) {
            Glide.with(context).load(items.get(i).path).placeholder(R.drawable.ic_video).into(holder.icon);
        } else if (fileName.endsWith(".zip")) {
            Glide.with(context).load(items.get(i).path).placeholder(R.drawable.ic_zip).into(holder.icon);
        } else if (fileName.endsWith(".rar")) {
            Glide.with(context).load(items.get(i).path).placeholder(R.drawable.ic_rar).into(holder.icon);
        } else if (fileName.endsWith(".pdf")) {
            Glide.with(context).load(items.get(i).path).placeholder(R.drawable.ic_pdf).into(holder.icon);
        } else if (fileName.endsWith(".ppt")) {
            Glide.with(context).load(items.get(i).path).placeholder(R.drawable.ic_ppt).into(holder.icon);
        } else if (fileName.endsWith(".apk")) {
            Glide.with(context).load(items.get(i).path).placeholder(R.drawable.ic_apk).into(holder.icon);
        } else if (fileName.endsWith(".rar")) {
            Glide.with(context).load(items.get(i).path).placeholder(R.drawable.ic_rar).into(holder.icon);
        } else if (fileName.endsWith(".xls")) {
            Glide.with(context).load(items.get(i).path).placeholder(R.drawable.ic_xls).into(holder.icon);
        } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
            Glide.with(context).load(items.get(i).path).placeholder(R.drawable.ic_doc).into(holder.icon);
        } else if (fileName.endsWith(".txt")) {
            Glide.with(context).load(items.get(i).path).placeholder(R.drawable.ic_txt).into(holder.icon);
        } else {
            Glide.with(context).load(items.get(i).path).placeholder(R.drawable.ic_fille).into(holder.icon);
        }


        holder.fileName.setText(items.get(i).name);
        holder.fileSize.setText(items.get(i).size);



        // Both states are set explicitly because a recycled row would otherwise keep the previous
        // item's indicator.
        if (items.get(i).selected)
            holder.radioButton.setImageResource(R.drawable.ic_radio_fil);
        else
            holder.radioButton.setImageResource(R.drawable.ic_radio_unfil);

        // The index i is captured at bind time, so a click acts on whatever item sits at i when
        // tapped.
        holder.itemView.setOnClickListener(new ListItemClickListener(JunkFilesAdapter.this, i, 2));




    }
}
