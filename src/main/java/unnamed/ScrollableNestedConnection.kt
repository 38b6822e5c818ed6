package unnamed

class ScrollableNestedConnection(
    val scrollState: ScrollFlingHandler,
    var enabled: Boolean,
) : fk2 {
  /**
   * Consumes nothing while disabled or while flingBehavior.canScroll() is true. Otherwise the
   * delta goes through applyDirection before and after consumeDelta.
   */
  override fun h0(source: Int, consumed: Long, available: Long): Long {
    return if (!enabled || scrollState.flingBehavior.canScroll()) {
      0L
    } else {
      scrollState.toSignedOffset(
          scrollState.applyDirection(
              scrollState.flingBehavior.consumeDelta(
                  scrollState.applyDirection(scrollState.axisDelta(available)))))
    }
  }

  /**
   * No fling starts while a scroll is already running. The result is 0 when disabled.
   */
  override suspend fun x(consumed: Long, available: Long): bb4 {
    var result = 0L
    if (enabled) {
      if (!scrollState.isScrolling) {
        result = scrollState.performFling(available).a
      }
      result = bb4.d(available, result)
    }
    return bb4(result)
  }
}
