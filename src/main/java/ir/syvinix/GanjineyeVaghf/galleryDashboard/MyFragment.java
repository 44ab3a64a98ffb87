/*
 * Builds one page of the gallery dashboard pager and routes taps on it to the app's screens.
 * newInstance stores the page index and starting scale in the fragment arguments. onCreateView
 * reads them back, picks the page's button image, sets its scale and attaches a
 * FragmentClickListener that holds this fragment and the index. onMenuItemClick dispatches an
 * index from 0 to 9 to an activity, toast, dialog or browser. It reads the settings field, which
 * is assigned only in onCreateView, so a view must exist before any click is handled.
 */
package ir.syvinix.GanjineyeVaghf.galleryDashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.activities.FavoritesActivity;
import ir.syvinix.GanjineyeVaghf.activities.FehrestActivity;
import ir.syvinix.GanjineyeVaghf.activities.GalleryActivity;
import ir.syvinix.GanjineyeVaghf.activities.LibraryActivity;
import ir.syvinix.GanjineyeVaghf.activities.SearchActivity;
import ir.syvinix.GanjineyeVaghf.activities.ShowTextActivity;
import ir.syvinix.GanjineyeVaghf.activities.SoundActivity;
import ir.syvinix.GanjineyeVaghf.dashboards.GalleryDashboardActivity;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.BookDatabase;
import ir.syvinix.GanjineyeVaghf.others.G;

public class MyFragment extends Fragment{

	/**
	 * Connection codes returned by getConnectionType; this class compares results only against
	 * CONNECTION_NONE.
	 */
	public static int CONNECTION_WIFI = 1;
	public static int CONNECTION_MOBILE = 2;
	public static int CONNECTION_NONE = 0;
	/**
	 * The index and scale go into an arguments Bundle rather than a constructor, so the framework
	 * restores them when it recreates the fragment.
	 */
	public static Fragment newInstance(
			GalleryDashboardActivity context, int pos, float scale) {
		Bundle args = new Bundle();
		args.putInt("pos", pos);
		args.putFloat("scale", scale);

		return Fragment.instantiate(context,
				MyFragment.class.getName(), args);
	}
	
