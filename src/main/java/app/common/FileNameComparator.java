package app.common;

import java.io.File;
import java.util.Comparator;

// Orders downloaded files by name; the kind is kept from the callers and not used.
public final class FileNameComparator implements Comparator<File> {
    public final int kind;

    public FileNameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        // Case-sensitive: "B.jpg" sorts before "a.jpg".
        return a.getName().compareTo(b.getName());
    }
}
