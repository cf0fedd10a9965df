// Stand-in for the component registrar internals merged into the app by the shrinker; compiles only.
package app.qualifiers;

public @interface BlockingQualifier {
}
