// Stand-in for the fragment library internals merged into the app by the shrinker; compiles only.
package app.fragments;

import android.view.View;
import android.view.ViewGroup;

public class SpecialEffectAnimationListener {
    public View viewToAnimate;
    public ViewGroup container;
    public AnimationInfo animationInfo;
}
