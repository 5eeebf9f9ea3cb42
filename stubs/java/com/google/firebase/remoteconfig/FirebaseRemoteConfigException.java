/* Stand-in for Firebase Remote Config's exception (see FirebaseRemoteConfig): a failed fetch. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
