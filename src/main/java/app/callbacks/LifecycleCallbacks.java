/*
 * Callback contract for being told when something resumes or pauses.
 */
package app.callbacks;

public interface LifecycleCallbacks {
	void onResumed();
	void onPaused();
}
