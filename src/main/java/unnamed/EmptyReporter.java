/*
 * Implements every ReporterInterface callback the same way. Each one copies
 * ReporterRegistry.reporters into a list through CollectionUtils.toList. When that list has at
 * least one entry, it throws NullPointerException if the first entry is null and otherwise calls
 * FocusUtils.dispatch once. reportMessage also throws NullPointerException for a null message
 * before it reads the registry.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EmptyReporter implements ReporterInterface {
    @Override
    public final void reportEvent(Map map) {
        Iterator it = ((Iterable) CollectionUtils.toList(ReporterRegistry.reporters)).iterator();
        // This is an if, not a loop, so entries after the first are never reached.
        if (it.hasNext()) {
            it.next().getClass();
            FocusUtils.dispatch();
        }
    }

    @Override
    public final void reportFlush() {
        Iterator it = ((Iterable) CollectionUtils.toList(ReporterRegistry.reporters)).iterator();
        if (it.hasNext()) {
            it.next().getClass();
            FocusUtils.dispatch();
        }
    }

    @Override
    public final void reportMessage(String message) {
        message.getClass();
        Iterator it = ((Iterable) CollectionUtils.toList(ReporterRegistry.reporters)).iterator();
        if (it.hasNext()) {
            it.next().getClass();
            FocusUtils.dispatch();
        }
    }

    @Override
    public final void reportMessageWithData(String message, String details, Map data) {
        Iterator it = ((Iterable) CollectionUtils.toList(ReporterRegistry.reporters)).iterator();
        if (it.hasNext()) {
            it.next().getClass();
            FocusUtils.dispatch();
        }
    }
}
