/*
 * Event carrying one received notification payload; equality, hash code and text form all come
 * from the payload alone, so events with equal payloads compare equal and hash alike.
 */
package unnamed;

import com.platform.notification.model.NotificationPayload;

public final class NotificationReceivedEvent implements NotificationEvent {
    public final NotificationPayload payload;

    public NotificationReceivedEvent(NotificationPayload payload) {
        this.payload = payload;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotificationReceivedEvent)) return false;
        NotificationReceivedEvent other = (NotificationReceivedEvent) o;
        // A null payload makes equals and hashCode throw NullPointerException.
        return this.payload.equals(other.payload);
    }

    public final int hashCode() {
        return this.payload.hashCode();
    }

    public final String toString() {
        return "NotificationReceived(payload=" + this.payload + ")";
    }
}
