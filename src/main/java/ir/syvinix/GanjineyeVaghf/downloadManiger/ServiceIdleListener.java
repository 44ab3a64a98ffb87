/*
 * When idle and G.downloads is empty, takes the service out of the foreground and removes its
 * notification.
 */
package ir.syvinix.GanjineyeVaghf.downloadManiger;

import ir.syvinix.GanjineyeVaghf.others.G;

final class ServiceIdleListener implements IdleCallback {
	final DownloadService service;

	ServiceIdleListener(DownloadService service) {
		this.service = service;
	}

	@Override
	public final void onIdle() {
		if (G.downloads.size() == 0) {
			service.stopForeground(true);
		}
	}
}
