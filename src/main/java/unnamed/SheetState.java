/*
 * Three sheet states; values() and ordinal() follow the order Hidden, Expanded, PartiallyExpanded.
 */
package unnamed;

public enum SheetState {
    Hidden,
    Expanded,
    PartiallyExpanded;

    private SheetState() {
    }
}
