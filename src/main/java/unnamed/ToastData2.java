/*
 * Toast data of a message and LogLevel2 type, stamped with System.currentTimeMillis() when built.
 * Because createdAt takes part in equals and hashCode, two toasts with the same text and type
 * created in different milliseconds are unequal.
 */
package unnamed;

public final class ToastData2 {
    public final long createdAt;
    public final String message;
    public final LogLevel2 type;

    public ToastData2(String message, LogLevel2 type) {
        long createdAt = System.currentTimeMillis();
        this.message = message;
        this.type = type;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ToastData2) {
                ToastData2 other = (ToastData2) o;
                if (this.message.equals(other.message)
                        && this.type == other.type
                        && this.createdAt == other.createdAt) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (message hash * 31 + type hash) * 31 + Long.hashCode(createdAt); a null message
        // or type throws here.
        int hash = this.message.hashCode() * 31;
        int hash1 = (this.type.hashCode() + hash) * 31;
        return Long.hashCode(this.createdAt) + hash1;
    }

    @Override
    public final String toString() {
        // createdAt is printed under the label id.
        StringBuilder builder = new StringBuilder("InviToastData(message=").append(this.message).append(", type=").append(this.type).append(", id=");
        return builder.append(this.createdAt).append(")").toString();
    }
}
