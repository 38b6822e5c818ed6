/*
 * Callback contract that receives a single PendingIntentStatus value through accept.
 */
package unnamed;

public interface ActionCallback2 {
    void accept(PendingIntentStatus status);
}
