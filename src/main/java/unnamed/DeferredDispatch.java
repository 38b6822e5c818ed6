package unnamed;

public final class DeferredDispatch implements bw3 {
   public final int attempt;
   public final DispatchOwner owner;
   public final DispatchRequest request;

   public DeferredDispatch(DispatchOwner owner, DispatchRequest request, int attempt) {
      this.owner = owner;
      this.request = request;
      this.attempt = attempt;
   }

   public final Object execute() {
      PermissionChecker checker = (PermissionChecker)this.owner.d;
      DispatchRequest request = this.request;
      // Hands the request back to the owner's checker with the attempt count one higher; always
      // returns null.
      int nextAttempt = this.attempt + 1;
      checker.D(request, nextAttempt, false);
      return null;
   }
}
