package ir.syvinix.GanjineyeVaghf.others;

public interface SearchListener {
    void onTextChanged(String input);
}
