/*
 * Handles a change in the catchup radio group by marking "catchup" as the activity's selected
 * category and handing the group's buttons, the checked id, the options map and the item list to
 * updatePlayerSelection under the same key.
 */
package app.ui.handlers;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iptvBlinkPlayertest.Activity.PlayerSettingsActivity;

import java.util.LinkedHashMap;
import java.util.List;

public final class CatchupRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PlayerSettingsActivity activity;
    public final RadioButton[] buttons;
    public final LinkedHashMap options;
    public final List items;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Set first, so updatePlayerSelection already sees "catchup" if it reads this field.
        this.activity.selectedCategory = "catchup";
        activity.updatePlayerSelection(buttons, checkedId, options, items, "catchup");

    }

    public CatchupRadioListener(PlayerSettingsActivity activity, RadioButton[] buttons, LinkedHashMap options, List items) {
        this.activity = activity;
        this.buttons = buttons;
        this.options = options;
        this.items = items;
    }
}
