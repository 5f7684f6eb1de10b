/*
 * Lists live categories for parental control, each row showing the category name and a lock icon
 * for the current user's stored lock status. The constructor reads the username from "loginPrefs"
 * and opens the CategoryDatabase. Binding a row looks up its lock entry and attaches a
 * CategoryClickListener for toggling and a CategoryKeyListener for remote keys.
 * CategoryClickListener also reads and writes the database, username, context and shared
 * selectedLock fields, so selectedLock holds whichever entry was looked up most recently.
 */
package app.ui.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iptvBlinkPlayertest.Activity.ParentalControlActivitity;
import com.iptvBlinkPlayertest.R;

import java.util.ArrayList;

import app.model.Category;
import app.model.db.CategoryDatabase;
import app.model.db.LockEntry;
import app.shared.ViewHelpers;

import kotlin.text.StringsKt;

public final class LiveCategoryAdapter extends RecyclerView.Adapter {
    /**
     * allCategories keeps the list passed in. categories starts as that same list object and is
     * the one the adapter counts and binds.
     */
    public final ArrayList<Category> allCategories;
    public ArrayList<Category> categories;
    public final Context context;
    /**
     * Set to the holder created most recently in onCreateViewHolder.
     */
    public LiveCategoryAdapter.CategoryViewHolder lastHolder;
    public SharedPreferences loginPrefs;
    public CategoryDatabase database;
    public LockEntry selectedLock;
    public String username;
    public ArrayList<Category> filteredCategories;

    public LiveCategoryAdapter(ArrayList<Category> categoryList, Context mContext, ParentalControlActivitity parentalControlActivitity, Typeface robotoRegularOpenSanTypeface) {
        // username starts empty and is replaced from "loginPrefs" when a context is given, with ""
        // if the key is absent.
        this.username = "";
        categories = categoryList;
        context = mContext;
        allCategories = categoryList;
        if (mContext != null) {
            loginPrefs = mContext.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
            username = loginPrefs != null ? loginPrefs.getString("username", "") : null;
            database = new CategoryDatabase(mContext);
            selectedLock = new LockEntry();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final LiveCategoryAdapter.CategoryViewHolder holder = (LiveCategoryAdapter.CategoryViewHolder) viewHolder;
        if (LiveCategoryAdapter.this.categories != null) {
            final Category category = categories.get(position);
            final String categoryId = category.categoryId;
            final String categoryName = category.categoryName;
            if (categoryId != null) {
                CategoryDatabase db = LiveCategoryAdapter.this.database;
                if (db != null) {
                    SharedPreferences sharedPref = context != null ? context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE) : null;
                    // prepareLocks runs with the "loginprefsmultiuser" user id (-1 when absent)
                    // before the lookup, on every bind of a row with a category id.
                    db.prepareLocks(sharedPref.getInt("userID", -1));
                }

                CategoryDatabase lockDatabase = LiveCategoryAdapter.this.database;
                LockEntry lock;
                if (lockDatabase != null) {
                    SharedPreferences sharedPref = context != null ? context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE) : null;
                    lock = lockDatabase.getLockEntry(username, categoryId, sharedPref.getInt("userID", -1));
                } else {
                    lock = null;
                }
                // The lookup result goes into the shared selectedLock field, which the code below
                // reads back to pick the icon.
                selectedLock = lock;

                int sdkInt = Build.VERSION.SDK_INT;
                // Older platforms also get the plain image resource
                if (sdkInt <= Build.VERSION_CODES.LOLLIPOP) {
                    View itemView = holder.itemView;
                    ((ImageView) itemView.findViewById(R.id.iv_lock_staus)).setImageResource(R.drawable.lock_open);
                }

                // The open-lock icon is set first as the default, so a recycled row that was
                // locked does not keep the closed icon when this category is unlocked or has no
                // entry.
                View itemView = holder.itemView;
                ImageView lockIcon = itemView.findViewById(R.id.iv_lock_staus);
                ViewHelpers.setImageDrawable(context, R.drawable.lock_open, null, lockIcon);
                LockEntry currentLock = selectedLock;
                if (currentLock != null) {
                    String lockStatus = currentLock.lockStatus;
                    // "1" marks a locked category
                    if (lockStatus != null && StringsKt.equals(lockStatus, "1", false)) {
                        if (sdkInt <= Build.VERSION_CODES.LOLLIPOP) {
                            itemView = holder.itemView;
                            ((ImageView) itemView.findViewById(R.id.iv_lock_staus)).setImageResource(R.drawable.lock);
                        }

                        itemView = holder.itemView;
                        lockIcon = itemView.findViewById(R.id.iv_lock_staus);
                        ViewHelpers.setImageDrawable(context, R.drawable.lock, null, lockIcon);
                    }
                }
            }

            // The name and click listener are applied whenever categories is non-null, whether or
            // not the category has an id.
            View select = holder.itemView;
            TextView tvCategoryName = (TextView) select.findViewById(R.id.tv_category_name);
            if (tvCategoryName != null) {
                tvCategoryName.setText(category.categoryName);
            }

            select = holder.itemView;
            RelativeLayout relative = (RelativeLayout) select.findViewById(R.id.rl_category);
            // A new listener on each bind ties the click to this row's id, label and holder, so a
            // recycled row toggles the category it now shows.
            relative.setOnClickListener(new CategoryClickListener(this, categoryId, holder, categoryName));
        }

        View outerView = holder.itemView;
        RelativeLayout relative = (RelativeLayout) outerView.findViewById(R.id.rl_category1);
        // The key listener sits on rl_category1 and forwards select keys to rl_category, so remote
        // keys and taps reach the same click handler.
        relative.setOnKeyListener(new CategoryKeyListener(holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewHelpers.inflate(parent, R.layout.layout_live_category_list_item, parent, false,
                "LayoutInflater.from(pare\u2026list_item, parent, false)");
        LiveCategoryAdapter.CategoryViewHolder holder = new LiveCategoryAdapter.CategoryViewHolder(view);
        this.lastHolder = holder;
        return holder;
    }

    public final void showNoRecordFound(String text, TextView tvNoRecordFound) {
        // Filtering runs on a new background thread through CategoryFilterTask, using the search
        // text and the no-record view, and each call starts another thread.
        Thread thread = new Thread(new CategoryFilterTask(this, text, tvNoRecordFound));
        thread.start();
    }

    @Override
    public int getItemCount() {
        ArrayList<Category> categories = this.categories;
        // Counts categories, not allCategories.
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, so the view type is always 0.
        return 0;
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
