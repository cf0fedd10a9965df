// Stand-in for the fragment library internals merged into the app by the shrinker; compiles only.
package app.fragments;

import androidx.fragment.app.Fragment;

public class FragmentRegistry {
    public Fragment findByWho(String who) { return null; }
}
