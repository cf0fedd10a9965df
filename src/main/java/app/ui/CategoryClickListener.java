/*
 * Routes clicks on a CategoryView's controls by kind: 0 acts as back, 1 and 2 both reload the
 * first page, and any other kind returns the grid to its first row.
 */
package app.ui;

import android.view.View;

import com.draverex.zenx.CategoryView;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryView view;
    public final int kind;

    public CategoryClickListener(CategoryView categoryView, int i) {
        this.kind = i;
        this.view = categoryView;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.view.onBackPressed();
                return;
            case 1:
                CategoryView categoryView = this.view;
                int i = CategoryView.DEFAULT_INT;
                categoryView.loadFirstPage();
                return;
            case 2:
                categoryView = this.view;
                i = CategoryView.DEFAULT_INT;
                categoryView.loadFirstPage();
                return;
            default:
                // scrollToPosition jumps there without animation.
                this.view.recyclerView.scrollToPosition(0);
        }
    }
}
