/*
 * Content block that recomputes a position from the calculator and layout direction of a
 * ScheduledService and stores the result in a LongHolder. The calculator and direction are read at
 * invoke time, so changes to the service after construction are picked up. The IntRect, start and
 * previous position are fixed in the constructor.
 */
package unnamed;

import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;

public final class ProgressTimer implements ContentBlock {

  public final LongHolder longHolder;
  public final ScheduledService scheduledService;
  public final IntRect easing;
  public final long start;
  public final long previousPosition;

  public ProgressTimer(LongHolder longHolder, ScheduledService scheduledService, IntRect easing, long start, long previousPosition) {
    this.longHolder = longHolder;
    this.scheduledService = scheduledService;
    this.easing = easing;
    this.start = start;
    this.previousPosition = previousPosition;
  }

  @Override
  public final Object invoke() {
    ProgressCalculator progressCalculator = this.scheduledService.calculator;
    LayoutDirection layoutDirection = this.scheduledService.direction;

    // The rect, start, current direction and previous position go to compute in that order, and
    // its long result replaces longHolder.value.
    long result = progressCalculator.compute(this.easing, this.start, layoutDirection, this.previousPosition);
    this.longHolder.value = result;
    return Unit.INSTANCE;
  }
}
