/*
 * Subclass of ClickableBase that adds nothing and calls the base no-argument constructor.
 */
package unnamed;

public final class ClickableDefault extends ClickableBase {
  public ClickableDefault() {
    super();
  }
}
