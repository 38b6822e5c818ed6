/*
 * An Action with two modes, set by the constructor used. Kind 0 forwards its four stored values to
 * ScheduledService.schedule. Kind 1 normalizes an entered phone number, stores a validation
 * message in a SettableValue and passes the number on when it is valid. The four Object fields
 * hold different types per mode and are cast back in invoke.
 */
package unnamed;

import java.util.regex.Pattern;

public final class PhoneNormalizationTask implements Action {
    public final byte kind;
    public final String input;
    /**
     * Kind 0: the ScheduledService. Kind 1: the message stored when the normalized input is blank.
     */
    public final Object primary;
    /**
     * Kind 0: the Action to schedule. Kind 1: the message stored for a non-blank invalid number.
     */
    public final Object fallback;
    public final Object callback;
    public final Object state;

    public PhoneNormalizationTask(ScheduledService scheduledService, Action action, DefaultTextStyle defaultTextStyle, String input, ValidationState validationState) {
        this.kind = (byte) 0;
        this.primary = scheduledService;
        this.fallback = action;
        this.callback = defaultTextStyle;
        this.input = input;
        this.state = validationState;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object stateValue = this.state;
        Object callbackValue = this.callback;
        Object fallbackValue = this.fallback;
        Object primaryValue = this.primary;
        String input = this.input;
        switch (kind) {
            case 0:
                ((ScheduledService) primaryValue).schedule((Action) fallbackValue, (DefaultTextStyle) callbackValue, input, (ValidationState) stateValue);
                return unit;
            default:
                String message = (String) primaryValue;
                String invalidMessage = (String) fallbackValue;
                SuspendFunction1 onValid = (SuspendFunction1) callbackValue;
                SettableValue error = (SettableValue) stateValue;
                // Bring the number into the +98 country-code form.
                String phone = StringMatching.replace(StringOps.trim(input).toString(), " ", "");
                // The prefix checks run in this order so that "98…" only gains a plus. Testing "9"
                // first would turn "989123456789" into "+98989123456789".
                if (!StringMatching.startsWith(phone, "+98", false)) {
                    if (StringMatching.startsWith(phone, "0098", false)) {
                        phone = "+98".concat(StringOps.removePrefix(phone, "0098"));
                    } else if (StringMatching.startsWith(phone, "98", false)) {
                        phone = "+".concat(phone);
                    } else if (StringMatching.startsWith(phone, "09", false)) {
                        // Example: "0912 345 6789" becomes "09123456789", drops its leading zero
                        // and ends as "+989123456789".
                        phone = "+98".concat(StringOps.drop(1, phone));
                    } else if (StringMatching.startsWith(phone, "9", false)) {
                        phone = "+98".concat(phone);
                    }
                }
                if (!StringOps.isBlank(phone)) {
                    // A valid number is "+989" followed by exactly nine digits, so the example
                    // above passes and its message becomes null.
                    if (Pattern.compile("^\\+989\\d{9}$").matcher(phone).matches()) {
                        message = null;
                    } else {
                        message = invalidMessage;
                    }
                }
                error.setValue(message);
                if (((String) error.getValue()) == null) {
                    // The callback runs only when the stored message is null. That happens for a
                    // valid number, or for blank input when the blank message itself is null; in
                    // that case the callback receives a blank string.
                    onValid.invoke(phone);
                }
                return unit;
        }
    }

    public PhoneNormalizationTask(String input, String primary, String fallback, SuspendFunction1 suspendFunction1, SettableValue settableValue) {
        this.kind = (byte) 1;
        this.input = input;
        this.primary = primary;
        this.fallback = fallback;
        this.callback = suspendFunction1;
        this.state = settableValue;
    }
}
