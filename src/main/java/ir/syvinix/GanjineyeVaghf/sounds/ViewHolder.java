/*
 * Looks up the sound row's title, progress ring, status icon and loading icon from an inflated row
 * view, and loads the row font from the assets folder "font/". It reads SoundAdapter.context, so
 * the adapter must be constructed first; the typeface is created anew for every holder.
 */
package ir.syvinix.GanjineyeVaghf.sounds;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.progress.CircleProgress;

final class ViewHolder {
	Typeface typeface;
	String fontName;

	public ViewGroup root;
	public TextView title;
	public CircleProgress progress;
	public ImageView statusIcon;
	public ImageView loadingIcon;
	
	public ViewHolder(View view) {
		root = (ViewGroup) view.findViewById(R.id.root);
		title = (TextView) view.findViewById(R.id.txtRowTitle);
		progress = (CircleProgress) view.findViewById(R.id.arcProgress1);
		statusIcon = (ImageView) view.findViewById(R.id.imageView1);
		loadingIcon = (ImageView) view.findViewById(R.id.loading_arc);
		
		fontName = "BNazanin1.ttf";
		typeface = Typeface.createFromAsset(SoundAdapter.context.getAssets(), "font/" + fontName);
	}
}
