// Stand-in for Material components internals merged into the app by the shrinker; compiles only.
package app.sheet;

import android.app.Dialog;
import android.content.Context;

public class SheetDialog extends Dialog {
    public boolean cancelOnTouchOutside;
    public boolean cancelOnTouchOutsideSet;
    public boolean cancelable;
    public SheetDialog(Context context) { super(context); }
}
