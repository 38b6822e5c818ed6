/*
 * Abstract source whose subclasses produce a ShapePath through createPath.
 */
package unnamed;

public abstract class PathSource {
    public abstract ShapePath createPath();
}
