package unnamed;

/**
 * Lists three axis choices: vertical only, horizontal only, or both.
 */
public enum Axis {
   Vertical,
   Horizontal,
   Both
}
