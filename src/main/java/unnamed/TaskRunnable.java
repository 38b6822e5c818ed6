package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.work.impl.WorkDatabase;

import io.sentry.ILogger;
import io.sentry.android.core.ViewHierarchyEventProcessor;

import ir.gallerex.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One Runnable serves three tasks, chosen by kind. Kind 0 applies bar styles to an activity
 * window, kind 1 updates a named periodic work request, and any other kind captures a view
 * hierarchy. The five fields hold different types per kind, and their names fit only kind 2.
 */
public final class TaskRunnable implements Runnable {
    public final Object latch;
    public final Object list;
    public final Object logger;
    public final Object reference;
    public final Object view;

    /**
     * This constructor always builds kind 2, taking its arguments in the order
     * ViewHierarchyEventProcessor.a expects.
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
        byte kind = this.kind;
        Object logger = this.logger;
        Object latch = this.latch;
        Object list = this.list;
        Object view = this.view;
        Object reference = this.reference;

        switch (kind) {
            case 0: {
                // Kind 0 expects reference to be the helper, list and latch to be the two bar
                // styles, logger to be a MainActivity and view to be a View. Any other type fails
                // the cast.
                EdgeToEdgeSetup helper = (EdgeToEdgeSetup) reference;
                BarStyle first = (BarStyle) list;
                BarStyle second = (BarStyle) latch;
                Activity activity = (MainActivity) logger;
                View targetView = (View) view;

                Window window = activity.getWindow();
                window.getClass();

                ed1 function = first.darkModeCheck;

                Resources resources = targetView.getResources();
                resources.getClass();

                // Each style's dark-mode check runs separately against the target view's
                // resources.
                boolean booleanValue = (Boolean) function.invoke(resources);

                ed1 function2 = second.darkModeCheck;

                Resources resources1 = targetView.getResources();
                resources1.getClass();

                helper.apply(first, second, window, targetView, booleanValue, (Boolean) function2.invoke(resources1));
                return;
            }
            case 1: {
                WorkContext holder = (WorkContext) reference;
                String name = (String) list;
                StateResult completer = (StateResult) latch;
                EnqueueCallback onComplete = (EnqueueCallback) logger;
                WorkRequestData params = (PeriodicRequestData) view;

                WorkSpecStore dao = (WorkSpecStore) holder.workDatabase.workSpecDao();
                ArrayList workSpecs = dao.findByName(name);
                // Several specs under one name form a chain, and the UPDATE policy cannot be
                // applied to a chain.
                if (workSpecs.size() > 1) {
                    completer.complete(new FailureResult(new UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")));
                    return;
                }

                // When no spec matches, the completer is never completed and only onComplete runs.
                IdAndState workSpec = (IdAndState) j90.firstOrNull(workSpecs);
                if (workSpec == null) {
                    // work spec with "name" wasn't found
                    onComplete.invoke();
                    return;
                } else {
                    String workSpecName = workSpec.id;
                    WorkSpecRecord existing = dao.findById(workSpecName);
                    if (existing == null) {
                        completer.complete(
                                new FailureResult(new IllegalStateException(TextJoiner.join("WorkSpec with ", workSpecName,
                                        ", that matches a name \"", name, "\", wasn't found"))
                                )
                        );
                        return;
                    }
                    if (!existing.isPeriodic()) {
                        // Can't update OneTimeWork to Periodic
                        completer.complete(new FailureResult(new UnsupportedOperationException(
                                "Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type."
                        )));
                        return;
                    }

                    // A cancelled spec is deleted instead of updated, and the completer is not
                    // completed.
                    if (workSpec.state == WorkState.CANCELLED) {
                        dao.delete(workSpecName);
                        // The work spec is CANCELLED
                        onComplete.invoke();
                        return;
                    }

                    // The new request's spec is stored under the existing id, so the update
                    // replaces the stored spec rather than adding one.
                    WorkSpecRecord updatedWorkSpec = WorkSpecRecord.copy(
                            params.workSpec,
                            workSpec.id,
                            null,
                            null,
                            null,
                            0,
                            0L,
                            0,
                            1_048_574
                    );

                    // Any exception during the update, including a null holder field, completes
                    // the completer with a failure instead of propagating.
                    try {
                        WorkConfiguration configuration = holder.configuration;
                        configuration.getClass();
                        WorkDatabase database = holder.workDatabase;
                        database.getClass();
                        WorkProcessor scheduler = holder.processor;
                        scheduler.getClass();
                        List tags = holder.schedulers;
                        tags.getClass();

                        TimeoutRunner.updateWorkSpec(
                                configuration,
                                database,
                                scheduler,
                                tags,
                                updatedWorkSpec,
                                params.tags
                        );
                        completer.complete(StateResult.SUCCESS);
                    } catch (Throwable error) {
                        completer.complete(new FailureResult(error));
                    }
                }
                return;
            }
            default:
                ViewHierarchyEventProcessor.a((AtomicReference) reference, (View) view, (List) list, (CountDownLatch) latch, (ILogger) logger);
                return;
        }
    }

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
