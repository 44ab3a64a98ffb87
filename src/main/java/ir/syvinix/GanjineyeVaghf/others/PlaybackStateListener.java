package ir.syvinix.GanjineyeVaghf.others;

public interface PlaybackStateListener {
	void onToggled(boolean isChecked);
}
