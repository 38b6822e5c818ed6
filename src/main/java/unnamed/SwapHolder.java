/*
 * Holds a fixed original StateEntry and a mutable current one, both starting as the same entry.
 */
package unnamed;

public final class SwapHolder {
  public final StateEntry original;

  public StateEntry current;

  public SwapHolder(StateEntry entry) {
    this.original = entry;
    this.current = entry;
  }
}
