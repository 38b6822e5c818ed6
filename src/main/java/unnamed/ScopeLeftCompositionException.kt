package unnamed

/**
 * A stackless cancellation exception with a fixed message about leaving the composition.
 */
internal class ScopeLeftCompositionException :
    StacklessCancellationException2("The coroutine scope left the composition")
