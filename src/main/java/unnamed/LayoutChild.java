package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

/**
 * A channel flow operator over a source flow (kotlinx.coroutines' ChannelFlowOperator): fusing it
 * with a context, capacity and overflow makes a child over the same source, and collecting it
 * collects the source.
 */
public abstract class LayoutChild extends ChannelFlowOperator<Object, Object> {
    protected final FlowSource source;

    public LayoutChild(FlowSource source, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(source, context, capacity, onBufferOverflow);
        this.source = source;
    }

    public abstract LayoutChild createChild(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    public abstract FlowSource getOwner();

    @Override
    protected ChannelFlow<Object> create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return createChild(context, capacity, onBufferOverflow);
    }

    @Override
    public Flow<Object> dropChannelOperators() {
        return getOwner();
    }

    @Override
    protected Object flowCollect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        return source.collect(collector, continuation);
    }
}
