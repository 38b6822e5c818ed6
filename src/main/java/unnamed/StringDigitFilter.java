/*
 * Text-change function with two kinds that writes into a phone number value and resets a second
 * value to null. Kind 0 stores the text unchanged. Any other kind keeps only digit characters and
 * stores what StringExtensions.takeFirst returns for 10 and those digits.
 */
package unnamed;

import kotlin.Unit;

public final class StringDigitFilter implements ObjectFunction {
    public final byte switchingField;
    public final SettableValue phoneNumber$delegate;
    public final SettableValue mutablePhoneState$delegate;

    public StringDigitFilter(SettableValue phoneNumber$delegate, SettableValue mutablePhoneState$delegate, byte kind) {
        this.switchingField = kind;
        this.phoneNumber$delegate = phoneNumber$delegate;
        this.mutablePhoneState$delegate = mutablePhoneState$delegate;
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        switch (this.switchingField) {
            case 0:
                // Throws NullPointerException on null text before any value is written.
                text.getClass();
                this.phoneNumber$delegate.setValue(text);
                this.mutablePhoneState$delegate.setValue(null);
                return Unit.INSTANCE;
            default:
                text.getClass();
                StringBuilder sb = new StringBuilder();
                int length = text.length();
                int i = 0;
                while (i < length) {
                    char charAt = text.charAt(i);
                    // Character.isDigit accepts Unicode decimal digits, not just ASCII 0 to 9.
                    if (Character.isDigit(charAt)) {
                        sb.append(charAt);
                    }
                    i++;
                }
                String digits = sb.toString();
                // Example: "(555) 123-4567" leaves "5551234567", which is passed with 10.
                this.phoneNumber$delegate.setValue(StringExtensions.takeFirst(10, digits));
                // The second value is set to null after every change, in both kinds.
                this.mutablePhoneState$delegate.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
