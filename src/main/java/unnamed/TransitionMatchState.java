/*
 * Lists four match states whose declaration order fixes ordinal() from NoRequest at 0 to
 * NoMatchFound at 3.
 */
package unnamed;

public enum TransitionMatchState {
    NoRequest,
    MatchFound,
    VisibleContentAbsentDuringTransition,
    NoMatchFound
}
