/*
 * Contract for looking up, opening and checking native sessions by string id.
 */
package crashlytics;

import session.SessionData;

public interface NativeSessionHandler {
    NativeSession getSession(String id);

    boolean isReady();

    boolean hasSession(String id);

    void openSession(String id, long time, SessionData sessionData);
}
