package ir.syvinix.GanjineyeVaghf.activities;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import ir.syvinix.GanjineyeVaghf.R;

final class SearchButtonListener2 implements View.OnClickListener {
    final SearchActivity searchActivity;

    SearchButtonListener2(SearchActivity activity) {
        this.searchActivity = activity;
    }

    public final void onClick(View v) {
        InputMethodManager imm;
        if (this.searchActivity.searchEdit.getText().toString().length() > 1) {
            this.searchActivity.startSearch();
        } else {
            this.searchActivity.adapter.clear();
            if (this.searchActivity.searchEdit.getText().toString().length() == 1) {
                Toast.makeText(this.searchActivity.getApplicationContext(), this.searchActivity.getString(R.string.enter_word_with_min_two_character), 1).show();
            } else {
                Toast.makeText(this.searchActivity.getApplicationContext(), this.searchActivity.getString(R.string.enter_word_for_search), 1).show();
            }
        }
        imm = (InputMethodManager) this.searchActivity.getSystemService("input_method");
        imm.hideSoftInputFromWindow(this.searchActivity.searchEdit.getWindowToken(), 0);
    }
}
