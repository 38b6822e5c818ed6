/*
 * A flow source that can wrap itself into another flow source given a context, count and buffer
 * mode.
 */
package unnamed;

public interface LayerWrapper extends FlowSource {
    FlowSource wrapLayer(ExecutionContext coroutineContext, int numEpisodes, BufferMode position);
}
