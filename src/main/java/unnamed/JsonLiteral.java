/*
 * Holds a JSON primitive as its string form plus a flag telling whether it is a quoted string. The
 * constructor stores body.toString() and accepts only a null or inline descriptor. Equality and
 * hashing use only content and the flag, and toString quotes string literals again.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class JsonLiteral extends JsonPrimitive {
    public final String content;
    public final SerialDescriptor descriptor;
    public final boolean isString;

    public JsonLiteral(Object body, boolean isString, SerialDescriptor type) {
        // getClass forces a NullPointerException on a null body before any field is read.
        body.getClass();
        this.isString = isString;
        this.descriptor = type;
        this.content = body.toString();
        // A null or inline descriptor returns normally; any other descriptor reaches the
        // IllegalArgumentException with "Failed requirement.".
        if (type == null || type.isInline()) {
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwIllegalArgument("Failed requirement.");
        throw null;
    }

    @Override
    public final String getContent() {
        return this.content;
    }

    @Override
    public final boolean isString() {
        return this.isString;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> cls = obj.getClass();
        Class<?> cls2 = JsonLiteral.class;
        // Requires the exact same runtime class; the descriptor takes no part in equality.
        if (cls2 != cls) {
            return false;
        }
        JsonLiteral jsonLiteral = (JsonLiteral) obj;
        return this.isString == jsonLiteral.isString && zq1.areEqual(this.content, jsonLiteral.content);
    }

    @Override
    public final int hashCode() {
        // Example: content "1" with isString true gives 49 + 1231 * 31 = 38210, while the same
        // content with false gives 49 + 1237 * 31.
        return this.content.hashCode() + Boolean.hashCode(this.isString) * 31;
    }

    @Override
    public final String toString() {
        // Non-string literals such as numbers print raw; strings are written through printQuoted
        // into a fresh builder.
        if (!this.isString) {
            return this.content;
        }
        StringBuilder sb = new StringBuilder();
        String str = this.content;
        StringQuoting.printQuoted(str, sb);
        return sb.toString();
    }
}
