package ir.dorravo.analytics.messaging

/** The channels Metrix may message the user through. */
enum class MessageChannel { SMS, EMAIL, PUSH }

enum class RevenueCurrency { IRR, USD, EUR }

enum class UserGender { MALE, FEMALE, OTHER }
