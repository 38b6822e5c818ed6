/*
 * Single coroutine body class whose kind byte picks which InvokeReceiver method runs. invoke
 * builds a fresh instance through create, which copies the kind and receiver and takes the new
 * continuation, and then runs invokeSuspend on that copy with Unit. invokeSuspend passes the
 * resumed result to AppHelpers.throwIfFailure and then makes one call into the receiver, with no
 * suspension point. Kinds 0, 3 and 6 call runPrimary, and every other kind calls runSecondary.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class BoundaryCoroutine extends SuspendLambdaBase implements SuspendFunction2 {

  /**
   * Chooses the behaviour in all three overrides; the constructor sets it and it never changes.
   */
  public final byte switchingField;
  public final InvokeReceiver receiver;

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Every branch does the same thing; the work that depends on the kind happens in invokeSuspend
    // on the new instance.
    switch (this.switchingField) {
      case 0:
        return ((BoundaryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
      case 1:
        return ((BoundaryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
      case 2:
        return ((BoundaryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
      case 3:
        return ((BoundaryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
      case 4:
        return ((BoundaryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
      case 5:
        return ((BoundaryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
      case 6:
        return ((BoundaryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
      default:
        return ((BoundaryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // Kinds 0 to 6 are copied unchanged, and any other value becomes 7. Since invokeSuspend sends
    // 7 to its default branch, an unknown kind still ends up calling runSecondary.
    switch (this.switchingField) {
      case 0:
        return new BoundaryCoroutine(this.receiver, continuation, (byte) 0);
      case 1:
        return new BoundaryCoroutine(this.receiver, continuation, (byte) 1);
      case 2:
        return new BoundaryCoroutine(this.receiver, continuation, (byte) 2);
      case 3:
        return new BoundaryCoroutine(this.receiver, continuation, (byte) 3);
      case 4:
        return new BoundaryCoroutine(this.receiver, continuation, (byte) 4);
      case 5:
        return new BoundaryCoroutine(this.receiver, continuation, (byte) 5);
      case 6:
        return new BoundaryCoroutine(this.receiver, continuation, (byte) 6);
      default:
        return new BoundaryCoroutine(this.receiver, continuation, (byte) 7);
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // The receiver call comes after throwIfFailure, so the receiver is not run when that call
    // throws.
    switch (this.switchingField) {
      case 0:
        AppHelpers.throwIfFailure(obj);
        this.receiver.runPrimary();
        return Unit.INSTANCE;
      case 1:
        AppHelpers.throwIfFailure(obj);
        this.receiver.runSecondary();
        return Unit.INSTANCE;
      case 2:
        AppHelpers.throwIfFailure(obj);
        this.receiver.runSecondary();
        return Unit.INSTANCE;
      case 3:
        AppHelpers.throwIfFailure(obj);
        this.receiver.runPrimary();
        return Unit.INSTANCE;
      case 4:
        AppHelpers.throwIfFailure(obj);
        this.receiver.runSecondary();
        return Unit.INSTANCE;
      case 5:
        AppHelpers.throwIfFailure(obj);
        this.receiver.runSecondary();
        return Unit.INSTANCE;
      case 6:
        AppHelpers.throwIfFailure(obj);
        this.receiver.runPrimary();
        return Unit.INSTANCE;
      default:
        AppHelpers.throwIfFailure(obj);
        this.receiver.runSecondary();
        return Unit.INSTANCE;
    }
  }

  public BoundaryCoroutine(InvokeReceiver invokeReceiver, Continuation continuation, byte kind) {
    // The value 2 and the continuation are handed to the base constructor unchanged.
    super(2, continuation);
    this.switchingField = kind;
    this.receiver = invokeReceiver;
  }
}
