/*
 * Checks the search box before searching: two or more characters start the activity's search, and
 * shorter input clears the results and shows a toast naming the problem. The soft keyboard is
 * hidden on every tap, whatever the outcome.
 */
package ir.syvinix.GanjineyeVaghf.activities;

import android.content.Context;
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
        // Length counts raw text, spaces included; "ab" starts a search, "a" gets the
        // two-character message, and "" gets the enter-a-word message.
        if (this.searchActivity.searchEdit.getText().toString().length() > 1) {
            this.searchActivity.startSearch();
        } else {
            // Old results are cleared so they are not shown beside the warning.
            this.searchActivity.adapter.clear();
            if (this.searchActivity.searchEdit.getText().toString().length() == 1) {
                Toast.makeText(this.searchActivity.getApplicationContext(), this.searchActivity.getString(R.string.enter_word_with_min_two_character), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.searchActivity.getApplicationContext(), this.searchActivity.getString(R.string.enter_word_for_search), Toast.LENGTH_LONG).show();
            }
        }
        // This runs in every branch, using the edit field's window token to close the keyboard.
        InputMethodManager imm = (InputMethodManager) this.searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.searchActivity.searchEdit.getWindowToken(), 0);
    }
}
