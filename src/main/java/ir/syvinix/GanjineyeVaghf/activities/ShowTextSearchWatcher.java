package ir.syvinix.GanjineyeVaghf.activities;

import android.text.Editable;
import android.text.TextWatcher;

final class ShowTextSearchWatcher implements TextWatcher {
    final ShowTextActivity activity;

    ShowTextSearchWatcher(ShowTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable arg0) {
    }

    @Override
    public final void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
    }

    @Override
    public final void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
        activity.searchQuery = cs.toString();
    }
}