	/**
	 * Created in onCreateView and used by onMenuItemClick for the library-mode flag and the site
	 * URLs.
	 */
	ActivityDialogHelper settings;
	/**
	 * Maps the active network to one of the three codes. Any other network type, such as Ethernet,
	 * also yields CONNECTION_NONE, because result starts there and no branch changes it.
	 */
	private static int getConnectionType(Context context) {
        int result = CONNECTION_NONE; // Returns connection type: CONNECTION_NONE, CONNECTION_WIFI or CONNECTION_MOBILE
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                result = CONNECTION_WIFI;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
            	result = CONNECTION_MOBILE;
            }
        } else {
            // not connected to the internet
        	result = CONNECTION_NONE;
        }
        return result;
    }
	/**
	 * Shows a title-less dialog with the given text in a font loaded from assets; a touch outside
	 * the dialog closes it.
	 */
	private void showDescriptionDialog(String text) {
		final Dialog updateDialog = new Dialog(getActivity());
		updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		updateDialog.setContentView(R.layout.update_description);
		Typeface tf = Typeface.createFromAsset(getActivity()
				.getAssets(), "font/" + "BZarBd1_0.ttf");
		TextView updateDesc = (TextView) updateDialog
				.findViewById(R.id.update_description);
		updateDesc.setTypeface(tf);
		updateDesc.setText(text);
		updateDialog.show();
		updateDialog.setCanceledOnTouchOutside(true);
	}

	
	 public final void onMenuItemClick(final int itemId) {
		 // Set on every click, before the item is dispatched, whatever its index.
		 G.isPlaying = true;
			switch (itemId) {
			case 0:
				startActivity(new Intent(getActivity(), SearchActivity.class));
				break;
			case 1:
				// In library mode the node with id 1 may have at most 6 children; with 7 or more,
				// a warning toast is shown instead of opening the library.
				if (settings.isLibraryMode()) {
					// A database instance is built before the static getChildren call runs; the
					// instance itself is not kept.
					new BookDatabase(getActivity());
					Cursor books = BookDatabase.getChildren(1);
					int count = books.getCount();
					// The cursor is closed as soon as its count is read.
					books.close();
					if (count > 6) {
						Toast.makeText(getActivity(), getString(R.string.book_extra),
								Toast.LENGTH_LONG).show();
					} else {
						startActivity(new Intent(getActivity(),
								LibraryActivity.class));
					}
				} else {

					startActivity(new Intent(getActivity(),
							FehrestActivity.class).putExtra("id", "1"));
				}
				break;
			case 2:
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(getActivity());
				// Reads the record id saved in default preferences. A value of 0, which is also
				// the default when the key is absent, shows a toast instead. The news
				// ShowTextActivity writes this same key.
				if (prefs.getInt("record_id", 0) > 0) {
					startActivity(new Intent(getActivity(),
							ShowTextActivity.class).putExtra("id",
							prefs.getInt("record_id", 0)));
				} else {
					Toast.makeText(getActivity(),
							getString(R.string.not_find_akharin_motalee),
							Toast.LENGTH_LONG).show();
				}

				break;
			case 3:
				startActivity(new Intent(getActivity(), SoundActivity.class));
				break;
			case 4:
				startActivity(new Intent(getActivity(), GalleryActivity.class));
				break;
			case 5:
				startActivity(new Intent(getActivity(), FavoritesActivity.class));
				break;
			case 6:
				startActivity(new Intent(getActivity(), ir.syvinix.GanjineyeVaghf.news.FehrestActivity.class));
				break;
			case 7:
				// If anything in the try throws, for example startActivity finding no app to open
				// the URL, the connection is checked again and the alternate site URL is tried.
				try {
					if(getConnectionType(getActivity()) == CONNECTION_NONE){
						showDescriptionDialog(getString(R.string.not_connection));
					}else{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings
								.getSiteUrl())));
					}
				} catch (Exception e) {
					if(getConnectionType(getActivity()) == CONNECTION_NONE){
						showDescriptionDialog(getString(R.string.not_connection));
					}else{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings
							.getAlternateSiteUrl())));
					}
				}
				break;
			case 8:
				ActivityDialogHelper feedback = new ActivityDialogHelper(
						getActivity());
				feedback.showFeedbackDialog();
				break;
			case 9:
				startActivity(new Intent(getActivity(), ShowTextActivity.class)
						.putExtra("id", -1)
						.putExtra("title", getString(R.string.about)));
				break;
			}

		}
	 /**
	  * Returns null when there is no container, so no view is created. The layout is not attached
	  * here because the fragment manager attaches the returned view. Positions outside 0 to 9 keep
	  * the image set in the layout.
	  */
	 @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			if (container == null) {
				return null;
			}

			LinearLayout layout = (LinearLayout) inflater.inflate(
					R.layout.item_gallery_dashboard,
					container, false);

			int pos = this.getArguments().getInt("pos");
			  settings = new ActivityDialogHelper(getActivity());
			MyLinearLayout image = (MyLinearLayout) layout.findViewById(R.id.image);

			switch (pos) {
			case 0:
				image.setImageResource(R.drawable.btn_search);
				break;
			case 1:
				image.setImageResource(R.drawable.btn_content);
				break;
			case 2:
				image.setImageResource(R.drawable.btn_end_page);
				break;
			case 3:
				image.setImageResource(R.drawable.btn_sounds);
				break;
			case 4:
				image.setImageResource(R.drawable.btn_gallery);
				break;
			case 5:
				image.setImageResource(R.drawable.btn_favorites);
				break;
			case 6:
				image.setImageResource(R.drawable.btn_news);
				break;
			case 7:
				image.setImageResource(R.drawable.btn_store);
				break;
			case 8:
				image.setImageResource(R.drawable.btn_send_message);
				break;
			case 9:
				image.setImageResource(R.drawable.btn_about);
			case 10:
				break;
			}
			image.setOnClickListener(new FragmentClickListener(this, pos));
			// The starting scale was chosen by the pager adapter when it created this fragment.
			image.setScale(this.getArguments().getFloat("scale"));
			return layout;
		}
		
}
