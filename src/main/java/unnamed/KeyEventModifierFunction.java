/*
 * Builds a key-event modifier inside a composition group. It remembers a slot holder and a
 * composing state across recompositions, and packs them with the captured fields into a
 * ListLoader. The result is a modifier from ComposeUtils.onKeyEvent that calls the loader's
 * process method. The method reference is rebuilt only when the composer reports the loader as
 * changed, so the handler is replaced exactly when its inputs differ.
 */
package unnamed;

public final class KeyEventModifierFunction implements CoroutineFunction3 {
    public final ComposeState hostState;
    public final LayoutScope scope;
    public final IntSizeValue lastValue;
    public final boolean isEnabled;
    public final boolean consumeEvents;
    public final KeyDispatcher dispatcher;
    public final EventHandler handler;
    public final SuspendFunction1 onEvent;
    public final int flags;

    public KeyEventModifierFunction(ComposeState hostState, LayoutScope scope, IntSizeValue lastValue, boolean isEnabled, boolean consumeEvents, KeyDispatcher dispatcher, EventHandler handler, SuspendFunction1 onEvent, int flags) {
        this.hostState = hostState;
        this.scope = scope;
        this.lastValue = lastValue;
        this.isEnabled = isEnabled;
        this.consumeEvents = consumeEvents;
        this.dispatcher = dispatcher;
        this.handler = handler;
        this.onEvent = onEvent;
        this.flags = flags;
    }

    /**
     * Runs inside one group opened by startGroup and closed by endGroup on the same composer. An
     * early return added between them would leave the group unbalanced.
     */
    @Override
    public final Object invoke(Object modifierValue, Object composerValue, Object changedValue) {
        ComposeModifier modifier = (ComposeModifier) modifierValue;
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(851809892);
        Object slotValue = composerImpl.rememberedValue();
        EmptyMarker empty = ComposeEmpty.EMPTY;
        // An EMPTY slot marks the first composition, so a new holder is created and stored. Later
        // calls get the same holder back from the slot.
        if (slotValue == empty) {
            slotValue = new SlotHolder();
            composerImpl.updateRememberedValue(slotValue);
        }
        SlotHolder holder = (SlotHolder) slotValue;
        Object composingValue = composerImpl.rememberedValue();
        if (composingValue == empty) {
            composingValue = new ComposingState();
            composerImpl.updateRememberedValue(composingValue);
        }
        ComposingState composingState = (ComposingState) composingValue;
        ListLoader loader = new ListLoader(this.hostState, scope, this.lastValue, isEnabled, consumeEvents, holder, dispatcher, handler, composingState, this.onEvent, flags);
        // The new loader is compared with the one stored at the previous composition, and the
        // composer records it. A true result forces the reference below to be rebuilt.
        boolean changed = composerImpl.changed(loader);
        Object reference = composerImpl.rememberedValue();
        if (changed || reference == empty) {
            // Reference to the loader's key handler, recreated whenever the loader changes
            ActionDispatcher4 processReference = new ActionDispatcher4(1, loader, ListLoader.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0, (byte) 8);
            composerImpl.updateRememberedValue(processReference);
            reference = processReference;
        }
        ComposeModifier result = ComposeUtils.onKeyEvent((SuspendFunction1) (ReflectedFunction) reference);
        composerImpl.endGroup(false);
        return result;
    }
}
