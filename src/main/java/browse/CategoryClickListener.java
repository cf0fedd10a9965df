/*
 * On a tap, starts CategoryView with the tapped card's CategoryModel under the "category" extra,
 * using the context held by the ImageAdapter that built the card.
 */
package browse;

import android.content.Intent;
import android.view.View;

import com.draverex.zenx.CategoryView;
import com.draverex.zenx.models.CategoryModel;

import app.gallery.ImageAdapter;

// Opens the wallpapers of the tapped category.
public final class CategoryClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final CategoryModel model;

    public CategoryClickListener(ImageAdapter adapter, CategoryModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // CategoryView reads this extra back with getSerializableExtra, which works because
        // CategoryModel is Serializable.
        Intent intent = new Intent(adapter.context, CategoryView.class);
        intent.putExtra("category", model);
        adapter.context.startActivity(intent);
    }
}
