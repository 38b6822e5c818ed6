/*
 * Serves as one callable type for several bound receivers, where the variant byte picks both how
 * this.receiver and the argument are cast and what invoke does with them. Variant 0 reacts to an
 * activation flag: it either starts a node or relaunches its queued requests and then empties
 * them. Variant 4 is the largest case. It turns a login screen action into either a retried
 * compare-and-set update of the view model's state flow, a screen change, or a launched or sent
 * task. The remaining variants forward the argument to a relay, failure handler, store view model,
 * sync node or handler registry.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Each instance is bound to one receiver through BaseCallable, and invoke trusts that the
 * receiver's runtime type matches the variant. A mismatch shows up as a ClassCastException on the
 * first cast.
 */
public final class ActionDispatcher4 extends BaseCallable implements SuspendFunction1 {
    /**
     * Set once in the constructor. Values 0 to 7 select a case in invoke, and any other value
     * reaches the default case, which returns false instead of Unit.
     */
    public final byte variant;

    /**
     * The first six arguments go unchanged to BaseCallable, which supplies the receiver that every
     * case reads back as this.receiver.
     */
    public ActionDispatcher4(int arity, Object receiver, Class owner, String name, String signature, int flags, byte variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object o) {
        byte variant = this.variant;
        // Most paths return this shared Unit. Callers of a variant that can reach the default case
        // must accept a Boolean instead.
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    // The argument must be a non-null Boolean, because unboxing a null here throws
                    // before any state is touched.
                    boolean active = (Boolean) o;
                    LoginViewModel2 node = (LoginViewModel2) this.receiver;
                    SlotMap slotMap = node.slotMap;
                    if (active) {
                        node.onActivated();
                    } else {
                        // With pending tasks present, every stored request and the single pending
                        // slot are relaunched before anything is cleared. The clear below runs
                        // even when pendingTasks is null.
                        if (node.pendingTasks != null) {
                            Object[] values = slotMap.values;
                            long[] controlBytes = slotMap.controlBytes;
                            // The control array holds one more word than the groups scanned, so
                            // for a length of 3 the groups are 0 and 1. For a length below 2
                            // lastGroup is negative, the scan is skipped, and only the pendingSlot
                            // check below runs.
                            int lastGroup = controlBytes.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long slots = controlBytes[group];
                                    // skip groups that hold no full slot
                                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                        // The result is 8 for every group before the last and 7
                                        // for the last. For group 0 and lastGroup 1, group minus
                                        // lastGroup is -1, ~(-1) is 0 and 0 >>> 31 is 0, giving 8.
                                        // For group equal to lastGroup the difference is 0, ~0 is
                                        // -1 and -1 >>> 31 is 1, giving 7.
                                        int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slotsInGroup; slot++) {
                                            // a control byte below 0x80 marks a full slot
                                            if ((0xffL & slots) < 128L) {
                                                // Slots are laid out eight per group, so slot 5 of
                                                // group 2 reads values[21].
                                                PendingRequest request = (PendingRequest) values[(group << 3) + slot];
                                                // Each stored request gets its own coroutine in the
                                                // node's scope, built with SuspendBlock variant 0.
                                                CoroutineLauncher.launch(node.getCoroutineScope(), null, null,
                                                        new SuspendBlock(node, request, null, (byte) 0), 3);
                                            }
                                            slots >>= 8;
                                        }
                                        // A group of fewer than eight slots can only be the last
                                        // one, so the scan ends here as soon as that group is
                                        // processed.
                                        if (slotsInGroup != 8) {
                                            break;
                                        }
                                    }
                                    // Reached for empty groups as well, this check still stops the
                                    // scan after lastGroup.
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                            // The single pending request is launched with SuspendBlock variant 1
                            // rather than 0, so it takes a different path from the map entries.
                            PendingRequest pending = node.pendingSlot;
                            if (pending != null) {
                                CoroutineLauncher.launch(node.getCoroutineScope(), null, null, new SuspendBlock(node, pending, null, (byte) 1), 3);
                            }
                        }
                        // Clearing comes after the launches, which already hold their request
                        // objects, so emptying the map and pendingSlot cannot lose a request that
                        // was relaunched above.
                        slotMap.clear();
                        node.pendingSlot = null;
                        node.onStateChanged();
                    }
                    return unit;
                }
            case 1:
                {
                    // Variants 1 and 2 both hand the event unchanged to an EventRelay receiver.
                    RelayEvent event = (RelayEvent) o;
                    ((EventRelay) this.receiver).relay(event);
                    return unit;
                }
            case 2:
                {
                    RelayEvent event = (RelayEvent) o;
                    ((EventRelay) this.receiver).relay(event);
                    return unit;
                }
            case 3:
                {
                    // The failure is passed to the receiver's report method, and nothing is
                    // returned from it but Unit.
                    Throwable e = (Throwable) o;
                    ((FailureHandler) this.receiver).report(e);
                    return unit;
                }
            case 4:
                {
                    // The argument is tested against singleton actions with equals and against
                    // data-carrying actions with instanceof, in a fixed order, and the first match
                    // wins.
                    LoadState action = (LoadState) o;
                    LoginViewModel viewModel = (LoginViewModel) this.receiver;
                    StateFlowImpl state = viewModel.mutableState;
                    if (action.equals(ResetStateAction.INSTANCE)) {
                        Object value;
                        // Each state update rereads the current value, builds a copy and retries
                        // until compareAndSet succeeds. A concurrent writer therefore forces a
                        // rebuild from its newer state rather than being overwritten.
                        while (!state.compareAndSet(value = state.getValue(),
                                AuthState.copy((AuthState) value, null, null, null, null, false, null, false, false, null, null, null,
                                false, null, false, false, false, false, false, false, null, false, 0, null,
                                Integer.MAX_VALUE))) {}
                    } else if (action instanceof LaunchAction) {
                        // Most actions first call tryBiometricLogin and do their own work only
                        // when it returns false. The state-only updates, screen changes, Back, the
                        // dismiss actions and Retry skip this gate.
                        if (!viewModel.tryBiometricLogin()) {
                            CoroutineLauncher.launch(ComposeUtils.scopeOf(viewModel), null, null, new ActionTask(viewModel, action, null, (byte) 1), 3);
                        }
                    } else if (action instanceof CredentialsAction) {
                        if (!viewModel.tryBiometricLogin()) {
                            CredentialsAction credentials = (CredentialsAction) action;
                            // The login is passed through Strings.normalize here and for
                            // ForgotPasswordAction. Sign-up, reset-password and change-password
                            // send their fields as given.
                            String login = Strings.normalize(credentials.login);
                            String password = credentials.password;
                            // Credential-style actions go through sendEffect with a task object,
                            // whereas Launch, Biometric and External actions start a coroutine
                            // directly in the view model's scope.
                            viewModel.sendEffect(new LoginTask(viewModel, login, password, null));
                        }
                    } else if (action instanceof BiometricAction) {
                        if (!viewModel.tryBiometricLogin()) {
                            CoroutineLauncher.launch(ComposeUtils.scopeOf(viewModel), null, null, new BiometricTask(viewModel, null, (byte) 3), 3);
                        }
                    } else if (action instanceof ExternalAction) {
                        if (!viewModel.tryBiometricLogin()) {
                            CoroutineLauncher.launch(ComposeUtils.scopeOf(viewModel), null, null, new ExternalActionTask(action, viewModel, null, (byte) 9), 3);
                        }
                    } else if (action instanceof ClearFlagsAction) {
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                AuthState.copy((AuthState) value, null, null, null, null, false, null, false, false, null, null, null,
                                false, null, false, false, false, false, false, false, null, false, 0, null, -98566145))) {}
                    } else if (action instanceof DeferredAction) {
                        // The deferred call is built before the gate, but invoke runs only when
                        // tryBiometricLogin returns false.
                        DeferredCall deferred = new DeferredCall(action, viewModel, (byte) 2);
                        if (!viewModel.tryBiometricLogin()) {
                            deferred.invoke();
                        }
                    } else if (action instanceof VerifyOtpAction) {
                        if (!viewModel.tryBiometricLogin()) {
                            VerifyOtpAction verify = (VerifyOtpAction) action;
                            String code = verify.code;
                            String target = verify.target;
                            viewModel.sendEffect(new OtpTask(viewModel, code, target, null, (byte) 4));
                        }
                    } else if (action instanceof SignUpAction) {
                        if (!viewModel.tryBiometricLogin()) {
                            SignUpAction signUp = (SignUpAction) action;
                            String login = signUp.login;
                            String password = signUp.password;
                            viewModel.sendEffect(new SignUpTask(viewModel, login, password, null));
                        }
                    } else if (action instanceof ResetPasswordAction) {
                        if (!viewModel.tryBiometricLogin()) {
                            ResetPasswordAction reset = (ResetPasswordAction) action;
                            String login = reset.login;
                            String password = reset.password;
                            viewModel.sendEffect(new ResetPasswordTask(viewModel, login, password, null));
                        }
                    } else if (action instanceof ClearInputAction) {
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                AuthState.copy((AuthState) value, null, null, null, null, false, null, false, false, null, null, null,
                                false, "", false, false, false, false, false, false, null, true, 0, null, -358809601))) {}
                    } else if (action instanceof ClearErrorAction) {
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                AuthState.copy((AuthState) value, null, null, null, null, false, null, false, false, null, null, null,
                                false, "", false, false, false, false, false, false, null, true, 0, null, -358809601))) {}
                    } else if (action instanceof ForgotPasswordAction) {
                        if (!viewModel.tryBiometricLogin()) {
                            String login = Strings.normalize(((ForgotPasswordAction) action).login);
                            viewModel.sendEffect(new ForgotPasswordTask(viewModel, login, null));
                        }
                    } else if (action instanceof ResendOtpAction) {
                        if (!viewModel.tryBiometricLogin()) {
                            ResendOtpAction resend = (ResendOtpAction) action;
                            String code = resend.code;
                            String target = resend.target;
                            viewModel.sendEffect(new OtpTask(viewModel, code, code, target, null));
                        }
                    } else if (action instanceof ChangePasswordAction) {
                        if (!viewModel.tryBiometricLogin()) {
                            ChangePasswordAction change = (ChangePasswordAction) action;
                            String login = change.login;
                            String code = change.code;
                            String password = change.password;
                            viewModel.sendEffect(new ChangePasswordTask(viewModel, login, code, password, null));
                        }
                    } else {
                        // From here on only singleton actions remain, each compared by equals. The
                        // screen constants are fetched up front so that the Back mapping below can
                        // reuse them.
                        boolean openSignUp = action.equals(OpenSignUpAction.INSTANCE);
                        AuthScreen signUp = AuthScreen.SIGN_UP;
                        if (openSignUp) {
                            viewModel.setScreen(signUp);
                        } else {
                            boolean openLogin = action.equals(OpenLoginAction.INSTANCE);
                            AuthScreen login = AuthScreen.LOGIN;
                            if (openLogin) {
                                viewModel.setScreen(login);
                            } else if (action.equals(ReturnToLoginAction.INSTANCE)) {
                                // The screen is switched to login before the state copy, so the
                                // update below is applied on top of the screen change.
                                viewModel.setScreen(login);
                                Object value;
                                while (!state.compareAndSet(value = state.getValue(),
                                        AuthState.copy((AuthState) value, null, null, null, null, false, null, true, false, null, null,
                                        null, false, null, false, false, false, false, false, false, null, false, 0,
                                        null, -257))) {}
                            } else {
                                boolean openForgotPassword = action.equals(OpenForgotPasswordAction.INSTANCE);
                                AuthScreen forgotPassword = AuthScreen.FORGOT_PASSWORD;
                                if (openForgotPassword) {
                                    viewModel.setScreen(forgotPassword);
                                } else if (action.equals(CancelAction.INSTANCE)) {
                                    // Cancel is gated by tryBiometricLogin. Back, further down,
                                    // runs the same cancellation without that gate.
                                    if (!viewModel.tryBiometricLogin()) {
                                        Job loadJob = viewModel.loadJob;
                                        if (loadJob != null) {
                                            // Any running load job is cancelled with no cause
                                            // before the state is reset.
                                            loadJob.cancel(null);
                                        }
                                        Object value;
                                        while (!state.compareAndSet(value = state.getValue(),
                                                AuthState.copy((AuthState) value, null, null, null, null, false, null, false, false,
                                                null, null, null, false, "", false, false, false, false, false, false,
                                                null, false, 0, null, -90374145))) {}
                                    }
                                } else {
                                    if (action.equals(BackAction.INSTANCE)) {
                                        Job loadJob = viewModel.loadJob;
                                        if (loadJob != null) {
                                            loadJob.cancel(null);
                                        }
                                        Object value;
                                        while (!state.compareAndSet(value = state.getValue(),
                                                AuthState.copy((AuthState) value, null, null, null, null, false, null, false, false,
                                                null, null, null, false, null, false, false, false, false, false, false,
                                                null, false, 0, null, -257))) {}
                                        // The screen is read again after the reset, and its
                                        // ordinal picks the screen to return to. Ordinal 0 moves
                                        // to biometric login only when biometricEnabled is set.
                                        // Ordinals 1, 5 and 6 stay where they are, 2 and 7 go to
                                        // login, 3 and 4 to sign-up, 8 to forgot-password and 9 to
                                        // the OTP-verify screen.
                                        switch (((AuthState) state.getValue()).screen.ordinal()) {
                                            case 0:
                                                if (((AuthState) state.getValue()).biometricEnabled) {
                                                    viewModel.setScreen(AuthScreen.LOGIN_BIOMETRICS);
                                                }
                                                return unit;
                                            case 1:
                                            case 5:
                                            case 6:
                                                return unit;
                                            case 2:
                                            case 7:
                                                viewModel.setScreen(login);
                                                return unit;
                                            case 3:
                                            case 4:
                                                viewModel.setScreen(signUp);
                                                return unit;
                                            case 8:
                                                viewModel.setScreen(forgotPassword);
                                                return unit;
                                            case 9:
                                                viewModel.setScreen(AuthScreen.FORGET_PASSWORD_VERIFY_OTP);
                                                return unit;
                                            default:
                                                // Any ordinal outside 0 to 9 reaches
                                                // Assertions.fail.
                                                Assertions.fail();
                                                break;
                                        }
                                    } else {
                                        if (action.equals(DismissIfShownAction.INSTANCE)) {
                                            // The state is written only while a dialog is visible,
                                            // so repeating this action on a hidden dialog changes
                                            // nothing.
                                            if (!((AuthState) state.getValue()).dialogVisible) {
                                                return unit;
                                            }
                                            Object value;
                                            while (!state.compareAndSet(value = state.getValue(),
                                                    AuthState.copy((AuthState) value, null, null, null, null, true, null, false, false,
                                                    null, null, null, false, null, false, false, false, false, false,
                                                    false, null, false, 0, null, -33))) {}
                                            return unit;
                                        }
                                        if (action.equals(DismissAction.INSTANCE)) {
                                            Object value;
                                            while (!state.compareAndSet(value = state.getValue(),
                                                    AuthState.copy((AuthState) value, null, null, null, null, false, null, false,
                                                    false, null, null, null, false, null, false, false, false, false,
                                                    false, false, null, false, 0, null, -33))) {}
                                            return unit;
                                        }
                                        if (action.equals(RetryAction.INSTANCE)) {
                                            // Retry starts RetryTask variant 1 in the view model's
                                            // scope without calling tryBiometricLogin.
                                            CoroutineLauncher.launch(ComposeUtils.scopeOf(viewModel), null, null, new RetryTask(viewModel, null, (byte) 1), 3);
                                            return unit;
                                        }
                                        // Any action matching none of the checks above ends in
                                        // Assertions.fail.
                                        Assertions.fail();
                                    }
                                    unit = null;
                                }
                            }
                        }
                    }
                    return unit;
                }
            case 5:
                {
                    // The interaction event must be one of three subtypes, and anything else
                    // reaches Assertions.fail.
                    InteractionEvent event = (InteractionEvent) o;
                    StoreConfigViewModel viewModel = (StoreConfigViewModel) this.receiver;
                    if (event instanceof InteractionStart) {
                        CoroutineLauncher.launch(ComposeUtils.scopeOf(viewModel), null, null, new InteractionTask(viewModel, null, (byte) 1), 3);
                    } else if (event instanceof InteractionStop) {
                        CoroutineLauncher.launch(ComposeUtils.scopeOf(viewModel), null, null, new CoroutineTask2(viewModel, null, (byte) 18), 3);
                    } else if (event instanceof InteractionResume) {
                        CoroutineScope3 scope = ComposeUtils.scopeOf(viewModel);
                        CoroutineContext defaultContext = Dispatchers.getDefault();
                        // Resume runs on IoDispatcher and passes 2 as the final launch argument,
                        // where the start and stop branches pass null and 3.
                        CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, null, new InteractionTask(viewModel, null, (byte) 2), 2);
                    } else {
                        Assertions.fail();
                        unit = null;
                    }
                    return unit;
                }
            case 6:
                {
                    // The pointer position arrives packed into one long and is carried as such
                    // into both the callback and the task.
                    long position = ((PointerPosition) o).packedValue;
                    SyncNode node = (SyncNode) this.receiver;
                    // Nothing is launched when the node has no handle for SyncKey, so the event is
                    // dropped.
                    SyncHandle handle = (SyncHandle) ObjectUtils.getOrNull(node, SyncKey.INSTANCE);
                    if (handle != null) {
                        SyncCallback callback = new SyncCallback(node, position);
                        // The callback and the task share the same node and position, and the task
                        // also receives the handle found above.
                        CoroutineLauncher.launch(node.getCoroutineScope(), null, null, new SyncTask(node, position, handle, callback, null), 3);
                    }
                    return unit;
                }
            case 7:
                {
                    // The argument itself is a suspend handler, added to the receiver's handler
                    // registry.
                    SuspendFunction1 handler = (SuspendFunction1) o;
                    ((SyncDispatcher) this.receiver).handlers.register(handler);
                    return unit;
                }
            default:
                {
                    // A text field's hardware key event: the field's own key handling takes it, so
                    // it is reported as not consumed here.
                    return false;
                }
        }
    }
}
