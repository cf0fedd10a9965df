package app.gallery;

import android.content.Intent;
import android.view.View;

import com.draverex.zenx.activities.DownloadsActivity;
import com.draverex.zenx.activities.WVDownloadsActivity;
import com.draverex.zenx.activities.WallView;

import java.util.ArrayList;

import adapters.WallpaperAdapter;

import androidx.recyclerview.widget.RecyclerView;

// Listens for clicks on gallery thumbnails and launches the full-screen pager activity.
// mode 0: opens WVDownloadsActivity with the downloaded file list.
// other modes: open WallView with the wallpaper list; when it ends in the loading row (null),
// the last entry is left out of the list.
public final class ThumbClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter owner;
    public final int position;

    public ThumbClickListener(RecyclerView.Adapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The mode decides how the owner is cast, so the owner must match it: ImageAdapter for
        // mode 0, WallpaperAdapter otherwise.
        switch (mode) {
            case 0: {
                ImageAdapter imageAdapter = (ImageAdapter) owner;
                var intent = new Intent(
                        (DownloadsActivity) imageAdapter.context, WVDownloadsActivity.class);
                intent.setFlags(805306368);
                intent.putExtra("dataArrayList", imageAdapter.items);
                intent.putExtra("pos", position);
                ((DownloadsActivity) imageAdapter.context).startActivity(intent);
                break;
            }
            default: {
                WallpaperAdapter wallpaperAdapter = (WallpaperAdapter) owner;
                final int pos = position;
                // Example: with 9 wallpapers and the loading row, clicking position 8 sends a copy
                // without index 9. "pos"
                // stays 8, so it still points at the clicked item.
                if (wallpaperAdapter.items.get(wallpaperAdapter.items.size() - 1) == null) {
                    ArrayList arrayList = new ArrayList();
                    // A copy is made so the adapter's own list is not shortened.
                    arrayList.addAll(wallpaperAdapter.items);
                    arrayList.remove(arrayList.size() - 1);
                    var intent2 = new Intent(wallpaperAdapter.context, WallView.class);
                    intent2.putExtra("dataArrayList", arrayList);
                    intent2.putExtra("pos", pos);
                    intent2.setFlags(805306368);
                    wallpaperAdapter.context.startActivity(intent2);
                    arrayList.clear();
                } else {
                    var intent3 = new Intent(wallpaperAdapter.context, WallView.class);
                    intent3.putExtra("dataArrayList", wallpaperAdapter.items);
                    intent3.putExtra("pos", pos);
                    intent3.setFlags(805306368);
                    wallpaperAdapter.context.startActivity(intent3);
                }
                break;
            }
        }
    }
}
