/*
 * Bundles many small callbacks behind one class: Compose node filtering and hit-testing rules, a
 * wall-clock source, logging of profile-installer results, an executor provider, an equality
 * policy and helpers for a preferences data store. The kind byte changes only toString, so the
 * companion's shared instances differ only in their names. createStore builds the store from a
 * codec, a file producer, a coordinator factory, one init task and a corruption handler, and wraps
 * the result twice. runMigrations lets an updater fill a list of clean-up steps, then runs those
 * steps in order and collects their failures.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")
package unnamed

import android.util.Log
import androidx.compose.ui.node.LayoutNode
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.Executors

class ProfileInstallerCallback(
    @JvmField val kind: Byte
) : NodeFilter, TypeMaskSource, ClockSource, ProfileResultListener, HitTestRule, InstanceProvider, ValuePolicy {

    companion object {
        @JvmField
        val kindOne = ProfileInstallerCallback(1)
        @JvmField
        val kindTwo = ProfileInstallerCallback(2)
        @JvmField
        val kindThree = ProfileInstallerCallback(3)
        @JvmField
        val kindFour = ProfileInstallerCallback(4)
        @JvmField
        val kindSix = ProfileInstallerCallback(6)

        @JvmField
        var instance: ProfileInstallerCallback? = null
        @JvmField
        val lock = MonitorLock()

        /**
         * Builds the wrapped data store; when bit 4 of [mask] is set, [scope] is replaced by a
         * scope on the I/O dispatcher with a supervisor job.
         */
        @JvmStatic
        fun createStore(scope: WorkScope?, produceFile: () -> Any?, mask: Int): StoreWrapper {
            var storeScope = scope
            // The test is against the value 4. With mask 4 or 5 the given scope is discarded. With
            // mask 1 or 3 it is kept, even when it is null.
            if ((mask and 4) != 0) {
                storeScope = Effects.coroutineScopeOf(IoDispatcher.instance.plus(UiFunctions.newSupervisorJob()))
            }
            val serializer = PreferencesCodec.instance
            val fileProducer = FileProducer(produceFile, 13)
            val coordinatorFactory = CoordinatorFactory(15)
            val storage = StoreStorage(serializer, coordinatorFactory, fileProducer)
            val corruptionHandler = DefaultHandler(13)
            val noMigrations = EmptyItems.instance
            // The list of init tasks holds a single task, built over the empty item list.
            val initTasks = UiUtils.singletonListOf(SuspendTask(noMigrations, null, 15))
            val core = DataStoreCore(storage, initTasks, corruptionHandler, storeScope)
            val wrapper = StoreWrapper(core)
            // The core is wrapped twice: the returned StoreWrapper holds a second StoreWrapper,
            // which holds the core.
            return StoreWrapper(wrapper)
        }
    }

    override fun interceptOutOfBoundsChildEvents(node: ModifierNode) = false

    override fun entityType() = 8

    /**
     * A node is accepted when the semantics of its layout node, read with the false flag, are
     * judged important by Checks.
     */
    override fun acceptsNode(node: ModifierNode) =
        Checks.isImportant(OwnerFunctions.semanticsOf(NodeFunctions.requireLayoutNode(node), false))

    /**
     * Wall-clock milliseconds since the epoch, so the value jumps if the device clock is changed.
     */
    override fun now() = System.currentTimeMillis()

    override fun onProfileCompressed() {
        Log.d(
            "ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
        )
    }

    override fun childHitTest(node: LayoutNode, position: Long, result: HitResults, pointerType: Int, isInLayer: Boolean) {
        // The position arrives as a packed offset in the parent's space. fromParentPosition maps
        // it into the outer coordinator's local space before the hit test runs.
        val coordinator = node.outerCoordinator

        val localPosition = coordinator.fromParentPosition(position, true)

        // The hit test uses semanticsSource and a fixed pointer type of 1, not the pointerType
        // that was passed in.
        node.outerCoordinator.hitTest(
            LayoutCoordinator.semanticsSource,
            localPosition,
            result,
            1,

            isInLayer
        )
    }

    /**
     * Scroll limit events and scroll progress events are both accepted and do nothing.
     */
    override fun onScrollLimit(inputDeviceId: Int, source: Int, axis: Int, isStart: Boolean) {
    }

    override fun onScrollProgress(inputDeviceId: Int, source: Int, axis: Int, deltaInPixels: Int) {
    }

    /**
     * Codes 1 to 8, 10 and 11 get a name. Code 9, or any code above 11, gets an empty name and is
     * logged at debug level.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        val name = when (code) {
            1 ->
                "RESULT_INSTALL_SUCCESS"

            2 ->
                "RESULT_ALREADY_INSTALLED"

            3 ->
                "RESULT_UNSUPPORTED_ART_VERSION"

            4 ->
                "RESULT_NOT_WRITABLE"

            5 ->
                "RESULT_DESIRED_FORMAT_UNSUPPORTED"

            6 ->
                "RESULT_BASELINE_PROFILE_NOT_FOUND"

            7 ->
                "RESULT_IO_EXCEPTION"

            8 ->
                "RESULT_PARSE_EXCEPTION"

            10 ->
                "RESULT_INSTALL_SKIP_FILE_SUCCESS"

            11 ->
                "RESULT_DELETE_SKIP_FILE_SUCCESS"

            else -> ""
        }

        // Failure results carry their exception in [data].
        when(code) {
            // For these codes data is cast to Throwable? and sent as an error through the Sentry
            // logcat adapter. Non-null data of any other type makes the cast throw.
            6, 7, 8 ->
                SentryLogcatAdapter.e("ProfileInstaller", name, data as Throwable?)
            else -> Log.d("ProfileInstaller", name)
        }
    }

    /**
     * Each call creates a new single-thread executor, so callers do not share a thread.
     */
    override fun get(): Any = ExecutorHolder(Executors.newSingleThreadExecutor(), 0)

    override fun equivalent(current: Any?, new: Any?) = Checks.areEqual(current, new)

    override fun shouldHitTestChildren(node: LayoutNode): Boolean {
        val semantics = node.collapsedSemantics
        // Children are skipped only when the node has collapsed semantics that clear its
        // descendants. A node without collapsed semantics lets hit testing go on to its children.
        return !(semantics != null && semantics.isClearingSemantics)
    }

    /**
     * This never claims a hit for the node itself.
     */
    override fun interceptsHit(result: HitResults, node: LayoutNode) = false

    /**
     * Collects the clean-up steps through [updater], then runs each of them; the first failure
     * is rethrown at the end with later failures added as suppressed.
     */
    suspend fun runMigrations(list: List<*>, updater: DataUpdater) {
        val cleanUps = ArrayList<Any?>()
        // The block is given the list to append clean-up steps to; updateData returns before any
        // of those steps runs.
        updater.updateData(MigrationBlock(list, cleanUps, null, 0))
        var failure: Throwable? = null
        for (cleanUp in cleanUps) {
            val step = cleanUp as suspend () -> Any?
            try {
                step()
            } catch (exception: Throwable) {
                val previous = failure
                if (previous == null) {
                    failure = exception
                } else {
                    // With failures A and then B, A is thrown at the end and carries B as a
                    // suppressed exception.
                    ExceptionFunctions.addSuppressed(previous, exception)
                }
            }
        }
        if (failure != null) {
            throw failure
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kinds 6 and 9 get a fixed name; the companion has an instance of kind 6 but
            // none of kind 9.
            6.toByte() -> "StructuralEqualityPolicy"
            9.toByte() -> "CompositionErrorContext"
            else -> super.toString()
        }
    }
}
