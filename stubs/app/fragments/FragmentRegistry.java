// Stand-in for the fragment library internals merged into the app by the shrinker; compiles only.
package app.fragments;

import androidx.fragment.app.p_2;

public class FragmentRegistry {
    public p_2 findByWho(String who) { return null; }
}
