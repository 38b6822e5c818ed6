/*
 * Action whose behaviour is fixed by the constructor used. Kinds 0 and 1 normalize a phone number
 * to the +98 form, validate it and a password, store error messages in MutableValue states, and
 * submit only when both checks pass. Kind 2 checks a password's length and character classes and
 * then runs a success action, and kind 3 resolves a ViewModel through Koin. The shared fields hold
 * different types per kind, and invoke casts them back by kind, so each field's meaning must be
 * read from the matching branch.
 */
package unnamed;

import java.util.regex.Pattern;

import android.os.Bundle;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.BundleExtKt;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;

public final class PhoneInputValidator implements Action {
   /**
    * Only the constructors set it, to 0, 1, 2 or 3; invoke sends every value other than 0, 1 and 2
    * to the ViewModel branch.
    */
   public final byte kind;
   public final Object first;
   public final Object second;
   public final Object state;
   public final Object errorState;
   public final Object valid;
   public final Object onValid;
   public final Object onError;
   public final String input;

   /**
    * Kind 2: input is the password; first is the blank message, second the too-short message, and
    * onError, state and valid hold the missing-lowercase, missing-uppercase and missing-digit
    * messages.
    */
   public PhoneInputValidator(String input, String first, String second, String onError, String state, String valid, Action onValid, MutableValue errorState) {
      super();
      this.kind = 2;
      this.input = input;
      this.first = first;
      this.second = second;
      this.onError = onError;
      this.state = state;
      this.valid = valid;
      this.onValid = onValid;
      this.errorState = errorState;
   }

   /**
    * Kind 0: input is the raw phone text; first, second and onError are the blank-phone,
    * invalid-phone and blank-password messages.
    */
   public PhoneInputValidator(String input, String first, String second, String onError, ObjectFunction2 state, MutableValue errorState, MutableValue valid, MutableValue onValid) {
      super();
      this.kind = 0;
      this.input = input;
      this.first = first;
      this.second = second;
      this.onError = onError;
      this.state = state;
      this.errorState = errorState;
      this.valid = valid;
      this.onValid = onValid;
   }

   /**
    * Kind 1: the phone text is read from errorState when invoked, and input holds the blank-phone
    * message instead.
    */
   public PhoneInputValidator(String input, String first, String second, ObjectFunction2 state, MutableValue errorState, MutableValue valid, MutableValue onValid, MutableValue onError) {
      super();
      this.kind = 1;
      this.input = input;
      this.first = first;
      this.second = second;
      this.state = state;
      this.errorState = errorState;
      this.valid = valid;
      this.onValid = onValid;
      this.onError = onError;
   }

