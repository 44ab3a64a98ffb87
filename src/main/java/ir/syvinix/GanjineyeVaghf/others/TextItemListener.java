package ir.syvinix.GanjineyeVaghf.others;

public interface TextItemListener {
    void onSelectionChanged(int selectedItem);
}
