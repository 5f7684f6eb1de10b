/*
 * Toggles the parental lock on one live category when its row is clicked. It looks up the stored
 * lock entry by username, category id and the "userID" value from the "loginprefsmultiuser"
 * preferences (-1 when absent). The result goes into the adapter's shared selectedLock field. A
 * status of "1" is rewritten as "0" with the open-lock icon, and "0" becomes "1" with the
 * closed-lock icon. Any other status on a non-null entry is overwritten as locked and added, and a
 * null entry ends the click with no change. Each change ends with a toast of the localized locked
 * or unlocked text followed by the label, shown only when a context is set.
 */
package app.ui.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.iptvBlinkPlayertest.R;

import app.ui.utils.common.DataHelper;
import app.model.db.CategoryDatabase;
import app.model.db.LockEntry;

import kotlin.text.StringsKt;

public final class CategoryClickListener implements View.OnClickListener {
    public CategoryClickListener(LiveCategoryAdapter categoryAdapter, String categoryId, LiveCategoryAdapter.CategoryViewHolder viewHolder, String categoryLabel) {
        itemId = categoryId;
        holder = viewHolder;
        label = categoryLabel;
        adapter = categoryAdapter;
    }

    @Override
    public final void onClick(View view) {
        CategoryDatabase database = adapter.database;
        LockEntry lock;
        if (database != null) {
            String username = adapter.username;
            SharedPreferences sharedPref;
            if (adapter.context != null) {
                sharedPref = adapter.context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);
            } else {
                sharedPref = null;
            }
            // The result replaces adapter.selectedLock, the same field onBindViewHolder writes, so
            // the branches below act on this fresh lookup rather than on the row bound last.
            lock = database.getLockEntry(username, itemId, sharedPref.getInt("userID", -1));
        } else {
            lock = null;
        }

        adapter.selectedLock = lock;
        // Locked ("1"): unlock it
        if (adapter.selectedLock != null) {
            String lockStatus = adapter.selectedLock.lockStatus;
            if (lockStatus != null) {
                // Passing false makes the comparison case-sensitive, so only exactly "1" matches.
                if (StringsKt.equals(lockStatus, "1", false)) {
                    // The icon changes first, so the row shows open even when no database is
                    // attached and nothing is stored.
                    View itemView = holder.itemView;
                    ((ImageView) itemView.findViewById(R.id.iv_lock_staus)).setImageResource(R.drawable.lock_open);
                    CategoryDatabase lockDatabase = adapter.database;
                    if (lockDatabase != null) {
                        String username = adapter.username;
                        Context context = adapter.context;
                        SharedPreferences sharedPref;
                        if (context != null) {
                            sharedPref = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);
                        } else {
                            sharedPref = null;
                        }
                        lockDatabase.updateLockStatus(username, itemId, "0", sharedPref.getInt("userID", -1));
                    }

                    Context ctx = adapter.context;
                    if (ctx == null) {
                        // With no context there is no toast, but the stored change above has
                        // already happened.
                        return;
                    }

                    DataHelper helper = DataHelper.INSTANCE;
                    String message = ctx.getResources().getString(R.string.unlocked);
                    // The message is the localized string, a space, then the label; for a category
                    // labelled News this gives "<unlocked text> News".
                    StringBuilder sb = new StringBuilder()
                        .append(message)
                        .append(' ')
                        .append(label);
                    helper.showToast(ctx, sb.toString());
                    // Without this return, control would fall through to the final section, which
                    // rewrites the same entry as locked and adds it again.
                    return;
                }
            }
        }

        // Unlocked ("0"): lock it
        if (adapter.selectedLock != null) {
            String lockStatus = adapter.selectedLock.lockStatus;
            if (lockStatus != null) {
                // This mirrors the branch above: "0" becomes "1", with the closed-lock icon and
                // the locked message.
                if (StringsKt.equals(lockStatus, "0", false)) {
                    View itemView = holder.itemView;
                    ((ImageView) itemView.findViewById(R.id.iv_lock_staus)).setImageResource(R.drawable.lock);

                    CategoryDatabase lockDatabase = adapter.database;
                    SharedPreferences sharedPref;
                    if (lockDatabase != null) {
                        String username = adapter.username;
                        Context context = adapter.context;
                        if (context != null) {
                            sharedPref = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);
                        } else {
                            sharedPref = null;
                        }
                        lockDatabase.updateLockStatus(username, itemId, "1", sharedPref.getInt("userID", -1));
                    }

                    Context ctx = adapter.context;
                    if (ctx == null) {
                        return;
                    }

                    DataHelper helper = DataHelper.INSTANCE;
                    String message = ctx.getResources().getString(R.string.locked);
                    StringBuilder sb = new StringBuilder()
                        .append(message)
                        .append(' ')
                        .append(label);
                    helper.showToast(ctx, sb.toString());
                    return;
                }
            }
        }

        // No stored state yet: create a locked entry
        LockEntry entry = adapter.selectedLock;
        // A null entry means the lookup returned nothing or no database is attached, so the click
        // changes nothing.
        if (entry == null) {
            return;
        }

        SharedPreferences sharedPref;
        // The entry filled in here is the object the lookup returned, now marked locked and tied
        // to this category, username and user id.
        entry.categoryId = itemId;
        entry.username = adapter.username;
        entry.lockStatus = "1";
        Context context = adapter.context;
        if (context != null) {
            sharedPref = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);
        } else {
            sharedPref = null;
        }

        entry.userId = sharedPref.getInt("userID", -1);
        database = adapter.database;
        if (database != null) {
            database.addLockEntry(adapter.selectedLock);
        }

        // The closed-lock icon is shown whether or not a database stored the entry.
        View itemView = holder.itemView;
        ((ImageView) itemView.findViewById(R.id.iv_lock_staus)).setImageResource(R.drawable.lock);
        Context ctx = adapter.context;
        if (ctx == null) {
            return;
        }

        DataHelper helper = DataHelper.INSTANCE;
        String message = ctx.getResources().getString(R.string.locked);
        StringBuilder sb = new StringBuilder()
            .append(message)
            .append(' ')
            .append(label);
        helper.showToast(ctx, sb.toString());
    }

    public final LiveCategoryAdapter adapter;
    public final String itemId;
    public final LiveCategoryAdapter.CategoryViewHolder holder;
    public final String label;
}