   /**
    * Kind 3: input is passed as the ViewModel key, and first is an optional producer of the Bundle
    * used for creation extras.
    */
   public PhoneInputValidator(Action first, ViewModelStoreOwner second, ComponentActivity onError, KClass state, ViewModelStore errorState, String input, Qualifier valid, Action onValid) {
      super();
      this.kind = 3;
      this.first = first;
      this.second = second;
      this.input = input;
      this.onError = onError;
      this.state = state;
      this.errorState = errorState;
      this.valid = valid;
      this.onValid = onValid;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      String input = this.input;
      Object onValid = this.onValid;
      Object valid = this.valid;
      Object errorState = this.errorState;
      Object state = this.state;
      Object onError = this.onError;
      Object second = this.second;
      Object first = this.first;
      switch(kind) {
      case 0: {
         String emptyMessage = (String)first;
         String invalidMessage = (String)second;
         String passwordMessage = (String)onError;
         ObjectFunction2 onSubmit = (ObjectFunction2)state;
         MutableValue phoneError = (MutableValue)errorState;
         MutableValue password = (MutableValue)valid;
         MutableValue passwordError = (MutableValue)onValid;
         // Normalizes the phone number to the +98 form
         String phone = StringOps.replace(StringExtensions.trim(input).toString(), " ", "");
         // Text already starting with +98 skips every rewrite; text that matches no prefix is left
         // unchanged and then fails the pattern.
         if (!StringOps.startsWith(phone, "+98", false)) {
            if (StringOps.startsWith(phone, "0098", false)) {
               phone = "+98".concat(StringExtensions.removePrefix(phone, "0098"));
            } else if (StringOps.startsWith(phone, "98", false)) {
               phone = "+".concat(phone);
            } else if (StringOps.startsWith(phone, "09", false)) {
               phone = "+98".concat(StringExtensions.drop(1, phone));
            } else if (StringOps.startsWith(phone, "9", false)) {
               phone = "+98".concat(phone);
            }
         }

         String phoneMessage = emptyMessage;
         // A blank phone keeps the blank message; otherwise the pattern requires +989 followed by
         // exactly nine digits, 13 characters in all.
         if (!StringExtensions.isBlank(phone)) {
            Pattern pattern = Pattern.compile("^\\+989\\d{9}$");
            if (!pattern.matcher(phone).matches()) {
               phoneMessage = invalidMessage;
            } else {
               phoneMessage = null;
            }
         }

         // Both errors are set before either is checked, so the phone and password fields can show
         // errors at the same time; onSubmit receives the normalized phone, not the raw text.
         phoneError.setValue(phoneMessage);
         passwordError.setValue(StringExtensions.isBlank((String)password.getValue()) ? passwordMessage : null);
         if (phoneError.getValue() == null && passwordError.getValue() == null) {
            onSubmit.invoke(phone, (String)password.getValue());
         }

         return unit;
      }
      case 1: {
         String invalidMessage = (String)first;
         String passwordMessage = (String)second;
         ObjectFunction2 onSubmit = (ObjectFunction2)state;
         MutableValue phoneState = (MutableValue)errorState;
         MutableValue phoneError = (MutableValue)valid;
         MutableValue password = (MutableValue)onValid;
         MutableValue passwordError = (MutableValue)onError;
         // Normalizes the phone number to the +98 form
         String phone = StringOps.replace(StringExtensions.trim((String)phoneState.getValue()).toString(), " ", "");
         if (!StringOps.startsWith(phone, "+98", false)) {
            if (StringOps.startsWith(phone, "0098", false)) {
               phone = "+98".concat(StringExtensions.removePrefix(phone, "0098"));
            } else if (StringOps.startsWith(phone, "98", false)) {
               phone = "+".concat(phone);
            } else if (StringOps.startsWith(phone, "09", false)) {
               phone = "+98".concat(StringExtensions.drop(1, phone));
            } else if (StringOps.startsWith(phone, "9", false)) {
               phone = "+98".concat(phone);
            }
         }

         // Kind 1 takes its blank-phone message from input, because its constructor fills the
         // message fields one slot earlier than kind 0.
         String phoneMessage = input;
         if (!StringExtensions.isBlank(phone)) {
            Pattern pattern = Pattern.compile("^\\+989\\d{9}$");
            if (!pattern.matcher(phone).matches()) {
               phoneMessage = invalidMessage;
            } else {
               phoneMessage = null;
            }
         }

         phoneError.setValue(phoneMessage);
         passwordError.setValue(StringExtensions.isBlank((String)password.getValue()) ? passwordMessage : null);
         if (phoneError.getValue() == null && passwordError.getValue() == null) {
            onSubmit.invoke(phone, (String)password.getValue());
         }

         return unit;
      }
      case 2: {
         String emptyMessage = (String)first;
         String message = (String)second;
         String noLowercaseMessage = (String)onError;
         String noUppercaseMessage = (String)state;
         String noDigitMessage = (String)valid;
         Action onSuccess = (Action)onValid;
         MutableValue passwordError = (MutableValue)errorState;
         // message starts as the too-short text, so a non-blank password shorter than 8 characters
         // keeps it; length counts UTF-16 chars.
         if (StringExtensions.isBlank(input)) {
            message = emptyMessage;
         } else if (input.length() >= 8) {
            // Requires at least one lowercase letter, one uppercase letter and one digit
            int lowerIndex = 0;
            // Looks for the first lowercase letter; once one is found, the inner loops scan the
            // whole string for an uppercase letter and then a digit. Abcdefg1 passes, abcdefgh
            // stops at the uppercase check, and ABCDEFGH finds no lowercase.
            search: while (true) {
               if (lowerIndex >= input.length()) {
                  message = noLowercaseMessage;
                  break;
               }

               if (Character.isLowerCase(input.charAt(lowerIndex))) {
                  for (int upperIndex = 0; upperIndex < input.length(); upperIndex++) {
                     if (Character.isUpperCase(input.charAt(upperIndex))) {
                        for (int digitIndex = 0; digitIndex < input.length(); digitIndex++) {
                           if (Character.isDigit(input.charAt(digitIndex))) {
                              message = null;
                              break search;
                           }
                        }

                        message = noDigitMessage;
                        break search;
                     }
                  }

                  message = noUppercaseMessage;
                  break;
               }

               ++lowerIndex;
            }
         }

         // onSuccess runs only when no rule failed, judged by reading the state back after writing
         // it.
         passwordError.setValue(message);
         if (passwordError.getValue() == null) {
            onSuccess.invoke();
         }

         return unit;
      }
      default: {
         Action ownerProducer = (Action)first;
         ViewModelStoreOwner owner = (ViewModelStoreOwner)second;
         ComponentActivity activity = (ComponentActivity)onError;
         KClass viewModelClass = (KClass)state;
         ViewModelStore viewModelStore = (ViewModelStore)errorState;
         Qualifier qualifier = (Qualifier)valid;
         Action parameters = (Action)onValid;
         // Without a producer or a Bundle, the extras fall back to CreationExtras.Empty; the Koin
         // scope comes from the activity.
         Bundle bundle = ownerProducer == null ? null : (Bundle)ownerProducer.invoke();
         CreationExtras extras = bundle == null ? null : BundleExtKt.toExtras(bundle, owner);
         return GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, this.input, extras == null ? CreationExtras.Empty.INSTANCE : extras, qualifier, AndroidKoinScopeExtKt.getKoinScope(activity), (kotlin.jvm.functions.Function0)parameters);
      }
      }
   }
}
