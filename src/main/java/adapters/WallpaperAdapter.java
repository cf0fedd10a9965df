package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draverex.zenx.R;
import com.draverex.zenx.models.Data;

import java.io.File;
import java.util.ArrayList;

import app.gallery.CacheFileCallback;
import app.gallery.ThumbClickListener;
import app.util.ToastUtil;

/**
 * The wallpaper grid of Home and CategoryView. items is the screen's own list: a trailing null is
 * the loading row (view type 0, full width), every other entry a Data thumbnail (view type 1).
 */
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The screen and this adapter share one list, so a change made there needs a notify call to
     * show.
     */
    public final Context context;
    public final ArrayList items;

    public WallpaperAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a null entry is the loading row, so a wallpaper entry must never be null.
        return items.get(position) == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.item_loading : R.layout.item_wallpaper, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // The loading row has nothing to bind; it stays as inflated.
            return;
        }
        ImageView image = holder.itemView.findViewById(R.id.item_image);
        String thumbnail = ((Data) items.get(position)).getThumbnail();
        // A wallpaper that was downloaded shows from its file; a file that fails to load is deleted.
        File file = new File(ToastUtil.downloadDir, ToastUtil.fileNameOf(thumbnail));
        if (file.exists()) {
            // The listener keeps the position of this bind and the file, so it can act on that row
            // if the load fails.
            Glide.with(context).load(file).listener(new CacheFileCallback(this, file, position, 1)).into(image);
        } else {
            Glide.with(context).load(thumbnail).into(image);
        }
        holder.itemView.setOnClickListener(new ThumbClickListener(this, position, 1));
    }
}
