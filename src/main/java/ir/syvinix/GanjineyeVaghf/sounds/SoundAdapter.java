/*
 * Builds each row of the sound list: the title in the assets font, a status icon shown when the
 * sound's file is not on disk, and tap handlers that cancel a download. It also starts a
 * ProgressUpdater for each row to keep the download state current. The static context and
 * idleCallback are shared with the listeners and ViewHolder. The constructor must therefore run,
 * and idleCallback be set, before rows are built or tapped.
 */
package ir.syvinix.GanjineyeVaghf.sounds;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.downloadManiger.IdleCallback;
import ir.syvinix.GanjineyeVaghf.others.G;

import java.io.File;
import java.util.ArrayList;

public final class SoundAdapter extends ArrayAdapter {
	public ArrayList items = new ArrayList();
	public static Context context;
	public static IdleCallback idleCallback;
	
	public SoundAdapter(Context activity, ArrayList items) {
		super(G.appContext, R.layout.item_sounds, items);
		context = activity;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final SoundItem item = (SoundItem) (getItem(position));
		// A fresh view and holder are made on every call; convertView is not reused.
		View view = G.inflater.inflate(R.layout.item_sounds, parent, false);
		final ViewHolder holder = new ViewHolder(view);

		holder.title.setTypeface(holder.typeface);
		holder.title.setText(item.title);
		
		holder.statusIcon.setVisibility(View.GONE);
		
		final Animation rotationAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
		
		if (item.path.indexOf("/") > 0) {
			String fileName = item.path.substring(item.path.lastIndexOf("/"), item.path.length());
			File file;
			
			// Any name containing ".mp3" is looked for in the sound folder; every other name is
			// looked for in the video folder.
			if (fileName.indexOf(".mp3") >= 0) {
				file = new File(G.soundDir + "/" + fileName);
			} else {
				file = new File(G.videoDir + "/" + fileName);
			}
			
			if (!file.exists()) {
				holder.statusIcon.setVisibility(View.VISIBLE);
			} else {
				holder.statusIcon.setVisibility(View.GONE);
			}
		}
			
		final Handler handler = new Handler();
		
		handler.postDelayed(new ProgressUpdater(holder, item, rotationAnimation, handler), 
				10);
			
		holder.progress.setOnClickListener(new CancelClickListener(holder, item));
		
		holder.loadingIcon.setOnClickListener(new RemoveClickListener(holder, item));

		holder.progress.setVisibility(View.GONE);
		
		view.setBackgroundResource(R.drawable.item_sounds_background_normal);
		
		return view;
	}
}
