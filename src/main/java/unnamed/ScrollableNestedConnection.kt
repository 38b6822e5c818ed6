/*
 * Forwards nested scroll and fling leftovers to a ScrollFlingHandler. Scroll deltas are reduced to
 * one axis and passed through applyDirection on the way in and out. Nothing is taken while the
 * connection is disabled, and scroll deltas are also ignored while its scroll state is already
 * scrolling.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class ScrollableNestedConnection(
    val scrollState: ScrollFlingHandler,
    var enabled: Boolean,
) : NestedScrollConnection {
  /**
   * Consumes nothing while disabled or while a scroll is in progress. Otherwise the
   * delta goes through applyDirection before and after dispatchRawDelta.
   */
  override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
    return if (!enabled || scrollState.scrollState.isScrollInProgress) {
      Offset.Zero
    } else {
      scrollState.toSignedOffset(
          scrollState.applyDirection(
              scrollState.scrollState.dispatchRawDelta(
                  scrollState.applyDirection(scrollState.axisDelta(available)))))
    }
  }

  override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
    var result = 0L
    if (enabled) {
      if (!scrollState.isScrolling) {
        result = scrollState.performFling(available.packed).value
      }
      // The returned velocity is OffsetMath.minus of available and the fling result. While
      // isScrolling is true the fling result stays 0, so all of available is returned; when
      // disabled the result is zero.
      result = OffsetMath.minus(available.packed, result)
    }
    return result.toVelocity()
  }
}
