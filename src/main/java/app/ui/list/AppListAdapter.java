/*
 * Shows a list of application entries, each row with its label, package name and icon, all
 * resolved through the package manager taken from the given context. Each bound row gets an
 * AppItemClickListener carrying the row position, which calls back into the AppClickCallback with
 * the chosen app. That listener reads the adapter's public apps, packageManager and clickListener
 * fields directly, so those fields must stay set while rows are clickable.
 */
package app.ui.list;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iptvBlinkPlayertest.R;

import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<ApplicationInfo> apps;
    public PackageManager packageManager;
    public AppClickCallback clickListener;

    public interface AppClickCallback {
        void onAppSelected(View view, String appName, String packageName);
    }

    public AppListAdapter(Context context, List<? extends ApplicationInfo> appInfoList, AppClickCallback mClickListener) {
        this.context = context;
        // The list is stored as given, not copied. The unchecked cast lets a list of any
        // ApplicationInfo subtype be kept here.
        apps = (List<ApplicationInfo>) appInfoList;
        PackageManager manager = context.getPackageManager();
        packageManager = manager;
        clickListener = mClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_externalplayer_layout, parent, false);
        return new AppListAdapter.AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, int position) {
        final RecyclerView.ViewHolder holder = (AppViewHolder) hold;
        View itemView = holder.itemView;
        TextView appName = (TextView) itemView.findViewById(R.id.tv_appname);
        appName.setText(apps.get(position).loadLabel(packageManager));

        itemView = holder.itemView;
        TextView packageName = (TextView) itemView.findViewById(R.id.tv_packagename);
        packageName.setText(apps.get(position).packageName);

        itemView = holder.itemView;
        ImageView logo = (ImageView) itemView.findViewById(R.id.iv_app_logo);
        logo.setImageDrawable(apps.get(position).loadIcon(packageManager));

        itemView = holder.itemView;
        LinearLayout outerlinear = (LinearLayout) itemView.findViewById(R.id.ll_outer);
        // A new listener is attached on every bind, so a recycled row reports the position it now
        // shows, not the one it first showed.
        outerlinear.setOnClickListener(new AppItemClickListener(this, position));
        // Focus is requested for every bound row, so the row bound last takes focus if it can.
        itemView = holder.itemView;
        ((LinearLayout) itemView.findViewById(R.id.ll_outer)).requestFocus();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public AppViewHolder(View itemView) {
            super(itemView);
        }
    }
}
