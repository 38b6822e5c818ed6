/*
 * Applies a batch of text edit commands through the processor held by config and hands the
 * resulting TextFieldValue to callback. load is the only method here, and the other constructor
 * arguments are just stored in fields.
 */
package unnamed;

import androidx.compose.ui.text.input.FinishComposingTextCommand;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListLoader {
  public final ComposeState config;
  public final LayoutScope repository;

  public final IntSizeValue source;

  public final boolean enabled;
  public final boolean checked;
  public final SlotHolder holder;
  public final KeyDispatcher dispatcher;
  public final EventHandler handler;
  public final ComposingState error;

  public final ObjectFunction callback;

  public final int key;

  public ListLoader(ComposeState config, LayoutScope repository, IntSizeValue cached, boolean enabled, boolean checked, SlotHolder holder, KeyDispatcher dispatcher, EventHandler handler, ComposingState error, ObjectFunction callback, int key) {
    this.config = config;
    this.repository = repository;
    this.source = cached;
    this.enabled = enabled;
    this.checked = checked;
    this.holder = holder;
    this.dispatcher = dispatcher;
    this.handler = handler;
    this.error = error;
    this.callback = callback;
    this.key = key;
  }

  public final void load(List editCommands) {
    DataProcessor dataProcessor = this.config.processor;
    // A copy is used, so the caller's list is never modified.
    ArrayList combined = new ArrayList<>((Collection) editCommands);

    // Placing FinishComposingTextCommand at index 0 ends any active composition before the given
    // commands run. For example, [commit "a"] becomes [finish, commit "a"].
    combined.add(0, new FinishComposingTextCommand());
    // The processor receives the whole list in a single call, and its result is what callback
    // gets.
    TextFieldValue processed = dataProcessor.process(combined);

    this.callback.invoke(processed);
  }
}
