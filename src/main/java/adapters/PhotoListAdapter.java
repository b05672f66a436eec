/*
 * Shows a list of apps, each a name and a store package, and sends a tap to the store listing of
 * the tapped app. The static parse turns JSON text into the App list before any adapter exists.
 * The adapter keeps that list and binds each row's name from it. On a click it looks up the
 * package at the same position to build a market: link.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rendanix.krishnaphotosuit.R;

/**
 * The more-apps list: one row per app showing its name; a tap opens the app's store page.
 */
public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.AppHolder> {
    public final Activity activity;
    public final List<App> apps;

    public PhotoListAdapter(Activity activity, List<App> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    /**
     * Reads a JSON array of {"name", "package"} objects; text that is not such an array (for
     * example nothing cached yet) gives an empty list.
     */
    public static List<App> parse(String json) {
        List<App> apps = new ArrayList<>();
        try {
            // The JSONArray constructor throws JSONException for text that is not an array, which
            // ends in the empty list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject app = array.getJSONObject(i);
                apps.add(new App(app.getString("name"), app.getString("package")));
            }
        } catch (JSONException e) {
            // An entry that is not an object, or lacks "name" or "package", also throws partway
            // through. Clearing drops the apps already added, so a partly bad array yields no apps
            // rather than some. For example, [{"name":"A","package":"a"},{"name":"B"}] gives an
            // empty list.
            apps.clear();
        }
        return apps;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(activity).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        holder.nameText.setText(apps.get(position).name);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class App {
        public final String name;
        public final String packageName;

        public App(String name, String packageName) {
            this.name = name;
            this.packageName = packageName;
        }
    }

    public class AppHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameText;

        public AppHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.appName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            String packageName = apps.get(getAdapterPosition()).packageName;
            // startActivity throws ActivityNotFoundException when no installed app handles market:
            // links, and this method does not catch it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
    }
}
