// Stand-in for the fragment library internals merged into the app by the shrinker; compiles only.
package app.fragments;

public class AnimationInfo {
    public void completeSpecialEffect() {}
}
