package ir.syvinix.GanjineyeVaghf.others;

public interface TextItemSelectListener {
    void onIndexChanged(int index);
}
