/*
 * Groups two shared event flows, built by NodeKind.sharedFlow with 64 and 16 as the second
 * argument and each exposed through a FlowWrapper. It also holds an enabled flag that starts true,
 * is exposed read-only, and is written by setEnabled through updateState.
 */
package unnamed;

public final class VisibilityState {
    public final SharedEventFlow inputChannel = NodeKind.sharedFlow(0, 64, null, 5);
    public final FlowWrapper inputFlow = new FlowWrapper(inputChannel);
    public final SharedEventFlow outputChannel = NodeKind.sharedFlow(0, 16, null, 5);
    public final FlowWrapper outputFlow = new FlowWrapper(outputChannel);
    public final MutableStateValue enabledState = CoroutineLauncher.stateOf(Boolean.TRUE);
    public final StateFlowWrapper enabledFlow = FlowAdapters.readOnly(enabledState);
    public ChannelHolder heldChannel;
    public FlowListener listener;
    public StateChannel committedState;
    public ChannelHolder pendingChannel;
    public StateChannel pendingState = new StateChannel(outputChannel);
    public SwitchFunction job;

    public final void setEnabled(boolean enabled) {
        this.enabledState.updateState(null, Boolean.valueOf(enabled));
    }
}
