package unnamed

/*
 * material3's modal sheet state as the build has it (`BottomSheetState`), whose only state is
 * whether the sheet shows.
 *
 * Its four suspending members, named by the shrinker, are read in material3's declaration order
 * (expand, partialExpand, show, hide) given the names in ascending order: `b` expands, `c` expands
 * partially, `e` shows and `f` hides. A launched block calls one with its own frame; none of them
 * suspends here, so each returns Unit.
 */

/** Expands the sheet fully. */
fun BottomSheetState.b(continuation: Any?): Any? = show(true)

/** Expands the sheet to its partial height. */
fun BottomSheetState.c(continuation: Any?): Any? = show(true)

/** Shows the sheet. */
fun BottomSheetState.e(continuation: Any?): Any? = show(true)

/** Hides the sheet. */
fun BottomSheetState.f(continuation: Any?): Any? = show(false)

private fun BottomSheetState.show(shown: Boolean): Any? {
    visible.value = shown
    return Unit
}
