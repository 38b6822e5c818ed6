/*
 * Static entry points that record analytics events, revenues and user profile fields. Nearly every
 * method rejects null arguments on the caller's thread and then hands the values to
 * ExecutorsKt.cpuExecutor, so the recording itself happens later, off the calling thread. The
 * short overloads fill in defaults and delegate to the full forms. The user-id methods and
 * setUserIdListener also call Metrix directly and synchronously.
 */
package ir.dorravo.analytics;

import ir.dorravo.Metrix;
import ir.dorravo.analytics.messaging.MessageChannel;
import ir.dorravo.analytics.messaging.RevenueCurrency;
import ir.dorravo.analytics.messaging.UserGender;
import ir.dorravo.internal.ExecutorsKt;

import java.util.Map;
import java.util.Objects;

public class MetrixAnalytics {
    /**
     * Delegates with no custom attributes; the two-argument form at the end of the class queues
     * the event.
     */
    public static void newEvent(String slug) {
        newEvent(slug, null);
    }

    public static void newEventByName(String slug) {
        newEventByName(slug, null);
    }

    /**
     * Defaults the currency to RevenueCurrency.IRR; call the three-argument form for any other
     * currency.
     */
    public static void newRevenue(String orderId, double amount) {
        newRevenue(orderId, amount, RevenueCurrency.IRR);
    }

    public static void newRevenueByName(String elementSlug, double amount) {
        newRevenueByName(elementSlug, amount, RevenueCurrency.IRR);
    }

    public static void setSessionIdListener(SessionIdListener listener) {
        // Calling getClass() on a null reference throws NullPointerException here, before anything
        // is queued, so a missing listener fails at the call site rather than inside the
        // background task.
        listener.getClass();
        ExecutorsKt.cpuExecutor(new x(listener));
    }

    public static void setSessionNumberListener(SessionNumberListener listener) {
        listener.getClass();
        ExecutorsKt.cpuExecutor(new z(listener));
    }

    public static void setUserIdListener(UserIdListener listener) {
        // Unlike the other listener setters, this one registers with Metrix immediately on the
        // calling thread instead of going through cpuExecutor.
        Objects.requireNonNull(listener);
        Metrix.setUserIdListener(new io.sentry.android.core.internal.gestures.a(listener, (byte) 9));
    }

    /**
     * Only the slug is checked, so customAttributes may be null, as the one-argument overload
     * passes; it is queued through a different task type than newEvent.
     */
    public static void newEventByName(String slug, Map<String, Object> customAttributes) {
        slug.getClass();
        ExecutorsKt.cpuExecutor(new e(slug, customAttributes));
    }

    public static void newRevenueByName(String elementSlug, double amount, RevenueCurrency currency) {
        elementSlug.getClass();
        currency.getClass();
        ExecutorsKt.cpuExecutor(new g(elementSlug, amount, currency));
    }

    /**
     * Profile setters for the current user; each one checks its argument and then queues it, so a
     * null argument throws before any work is scheduled.
     */
    public static class User {
        public static void channelDisabled(MessageChannel channel) {
            channel.getClass();
            ExecutorsKt.cpuExecutor(new b(channel));
        }

        public static void channelEnabled(MessageChannel channel) {
            channel.getClass();
            ExecutorsKt.cpuExecutor(new c(channel));
        }

        /**
         * Clears the id in Metrix synchronously, then queues the same task type that
         * setUserCustomId uses.
         */
        public static void deleteUserCustomId() {
            Metrix.deleteUserCustomId();
            ExecutorsKt.cpuExecutor(new l(""));
        }

        public static void setBirthday(Long birthday) {
            // Unboxing a null Long throws NullPointerException, so birthday must be non-null even
            // though the parameter type allows null.
            long longValue = birthday;
            ExecutorsKt.cpuExecutor(new h(longValue));
        }

        public static void setCity(String city) {
            city.getClass();
            ExecutorsKt.cpuExecutor(new i(city));
        }

        public static void setCountry(String country) {
            country.getClass();
            ExecutorsKt.cpuExecutor(new j(country));
        }

        /**
         * Both key and value must be non-null; value may be any Object and is passed on without
         * conversion.
         */
        public static void setCustomAttribute(String key, Object value) {
            key.getClass();
            value.getClass();
            ExecutorsKt.cpuExecutor(new k(key, value));
        }

        public static void setEmail(String email) {
            email.getClass();
            ExecutorsKt.cpuExecutor(new m(email));
        }

        public static void setFcmToken(String fcmToken) {
            fcmToken.getClass();
            ExecutorsKt.cpuExecutor(new n(fcmToken));
        }

        public static void setFirstName(String name) {
            name.getClass();
            ExecutorsKt.cpuExecutor(new o(name));
        }

        public static void setGender(UserGender gender) {
            gender.getClass();
            ExecutorsKt.cpuExecutor(new p(gender));
        }

        public static void setHashedEmail(String hashedEmail) {
            hashedEmail.getClass();
            ExecutorsKt.cpuExecutor(new q(hashedEmail));
        }

        public static void setHashedPhoneNumber(String hashedPhoneNumber) {
            hashedPhoneNumber.getClass();
            ExecutorsKt.cpuExecutor(new r(hashedPhoneNumber));
        }

        public static void setLastName(String name) {
            name.getClass();
            ExecutorsKt.cpuExecutor(new s(name));
        }

        public static void setLocality(String locality) {
            locality.getClass();
            ExecutorsKt.cpuExecutor(new t(locality));
        }

        public static void setPhoneNumber(String phoneNumber) {
            phoneNumber.getClass();
            ExecutorsKt.cpuExecutor(new u(phoneNumber));
        }

        public static void setRegion(String region) {
            region.getClass();
            ExecutorsKt.cpuExecutor(new v(region));
        }

        public static void setUserCustomId(String customId) {
            // The id goes to Metrix synchronously before the null check below; only the queued
            // part comes after that check.
            Metrix.setUserCustomId(customId);
            customId.getClass();
            ExecutorsKt.cpuExecutor(new l(customId));
        }
    }

    /**
     * Only slug is required; customAttributes may be null, which is what the one-argument overload
     * passes.
     */
    public static void newEvent(String slug, Map<String, Object> customAttributes) {
        slug.getClass();
        ExecutorsKt.cpuExecutor(new d(slug, customAttributes));
    }

    /**
     * Both slug and currency must be non-null; amount is passed through unchanged.
     */
    public static void newRevenue(String slug, double amount, RevenueCurrency currency) {
        slug.getClass();
        currency.getClass();
        ExecutorsKt.cpuExecutor(new f(slug, amount, currency));
    }
}
