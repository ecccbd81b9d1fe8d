// Stand-in for Crashlytics' middle-out stack trimming strategy (not served): keeps the first and
// last halves of at most 1024 frames.
package com.google.firebase.crashlytics.internal.stacktrace;

public final class MiddleOutStrategy {
    /**
     * Fixed; the real constructor takes this limit.
     */
    private static final int MAX_FRAMES = 1024;

    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] frames) {
        if (frames.length <= MAX_FRAMES) {
            return frames;
        }
        int head = MAX_FRAMES / 2;
        int tail = MAX_FRAMES - head;
        StackTraceElement[] trimmed = new StackTraceElement[MAX_FRAMES];
        System.arraycopy(frames, 0, trimmed, 0, head);
        System.arraycopy(frames, frames.length - tail, trimmed, head, tail);
        return trimmed;
    }
}
