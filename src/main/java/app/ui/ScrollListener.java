/*
 * Scroll listener with three uses chosen by kind. Kinds 0 and 1 drive endless loading for
 * CategoryView and HomeActivity, calling loadMore(-1) once the last data row is visible while no
 * load runs and more items remain; kind 0 also shows or hides its scroll-to-top button. Any other
 * kind updates a ScrollIndicator's thumb geometry and state from the RecyclerView's offsets and
 * ranges. Scroll state changes are ignored for every kind.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draverex.zenx.CategoryView;
import com.draverex.zenx.HomeActivity;

import app.recycler.ScrollIndicator;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private void onIdleScroll(RecyclerView recyclerView, int i) {
    }

    private void onDragScroll(RecyclerView recyclerView, int i) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (this.kind) {
            case 0:
                CategoryView categoryView = (CategoryView) this.target;
                // The button shows only while scrolling down; an upward or zero dy hides it.
                if (i2 > 0) {
                    categoryView.scrollTopButton.setVisibility(View.VISIBLE);
                } else {
                    categoryView.scrollTopButton.setVisibility(View.GONE);
                }
                // With 20 rows loaded, last visible position 19 triggers loadMore; the check
                // repeats on every scroll event, so only the two flags block a second call.
                if (!categoryView.isLoading & !categoryView.noMoreItems && categoryView.layoutManager.findLastVisibleItemPosition() == categoryView.dataList.size() - 1) {
                    categoryView.loadMore(-1);
                    return;
                }
                return;
            case 1:
                HomeActivity homeActivity = (HomeActivity) this.target;
                if (!homeActivity.isLoading & !homeActivity.noMoreItems && homeActivity.layoutManager.findLastVisibleItemPosition() == homeActivity.dataList.size() - 1) {
                    homeActivity.loadMore(-1);
                    return;
                }
                return;
            default:
                boolean horizontal;
                ScrollIndicator indicator = (ScrollIndicator) this.target;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int verticalRange = indicator.recyclerView.computeVerticalScrollRange();
                int height = indicator.viewHeight;
                // An axis is shown only when its content is longer than the view and the view is
                // at least minScrollRange long.
                indicator.verticalVisible = verticalRange - height > 0 && height >= indicator.minScrollRange;
                int horizontalRange = indicator.recyclerView.computeHorizontalScrollRange();
                int width = indicator.viewWidth;
                if (horizontalRange - width <= 0 || width < indicator.minScrollRange) {
                    horizontal = false;
                } else {
                    horizontal = true;
                }
                indicator.horizontalVisible = horizontal;
                if (indicator.verticalVisible || horizontal) {
                    if (indicator.verticalVisible) {
                        float f = height;
                        // For height 1000, range 4000 and offset 1000 the center is (500 + 1000) *
                        // 1000 / 4000 = 375, and the thumb height below is min(1000, 1000000 /
                        // 4000) = 250.
                        indicator.verticalThumbCenter = (int) ((f / 2.0f + computeVerticalScrollOffset) * f / verticalRange);
                        // height * height is int arithmetic, so it stays exact only while the
                        // height is below 46341 pixels.
                        indicator.verticalThumbHeight = Math.min(height, (height * height) / verticalRange);
                    }
                    if (indicator.horizontalVisible) {
                        float f = width;
                        indicator.horizontalThumbCenter = (int) ((f / 2.0f + computeHorizontalScrollOffset) * f / horizontalRange);
                        indicator.horizontalThumbWidth = Math.min(width, (width * width) / horizontalRange);
                    }
                    int state = indicator.state;
                    // Only states 0 and 1 are moved to 1; any other state is left as it is during
                    // scrolling.
                    if (state == 0 || state == 1) {
                        indicator.setState(1);
                        return;
                    }
                    return;
                } else if (indicator.state != 0) {
                    indicator.setState(0);
                    return;
                } else {
                    return;
                }
        }
    }
}
