/*
 * Feeds a RecyclerView navigation drawer in which each row shows the title from data and the icon
 * drawable from icon at the same position. The static selected_item picks the highlighted row: its
 * title and icon tint come from a colour parsed from generalHelper.loadPreferences, and every
 * other row uses navigation_unselect. onBindViewHolder then matches the title against fixed names
 * to set visibility and margins. "Edit Profile", "Notes List", "Bookmark List" and "Logout"
 * collapse to GONE unless usaerLoginPreferenceUtil.isRegisterCompleately() returns true. data and
 * icon must stay aligned by index, and the row count comes from icon.
 */
package com.zenbetra.adapterorganization;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.briravel.social.NavDrawerItem;
import com.briravel.social.R;

import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapterOrganizer extends RecyclerView.Adapter<NavigationDrawerAdapterOrganizer.MyViewHolder> {
    /**
     * Static, so every instance shares it. onBindViewHolder reads it only while binding, so a new
     * value shows only after the affected rows are bound again.
     */
    public static int selected_item = 0;
    /**
     * delete removes from these lists, so callers must pass lists that support remove. Lists from
     * Collections.emptyList or Arrays.asList throw UnsupportedOperationException.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    List<NavDrawerItem> icon = Collections.emptyList();
    /**
     * Both fields are overwritten on every onCreateViewHolder call, so they only ever refer to the
     * most recently created row.
     */
    View view = null;
    MyViewHolder holder = null;
    boolean isActive;
    private Context context;
    private GeneralHelper generalHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private LayoutInflater inflater;

    public NavigationDrawerAdapterOrganizer(Context context, List<NavDrawerItem> data, List<NavDrawerItem> icon) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.icon = icon;
        generalHelper = new GeneralHelper(context);
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(context);
    }

    /**
     * Removes the same index from both lists to keep titles and icons aligned, then notifies the
     * RecyclerView so that later rows shift up by one.
     */
    public void delete(int position) {
        data.remove(position);
        icon.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still lets the layout's params be resolved.
        view = inflater.inflate(R.layout.nav_drawer_row_organizer, parent, false);
        holder = new MyViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both branches set title colour and icon tint, so a recycled row never keeps a highlight
        // from its earlier position.
        if (position == selected_item) {
            holder.title.setTextColor(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            holder.icon.setColorFilter(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.navigation_unselect));
            holder.icon.setColorFilter(context.getResources().getColor(R.color.navigation_unselect));

        }
        // getItemCount uses icon, so data must hold at least as many items as icon.
        NavDrawerItem current = data.get(position);
        NavDrawerItem iconItem = icon.get(position);
        holder.title.setText(current.getTitle());
        holder.icon.setImageResource(iconItem.getIcons());
        // Titles are compared ignoring case. A title that matches none of these names keeps
        // whatever visibility and layout params its recycled holder last received.
        if (current.getTitle().equalsIgnoreCase("Events")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are 25dp left and 16dp top and bottom, converted to pixels. At density 2.0
            // this gives 50 px and 32 px.
            layoutParams.setMargins(convertDipToPixels(context, 25.00f), convertDipToPixels(context, 16.00f), 0, convertDipToPixels(context, 16.00f));
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(layoutParams);
        }
        // Same visible layout as "Events", with no registration check.
        if (current.getTitle().equalsIgnoreCase("Members")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(convertDipToPixels(context, 25.00f), convertDipToPixels(context, 16.00f), 0, convertDipToPixels(context, 16.00f));
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(layoutParams);
        }
        if (current.getTitle().equalsIgnoreCase("Polls")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(convertDipToPixels(context, 25.00f), convertDipToPixels(context, 16.00f), 0, convertDipToPixels(context, 16.00f));
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(layoutParams);
        }
        if (current.getTitle().equalsIgnoreCase("Post your requirement")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(convertDipToPixels(context, 25.00f), convertDipToPixels(context, 16.00f), 0, convertDipToPixels(context, 16.00f));
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(layoutParams);
        }
        // Shown only once isRegisterCompleately() is true. Otherwise the row is GONE and its top
        // and bottom margins are 0dp, which converts to (int) 0.5 = 0 px.
        if (current.getTitle().equalsIgnoreCase("Edit Profile")) {
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(convertDipToPixels(context, 25.00f), convertDipToPixels(context, 16.00f), 0, convertDipToPixels(context, 16.00f));
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(convertDipToPixels(context, 25.00f), convertDipToPixels(context, 0.00f), 0, convertDipToPixels(context, 0.00f));
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(layoutParams);
            }
        }
        // Follows the same registration rule as "Edit Profile".
        if (current.getTitle().equalsIgnoreCase("Notes List")) {
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(convertDipToPixels(context, 25.00f), convertDipToPixels(context, 16.00f), 0, convertDipToPixels(context, 16.00f));
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(convertDipToPixels(context, 25.00f), convertDipToPixels(context, 0.00f), 0, convertDipToPixels(context, 0.00f));
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(layoutParams);
            }
        }
        // Follows the same registration rule as "Edit Profile".
        if (current.getTitle().equalsIgnoreCase("Bookmark List")) {
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(convertDipToPixels(context, 25.00f), convertDipToPixels(context, 16.00f), 0, convertDipToPixels(context, 16.00f));
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(convertDipToPixels(context, 25.00f), convertDipToPixels(context, 0.00f), 0, convertDipToPixels(context, 0.00f));
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(layoutParams);
            }
        }
        // Always visible, whatever the registration state.
        if (current.getTitle().equalsIgnoreCase("Help and info")) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(convertDipToPixels(context, 25.00f), convertDipToPixels(context, 16.00f), 0, convertDipToPixels(context, 16.00f));
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(layoutParams);
        }
        // Hidden until registration is complete, like "Edit Profile".
        if (current.getTitle().equalsIgnoreCase("Logout")) {
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(convertDipToPixels(context, 25.00f), convertDipToPixels(context, 16.00f), 0, convertDipToPixels(context, 16.00f));
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(convertDipToPixels(context, 25.00f), convertDipToPixels(context, 0.00f), 0, convertDipToPixels(context, 0.00f));
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from icon, not data, so delete must shrink both lists together.
        return icon.size();
    }

    /**
     * Converting dip to px
     */
    private int convertDipToPixels(Context context, float dips) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density
        // 1.5, 25dp gives 37.5 + 0.5 = 38 px, and 16dp gives 24.5, which truncates to 24 px.
        return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Looks up the title, icon and row container once, when the RecyclerView creates the row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        RelativeLayout relNavBar;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.ivIconNav);
            relNavBar = (RelativeLayout) itemView.findViewById(R.id.relNavBar);
        }
    }
}
