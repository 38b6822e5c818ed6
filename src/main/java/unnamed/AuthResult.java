/*
 * Immutable value that holds a challenge, its signature and a key alias, with equality and hashing
 * over all three fields and a text form that also names a fixed ES256 / SHA256withECDSA algorithm
 * pair.
 */
package unnamed;

public final class AuthResult implements AuthOutcome {
  public final String challenge;

  public final String signature;

  public final String keyAlias;

  public AuthResult(String challenge, String signature, String keyAlias) {
    // Fails with NullPointerException when challenge is null, before any field is set.
    challenge.getClass();

    this.challenge = challenge;
    this.signature = signature;
    this.keyAlias = keyAlias;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AuthResult)) {
      return false;
    }
    AuthResult that = (AuthResult) other;
    // The challenge is compared through ObjectUtils.equal, while signature and keyAlias use their
    // own equals.
    return ObjectUtils.equal(this.challenge, that.challenge) && signature.equals(that.signature) && keyAlias.equals(that.keyAlias);
  }

  @Override
  public final int hashCode() {
    // Folds the challenge and signature into a partial hash, then adds the key alias hash and two
    // fixed constants with the usual multiply-by-31 steps.
    int partial = HashUtils.combine(this.challenge.hashCode() * 31, 31, signature);
    return ((keyAlias.hashCode() + partial) * 31 + 66245349) * 31 + 1211345095;
  }

  @Override
  public final String toString() {
    // The algorithm names are fixed text and do not come from any field.
    return StringUtils2.concat(StringUtils2.concatParts("Success(challenge=", this.challenge, ", signature=", this.signature, ", keyAlias="), this.keyAlias, ", algorithm=ES256, signatureAlgorithm=SHA256withECDSA)");
  }
}
