/*
 * Turns one list, items, into one of three grids chosen by the fixed mode: mode 0 shows downloaded
 * files and opens a pager on click, mode 1 shows plain file previews, and every other mode shows
 * category cards built from model objects. onCreateViewHolder, onBindViewHolder and getItemCount
 * each switch on the same mode, so the holder created in one mode must match the cast in that
 * mode's bind step. Mode 0 and the default mode also need context to be the exact activity type
 * they cast it to.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.draverex.zenx.CategoryActivity;
import com.draverex.zenx.activities.DownloadsActivity;
import com.draverex.zenx.models.CategoryModel;

import java.io.File;
import java.util.ArrayList;

import browse.CategoryClickListener;
import browse.CategoryHolder;

import androidx.recyclerview.widget.RecyclerView;

// Multi-purpose RecyclerView adapter. mode 0: downloaded wallpapers gallery.
// mode 1: previews of local files.
// other modes: the wallpaper category grid.
// Each method switches on the mode.
public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    public Context context;
    /**
     * Holds File objects in modes 0 and 1 and category models otherwise; mode 0 click listeners
     * hand this same list to the next screen in an intent.
     */
    public ArrayList items;

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0: {
                ArrayList arrayList = items;
                // A null list counts as empty, so the grid can be shown before items is assigned.
                return arrayList == null ? 0 : arrayList.size();
            }
            case 1:
                // No null check here; mode 1 relies on its constructor having set the list.
                return items.size();
            default: {
                ArrayList arrayList2 = items;
                return arrayList2 == null ? 0 : arrayList2.size();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                DownloadHolder downloadHolder = (DownloadHolder) holder;
                // A file that no longer exists gets neither an image nor a click listener. The
                // view may still show the image it held from an earlier bind, but not its listener.
                var file = (File) items.get(position);
                // Clearing first keeps a recycled view from keeping the listener of the row it
                // showed before.
                holder.itemView.setOnClickListener(null);
                if (file.exists()) {
                    // Only names containing this marker are loaded; other existing files get no
                    // image but still get a click listener.
                    if (file.getName().contains("_zenx_")) {
                        // CacheFileCallback in mode 0 deletes the file and rebinds this row if the
                        // load fails.
                        Glide.with(
                                (DownloadsActivity) context).asDrawable().load(file).listener(
                                new CacheFileCallback(this, file, position, 0)).into(downloadHolder.image);
                    }
                    holder.itemView.setOnClickListener(new ThumbClickListener(this, position, 0));
                    break;
                }
                break;
            }
            case 1: {
                var previewImage = ((PreviewHolder) holder).image;
                var file2 = (File) items.get(position);
                if (file2.exists()) {
                    Glide.with(
                            context).asDrawable().load(file2).listener(
                            new NoOpCallback()).into(previewImage);
                    break;
                }
                break;
            }
            default: {
                CategoryHolder categoryHolder = (CategoryHolder) holder;
                var catModel = (CategoryModel) items.get(position);
                RequestManager requestManager3 = Glide.with(
                        (CategoryActivity) context);
                String uriOfCat = catModel.getUriOfCat();
                requestManager3.asDrawable().load(uriOfCat).into(categoryHolder.icon);
                categoryHolder.title.setText(catModel.getName());
                // Color.parseColor throws IllegalArgumentException when the model's color string
                // is not a colour it recognises.
                categoryHolder.card.setCardBackgroundColor(Color.parseColor(catModel.getColor()));
                categoryHolder.container.setOnClickListener(new CategoryClickListener(this, catModel));
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (mode) {
            case 0: {
                var view = LayoutInflater.from((DownloadsActivity) context).inflate(
                        2131427459, viewGroup, false);
                var downloadHolder = new DownloadHolder(view);
                downloadHolder.image = view.findViewById(2131231255);
                return downloadHolder;
            }
            case 1: {
                var viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(
                        2131427455, viewGroup, false);
                var previewHolder = new PreviewHolder(viewInflate);
                previewHolder.image = viewInflate.findViewById(2131231255);
                // Hides (GONE) the view that WallAdapter uses as its progress indicator in this
                // same layout, so no spinner shows over previews.
                viewInflate.findViewById(2131230982).setVisibility(8);
                return previewHolder;
            }
            // Each lookup fills a public field of CategoryHolder that the default bind branch
            // reads.
            default: {
                var categoryView = LayoutInflater.from((CategoryActivity) context).inflate(
                        2131427360, viewGroup, false);
                var categoryHolder = new CategoryHolder(categoryView);
                categoryHolder.card = categoryView.findViewById(2131230835);
                categoryHolder.title = categoryView.findViewById(2131230838);
                categoryHolder.icon = categoryView.findViewById(2131230837);
                categoryHolder.container = categoryView.findViewById(2131230836);
                return categoryHolder;
            }
        }
    }

    // Sets only the mode; items and context are assigned by the caller.
    public ImageAdapter(int mode) {
        // items stays null until assigned; getItemCount treats that as zero items for mode 0 and
        // the default mode.
        this.mode = mode;
    }

    // Mode 1 constructor (local file previews)
    public ImageAdapter(Context context, ArrayList categoryModels) {
        this.mode = 1;
        this.items = new ArrayList();
        this.items = categoryModels;
        this.context = context;
    }

}
