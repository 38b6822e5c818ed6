/*
 * Provides a composition local whose default comes from a ModuleDefinitionInvoker built with
 * variant 7, and a helper that appends a new DefaultsElement to a modifier chain.
 */
package unnamed;

public abstract class ChainUtils {

   public static final androidx.compose.runtime.ComputedProvidableCompositionLocal DEFAULT_FORMAT;

   static {
      ModuleDefinitionInvoker invoker = new ModuleDefinitionInvoker((byte)7);
      DEFAULT_FORMAT = new androidx.compose.runtime.ComputedProvidableCompositionLocal(invoker);
   }

   public static final ComposeModifier chainWithDefaults(ComposeModifier modifier) {
      DefaultsElement element = new DefaultsElement();
      return modifier.then(element);
   }
}
