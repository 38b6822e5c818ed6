/*
 * Builds a key algorithm over the given BidiRunMap and picks, by kind, which JdkEcPublicKeys
 * constructor reference to create: kind 1 selects the ECDSA entry and every other kind the ECDH
 * one.
 */
package unnamed;

public final class JdkEcKeyAlgorithm extends KeyAlgorithmBase {

  public JdkEcKeyAlgorithm(BidiRunMap bidiRunMap, byte kind) {
    super(bidiRunMap);
    // Any kind but 1, including 0 and negatives, takes the ECDH branch; the two branches differ
    // only in the target and the final byte, 8 versus 7.
    switch (kind) {
      case 1:
        {
          new ConstructorReference(2, this, JdkEcPublicKeys.ECDSA, "<init>",
              "<init>(Ldev/whyoleg/cryptography/providers/jdk/algorithms/JdkEcdsa;Ljava/security/PublicKey;Ljava/lang/String;Lkotlin/jvm/internal/DefaultConstructorMarker;)V",
              0, (byte) 8);
          int marker = EcKeySupport.initMarker;
          return;
        }
      default:
        {
          new ConstructorReference(2, this, JdkEcPublicKeys.ECDH, "<init>",
              "<init>(Ldev/whyoleg/cryptography/providers/jdk/algorithms/JdkEcdh;Ljava/security/PublicKey;Ljava/lang/String;Lkotlin/jvm/internal/DefaultConstructorMarker;)V",
              0, (byte) 7);
          int marker = EcKeySupport.initMarker;
          return;
        }
    }
  }
}
