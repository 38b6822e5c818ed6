/*
 * Wraps the receiver's invoke call as a private suspending extension.
 */
package unnamed

private suspend fun InvokeReceiver.fetchValue() {
    invoke()
}
