/*
 * Loops forever over Initial-pass events from a LaunchScope, telling onIteration whether each
 * event lacks a value; collectState never returns.
 */
package unnamed

private suspend fun awaitPass(
    scope: LaunchScope,
    pass: DispatchKind,
) = PointerScopeUtils.awaitWithPass(scope, pass)

private suspend fun collectState(
    scope: LaunchScope,
    onIteration: (Boolean) -> Unit,
): Nothing {
    var current = scope.awaitEvent(DispatchKind.Initial)

    while (true) {
        val hasValue = PointerEventUtils.hasValue(current)

        onIteration(!hasValue)

        current = scope.awaitEvent(DispatchKind.Initial)
    }
}
