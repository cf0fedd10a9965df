// Stand-in for AppCompat internals merged into the app by the shrinker; compiles only.
package app.widget;

import app.menu.ExpandableMenuItem;

public class ExpandedItemPresenter {
    public ExpandableMenuItem currentItem;
}
