/*
 * Runs one of three jobs on a thread, picked by the kind byte; the five Object fields take a
 * different meaning for each kind and are cast inside run. Kind 0 applies two bar styles to an
 * activity window, deciding dark mode for each style from the target view's resources. Kind 1
 * updates named periodic work in WorkManager and reports through an OperationImpl or a completion
 * callback. Any other kind stores a view-hierarchy snapshot in an AtomicReference and counts down
 * a latch.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.work.Configuration;
import androidx.work.Operation;
import androidx.work.WorkInfo;
import androidx.work.WorkRequest;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.android.core.ViewHierarchyEventProcessor;

import ir.gallerex.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public class TaskRunnable implements Runnable {
    public final Object latch;
    public final Object list;
    public final Object logger;
    public final Object reference;
    public final Object view;

    /**
     * Fixes kind to 2, the view-hierarchy branch; a thread waiting on the latch is released only
     * when the snapshot succeeds, while on failure the error is logged and the latch is left
     * unchanged.
     */
    public TaskRunnable(AtomicReference reference, View view, List list, CountDownLatch latch, ILogger logger) {
        this.kind = 2;
        this.reference = reference;
        this.view = view;
        this.list = list;
        this.latch = latch;
        this.logger = logger;
    }

    @Override
    public final void run() {
        // Fields are copied to locals once, and each branch then casts them to its own types, so
        // constructor arguments must be placed where that branch expects them.
        byte kind = this.kind;
        Object logger = this.logger;
        Object latch = this.latch;
        Object list = this.list;
        Object view = this.view;
        Object reference = this.reference;

        switch (kind) {
            case 0: {
                EdgeToEdgeSetup helper = (EdgeToEdgeSetup) reference;
                BarStyle first = (BarStyle) list;
                BarStyle second = (BarStyle) latch;
                Activity activity = (MainActivity) logger;
                View targetView = (View) view;

                Window window = activity.getWindow();
                // getClass forces a null check, so a missing window fails before any style is
                // read.
                window.getClass();

                ed1 function = first.darkModeCheck;

                Resources resources = targetView.getResources();
                resources.getClass();

                // Each style's darkModeCheck receives the view's resources and returns a Boolean
                // that is unboxed; both results go to apply together with both styles, the window
                // and the view.
                boolean booleanValue = (Boolean) function.invoke(resources);

                ed1 function2 = second.darkModeCheck;

                Resources resources1 = targetView.getResources();
                resources1.getClass();

                helper.apply(first, second, window, targetView, booleanValue, (Boolean) function2.invoke(resources1));
                return;
            }
            case 1: {
                WorkManagerImpl holder = (WorkManagerImpl) reference;
                String name = (String) list;
                OperationImpl completer = (OperationImpl) latch;
                Function0 onComplete = (Function0) logger;
                WorkRequest params = (WorkRequest) view;

                WorkSpecDao dao = holder.getWorkDatabase().workSpecDao();
                List workSpecs = dao.getWorkSpecIdAndStatesForName(name);
                // More than one spec under the name means a chain, which this path does not
                // update; the operation fails and nothing is changed.
                if (workSpecs.size() > 1) {
                    completer.markState(new Operation.State.FAILURE(new UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")));
                    return;
                }

                // An empty lookup gives null, and then no state is marked on the completer; only
                // the callback is invoked.
                WorkSpec.IdAndState workSpec = (WorkSpec.IdAndState) CollectionsKt.firstOrNull(workSpecs);
                if (workSpec == null) {
                    // work spec with "name" wasn't found
                    onComplete.invoke();
                    return;
                } else {
                    String workSpecName = workSpec.id;
                    // The id comes from the name lookup, but the full spec is read again and may
                    // be absent, which fails the operation with the name and id in the message.
                    WorkSpec existing = dao.getWorkSpec(workSpecName);
                    if (existing == null) {
                        completer.markState(
                                new Operation.State.FAILURE(new IllegalStateException(TextJoiner.join("WorkSpec with ", workSpecName,
                                        ", that matches a name \"", name, "\", wasn't found"))
                                )
                        );
                        return;
                    }
                    // Only an existing periodic spec is updated here; any other spec fails with
                    // UnsupportedOperationException before anything is written.
                    if (!existing.isPeriodic()) {
                        // Can't update OneTimeWork to Periodic
                        completer.markState(new Operation.State.FAILURE(new UnsupportedOperationException(
                                "Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type."
                        )));
                        return;
                    }

                    // A cancelled spec is deleted instead of updated, and the callback runs just
                    // as when no spec was found.
                    if (workSpec.state == WorkInfo.State.CANCELLED) {
                        dao.delete(workSpecName);
                        // The work spec is CANCELLED
                        onComplete.invoke();
                        return;
                    }

                    // Copies the new request's spec but keeps the existing id, so the stored work
                    // is replaced rather than added beside it.
                    WorkSpec updatedWorkSpec = WorkSpecRecord.copy(
                            params.getWorkSpec(),
                            workSpec.id,
                            null,
                            null,
                            null,
                            0,
                            0L,
                            0,
                            1_048_574
                    );

                    // Any Throwable from these lookups or from the update becomes a FAILURE state
                    // instead of leaving run.
                    try {
                        Configuration configuration = holder.getConfiguration();
                        configuration.getClass();
                        WorkDatabase database = holder.getWorkDatabase();
                        database.getClass();
                        Processor scheduler = holder.getProcessor();
                        scheduler.getClass();
                        List tags = holder.getSchedulers();
                        tags.getClass();

                        // SUCCESS is marked only if updateWorkSpec returns normally with the
                        // configuration, database, processor, schedulers, rebuilt spec and request
                        // tags.
                        TimeoutRunner.updateWorkSpec(
                                configuration,
                                database,
                                scheduler,
                                tags,
                                updatedWorkSpec,
                                params.getTags()
                        );
                        completer.markState(Operation.SUCCESS);
                    } catch (Throwable error) {
                        completer.markState(new Operation.State.FAILURE(error));
                    }
                }
                return;
            }
            default:
                // Default branch for kind 2 from the five-argument constructor, and for any kind
                // other than 0 or 1.
                try {
                    ((AtomicReference) reference).set(ViewHierarchyEventProcessor.snapshotViewHierarchy((View) view, (List) list));
                    ((CountDownLatch) latch).countDown();
                } catch (Throwable error) {
                    ((ILogger) logger).log(SentryLevel.ERROR, "Failed to process view hierarchy.", error);
                }
                return;
        }
    }

    /**
     * General constructor: arguments go to fields by position. For example, kind 1 expects
     * reference as WorkManagerImpl, list as the name, latch as OperationImpl, logger as the
     * callback and view as WorkRequest. Kind 0 expects EdgeToEdgeSetup, then the first and second
     * BarStyle, then MainActivity, then the view.
     */
    public TaskRunnable(Object reference, Object list, Object latch, Object logger, Object view, byte kind) {
        this.kind = kind;
        this.reference = reference;
        this.list = list;
        this.latch = latch;
        this.logger = logger;
        this.view = view;
    }

    public final byte kind;
}
