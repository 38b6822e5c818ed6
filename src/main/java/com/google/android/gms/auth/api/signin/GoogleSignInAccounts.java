package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.util.List;

/**
 * A signed-in account from its parcel's fields, through play-services-base's package-private constructor (the
 * version the library's own factory gives), for unnamed.ParcelableTypeCreator's kind 18.
 */
public final class GoogleSignInAccounts {
    private GoogleSignInAccounts() {
    }

    public static GoogleSignInAccount create(String id, String idToken, String email, String displayName, Uri photoUrl,
                                             String serverAuthCode, long expirationTimeSecs, String obfuscatedIdentifier,
                                             List grantedScopes, String givenName, String familyName) {
        return new GoogleSignInAccount(3, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs,
                obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }
}
