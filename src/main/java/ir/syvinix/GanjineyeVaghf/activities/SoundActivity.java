/*
 * Plays a list of tracks read from the asset file sounds/listitem.imi, where each entry is a title
 * line followed by a path line. A path without a slash names a bundled asset under sounds/. A path
 * with a slash is remote: its last segment is looked up as a file in G.soundDir, and
 * DownloadService is started when the file is missing and a network is up. One shared player,
 * soundS.musicPlayer, is built by playCurrent and then used by the click handlers, the seek bar,
 * the lifecycle methods and run(), which re-posts itself every second to refresh progress and the
 * row highlight. downloadedFlags records which rows are playable offline and steers next and prev.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.syvinix.GanjineyeVaghf.R;
import ir.syvinix.GanjineyeVaghf.downloadManiger.DownloadItem;
import ir.syvinix.GanjineyeVaghf.downloadManiger.DownloadService;
import ir.syvinix.GanjineyeVaghf.downloadManiger.FileUtils;
import ir.syvinix.GanjineyeVaghf.others.G;
import ir.syvinix.GanjineyeVaghf.others.PlaybackStateListener;
import ir.syvinix.GanjineyeVaghf.soundSplash.BackgroundMusicActivity;
import ir.syvinix.GanjineyeVaghf.sounds.MusicPlayer;
import ir.syvinix.GanjineyeVaghf.sounds.SoundAdapter;
import ir.syvinix.GanjineyeVaghf.sounds.SoundItem;
import ir.syvinix.GanjineyeVaghf.sounds.soundS;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SoundActivity extends BackgroundMusicActivity implements
        AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, Runnable {
    /**
     * Set to a SoundPlayStateListener for this activity in onCreate and reset to null in
     * onDestroy, so the static field no longer refers to a destroyed instance.
     */
    public static PlaybackStateListener playerCallback;
    /**
     * Holds one Integer per song in list order: 1 when the track is bundled or already in
     * G.soundDir, 0 otherwise. It is read by findAdjacentDownloaded.
     */
    public static ArrayList downloadedFlags;
    /**
     * wifiNetwork, mobileNetwork and noNetwork are the results of currentNetworkType; callers here
     * only compare against noNetwork.
     */
    public static int wifiNetwork = 1;
    public static int mobileNetwork = 2;
    public static int noNetwork = 0;
    ImageView shareButton;
    public ListView songList;
    public SeekBar progressBar;
    public TextView durationView;
    public TextView positionView;
    /**
     * Created with the activity on its thread, it runs run() about once a second from onCreate
     * until onDestroy removes it.
     */
    Handler uiHandler = new Handler();
    public SoundAdapter songAdapter;
    /**
     * SoundItem list built in onCreate. titles and urls hold the same entries by index, and the
     * code mixes songs.get(i).path with urls.get(i), so all three must stay aligned.
     */
    public ArrayList songs;
    /**
     * Index into songs of the track being played; playCurrent ignores any value outside
     * 0..songs.size()-1.
     */
    public int currentIndex = 0;
    public int songCount = 0;
    public ImageButton playButton;
    /**
     * True until a row is tapped or play is pressed. While it is true, next and prev do nothing,
     * and run() shows the play icon instead of highlighting a row.
     */
    public boolean stopped = true;
    ArrayList titles;
    ArrayList urls;
    Typeface regularTypeface;
    Typeface boldTypeface;
    int autoplayRetries = 0;

    static {
        downloadedFlags = new ArrayList();
    }

    /**
     * Scans downloadedFlags starting from the neighbour of index in the chosen direction and
     * returns the first playable position, or -1 when the scan runs off the end. With flags
     * [1,0,0,1], index 0 forward gives 3 and index 3 forward gives -1. Passing -1 or
     * downloadedFlags.size() makes the scan start at the first or last entry.
     */
    private static int findAdjacentDownloaded(int index, boolean next) {
        int i;
        if (next) {
            for (i = index + 1; i < downloadedFlags.size(); i++) {
                if ((Integer) downloadedFlags.get(i) != 0) {
                    return i;
                }
            }
        } else {
            for (i = index - 1; i >= 0; i--) {
                if ((Integer) downloadedFlags.get(i) != 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Maps the active connection to wifiNetwork or mobileNetwork. No active connection, or any
     * other connection type, yields noNetwork, so downloads are only attempted over Wi-Fi or
     * mobile data.
     */
    private static int currentNetworkType(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null) {
            return noNetwork;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return wifiNetwork;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return mobileNetwork;
        }
        return noNetwork;
    }

    /**
     * Returns the attached child when index lies between the first and last visible positions. For
     * example, first 5 with 6 children covers 5..10, so index 7 maps to child 2. Otherwise it asks
     * the adapter for a view with no convertView, which this method does not attach to the list.
     */
    private static View getItemView(int index, ListView parent) {
        int first = parent.getFirstVisiblePosition();
        int last = parent.getChildCount() + first - 1;
        if (index < first || index > last)
            return parent.getAdapter().getView(index, null, parent);
        else
            return parent.getChildAt(index - first);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getIntent().putExtra("PlayMusicOnActivity", true);
        setContentView(R.layout.sound);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        boldTypeface = Typeface.createFromAsset(this.getAssets(), "font/BZarBd1_0.ttf");
        regularTypeface = Typeface.createFromAsset(this.getAssets(), "font/BNazanin1.ttf");

        TextView sound_title = (TextView) findViewById(R.id.sound_title);
        sound_title.setTypeface(boldTypeface);
        sound_title.setText(getString(R.string.sound));

        playButton = (ImageButton) findViewById(R.id.play_btn);
        durationView = (TextView) findViewById(R.id.tvSongDuration);
        positionView = (TextView) findViewById(R.id.tvSongPosition);
        titles = new ArrayList();
        urls = new ArrayList();
        InputStream is = null;
        try {
            is = this.getAssets().open("sounds/listitem.imi");
        } catch (Exception e) {

            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        try {

            // the list file holds a title line followed by its path or url line
            String line;
            while ((line = br.readLine()) != null) {
                if (line != null)
                    titles.add(line);
                // The path line is read inside the loop. When the file ends right after a title,
                // that dangling title is removed, so titles, urls and songCount stay equal in
                // length.
                line = br.readLine();
                if (line != null) {
                    urls.add(line);
                    songCount++;
                } else if (line == null)
                    titles.remove(titles.size() - 1);

            }
            br.close();
        } catch (IOException e) {

            e.printStackTrace();
        }
        // downloadedFlags is static, so it is rebuilt for every new instance and must match songs
        // entry for entry.
        downloadedFlags = new ArrayList();
        songs = new ArrayList();
        for (int i = 0; i < titles.size(); i++) {
            SoundItem item = new SoundItem();
            item.title = (String) titles.get(i);
            item.path = (String) urls.get(i);
            songs.add(item);
            // No slash means a bundled asset, which counts as playable. Otherwise the text after
            // the last slash, e.g. a.mp3 from x/y/a.mp3, is looked for in G.soundDir.
            if (item.path.indexOf("/") < 0)
                downloadedFlags.add(1);
            else {
                String name = item.path.substring(item.path.lastIndexOf("/") + 1);
                File downloaded = new File(G.soundDir + "/" + name);
                if (downloaded.exists()) {
                    downloadedFlags.add(1);
                    try {
                        InputStream fis = new FileInputStream(downloaded);
                        FileDescriptor fd = ((FileInputStream) fis).getFD();
                        fis.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else
                    downloadedFlags.add(0);
            }
        }
        songList = (ListView) findViewById(R.id.lvSongs);
        songAdapter = new SoundAdapter(G.appContext, songs);
        songList.setAdapter(songAdapter);
        songList.setOnItemClickListener(this);
        progressBar = (SeekBar) findViewById(R.id.change_music_seekbar);
        progressBar.setOnSeekBarChangeListener(this);
        shareButton = (ImageView) findViewById(R.id.share_sound_btn);
        shareButton.setOnClickListener(new SoundCloseListener(this));
        findViewById(R.id.next_btn).setOnClickListener(new SoundNextListener(this));
        findViewById(R.id.prev_btn).setOnClickListener(new SoundPrevListener(this));
        playButton.setOnClickListener(new SoundPlayListener(this));
        // Starts the refresh loop in run(), which re-posts itself each second.
        uiHandler.post(this);
        playerCallback = new SoundPlayStateListener(this);

    }

    /**
     * Bundled tracks and finished downloads play at once. A remote track that is missing, or still
     * found by G.indexOfDownload, is queued for download or reported in a dialog instead, and
     * currentIndex is not changed in that case.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        stopped = false;
        clearHighlights();
        if (((String) urls.get(position)).indexOf("/") < 0) {
            currentIndex = position;
            progressBar.setProgress(0);
            playButton.setImageResource(R.drawable.btn_pause_normal);
            playCurrent();
        } else {
            String name = ((String) urls.get(position)).substring(
                    ((String) urls.get(position)).lastIndexOf("/") + 1);
            File downloaded = new File(G.soundDir + "/" + name);
            // The file counts as ready only if it exists and G.indexOfDownload(name) is negative;
            // an existing file that still has a download index is treated as not usable yet.
            if (downloaded.exists() && G.indexOfDownload(name) < 0) {
                progressBar.setProgress(0);
                playButton.setImageResource(R.drawable.btn_pause_normal);
                currentIndex = position;
                playCurrent();
            } else if (currentNetworkType(G.appContext) != noNetwork) {
                // The position in DownloadService.activeUrls is used directly as an index into
                // G.downloads, so both lists must stay aligned. A value of -1 starts a new
                // download, 0 shows the dar_hale_download text, and any later position shows the
                // safe_download text.
                int downloadIndex = DownloadService.activeUrls.indexOf(urls.get(position));
                if (downloadIndex < 0) {
                    File dir = new File(G.soundDir);
                    if (!dir.exists())
                        dir.mkdirs();
                    // The shared G.downloader is filled with this track's title and index, with
                    // the other fields emptied, just before the service is started with the url
                    // extra.
                    G.downloader.title = (String) titles.get(position);
                    G.downloader.subject = "";
                    G.downloader.description = "";
                    G.downloader.index = position;
                    G.downloader.note = "";
                    Intent serviceIntent = new Intent(G.appContext,
                            DownloadService.class);
                    serviceIntent.putExtra("url", (String) urls.get(position));
                    G.appContext.startService(serviceIntent);
                } else if (downloadIndex > 0)
                    showDescriptionDialog(((DownloadItem) G.downloads
                            .get(downloadIndex)).title + " "
                            + getString(R.string.safe_download));
                else
                    showDescriptionDialog(((DownloadItem) G.downloads
                            .get(downloadIndex)).title
                            + " " + getString(R.string.dar_hale_download));
            } else
                showDescriptionDialog(getString(R.string.not_connection));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops and drops the shared player so the track does not keep playing after Back; leaving
        // this screen any other way goes through onPause instead.
        if (soundS.musicPlayer != null) {
            soundS.musicPlayer.stop();
            soundS.musicPlayer = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar works in whole seconds, so progress 75 seeks to 75000 ms. Only user moves
        // seek, so the setProgress calls in run() do not move the track.
        if (fromUser && soundS.musicPlayer != null)
            soundS.musicPlayer.seekTo(progress * 1000);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * When nothing has started yet, or there is no player, playCurrent builds one first. The
     * toggle below then acts on whatever player exists and is skipped if none could be built.
     */
    public void play(View view) {
        if (stopped || soundS.musicPlayer == null) {
            stopped = false;
            playCurrent();
        }
        if (soundS.musicPlayer != null) {
            if (soundS.musicPlayer.isPlaying()) {
                soundS.musicPlayer.pause();
                playButton.setImageResource(R.drawable.btn_play);
            } else {
                soundS.musicPlayer.play();
                playButton.setImageResource(R.drawable.btn_pause_normal);
            }
        }
    }

    /**
     * Builds soundS.musicPlayer for currentIndex after releasing the previous one, highlights the
     * row and resets the position display. It always schedules a SoundAutoplayRunnable 10 ms
     * later, whether or not a player was built.
     */
    private void playCurrent() {
        // Clearing G.notificationsEnabled lets run(), onResume and onPause drive the player from
        // this screen.
        G.notificationsEnabled = false;
        if (soundS.musicPlayer != null) {
            soundS.musicPlayer.release();
        }
        if (currentIndex < songs.size() && currentIndex >= 0) {
            try {
                View v = getItemView(currentIndex, songList);
                v.setBackgroundResource(R.drawable.item_sounds_background_play);

                positionView.setTypeface(boldTypeface);
                positionView.setText("00:00");
                progressBar.setProgress(0);
                soundS.musicPlayer = null;
                // Bundled tracks are opened as asset file descriptors under sounds/. Downloaded
                // ones are passed to MusicPlayer through a FileInputStream's descriptor before
                // that stream is closed.
                if (((SoundItem) songs.get(currentIndex)).path.indexOf("/") < 0)
                    soundS.musicPlayer = new MusicPlayer(getAssets().openFd(
                            "sounds/"
                                    + ((SoundItem) songs.get(currentIndex)).path));
                else {
                    String name = ((SoundItem) songs.get(currentIndex)).path
                            .substring(((SoundItem) songs.get(currentIndex)).path
                                    .lastIndexOf("/") + 1);
                    File downloaded = new File(G.soundDir + "/" + name);
                    if (downloaded.exists()) {
                        InputStream fis = new FileInputStream(downloaded);
                        FileDescriptor fd = ((FileInputStream) fis).getFD();
                        soundS.musicPlayer = new MusicPlayer(fd);
                        fis.close();
                    }
                }
                if (soundS.musicPlayer != null) {
                    durationView.setTypeface(boldTypeface);
                    durationView.setText(soundS.musicPlayer.getDurationText());
                } else {
                    // With no player the file is absent, so the same download-or-report steps as
                    // onItemClick follow, using currentIndex.
                    if (currentNetworkType(G.appContext) != noNetwork) {
                        int downloadIndex = DownloadService.activeUrls.indexOf(urls
                                .get(currentIndex));
                        if (downloadIndex < 0) {
                            File dir = new File(G.soundDir);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            G.downloader.title = (String) titles.get(currentIndex);
                            G.downloader.subject = "";
                            G.downloader.description = "";
                            G.downloader.index = currentIndex;
                            G.downloader.note = "";
                            Intent serviceIntent = new Intent(
                                    G.appContext, DownloadService.class);
                            serviceIntent.putExtra("url", (String) urls.get(currentIndex));
                            G.appContext.startService(serviceIntent);
                        } else if (downloadIndex > 0) {
                            showDescriptionDialog(((DownloadItem) G.downloads
                                    .get(downloadIndex)).title
                                    + " " + getString(R.string.safe_download));
                        } else
                            showDescriptionDialog(((DownloadItem) G.downloads
                                    .get(downloadIndex)).title
                                    + " " + getString(R.string.dar_hale_download));
                    } else
                        showDescriptionDialog(getString(R.string.not_connection));
                }
                // A duration text containing a minus sign, or longer than the five characters of
                // "00:00", makes the new player be released and cleared, so that track is not
                // played while durationView keeps the text.
                if (soundS.musicPlayer != null && (durationView.getText().toString().indexOf("-") >= 0
                        || durationView.getText().toString().length() > "00:00".length())) {
                    soundS.musicPlayer.release();
                    soundS.musicPlayer = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // new Handler() binds to the calling thread's looper; the autoplay runnable is given this
        // same handler.
        Handler handler = new Handler();
        SoundAutoplayRunnable autoplayRunnable = new SoundAutoplayRunnable(this,
                handler);
        handler.postDelayed(autoplayRunnable, 10);
    }

    /**
     * Requires a non-null soundS.musicPlayer. Sets the duration text and the seek bar maximum in
     * seconds, e.g. 185000 ms gives 185.
     */
    void refreshTrackInfo() {
        durationView.setText(soundS.musicPlayer.getDurationText());
        progressBar.setMax(soundS.musicPlayer.getDuration() / 1000);
    }

    /**
     * Moves forward to the next playable row. When none follows, the search is repeated from -1,
     * which scans from row 0 and so wraps around. If no row is playable, currentIndex becomes the
     * last row.
     */
    public void next(View view) {
        if (!stopped) {
            playButton.setImageResource(R.drawable.btn_pause_normal);
            clearHighlights();
            currentIndex = findAdjacentDownloaded(currentIndex, true);
            if (currentIndex < 0)
                currentIndex = findAdjacentDownloaded(currentIndex, true);
            if (currentIndex < 0)
                currentIndex = songs.size() - 1;
            if (currentIndex >= songs.size())
                currentIndex = 0;
            playCurrent();
            // Keeps the new row near the bottom of the visible range. With rows 0..4 visible,
            // visibleCount is 4, so index 9 selects row 6; indexes up to visibleCount scroll to
            // the top.
            int visibleCount = songList.getLastVisiblePosition()
                    - songList.getFirstVisiblePosition();
            if (currentIndex > visibleCount)
                songList.setSelection(currentIndex - visibleCount + 1);
            else
                songList.setSelection(0);
        }
    }

    /**
     * Mirrors next. When no playable row precedes, the search restarts from downloadedFlags.size()
     * to wrap to the last playable row, and falls back to row 0 if no row is playable.
     */
    public void prev(View view) {
        if (!stopped) {
            playButton.setImageResource(R.drawable.btn_pause_normal);
            clearHighlights();
            currentIndex = findAdjacentDownloaded(currentIndex, false);
            if (currentIndex < 0)
                currentIndex = findAdjacentDownloaded(downloadedFlags.size(), false);
            if (currentIndex >= songs.size())
                currentIndex = songs.size() - 1;
            if (currentIndex < 0)
                currentIndex = 0;
            playCurrent();
            int visibleCount = songList.getLastVisiblePosition()
                    - songList.getFirstVisiblePosition();
            if (currentIndex > visibleCount)
                songList.setSelection(currentIndex - visibleCount + 1);
            else
                songList.setSelection(0);
        }
    }

    /**
     * Resets only rows attached as children; off-screen rows keep whatever background they have.
     */
    private void clearHighlights() {
        if (songList != null)
            for (int i = 0; i < songList.getChildCount(); i++)

                songList.getChildAt(i).setBackgroundResource(
                        R.drawable.item_sounds_background_normal);
    }

    /**
     * When the player is playing and G.notificationsEnabled is false, sets the seek bar max and
     * progress in whole seconds (185000 ms and 62500 ms give 185 and 62) and updates the position
     * text. It then re-highlights the current row, or shows the play icon when stopped, and
     * re-posts itself for one second later.
     */
    @Override
    public void run() {
        if (soundS.musicPlayer != null && soundS.musicPlayer.isPlaying()
                && (!G.notificationsEnabled)) {
           int duration=soundS.musicPlayer.getDuration();
            progressBar.setMax(duration / 1000);
            progressBar.setProgress(soundS.musicPlayer.getPosition() / 1000);

            positionView.setTypeface(boldTypeface);
            positionView.setText(soundS.musicPlayer.getPositionText());
        }
        if (!stopped) {
            View v = getItemView(currentIndex, songList);
            v.setBackgroundResource(R.drawable.item_sounds_background_play);
        } else {
            playButton.setImageResource(R.drawable.btn_play_normal);
        }
        uiHandler.postDelayed(this, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when this screen owns the player is stopMusic called first, after which the shared
        // track resumes and the pause icon is shown.
        if (soundS.musicPlayer != null
                && (!G.notificationsEnabled)) {
           stopMusic();

            soundS.musicPlayer.play();
            playButton.setImageResource(R.drawable.btn_pause_normal);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared track only when this screen owns it, but the play icon is shown in
        // every case.
        if (soundS.musicPlayer != null
                && (!G.notificationsEnabled)) {
            soundS.musicPlayer.pause();
        }
        playButton.setImageResource(R.drawable.btn_play_normal);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the run() loop, which would otherwise keep re-posting itself after the activity is
        // gone; clearing playerCallback drops the static reference to this instance.
        uiHandler.removeCallbacks(this);
        playerCallback = null;
    }

    public final void shareCurrent() {
        if (currentIndex >= 0) {
            if (((SoundItem) songs.get(currentIndex)).path.indexOf("/") < 0) {
                InputStream inputStream = this
                        .getClass()
                        .getResourceAsStream(
                                "/assets/sounds/"
                                        + ((SoundItem) songs.get(currentIndex)).path.trim());
                if (inputStream != null) {
                    FileOutputStream os = null;
                    try {
                        os = new FileOutputStream(
                                G.soundDir
                                        + "/"
                                        + ((SoundItem) songs.get(currentIndex)).path);
                        FileUtils.copyStream(inputStream, os);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        FileUtils.closeQuietly(inputStream);
                        FileUtils.closeQuietly(os);
                    }

                    String songFileName = G.soundDir
                            + "/"
                            + ((SoundItem) songs.get(currentIndex)).path;

                    Uri uri = Uri.parse("file:///" + songFileName);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("audio/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(share, getString(R.string.share)));
                }
            } else {
                String songFileName = G.soundDir
                        + "/"
                        + ((SoundItem) songs.get(currentIndex)).path.substring(
                         ((SoundItem) songs.get(currentIndex)).path.lastIndexOf("/"),
                        ((SoundItem) songs.get(currentIndex)).path.length());
                Uri uri = Uri.parse("file:///" + songFileName);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("audio/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        }
    }

    /**
     * Shows message in a dialog with no title, the update_description layout and the bold font,
     * closable by touching outside it.
     */
    private void showDescriptionDialog(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_description);
        Typeface typeface = Typeface.createFromAsset(getAssets(),
                "font/BZarBd1_0.ttf");
        TextView text = (TextView) dialog.findViewById(R.id.update_description);
        text.setTypeface(typeface);
        text.setText(message);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }
}
