package ir.syvinix.GanjineyeVaghf.others;

public interface SoundItemListener {
    void onPageChanged(int pageNumber);
}
