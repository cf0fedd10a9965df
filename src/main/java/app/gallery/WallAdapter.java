/*
 * Binds each wallpaper Data item into a LoadingHolder: it shows the spinner, then loads the
 * thumbnail as a bitmap, either from a cached file in ToastUtil.downloadDir or from a remote
 * address built from the thumbnail name and the resolution. Each load passes a BitmapCallback,
 * which on success appends the bitmap to bitmaps and hides the spinner, and on failure of a cached
 * file deletes it and rebinds the row.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.draverex.zenx.activities.WallView;
import com.draverex.zenx.models.Data;

import java.io.File;
import java.util.ArrayList;

import app.util.ToastUtil;

import androidx.recyclerview.widget.RecyclerView;

// RecyclerView adapter that renders the wallpaper grid on the preview screen.
// Each item loads its thumbnail from local cache; falls back to a remote image when not cached.
public final class WallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList items;
    public final WallView activity;
    /**
     * BitmapCallback appends to this list in the order loads finish, not in position order, and
     * each entry carries its position; every successful rebind appends again, so one position can
     * appear more than once.
     */
    public final ArrayList bitmaps = new ArrayList<>();
    public final String resolution;

    public WallAdapter(WallView wallView, ArrayList arrayList, String resolution) {
        this.items = arrayList;
        this.activity = wallView;
        this.resolution = resolution;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var loadingHolder = (LoadingHolder) holder;
        var image = loadingHolder.image;
        // 0 is View.VISIBLE; the spinner is reset on every bind because BitmapCallback hides it
        // once a load succeeds.
        loadingHolder.progress.setVisibility(0);
        // Check whether the wallpaper thumbnail is already cached locally
        final var file = new File(ToastUtil.downloadDir, ToastUtil.fileNameOf(((Data) items.get(position)).getThumbnail()));
        if (file.exists()) {
            var requestManager = Glide.with(activity);
            requestManager.asBitmap().load(file).listener(
                    new BitmapCallback(this, file, position, holder)).into(image);
        } else {
            String thumbnail = ((Data) items.get(position)).getThumbnail();
            // Example: a thumbnail ending in "/abc.jpg" gives "abc", and with resolution
            // "1080x1920" the address ends in "abc-1080x1920.jpg". A thumbnail with no "/" makes
            // substring(-1) throw.
            String substring = thumbnail.substring(thumbnail.lastIndexOf("/")).
                    replaceFirst("/", "").replace(".jpg", "");
            StringBuilder sb = new StringBuilder();
            sb.append(ToastUtil.decode("aHR0cHM6Ly9pbWFnZXMuaGRxd2FsbHMuY29tL2Rvd25sb2FkLw"));
            sb.append(substring);
            sb.append("-");
            final String str = resolution;
            final String strP = sb.append(str).append(".jpg").toString();
            // Not cached: load the remote image, sized to the "WIDTHxHEIGHT" resolution
            RequestManager requestManager2 = Glide.with(activity);
            // resolution must be two integers joined by an "x", or parseInt or the index [1]
            // throws; the two numbers become the requested width and height.
            requestManager2.asBitmap().load(strP).override(
                    Integer.parseInt(str.split("x") [0]),
                    Integer.parseInt(str.split("x") [1])).listener(
                    new BitmapCallback(this, position, strP, holder)).into(image);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        var viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(
                2131427455, viewGroup, false);
        var loadingHolder = new LoadingHolder(viewInflate);
        loadingHolder.image = viewInflate.findViewById(2131231255);
        loadingHolder.progress = viewInflate.findViewById(2131230982);
        return loadingHolder;
    }
}
