/*
 * Content block with two kinds over one LoginViewModel2. Kind 0 reads the current LocalIndication
 * and stores it in the view model. When it replaces a different non-null factory, it drops the
 * pending delegate and invalidates the node. Any other kind calls onReset and returns
 * Boolean.TRUE.
 */
package unnamed;

import androidx.compose.foundation.IndicationNodeFactory;
import kotlin.Unit;

public final class IndicationClickable implements ContentBlock {

  public final byte switchingField;
  public final LoginViewModel2 viewModel;

  public IndicationClickable(LoginViewModel2 loginViewModel2, byte kind) {
    this.switchingField = kind;
    this.viewModel = loginViewModel2;
  }

  @Override
  public final Object invoke() {
    switch (this.switchingField) {
      case 0:
        Object localIndication = ObjectUtils.readLocal(this.viewModel, LocalIndication.current);
        // A local value that is not an IndicationNodeFactory is passed to Checks.fail with the migration message.
        if (!(localIndication instanceof IndicationNodeFactory)) {
          Checks.fail("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. The Indication instance provided here was: " + localIndication);
        }
        IndicationNodeFactory indicationNodeFactory = (IndicationNodeFactory) localIndication;
        // The previous factory is read before the assignment so the two can be compared
        // afterwards.
        IndicationNodeFactory indicationNodeFactory2 = this.viewModel.indication;

        this.viewModel.indication = indicationNodeFactory;
        // Nothing more happens on the first assignment (previous null) or when the same factory is
        // read again.
        if (indicationNodeFactory2 != null && !ObjectUtils.equal(indicationNodeFactory, indicationNodeFactory2)) {
          CoroutineContextBase coroutineContextBase = this.viewModel.pending;
          LoginViewModel2 loginViewModel2 = this.viewModel;

          // The pending delegate is cleared when one exists or when the view model is not
          // attached. When it is attached and nothing is pending, the node is left as it is.
          if (coroutineContextBase != null || !loginViewModel2.attached) {
            if (coroutineContextBase != null) {
              // The old delegate is removed first so that it no longer runs once pending is set to
              // null.
              this.viewModel.undelegate(coroutineContextBase);
            }
            this.viewModel.pending = null;
            this.viewModel.invalidateNode();
          }
        }
        return Unit.INSTANCE;
      default:
        Boolean result = Boolean.TRUE;
        this.viewModel.onReset();
        return result;
    }
  }
}
