/*
 * ErrorReporter that forwards to the Sentry SDK: breadcrumbs with a level mapped from a string
 * name, messages with a non-empty payload appended, a scope value set through configureScope, and
 * events captured inside a temporary scope. Every method requires a non-null name or message and,
 * where given, a non-null map.
 */
package unnamed;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SentryLogger implements ErrorReporter {
	private static final SentryLoggerCompanion Companion = new SentryLoggerCompanion();

	@Override
	public final void addBreadcrumb(String message, String category, String level, Map data) {
		message.getClass();
		Breadcrumb breadcrumb = new Breadcrumb();
		breadcrumb.setMessage(message);
		breadcrumb.setCategory(category);
		String levelName;
		if (level != null) {
			// Lowercased with Locale.ROOT, so "WARN" and "Warn" both map to WARNING whatever the
			// device locale.
			levelName = level.toLowerCase(Locale.ROOT);
			levelName.getClass();
		} else {
			levelName = null;
		}
		SentryLevel sentryLevel;
		if (levelName != null) {
			// "warn" and "warning" both give WARNING, and any unknown name or a null level falls
			// back to INFO.
			switch (levelName) {
				case "warn":
					sentryLevel = SentryLevel.WARNING;
					break;
				case "debug":
					sentryLevel = SentryLevel.DEBUG;
					break;
				case "error":
					sentryLevel = SentryLevel.ERROR;
					break;
				case "fatal":
					sentryLevel = SentryLevel.FATAL;
					break;
				case "warning":
					sentryLevel = SentryLevel.WARNING;
					break;
				default:
					sentryLevel = SentryLevel.INFO;
					break;
			}
		} else {
			sentryLevel = SentryLevel.INFO;
		}
		breadcrumb.setLevel(sentryLevel);
		// data must be non-null. Each value is stored through toString, and null values become an
		// empty string.
		for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
			String key = (String) entry.getKey();
			Object value = entry.getValue();
			String valueString;
			if (value != null) {
				valueString = value.toString();
			} else {
				valueString = null;
			}
			if (valueString == null) {
				valueString = "";
			}
			breadcrumb.setData(key, valueString);
		}
		Sentry.addBreadcrumb(breadcrumb);
		data.toString();
	}

	@Override
	public final void captureMessage(String message, Map payload) {
		message.getClass();
		// Payload text is appended only when the map is non-empty, so "boot" with {a=1} is sent as
		// "boot | payload={a=1}".
		Sentry.captureMessage(!payload.isEmpty() ? new StringBuilder(message).append(" | payload=").append(payload).toString() : message);
		payload.toString();
	}

	@Override
	public final void setScopeValue(String name) {
		name.getClass();
		Sentry.configureScope(new ScopeConfigurator(name, (byte) 2));
	}

	@Override
	public final void captureEvent(String name, Map data) {
		name.getClass();
		// Sentry.withScope runs ScopedCapture on a temporary scope, so changes made there do not
		// carry over to later events.
		Sentry.withScope(new ScopedCapture(data, this, name));
		data.toString();
	}
}
