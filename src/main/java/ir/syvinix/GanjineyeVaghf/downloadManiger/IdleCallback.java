/*
 * Single-method callback, implemented by ServiceIdleListener.
 */
package ir.syvinix.GanjineyeVaghf.downloadManiger;

public interface IdleCallback {
	public void onIdle();
}
