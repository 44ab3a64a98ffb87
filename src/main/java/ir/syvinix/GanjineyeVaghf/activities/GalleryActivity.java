/*
 * Presents the `.jpg` files in the `gallery` asset folder in a horizontal `Gallery` and a large
 * preview `ImageView`. `selectedIndex` picks the entry of `imageNames` that the set-as and share
 * actions use. Both actions copy that asset out to `saveDir` on external storage first. They then
 * hand a file `Uri` to a system chooser. `onCreate` computes `saveDir` from the package name
 * before `loadImages` builds the list and wires the gallery.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.adapter.GalleryAdapter;
import ir.syvinix.GanjineyeVaghf.others.ActivityDialogHelper;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.soundSplash.BackgroundMusicActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class GalleryActivity extends BackgroundMusicActivity {
	/**
	 * Evaluated once when the class loads, not per activity instance.
	 */
	public final static String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
	public final static String imagesDir = externalDir + "/Oghaf/Images";
	/**
	 * Static and mutable: `onCreate` replaces it with a per-app subfolder ending in "/", and every
	 * instance shares the value.
	 */
	public static String saveDir = imagesDir; 

	private Gallery gallery;
	private GalleryAdapter galleryAdapter;
	ImageView selectedImage;
	String[] assetFiles;
	ArrayList imageNames;
	/**
	 * Index into `imageNames`; it starts at 0, the first listed `.jpg`.
	 */
	int selectedIndex = 0;
	ImageView setAsButton, shareButton;

	 ImageView soundButton;
	 boolean soundOn = true;

	// shows the image at the given index from the gallery assets
	void showImage(int index) {
		try (InputStream in = getAssets().open("gallery/" + imageNames.get(index))) {
			Drawable image = Drawable.createFromStream(in, null);
			selectedImage.setImageDrawable(image);
		} catch (IOException e) {
			System.out.println("Error for image loading with name");
		}
	}

	private void loadImages() {
		try {
			// `assetFiles` keeps every entry, while `imageNames` gets only names containing ".jpg"
			// anywhere. "a.jpg" passes, but "b.JPG" does not because `indexOf` is case-sensitive.
			assetFiles = this.getAssets().list("gallery");
			imageNames = new ArrayList();
			String[] fileNames = this.getAssets().list("gallery");
			for(int i = 0; i < fileNames.length; i++){
				if(fileNames[i].indexOf(".jpg") >= 0)
					imageNames.add(fileNames[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The views and adapter are wired after the listing, whether or not it succeeded.
		selectedImage = (ImageView) findViewById(R.id.selected_imageview);

		this.gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setOnItemSelectedListener(new GalleryPageSelectedListener(this));
		
		galleryAdapter = new GalleryAdapter(this);
		gallery.setAdapter(galleryAdapter);
	}

	/**
	 * Deletes any earlier copy, ensures the folder exists and copies the selected asset in 10 KB
	 * chunks. It then offers the file through an `ACTION_ATTACH_DATA` chooser. Paths are built by
	 * plain concatenation, so `saveDir` must end with "/". For example,
	 * ".../Images/Ganjineyevaghf/" + "x.jpg" gives ".../Images/Ganjineyevaghf/x.jpg".
	 */
	public final void setAsWallpaper(){
		String fileName = null;
	    try{
	        fileName = saveDir;
	        File folder = new File(fileName + imageNames.get(selectedIndex));
	        if(folder.exists())
	        	folder.delete();
	        folder = new File(fileName);
	        if(!folder.exists())
	    		folder.mkdirs();
	        folder.createNewFile();
	        try (InputStream is = this.getBaseContext().getAssets().open("gallery/" +imageNames.get(selectedIndex));
	        		OutputStream os = new FileOutputStream(fileName + imageNames.get(selectedIndex))) {
	        byte[] bytes = new byte[10240]; 
	        int bytesRead;
	        // `read` returns -1 at the end of the stream, which ends the loop; the loop also stops
	        // on a 0-byte read.
	        while ((bytesRead = is.read(bytes)) > 0)
	        {
	            os.write(bytes, 0, bytesRead);
	        }
	        }
	    }catch(FileNotFoundException ex){
	    	ex.printStackTrace();
	    	// A failed copy shows its message as a toast and returns before any chooser is
	    	// started.
	    	Toast.makeText(this, ex.getMessage().toString(), Toast.LENGTH_LONG).show();
	    	return;
	    }catch(IOException io){
	    	io.printStackTrace();
	    	Toast.makeText(this, io.getMessage().toString(), Toast.LENGTH_LONG).show();
	    	return;
	    }
		
	    File entryImage = new File(fileName + imageNames.get(selectedIndex));
		Uri imageUri = Uri.fromFile(entryImage);
		
		// The target file is passed as a file `Uri`, with the type given both through
		// `setDataAndType` and a "mimeType" extra.
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(imageUri, "image/*");
		intent.putExtra("mimeType", "image/*");
		startActivity(Intent.createChooser(intent, this.getString(R.string.set_as)));
	}
	/**
	 * Performs the same copy as `setAsWallpaper`, then sends the file with `ACTION_SEND`. The MIME
	 * type is looked up from the file extension, for example "x.jpg" gives "jpg" and then
	 * "image/jpeg".
	 */
	public final void shareImage(){
	    String fileName = null;
	    try{
	        fileName = saveDir;
	        File folder = new File(fileName + imageNames.get(selectedIndex));
	        if(folder.exists())
	        	folder.delete();
	        folder = new File(fileName);
	        if(!folder.exists())
	    		folder.mkdirs();
	        folder.createNewFile();
	        try (InputStream is = this.getBaseContext().getAssets().open("gallery/" +imageNames.get(selectedIndex));
	        		OutputStream os = new FileOutputStream(fileName + imageNames.get(selectedIndex))) {
	        byte[] bytes = new byte[10240]; 
	        int bytesRead;
	        while ((bytesRead = is.read(bytes)) > 0)
	        {
	            os.write(bytes, 0, bytesRead);
	        }
	        }
	    }catch(FileNotFoundException ex){
	    	ex.printStackTrace();
	    	Toast.makeText(this, ex.getMessage().toString(), Toast.LENGTH_LONG).show();
	    	return;
	    }catch(IOException io){
	    	io.printStackTrace();
	    	Toast.makeText(this, io.getMessage().toString(), Toast.LENGTH_LONG).show();
	    	return;
	    }
		try {
			File entryImage = new File(fileName+imageNames.get(selectedIndex));
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			// With no dot, `lastIndexOf` gives -1 and the substring starts at 0, so the whole name
			// is used as the extension.
			String ext = entryImage.getName().substring(entryImage.getName().lastIndexOf(".") + 1);
			String type = mime.getMimeTypeFromExtension(ext);
			Uri imageUri = Uri.fromFile(entryImage);
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType(type);
			sendIntent.putExtra(Intent.EXTRA_STREAM,imageUri);
			startActivity(Intent.createChooser(sendIntent, this.getString(R.string.share_via)));
		} catch (Exception e) {
			Toast.makeText(this.getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getIntent().putExtra("PlayMusicOnActivity", true);
        setContentView(R.layout.gallery);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        String fontName = "BZarBd1_0.ttf";
        Typeface typeFace  = Typeface.createFromAsset(getAssets(), "font/"+fontName);
        
        TextView titleView = (TextView) findViewById(R.id.gallery_title);
        titleView.setTypeface(typeFace);

		titleView.setText(this.getString(R.string.gallery));
		
		
		soundButton = (ImageView) findViewById(R.id.sound_gallery_btn);
		ActivityDialogHelper settings = new ActivityDialogHelper(this);
		
		
		if(!settings.hasBackgroundMusic()){
			soundButton.setVisibility(View.INVISIBLE);
			this.soundOn = false;
		}
		soundButton.setOnClickListener(new GallerySoundToggleListener(this));
        // Takes the last dot-separated segment of the package name and lowercases it except for
        // its first letter. A package ending in ".GanjineyeVaghf" yields "Ganjineyevaghf", giving
        // `saveDir` `imagesDir` + "/Ganjineyevaghf/".
        String pName = getPackageName().substring(getPackageName().lastIndexOf(".")+1,getPackageName().length());
        String appName = pName.substring(0, 1).toUpperCase()+pName.substring(1).toLowerCase();
        saveDir = imagesDir +"/"+appName+"/";
        
        this.setAsButton = (ImageView) findViewById(R.id.set_as_btn);
        this.shareButton = (ImageView) findViewById(R.id.share_image_btn);
        
        // Must follow `setContentView`, because `loadImages` looks up the gallery and preview
        // views.
        loadImages();
        
        setAsButton.setOnClickListener(new GalleryFirstButtonListener(this));

        shareButton.setOnClickListener(new GallerySecondButtonListener(this));
	}
	
    @Override
	public void onPause() {
		super.onPause();
	}
    @Override
    public void onResume() {
    	super.onResume();
    			// The off icon is set only when the button is visible and global sound is
    			// disabled.
    			if (this.soundOn && !G.soundEnabled){
    				soundButton.setImageResource(R.drawable.btn_sound_off);
    			}
    }
}
