/*
 * Wraps an identifier string with equality and hash based only on that string.
 */
package unnamed;

public final class UserId extends gk0 {
    public final String identifier;

    public UserId(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof gk0) {
            // Any gk0 is accepted and cast to UserId, so a gk0 of another class makes the cast
            // throw.
            String otherIdentifier = ((UserId) (gk0) o).identifier;
            return this.identifier.equals(otherIdentifier);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with 1000003 (0xf4243) does not change which identifiers collide.
        return this.identifier.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return JsonUtils2.n(new StringBuilder("User{identifier="), this.identifier, "}");
    }
}
