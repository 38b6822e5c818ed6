/*
 * Immutable event value that carries a payload, a priority and an optional productData, and is
 * compared and hashed over all three fields. payload and priority must not be null, because equals
 * and hashCode call methods on them without a check.
 */
package unnamed;

public final class PrioritizedEvent {
  public final Object payload;
  public final Priority priority;
  public final ProductData productData;

  public PrioritizedEvent(Object payload, Priority priority, ProductData productData) {
    this.payload = payload;
    this.priority = priority;
    this.productData = productData;
  }

  @Override
  public final boolean equals(Object o) {
    if (o != this) {
      if (o instanceof PrioritizedEvent) {
        PrioritizedEvent other = (PrioritizedEvent) o;
        if (payload.equals(other.payload) && priority.equals(other.priority)) {
          ProductData otherProductData = other.productData;
          ProductData ownProductData = this.productData;
          // A null productData matches only another null; otherwise the field's own equals
          // decides.
          if (ownProductData == null ? otherProductData == null : ownProductData.equals(otherProductData)) {
            return true;
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Each field is XORed into the running value, which is then multiplied by 1000003; a null
    // productData contributes 0.
    int h = ((1000003 * 1000003 ^ payload.hashCode()) * 1000003 ^ priority.hashCode()) * 1000003;
    ProductData productData = this.productData;
    return ((productData == null ? 0 : productData.hashCode()) ^ h) * 1000003;
  }

  @Override
  public final String toString() {
    return "Event{code=null, payload=" + payload + ", priority=" + priority + ", productData=" + productData + ", eventContext=null}";
  }
}
