/*
 * Writes a single JSON primitive under a tag into a tree-building JSON encoder. Every value is
 * stored through putElement as a JsonLiteral keyed by the tag. A kind-1 instance writes numbers as
 * unsigned decimal literals. A kind-0 instance attaches a serial descriptor to string literals.
 * Calls it does not override fall through to the base encoder.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class TaggedEncoder extends PrimitiveEncoderBase {
    // 0: string values carry a descriptor; 1: numbers are written as unsigned literals.
    public final byte kind;
    public final Object descriptor;
    public final TreeJsonEncoder encoder;
    public final String tag;

    /**
     * For kind 1 the descriptor field caches the encoder's serializers module, which
     * getSerializersModule then returns.
     */
    public TaggedEncoder(TreeJsonEncoder treeJsonEncoder, String str) {
        this.kind = 1;
        this.encoder = treeJsonEncoder;
        this.tag = str;
        this.descriptor = treeJsonEncoder.json.settings.serializersModule;
    }

    public TaggedEncoder(TreeJsonEncoder treeJsonEncoder, String str, SerialDescriptor serialDescriptor) {
        this.kind = 0;
        this.encoder = treeJsonEncoder;
        this.tag = str;
        this.descriptor = serialDescriptor;
    }

    public final kotlinx.serialization.modules.SerializersModule getSerializersModule() {
        switch (this.kind) {
            case 0:
                // Kind 0 reads the module live from the encoder's settings, because its descriptor
                // field holds a SerialDescriptor instead.
                return this.encoder.json.settings.serializersModule;
            default:
                return (kotlinx.serialization.modules.SerializersModule) this.descriptor;
        }
    }

    public void encodeByte(byte b) {
        switch (this.kind) {
            case 1:
                putLiteral(UnsignedFormat.formatByte(b));
                return;
            default:
                super.encodeByte(b);
                return;
        }
    }

    public void encodeInt(int i) {
        switch (this.kind) {
            case 1:
                // Masking to 32 bits reads the int as unsigned. For example, -1 becomes
                // 4294967295.
                long j = i & 4294967295L;
                putLiteral(String.valueOf(j));
                return;
            default:
                super.encodeInt(i);
                return;
        }
    }

    public void encodeLong(long j) {
        switch (this.kind) {
            case 1:
                String s;
                if (j == 0) {
                    s = "0";
                } else if (j > 0) {
                    s = Long.toString(j, 10);
                } else {
                    // Negative values are printed as unsigned 64-bit numbers.
                    char[] cArr = new char[63 + 1];
                    int i = 63;
                    // Shifting right by one and dividing by 5 equals an unsigned division by 10,
                    // which signed division cannot do directly.
                    long j2 = (j >>> 1) / 5;
                    // The last digit is j minus ten times the quotient, in wrapping arithmetic.
                    // For j = -1 the quotient is 1844674407370955161, and the digit is 5.
                    cArr[63] = Character.forDigit((int) (j - (10 * j2)), 10);
                    // The remaining quotient is positive, so ordinary division emits its digits
                    // right to left. For -1 the result is 18446744073709551615.
                    for (long j3 = j2; j3 > 0; j3 /= 10) {
                        i--;
                        cArr[i] = Character.forDigit((int) (j3 % 10), 10);
                    }
                    s = new String(cArr, i, 64 - i);
                }
                putLiteral(s);
                return;
            default:
                super.encodeLong(j);
                return;
        }
    }

    public void encodeShort(short s) {
        switch (this.kind) {
            case 1:
                // Masking to 16 bits reads the short as unsigned. For example, -1 becomes 65535.
                String valueOf = String.valueOf(s & 0xffff);
                putLiteral(valueOf);
                return;
            default:
                super.encodeShort(s);
                return;
        }
    }

    public void encodeString(String str) {
        switch (this.kind) {
            case 0:
                str.getClass();
                // The literal is marked as not quoted-as-string, and it carries the descriptor
                // supplied to the kind-0 constructor.
                this.encoder.putElement(this.tag, new kotlinx.serialization.json.JsonLiteral(str, false, (SerialDescriptor) this.descriptor));
                return;
            default:
                super.encodeString(str);
                return;
        }
    }

    public void putLiteral(String s) {
        s.getClass();
        // Numbers go in as unquoted literals without a descriptor, so they appear in the JSON as
        // bare numbers.
        this.encoder.putElement(this.tag, new kotlinx.serialization.json.JsonLiteral(s, false, null));
    }
}
