/*
 * Supplies ten dashboard fragments to a ViewPager. As its page-change listener, it resizes and
 * fades neighbouring page images while the user swipes. It finds each page's MyLinearLayout
 * through the tag FragmentPagerAdapter gives each fragment, then sets scale and alpha from the
 * scroll offset.
 */
package ir.syvinix.GanjineyeVaghf.galleryDashboard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.dashboards.GalleryDashboardActivity;

public class MyPagerAdapter extends FragmentPagerAdapter implements
		ViewPager.OnPageChangeListener {

	private MyLinearLayout current = null;
	private MyLinearLayout next = null;
	private MyLinearLayout prev = null;
	private GalleryDashboardActivity activity;
	private FragmentManager fm;
	private float scale;

	public MyPagerAdapter(GalleryDashboardActivity activity, FragmentManager fm) {
		super(fm);
		this.fm = fm;
		this.activity = activity;
	}

	/**
	 * Page 1 starts at full size and every other page at 0.65. Since getCount is 10, the modulo
	 * leaves position unchanged.
	 */
	@Override
	public Fragment getItem(int position) {
		if (position == 1) {
			scale = 1f;
		} else
			scale = 0.65f;
		position = position % 10;
		return MyFragment.newInstance(activity, position, scale);
	}

	@Override
	public int getCount() {
		return 10;
	}

	/**
	 * Relies on FragmentPagerAdapter tagging its fragments "android:switcher:" plus the pager id
	 * and position. The fragment and its view must already exist for the lookup to reach a view.
	 */
	private MyLinearLayout getPageImage(int position) {
		return (MyLinearLayout) fm.findFragmentByTag(
				"android:switcher:" + activity.viewPager.getId() + ":"
						+ position).getView().findViewById(R.id.image);
	}

	@Override
	public void onPageSelected(int position) {
	}

	/**
	 * As the offset goes from 0 to 1, the current image shrinks and fades from 1 to 0.65 while the
	 * next one grows from 0.65 to 1; at offset 0.5 both are 0.825. The last page has no next page
	 * to update.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (positionOffset >= 0f && positionOffset <= 1f) {
			current = getPageImage(position);

			current.setScale(1f - 0.35000002f * positionOffset);
			current.setAlpha(1f - 0.35000002f * positionOffset);
			
			if (position < getCount() -1) {
				next = getPageImage(position + 1);
				next.setAlpha(0.65f + 0.35000002f * positionOffset);
				next.setScale(0.65f + 0.35000002f * positionOffset);
			}

		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
