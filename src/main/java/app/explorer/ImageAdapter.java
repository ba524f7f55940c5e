/*
 * Shows a grid of media File thumbnails, loading each through Glide from its path with a
 * placeholder picked by extension. Tapping a cell creates an ItemClickListener in mode 0, which
 * opens that file through this adapter's FileActions and context. Only .mp4 files show the play
 * icon; every other bind hides it.
 */
package app.explorer;

import app.utils.FileExtensionUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.locker.FileActions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velvato.clean.fileexplorerapp.R;

import java.io.File;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    public List<File> files;
    public Context context;
    /**
     * One FileActions per adapter, used by ItemClickListener to open a tapped file.
     */
    public FileActions actions = new FileActions();


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public ImageView playIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            playIcon = itemView.findViewById(R.id.play_icon);

        }
    }


    public ImageAdapter(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.imagesitem_layout, parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // The position is captured now; mode 0 makes ItemClickListener cast its target back to
        // ImageAdapter.
        holder.itemView.setOnClickListener(new ItemClickListener(this,position,0));
        File file = files.get(position);

        RequestBuilder<Drawable> requestBuilder;
        if (FileExtensionUtils.hasExtension(file, ".jpg") || FileExtensionUtils.hasExtension(file, ".jpeg") || FileExtensionUtils.hasExtension(file, ".png") || FileExtensionUtils.hasExtension(file, ".gif")){
            requestBuilder = Glide.with(context).load(files.get(position).getPath()).placeholder(R.drawable.ic_img_placeholder);
        } else if (FileExtensionUtils.hasExtension(file, ".mp4")) {
            // The .mp4 branch loads, shows the play icon and returns early, so it skips the shared
            // into call and the hiding of the play icon below.
            requestBuilder = Glide.with(context).load(files.get(position).getPath()).placeholder(R.drawable.ic_video);
            requestBuilder.into(holder.image);
            holder.playIcon.setVisibility(View.VISIBLE);
            return;
        }else if (FileExtensionUtils.hasExtension(file, ".mp3")) {
        requestBuilder = Glide.with(context).load(files.get(position).getPath()).placeholder(R.drawable.ic_music_thumb);
    } else requestBuilder = Glide.with(context).load(files.get(position).getPath()).placeholder(R.drawable.ic_img_placeholder);

            requestBuilder.into(holder.image);
        // Needed because a recycled holder may have shown an .mp4 and still have its play icon
        // visible.
        holder.playIcon.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
