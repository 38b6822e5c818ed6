/*
 * Layout view holder that passes its LayoutConfig to the base class and adds nothing.
 */
package unnamed;

public final class ViewHolderLayout extends ViewHolderBase {
  public ViewHolderLayout(LayoutConfig layoutConfig) {
    super(layoutConfig);
  }
}
