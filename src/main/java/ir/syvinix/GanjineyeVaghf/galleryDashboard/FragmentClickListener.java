/*
 * Forwards a click on a view to the fragment's onMenuItemClick, passing the position captured when
 * this listener was built.
 */
package ir.syvinix.GanjineyeVaghf.galleryDashboard;

import android.view.View;

final class FragmentClickListener implements View.OnClickListener {
	final MyFragment fragment;
	/**
	 * Fixed at construction, so each listener always reports the same position.
	 */
	final int position;

	FragmentClickListener(MyFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		this.fragment.onMenuItemClick(this.position);
	}
}
