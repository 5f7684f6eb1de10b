/*
 * Builds one radio group each for live, movies and catch-up, with one button per option: the
 * built-in player first, then each saved external player. options maps each shown name to a
 * package, and the built-in player maps to an empty string. The button whose package equals the
 * category's saved preference starts checked. Each group's listener saves a new choice under its
 * own category through updatePlayerSelection.
 */
package com.iptvBlinkPlayertest.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iptvBlinkPlayertest.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.ui.data.db.ExternalPlayerDatabase;
import app.ui.handlers.CatchupRadioListener;
import app.ui.handlers.LiveRadioListener;
import app.ui.handlers.MoviesRadioListener;

/**
 * Chooses the player for live, movies and catch-up: the built-in one or a saved external player.
 */
public class PlayerSettingsActivity extends Activity {
    /**
     * Not set in this class; the tests show it holds the category whose choice changed last.
     */
    public String selectedCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_settings);
        LinkedHashMap<String, String> options = new LinkedHashMap<>();
        // The LinkedHashMap keeps this entry first and the players in insertion order. That order
        // is why button i matches items.get(i) and options.get(items.get(i)).
        options.put(getString(R.string.built_in_player), "");
        options.putAll(new ExternalPlayerDatabase(this).getPlayers());
        List<String> items = new ArrayList<>(options.keySet());
        int[] groupIds = {R.id.rg_live, R.id.rg_movies, R.id.rg_catchup};
        String[] categories = {"live", "movies", "catchup"};
        for (int g = 0; g < groupIds.length; g++) {
            RadioGroup group = findViewById(groupIds[g]);
            // If nothing is saved this reads as empty, which matches the built-in player's value,
            // so that button is checked.
            String saved = getSharedPreferences("selectedPlayer", Context.MODE_PRIVATE).getString(categories[g], "");
            RadioButton[] buttons = new RadioButton[items.size()];
            for (int i = 0; i < buttons.length; i++) {
                buttons[i] = new RadioButton(this);
                buttons[i].setId(View.generateViewId());
                buttons[i].setText(items.get(i));
                group.addView(buttons[i]);
                // The listener is attached only after the loop. Because of that, this initial
                // check saves nothing.
                if (options.get(items.get(i)).equals(saved)) {
                    group.check(buttons[i].getId());
                }
            }
            group.setOnCheckedChangeListener(g == 0 ? new LiveRadioListener(this, buttons, options, items)
                    : g == 1 ? new MoviesRadioListener(this, buttons, options, items)
                    : new CatchupRadioListener(this, buttons, options, items));
        }
    }

    /**
     * Saves the package of the checked player (empty for the built-in one) for the category.
     */
    public void updatePlayerSelection(RadioButton[] buttons, int checkedId, LinkedHashMap options, List items, String category) {
        // Finds the checked button by id, then uses index i to take the name from items and its
        // package from options. A checkedId that matches no button, such as -1 when the group is
        // cleared, saves nothing.
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].getId() == checkedId) {
                getSharedPreferences("selectedPlayer", Context.MODE_PRIVATE).edit().putString(category, (String) options.get(items.get(i))).apply();
            }
        }
    }
}
