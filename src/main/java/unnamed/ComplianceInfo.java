/*
 * Holds a PrivacyContext together with a fixed product id origin of EVENT_OVERRIDE. equals,
 * hashCode and toString all combine the context with that constant, so two instances match exactly
 * when their contexts are equal.
 */
package unnamed;

public final class ComplianceInfo extends ComplianceBase {
    public final PrivacyContext privacyContext;

    public ComplianceInfo(PrivacyContext privacyContext) {
        this.privacyContext = privacyContext;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ComplianceBase) {
            PrivacyContext otherContext = ((ComplianceInfo) obj).privacyContext;
            if (!this.privacyContext.equals(otherContext)) {
                return false;
            }
            // the product id origin is always EVENT_OVERRIDE
            return ProductOrigin.EVENT_OVERRIDE.equals(ProductOrigin.EVENT_OVERRIDE);
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the context's hash with the constant origin's hash through xor and multiplication
        // by 1000003, so equal contexts always give equal hashes.
        return (this.privacyContext.hashCode() ^ 1000003) * 1000003 ^ ProductOrigin.EVENT_OVERRIDE.hashCode();
    }

    public final String toString() {
        return "ComplianceData{privacyContext=" + this.privacyContext + ", productIdOrigin=" + ProductOrigin.EVENT_OVERRIDE + "}";
    }
}
