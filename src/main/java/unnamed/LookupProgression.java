/*
 * An EditOperation with a shared DEFAULT built from (0, 1, 1). Its execute reads a
 * ScopeUpdateRecord from the first object argument and looks it up in the context's scope
 * registry.
 */
package unnamed;

public final class LookupProgression extends EditOperation {
   public static final LookupProgression DEFAULT = new LookupProgression(0, 1, 1);

   @Override
   public final void execute(OperationArgs args, NodeApplier applier, SlotReader slots, OperationContext context, OperationErrorContext errorContext) {
      ScopeUpdateRecord record = (ScopeUpdateRecord) args.objectAt(0);
      ScopeRegistry scopes = context.scopes;
      // With a null registry the lookup is skipped and execute does nothing more.
      if (scopes != null) {
         ScopeEntry entry = (ScopeEntry) scopes.lookup(record);
      }
   }

   public LookupProgression(int first, int second, int third) {
      super(first, second, third);
   }
}
