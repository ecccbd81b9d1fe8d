package standin;

/**
 * Stand-in base for ad-SDK objects (AppLovin, Vungle, Yandex): an object notes the last call that
 * reached it, and nothing more.
 */
public class Recorded {
    public Object[] lastCall;

    public static void note(Recorded target, Object... call) {
        target.lastCall = call;
    }
}
