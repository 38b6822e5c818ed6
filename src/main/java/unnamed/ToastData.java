/*
 * Message with a severity type and a random id drawn at construction, so two toasts with the same
 * text and type normally compare unequal.
 */
package unnamed;

public final class ToastData {
   public final String message;
   public final LogLevel2 type;
   public final long id;

   public ToastData(String message, LogLevel2 type) {
      long id = RandomSource.DEFAULT.nextLong();
      // Calling getClass forces a NullPointerException for a null message before any field is set.
      message.getClass();
      this.message = message;
      this.type = type;
      this.id = id;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ToastData)) {
            return false;
         }

         ToastData that = (ToastData)other;
         if (!ObjectUtils.areEqual(this.message, that.message) || this.type != that.type || this.id != that.id) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Combines message and type with the id, the same three fields that equals checks.
      return (this.type.hashCode() + this.message.hashCode() * 31) * 31 + Long.hashCode(this.id);
   }

   @Override
   public final String toString() {
      return "InviToastData(message=" + this.message + ", type=" + this.type + ", id=" + this.id + ")";
   }
}
