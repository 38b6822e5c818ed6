package unnamed;

/** The composer as the decompiled composable lambdas take it. */
public interface ComposeContext extends androidx.compose.runtime.Composer {
}
