/*
 * Each call wraps the given insets together with the current source in a new WrappedInsets.
 */
package unnamed;

public final class TransformWrapper extends FieldHolder {
   public SourceHolder source;

   public final wf4 v0(wf4 wrapped) {
      SourceHolder source = this.source;
      return new WrappedInsets(wrapped, source);
   }
}
