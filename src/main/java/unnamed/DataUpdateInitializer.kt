package unnamed

/** Applies a transform to the held data under the lock and writes the result out when it changed. */
class DataUpdateInitializer(
    val mutex: AsyncLock,
    val initState: InitializationState,
    val dataHolder: RunnableHolder,
    val writer: PreferenceMutationSuspendLambda
) {
    /**
     * The lock is released in the finally block even when the check, the transform or the write
     * throws.
     */
    suspend fun updateData(
      mode: DataTransform,
  ): Any? {
        val lock = mutex as AsyncLockImpl
        lock.lock()
        try {
            check(!initState.isComplete) { "InitializerApi.updateData should not be called after initialization is complete." }
            val newData = mode(dataHolder.current)
            // The write comes before the holder is updated, so a failed write leaves the held data
            // unchanged.
            if (newData != dataHolder.current) {
                writer.writeData(newData, false)
                dataHolder.current = newData
            }
            return dataHolder.current
        } finally {
            lock.unlock(null)
        }
    }
}
