package ir.syvinix.GanjineyeVaghf.others;

public interface FavoriteRemoveCallback {
    void onCountChanged(int size);
}
