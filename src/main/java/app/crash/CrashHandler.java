/*
 * Contract for crash handlers: an enabled flag and a per-throwable callback that returns a
 * boolean.
 */
package app.crash;

public interface CrashHandler {
    boolean isCrashEnabled();

    boolean handleException(Throwable th, Thread thread);
}
