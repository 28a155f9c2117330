/*
 * Names the permissions the app refers to: location, camera, phone state, audio recording and
 * notifications.
 */
package com.zenlano.interfaces.constants;

public enum AppPermission {
    ACCESS_FINE_LOCATION,
    CAMERA,
    READ_PHONE_STATE,
    RECORD_AUDIO,
    POST_NOTIFICATIONS
}
