/*
 * Immutable reply record with an id, a status kept as a short, and optional JSON data and error.
 * Equality and hashing cover all four fields.
 */
package unnamed;

public final class NativeApiResponse {
    public final String id;
    public final short status;
    public final kotlinx.serialization.json.JsonElement data;
    public final ApiError error;

    /**
     * id must be non-null because getClass throws on null. Bits 4 and 8 of defaultMask force data
     * and error to null whatever was passed.
     */
    public NativeApiResponse(String id, int statusCode, kotlinx.serialization.json.JsonElement data, ApiError error, int defaultMask) {
        id.getClass();
        kotlinx.serialization.json.JsonElement dataOrDefault = (defaultMask & 4) != 0 ? null : data;
        ApiError errorOrDefault = (defaultMask & 8) != 0 ? null : error;
        this.id = id;
        // The cast keeps only the low 16 bits, so 70000 is stored as 4464 and is printed that way
        // too.
        status = (short) statusCode;
        this.data = dataOrDefault;
        this.error = errorOrDefault;
    }

    /** The reply's data. */
    public final kotlinx.serialization.json.JsonElement getResult() {
        return data;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NativeApiResponse) {
                NativeApiResponse other = (NativeApiResponse) o;
                if (ObjectUtils.areEqual(id, other.id) && status == other.status && ObjectUtils.areEqual(data, other.data) && ObjectUtils.areEqual(error, other.error)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a multiply by 31, and null data or error adds 0, so two
        // replies differing only in a null field can still hash apart through the other fields.
        int hash = id.hashCode() * 31;
        int statusHash = KoinResolver.hashCombine(status, hash, 31);
        kotlinx.serialization.json.JsonElement data = this.data;
        int dataHash = (statusHash + (data == null ? 0 : data.hashCode())) * 31;
        ApiError error = this.error;
        return dataHash + (error != null ? error.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NativeApiResponse(id=" + id + ", status=" + (int) status + ", data=" + data + ", error=" + error + ")";
    }
}
