/*
 * Notified once privacy consent is recorded or already stored.
 */
package org.cocos2dx.javascript.privacy;

public interface PrivacyCallback {
    void onAgree();
}
