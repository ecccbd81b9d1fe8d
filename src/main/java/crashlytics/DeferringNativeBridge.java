/*
 * Stands in for a native session handler that arrives later through a Deferred provider. The
 * queries read the delegate reference. While it is null, getSession returns a shared empty
 * session, and isReady and hasSession report false. openSession never calls the delegate. It
 * builds a DeferredSessionOpen and gives it to the provider's whenReady, so the open waits on the
 * provider rather than on the delegate.
 */
package crashlytics;

import app.callbacks.ListenerWrapper;

import android.util.Log;

import providers.PendingProvider;

import session.SessionData;

import java.util.concurrent.atomic.AtomicReference;

import app.deferred.Deferred;

import text.Strings;

public final class DeferringNativeBridge implements NativeSessionHandler {
    public final Deferred<NativeSessionHandler> provider;

    public final AtomicReference<NativeSessionHandler> delegate =
            new AtomicReference<>(null);

    public static final NoOpNativeSession EMPTY_SESSION = new NoOpNativeSession();

    public DeferringNativeBridge(Deferred<NativeSessionHandler> provider) {
        this.provider = provider;

        // The constructor registers a listener built from this bridge with the provider. It casts
        // provider to PendingProvider, so any other Deferred implementation fails here with a
        // ClassCastException.
        ListenerWrapper subscriber = new ListenerWrapper(this);
        PendingProvider pendingProvider = (PendingProvider) provider;
        pendingProvider.whenReady(subscriber);
    }

    @Override
    public final NativeSession getSession(String sessionId) {
        // The delegate is read once into a local, so the null check and the call use the same
        // handler even if another thread replaces the reference.
        NativeSessionHandler handler = delegate.get();
        return (handler == null) ? EMPTY_SESSION : handler.getSession(sessionId);
    }

    @Override
    public final boolean isReady() {
        NativeSessionHandler handler = delegate.get();
        return handler != null && handler.isReady();
    }

    @Override
    public final boolean hasSession(String sessionId) {
        NativeSessionHandler handler = delegate.get();
        return handler != null && handler.hasSession(sessionId);
    }

    @Override
    public final void openSession(String sessionId, long time, SessionData sessionResources) {
        String tag = "FirebaseCrashlytics";
        String message = Strings.concat("Deferring native open session: ", sessionId);

        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message, null);
        }

        // Bundles the open request's three arguments so they can be handed to the provider's
        // whenReady instead of to a delegate that may not be set yet.
        DeferredSessionOpen event = new DeferredSessionOpen(
                sessionId,
                time,
                sessionResources
        );

        PendingProvider pendingProvider = (PendingProvider) provider;
        pendingProvider.whenReady(event);
    }

    /**
     * A session with no members, shared as the placeholder that getSession returns while no
     * delegate is set.
     */
    public static final class NoOpNativeSession implements NativeSession {
    }
}
