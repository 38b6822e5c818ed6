/*
 * Holds one shared spring animation spec, built once at class load.
 */
package unnamed;

public abstract class AnimationDefaults {
    public static final DimensionedTag defaultSpringSpec = AnimationSpecs.spring(0.0f, 400.0f, DefaultConfigs.defaultColor, 1);
}
