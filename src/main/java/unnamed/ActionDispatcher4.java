package unnamed;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * One invoke body serves several callables: variant picks the branch and fixes what receiver and
 * argument must be. Variants 0 to 7 return Unit (or null), and every other value handles a key
 * event and returns a Boolean.
 */
public final class ActionDispatcher4 extends BaseCallable implements SuspendFunction1 {
    public final byte variant;

    /**
     * variant is kept unchanged. The receiver passed to super must have the type the chosen branch
     * casts it to, or invoke throws ClassCastException.
     */
    public ActionDispatcher4(int arity, Object receiver, Class owner, String name, String signature, int flags, byte variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object o) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    // Unboxing throws NullPointerException if the argument is null.
                    boolean active = (Boolean) o;
                    LoginViewModel2 node = (LoginViewModel2) this.receiver;
                    SlotMap slotMap = node.slotMap;
                    // Activation only notifies the node. Deactivation launches every pending
                    // request before it empties the map.
                    if (active) {
                        node.onActivated();
                    } else {
                        // When pendingTasks is null nothing is launched, but the map and
                        // pendingSlot are still cleared below.
                        if (node.pendingTasks != null) {
                            Object[] values = slotMap.values;
                            long[] controlBytes = slotMap.controlBytes;
                            // The final control word is never scanned: with 3 words, lastGroup is
                            // 1, so groups 0 and 1 are read.
                            int lastGroup = controlBytes.length - 2;
                            // With fewer than two control words there is no group to scan.
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long slots = controlBytes[group];
                                    // skip groups that hold no full slot
                                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                        // This gives 8 for every group before lastGroup and 7 for
                                        // lastGroup itself. With lastGroup 2, group 0 gives ~(-2)
                                        // = 1 and 1 >>> 31 = 0, so 8; group 2 gives ~0 = -1 and -1
                                        // >>> 31 = 1, so 7.
                                        int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slotsInGroup; slot++) {
                                            // a control byte below 0x80 marks a full slot
                                            if ((0xffL & slots) < 128L) {
                                                // Each group covers eight value slots, so group 2,
                                                // slot 5 reads values[21].
                                                PendingRequest request = (PendingRequest) values[(group << 3) + slot];
                                                // One coroutine is launched per request, before
                                                // clear() below, while the request is still
                                                // reachable.
                                                CoroutineLauncher.launch(node.getCoroutineScope(), null, null,
                                                        new SuspendBlock(node, request, null, (byte) 0), 3);
                                            }
                                            // Brings the next slot's control byte into the low
                                            // eight bits tested above.
                                            slots >>= 8;
                                        }
                                        // Only the final group scans fewer than eight slots, so
                                        // the walk ends right after it.
                                        if (slotsInGroup != 8) {
                                            break;
                                        }
                                    }
                                    // Groups skipped by the full-slot test also reach this check,
                                    // so an empty last group still ends the loop.
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                            // pendingSlot is flushed on its own, with variant 1 instead of 0.
                            PendingRequest pending = node.pendingSlot;
                            if (pending != null) {
                                CoroutineLauncher.launch(node.getCoroutineScope(), null, null, new SuspendBlock(node, pending, null, (byte) 1), 3);
                            }
                        }
                        // Clearing comes after every launch, and each SuspendBlock already holds
                        // its request.
                        slotMap.clear();
                        node.pendingSlot = null;
                        // Called only once both the map and pendingSlot are empty.
                        node.onStateChanged();
                    }
                    return unit;
                }
            case 1:
                {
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
                    Throwable e = (Throwable) o;
                    ((FailureHandler) this.receiver).report(e);
                    return unit;
                }
            case 4:
                {
                    LoadState action = (LoadState) o;
                    LoginViewModel viewModel = (LoginViewModel) this.receiver;
                    StateFlowImpl state = viewModel.mutableState;
                    // ResetStateAction is matched by equality before the instanceof tests. The
                    // singleton actions further down are reached only when no instanceof test
                    // matched.
                    if (action.equals(ResetStateAction.INSTANCE)) {
                        Object value;
                        // Each state change rebuilds the copy from the freshest value and retries
                        // until no concurrent writer got in between, so no update is lost.
                        while (!state.compareAndSet(value = state.getValue(),
                                TransientState.copy((TransientState) value, null, null, null, null, false, null, false, false, null, null, null,
                                false, null, false, false, false, false, false, false, null, false, 0, null,
                                Integer.MAX_VALUE))) {}
                    } else if (action instanceof LaunchAction) {
                        // Each request-style action is dropped when tryBiometricLogin() returns
                        // true, and the same guard precedes most branches below.
                        if (!viewModel.tryBiometricLogin()) {
                            CoroutineLauncher.launch(ComposeUtils.scopeOf(viewModel), null, null, new ActionTask(viewModel, action, null, (byte) 1), 3);
                        }
                    } else if (action instanceof CredentialsAction) {
                        if (!viewModel.tryBiometricLogin()) {
                            CredentialsAction credentials = (CredentialsAction) action;
                            // The login goes through Strings.normalize here and for
                            // ForgotPasswordAction, but not for sign-up, reset or change-password.
                            String login = Strings.normalize(credentials.login);
                            String password = credentials.password;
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
                        // State-only actions such as this one run without the biometric check.
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                TransientState.copy((TransientState) value, null, null, null, null, false, null, false, false, null, null, null,
                                false, null, false, false, false, false, false, false, null, false, 0, null, -98566145))) {}
                    } else if (action instanceof DeferredAction) {
                        // DeferredCall is built before the guard, so it is created even when
                        // tryBiometricLogin() returns true and is then never invoked.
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
                                TransientState.copy((TransientState) value, null, null, null, null, false, null, false, false, null, null, null,
                                false, "", false, false, false, false, false, false, null, true, 0, null, -358809601))) {}
                    } else if (action instanceof ClearErrorAction) {
                        Object value;
                        while (!state.compareAndSet(value = state.getValue(),
                                TransientState.copy((TransientState) value, null, null, null, null, false, null, false, false, null, null, null,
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
                        // From here on, actions are matched with equals, so each must be a
                        // singleton or define equals.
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
                                // setScreen runs before the compareAndSet loop that follows.
                                viewModel.setScreen(login);
                                Object value;
                                while (!state.compareAndSet(value = state.getValue(),
                                        TransientState.copy((TransientState) value, null, null, null, null, false, null, true, false, null, null,
                                        null, false, null, false, false, false, false, false, false, null, false, 0,
                                        null, -257))) {}
                            } else {
                                boolean openForgotPassword = action.equals(OpenForgotPasswordAction.INSTANCE);
                                AuthScreen forgotPassword = AuthScreen.FORGOT_PASSWORD;
                                if (openForgotPassword) {
                                    viewModel.setScreen(forgotPassword);
                                } else if (action.equals(CancelAction.INSTANCE)) {
                                    // Cancel is ignored entirely when tryBiometricLogin() returns
                                    // true, while Back below has no such guard.
                                    if (!viewModel.tryBiometricLogin()) {
                                        Job loadJob = viewModel.loadJob;
                                        if (loadJob != null) {
                                            // The load job is cancelled before the state is
                                            // rewritten. A null job only skips the cancel.
                                            loadJob.cancel(null);
                                        }
                                        Object value;
                                        while (!state.compareAndSet(value = state.getValue(),
                                                TransientState.copy((TransientState) value, null, null, null, null, false, null, false, false,
                                                null, null, null, false, "", false, false, false, false, false, false,
                                                null, false, 0, null, -90374145))) {}
                                    }
                                } else {
                                    // Back cancels the load, resets state, then moves to a
                                    // previous screen chosen from the current one.
                                    if (action.equals(BackAction.INSTANCE)) {
                                        Job loadJob = viewModel.loadJob;
                                        if (loadJob != null) {
                                            loadJob.cancel(null);
                                        }
                                        Object value;
                                        while (!state.compareAndSet(value = state.getValue(),
                                                TransientState.copy((TransientState) value, null, null, null, null, false, null, false, false,
                                                null, null, null, false, null, false, false, false, false, false, false,
                                                null, false, 0, null, -257))) {}
                                        // State is read again after the update, so this uses
                                        // whatever screen is current now, possibly one set by
                                        // another writer. The cases follow AuthScreen ordinals, so
                                        // reordering that enum changes where Back leads.
                                        switch (((TransientState) state.getValue()).screen.ordinal()) {
                                            // Ordinal 0 moves to LOGIN_BIOMETRICS only when
                                            // biometricEnabled is set; otherwise the screen stays.
                                            case 0:
                                                if (((TransientState) state.getValue()).biometricEnabled) {
                                                    viewModel.setScreen(AuthScreen.LOGIN_BIOMETRICS);
                                                }
                                                return unit;
                                            // These screens have no back target and stay as they
                                            // are.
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
                                                // Any ordinal above 9 falls through to unit = null
                                                // if fail() returns.
                                                Assertions.fail();
                                                break;
                                        }
                                    } else {
                                        if (action.equals(DismissIfShownAction.INSTANCE)) {
                                            // When the dialog is hidden, this returns without
                                            // touching state.
                                            if (!((TransientState) state.getValue()).dialogVisible) {
                                                return unit;
                                            }
                                            Object value;
                                            // This differs from DismissAction only in the fifth
                                            // copy argument, which is true here and false there.
                                            while (!state.compareAndSet(value = state.getValue(),
                                                    TransientState.copy((TransientState) value, null, null, null, null, true, null, false, false,
                                                    null, null, null, false, null, false, false, false, false, false,
                                                    false, null, false, 0, null, -33))) {}
                                            return unit;
                                        }
                                        if (action.equals(DismissAction.INSTANCE)) {
                                            Object value;
                                            while (!state.compareAndSet(value = state.getValue(),
                                                    TransientState.copy((TransientState) value, null, null, null, null, false, null, false,
                                                    false, null, null, null, false, null, false, false, false, false,
                                                    false, false, null, false, 0, null, -33))) {}
                                            return unit;
                                        }
                                        if (action.equals(RetryAction.INSTANCE)) {
                                            // Retry has no biometric guard.
                                            CoroutineLauncher.launch(ComposeUtils.scopeOf(viewModel), null, null, new RetryTask(viewModel, null, (byte) 1), 3);
                                            return unit;
                                        }
                                        Assertions.fail();
                                    }
                                    // Reached only after Assertions.fail() returns, for an unknown
                                    // action or an unmatched screen ordinal. The branch then
                                    // returns null instead of Unit.
                                    unit = null;
                                }
                            }
                        }
                    }
                    return unit;
                }
            case 5:
                {
                    InteractionEvent event = (InteractionEvent) o;
                    StoreConfigViewModel viewModel = (StoreConfigViewModel) this.receiver;
                    if (event instanceof InteractionStart) {
                        CoroutineLauncher.launch(ComposeUtils.scopeOf(viewModel), null, null, new InteractionTask(viewModel, null, (byte) 1), 3);
                    } else if (event instanceof InteractionStop) {
                        CoroutineLauncher.launch(ComposeUtils.scopeOf(viewModel), null, null, new CoroutineTask2(viewModel, null, (byte) 18), 3);
                    } else if (event instanceof InteractionResume) {
                        CoroutineScope3 scope = ComposeUtils.scopeOf(viewModel);
                        CoroutineContext defaultContext = Dispatchers.Default;
                        // Only InteractionResume runs on IoDispatcher and passes 2 as the last
                        // argument. The other events use the scope's own context and pass 3.
                        CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, null, new InteractionTask(viewModel, null, (byte) 2), 2);
                    } else {
                        // For an unknown event the branch returns null if fail() returns.
                        Assertions.fail();
                        unit = null;
                    }
                    return unit;
                }
            case 6:
                {
                    // The position stays packed in a long and is passed on unchanged.
                    long position = ((PointerPosition) o).packedValue;
                    SyncNode node = (SyncNode) this.receiver;
                    SyncHandle handle = (SyncHandle) ObjectUtils.getOrNull(node, SyncKey.INSTANCE);
                    // If the node has no SyncHandle, the event is ignored.
                    if (handle != null) {
                        SyncCallback callback = new SyncCallback(node, position);
                        CoroutineLauncher.launch(node.getCoroutineScope(), null, null, new SyncTask(node, position, handle, callback, null), 3);
                    }
                    return unit;
                }
            case 7:
                {
                    SuspendFunction1 handler = (SuspendFunction1) o;
                    ((SyncDispatcher) this.receiver).handlers.register(handler);
                    return unit;
                }
            default:
                {
                    // Any variant not listed above lands here, so a new variant needs its own case
                    // before default.
                    KeyEvent keyEvent = ((KeyEventHolder) o).event;
                    ListLoader loader = (ListLoader) this.receiver;
                    SlotHolder slot = loader.slot;
                    boolean enabled = loader.enabled;
                    CommitTextCommand commit;
                    // Only action 0 (KeyEvent.ACTION_DOWN) with a non-control character produces
                    // text. Key-ups and control keys go on to the binding tables below.
                    if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                        ComposingState composing = loader.composing;
                        int unicodeChar = keyEvent.getUnicodeChar();
                        Integer codePoint;
                        if ((0x80000000 & unicodeChar) != 0) {
                            // dead key: remember its accent for the next character
                            composing.value = unicodeChar & 0x7fffffff;
                            codePoint = null;
                        } else {
                            // A stored dead key is used once and then dropped, whether or not it
                            // combines.
                            Integer deadKey = composing.value;
                            if (deadKey != null) {
                                composing.value = null;
                                int deadChar = KeyCharacterMap.getDeadChar(deadKey, unicodeChar);
                                Integer combined = deadChar;
                                // getDeadChar returns 0 when the pair has no combined form. The
                                // plain character is typed instead and the accent is lost.
                                if (deadChar == 0) {
                                    combined = null;
                                }
                                codePoint = combined != null ? combined.intValue() : unicodeChar;
                            } else {
                                codePoint = unicodeChar;
                            }
                        }
                        if (codePoint != null) {
                            int codePointValue = codePoint;
                            // appendCodePoint writes a surrogate pair for code points above
                            // 0xFFFF, so text can be two chars long.
                            String text = new StringBuilder().appendCodePoint(codePointValue).toString();
                            commit = new CommitTextCommand(text, 1);
                        } else {
                            commit = null;
                        }
                    } else {
                        commit = null;
                    }
                    boolean consumed;
                    // A printable key never reaches the binding tables. When disabled, it is
                    // reported as not consumed and slot keeps its value.
                    if (commit != null) {
                        if (enabled) {
                            loader.applyCommands(ColorTokens.listOf(commit));
                            // slot is cleared only after the commit has been applied.
                            slot.value = null;
                            consumed = true;
                        } else {
                            consumed = false;
                        }
                    } else if (AppHelpers2.getKeyEventKind(keyEvent) == 2) {
                        KeyMapping keyMap = KeyMapHolder.map;
                        int metaState = ExceptionReporter.getMetaState(keyEvent);
                        EditAction command;
                        if (metaState == 9) {
                            long keyMask = ErrorParser.toKeyMask(keyEvent.getKeyCode());
                            if (KeyBindings.matches(keyMask, KeyBindings.LEFT)) {
                                command = EditAction.SELECT_LINE_LEFT;
                            } else if (KeyBindings.matches(keyMask, KeyBindings.RIGHT)) {
                                command = EditAction.SELECT_LINE_RIGHT;
                            } else if (KeyBindings.matches(keyMask, KeyBindings.UP)) {
                                command = EditAction.SELECT_HOME;
                            } else if (KeyBindings.matches(keyMask, KeyBindings.DOWN)) {
                                command = EditAction.SELECT_END;
                            } else {
                                command = null;
                            }
                        } else if (metaState == 1) {
                            long keyMask = ErrorParser.toKeyMask(keyEvent.getKeyCode());
                            if (KeyBindings.matches(keyMask, KeyBindings.LEFT)) {
                                command = EditAction.LINE_LEFT;
                            } else if (KeyBindings.matches(keyMask, KeyBindings.RIGHT)) {
                                command = EditAction.LINE_RIGHT;
                            } else if (KeyBindings.matches(keyMask, KeyBindings.UP)) {
                                command = EditAction.HOME;
                            } else if (KeyBindings.matches(keyMask, KeyBindings.DOWN)) {
                                command = EditAction.END;
                            } else if (KeyBindings.matches(keyMask, KeyBindings.DELETE)) {
                                command = EditAction.DELETE_FROM_LINE_START;
                            } else {
                                command = null;
                            }
                        } else {
                            command = null;
                        }
                        if (command == null) {
                            DataEncoder encoder = ObjectUtils.encoder;
                            int metaState1 = ExceptionReporter.getMetaState(keyEvent);
                            long keyMask = ErrorParser.toKeyMask(keyEvent.getKeyCode());
                            boolean isDelete = KeyBindings.matches(keyMask, KeyBindings.DELETE);
                            EditAction newLine = EditAction.NEW_LINE;
                            EditAction deletePrevChar = EditAction.DELETE_PREV_CHAR;
                            if (isDelete) {
                                // With metaState 2 or 10, DELETE removes the previous word. With
                                // 0, 8 or 12 it removes one character.
                                if (metaState1 == 0 || metaState1 == 8 || metaState1 == 12) {
                                    command = deletePrevChar;
                                } else if (metaState1 == 2 || metaState1 == 10) {
                                    command = EditAction.DELETE_PREV_WORD;
                                } else {
                                    command = null;
                                }
                            } else if ((KeyBindings.matches(keyMask, KeyBindings.ENTER) || KeyBindings.matches(keyMask, KeyBindings.NUMPAD_ENTER))
                                    && (metaState1 == 0 || metaState1 == 8 || metaState1 == 2 || metaState1 == 10)) {
                                command = newLine;
                            } else {
                                command = null;
                            }
                            if (command == null) {
                                int metaState2 = ExceptionReporter.getMetaState(keyEvent);
                                EditAction selectLineStart = EditAction.SELECT_LINE_START;
                                EditAction selectLineEnd = EditAction.SELECT_LINE_END;
                                if (metaState2 == 10) {
                                    long keyMask2 = ErrorParser.toKeyMask(keyEvent.getKeyCode());
                                    if (KeyBindings.matches(keyMask2, KeyBindings.LEFT) || KeyBindings.matches(keyMask2, KeyBindings.LEFT_ALT)) {
                                        command = EditAction.SELECT_LEFT_WORD;
                                    } else if (KeyBindings.matches(keyMask2, KeyBindings.RIGHT) || KeyBindings.matches(keyMask2, KeyBindings.RIGHT_ALT)) {
                                        command = EditAction.SELECT_RIGHT_WORD;
                                    } else if (KeyBindings.matches(keyMask2, KeyBindings.UP) || KeyBindings.matches(keyMask2, KeyBindings.UP_ALT)) {
                                        command = EditAction.SELECT_PREV_PARAGRAPH;
                                    } else if (KeyBindings.matches(keyMask2, KeyBindings.DOWN) || KeyBindings.matches(keyMask2, KeyBindings.DOWN_ALT)) {
                                        command = EditAction.SELECT_NEXT_PARAGRAPH;
                                    } else {
                                        command = null;
                                    }
                                } else if (metaState2 == 2) {
                                    long keyMask2 = ErrorParser.toKeyMask(keyEvent.getKeyCode());
                                    if (KeyBindings.matches(keyMask2, KeyBindings.LEFT) || KeyBindings.matches(keyMask2, KeyBindings.LEFT_ALT)) {
                                        command = EditAction.LEFT_WORD;
                                    } else if (KeyBindings.matches(keyMask2, KeyBindings.RIGHT) || KeyBindings.matches(keyMask2, KeyBindings.RIGHT_ALT)) {
                                        command = EditAction.RIGHT_WORD;
                                    } else if (KeyBindings.matches(keyMask2, KeyBindings.UP) || KeyBindings.matches(keyMask2, KeyBindings.UP_ALT)) {
                                        command = EditAction.PREV_PARAGRAPH;
                                    } else if (KeyBindings.matches(keyMask2, KeyBindings.DOWN) || KeyBindings.matches(keyMask2, KeyBindings.DOWN_ALT)) {
                                        command = EditAction.NEXT_PARAGRAPH;
                                    } else if (KeyBindings.matches(keyMask2, KeyBindings.BACKSPACE)) {
                                        command = deletePrevChar;
                                    } else if (KeyBindings.matches(keyMask2, KeyBindings.FORWARD_DELETE)) {
                                        command = EditAction.DELETE_NEXT_WORD;
                                    } else if (KeyBindings.matches(keyMask2, KeyBindings.ESCAPE)) {
                                        command = EditAction.DESELECT;
                                    } else {
                                        command = null;
                                    }
                                } else if (metaState2 == 8) {
                                    long keyMask2 = ErrorParser.toKeyMask(keyEvent.getKeyCode());
                                    if (KeyBindings.matches(keyMask2, KeyBindings.HOME) || KeyBindings.matches(keyMask2, KeyBindings.HOME_ALT)) {
                                        command = selectLineStart;
                                    } else if (KeyBindings.matches(keyMask2, KeyBindings.END) || KeyBindings.matches(keyMask2, KeyBindings.END_ALT)) {
                                        command = selectLineEnd;
                                    } else {
                                        command = null;
                                    }
                                } else if (metaState2 == 1 && KeyBindings.matches(ErrorParser.toKeyMask(keyEvent.getKeyCode()), KeyBindings.FORWARD_DELETE)) {
                                    command = EditAction.DELETE_TO_LINE_END;
                                } else {
                                    command = null;
                                }
                                if (command == null) {
                                    Object encoded = encoder.value;
                                    int metaState3 = ExceptionReporter.getMetaState(keyEvent);
                                    EditAction redo = EditAction.REDO;
                                    // command starts as COPY in this table and keeps that value on
                                    // any path below that does not reassign it.
                                    if (metaState3 != 10) {
                                        command = EditAction.COPY;
                                        EditAction cut = EditAction.CUT;
                                        EditAction paste = EditAction.PASTE;
                                        if (metaState3 == 2) {
                                            long keyMask3 = ErrorParser.toKeyMask(keyEvent.getKeyCode());
                                            if (!KeyBindings.matches(keyMask3, KeyBindings.INSERT) && !KeyBindings.matches(keyMask3, KeyBindings.PASTE_KEY) && !KeyBindings.matches(keyMask3, KeyBindings.PASTE_ALT)) {
                                                if (!KeyBindings.matches(keyMask3, KeyBindings.COPY_KEY)) {
                                                    if (KeyBindings.matches(keyMask3, KeyBindings.CUT_KEY)) {
                                                        command = cut;
                                                    } else if (KeyBindings.matches(keyMask3, KeyBindings.SELECT_ALL_KEY)) {
                                                        command = EditAction.SELECT_ALL;
                                                    } else if (KeyBindings.matches(keyMask3, KeyBindings.REDO_KEY)) {
                                                        command = redo;
                                                    } else if (KeyBindings.matches(keyMask3, KeyBindings.UNDO_KEY)) {
                                                        command = EditAction.UNDO;
                                                    } else {
                                                        command = null;
                                                    }
                                                } else {
                                                    command = paste;
                                                }
                                            }
                                        } else if (metaState3 == 8) {
                                            long keyMask3 = ErrorParser.toKeyMask(keyEvent.getKeyCode());
                                            if (KeyBindings.matches(keyMask3, KeyBindings.LEFT) || KeyBindings.matches(keyMask3, KeyBindings.LEFT_ALT)) {
                                                command = EditAction.SELECT_LEFT_CHAR;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.RIGHT) || KeyBindings.matches(keyMask3, KeyBindings.RIGHT_ALT)) {
                                                command = EditAction.SELECT_RIGHT_CHAR;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.UP) || KeyBindings.matches(keyMask3, KeyBindings.UP_ALT)) {
                                                command = EditAction.SELECT_UP;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.DOWN) || KeyBindings.matches(keyMask3, KeyBindings.DOWN_ALT)) {
                                                command = EditAction.SELECT_DOWN;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.PAGE_UP) || KeyBindings.matches(keyMask3, KeyBindings.PAGE_UP_ALT)) {
                                                command = EditAction.SELECT_PAGE_UP;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.PAGE_DOWN) || KeyBindings.matches(keyMask3, KeyBindings.PAGE_DOWN_ALT)) {
                                                command = EditAction.SELECT_PAGE_DOWN;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.HOME) || KeyBindings.matches(keyMask3, KeyBindings.HOME_ALT)) {
                                                command = selectLineStart;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.END) || KeyBindings.matches(keyMask3, KeyBindings.END_ALT)) {
                                                command = selectLineEnd;
                                            } else if (!KeyBindings.matches(keyMask3, KeyBindings.PASTE_KEY) && !KeyBindings.matches(keyMask3, KeyBindings.PASTE_ALT)) {
                                                command = null;
                                            } else {
                                                command = paste;
                                            }
                                        } else if (metaState3 != 0) {
                                            command = null;
                                        } else {
                                            long keyMask3 = ErrorParser.toKeyMask(keyEvent.getKeyCode());
                                            if (KeyBindings.matches(keyMask3, KeyBindings.LEFT) || KeyBindings.matches(keyMask3, KeyBindings.LEFT_ALT)) {
                                                command = EditAction.LEFT_CHAR;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.RIGHT) || KeyBindings.matches(keyMask3, KeyBindings.RIGHT_ALT)) {
                                                command = EditAction.RIGHT_CHAR;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.UP) || KeyBindings.matches(keyMask3, KeyBindings.UP_ALT)) {
                                                command = EditAction.UP;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.DOWN) || KeyBindings.matches(keyMask3, KeyBindings.DOWN_ALT)) {
                                                command = EditAction.DOWN;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.CENTER)) {
                                                command = EditAction.CENTER;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.PAGE_UP) || KeyBindings.matches(keyMask3, KeyBindings.PAGE_UP_ALT)) {
                                                command = EditAction.PAGE_UP;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.PAGE_DOWN) || KeyBindings.matches(keyMask3, KeyBindings.PAGE_DOWN_ALT)) {
                                                command = EditAction.PAGE_DOWN;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.HOME) || KeyBindings.matches(keyMask3, KeyBindings.HOME_ALT)) {
                                                command = EditAction.LINE_START;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.END) || KeyBindings.matches(keyMask3, KeyBindings.END_ALT)) {
                                                command = EditAction.LINE_END;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.ENTER) || KeyBindings.matches(keyMask3, KeyBindings.NUMPAD_ENTER)) {
                                                command = newLine;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.DELETE)) {
                                                command = deletePrevChar;
                                            } else if (KeyBindings.matches(keyMask3, KeyBindings.FORWARD_DELETE)) {
                                                command = EditAction.DELETE_NEXT_CHAR;
                                            } else if (!KeyBindings.matches(keyMask3, KeyBindings.SHIFT_INSERT)) {
                                                if (KeyBindings.matches(keyMask3, KeyBindings.CTRL_INSERT)) {
                                                    command = cut;
                                                } else if (!KeyBindings.matches(keyMask3, KeyBindings.CTRL_DELETE)) {
                                                    if (KeyBindings.matches(keyMask3, KeyBindings.TAB)) {
                                                        command = EditAction.TAB;
                                                    } else {
                                                        command = null;
                                                    }
                                                }
                                            } else {
                                                command = paste;
                                            }
                                        }
                                    } else if (!KeyBindings.matches(ErrorParser.toKeyMask(keyEvent.getKeyCode()), KeyBindings.UNDO_KEY)) {
                                        command = null;
                                    } else {
                                        command = redo;
                                    }
                                }
                            }
                        }
                        // A command with consumesEvent set runs only when enabled. Any other
                        // command runs either way.
                        if (command != null && (!command.consumesEvent || enabled)) {
                            BooleanRef handled = new BooleanRef();
                            // handled starts true. The lambda receives this holder, and its final
                            // value is what the method reports.
                            handled.value = true;
                            ComposeWrapperLambda action = new ComposeWrapperLambda(command, loader, handled, (byte) 25);
                            IntSizeValue current;
                            // current keeps the pre-edit value, so the comparison below sees what
                            // changed.
                            EditSession session = new EditSession(current = loader.size, loader.selection, loader.editor.snapshot(), slot);
                            action.invoke(session);
                            boolean sameSelection = TextEditHelper.isSameRange(session.selection, current.selection);
                            TextRange composition = session.composition;
                            // onUpdate fires only when the selection or the composition differs
                            // from before; otherwise nothing is published.
                            if (!sameSelection || !ObjectUtils.sameRange(composition, current.content)) {
                                loader.onUpdate.invoke(IntSizeValue.copy(current, composition, session.selection, 4));
                            }
                            // This is set after every executed command, even one that changed
                            // nothing.
                            loader.inputState.editing = true;
                            consumed = handled.value;
                        } else {
                            consumed = false;
                        }
                    } else {
                        consumed = false;
                    }
                    // This branch returns a Boolean, unlike the Unit returned by the others.
                    return consumed;
                }
        }
    }
}
