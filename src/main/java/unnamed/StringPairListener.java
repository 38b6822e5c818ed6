/*
 * Adapter that turns two strings into an auth action and passes it to the wrapped listener: kind 0
 * sends AuthActionPairSubmit, and every other kind sends AuthActionInputTyped.
 */
package unnamed;

public final class StringPairListener implements ObjectFunction2 {
   public final byte kind;
   public final ObjectFunction1 listener;

   public StringPairListener(ObjectFunction1 listener, byte kind) {
      this.kind = kind;
      this.listener = listener;
   }

   @Override
   public final Object invoke(Object firstArg, Object secondArg) {
      byte kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      ObjectFunction1 listener = this.listener;
      // The arguments are cast to String and handed, in the order received, to the action
      // constructor.
      String first = (String)firstArg;
      String second = (String)secondArg;
      switch(kind) {
      case 0:
         listener.invoke(new AuthActionPairSubmit(first, second));
         return unit;
      case 1:
         listener.invoke(new AuthActionInputTyped(first, second));
         return unit;
      default:
         listener.invoke(new AuthActionInputTyped(first, second));
         return unit;
      }
   }
}
