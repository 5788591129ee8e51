/*
 * Backs a list of attendees: getCount, getItem and getView read attendeeInfos, which the name
 * filter swaps for a filtered list before refreshing the view. The first filter run saves the
 * unfiltered list in orig and every later run searches orig, so both narrowing and widening a
 * query work. Rows are recycled through a ViewHolder kept in the row's tag, and each bind sets the
 * texts, starts the image load and sets a new click listener.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briravel.social.LoadFacebookUserPublicUrl;
import com.briravel.social.R;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Attendee rows: name, designation and organization, and the profile image. A row whose
 * attendee has a Facebook id opens that profile. The sorted panels extend this adapter and only
 * pass a sorted copy of the list.
 */
public class CustomAdapterAttendeeList extends BaseAdapter {
    private Activity activity;
    private List<AttendeeInfo> attendeeInfos;
    /**
     * Null until the first filter run; from then on it holds the full list, while attendeeInfos
     * may be a subset of it.
     */
    private List<AttendeeInfo> orig;
    private ImageLoader imageLoader;

    public CustomAdapterAttendeeList(Activity mActivity, List<AttendeeInfo> attendeeList) {
        this.activity = mActivity;
        // The caller's list is held by reference, not copied, so later changes to it show after
        // notifyDataSetChanged.
        this.attendeeInfos = attendeeList;
        imageLoader = new ImageLoader(activity);
    }

    /**
     * A sorted copy, so the caller's list keeps its order.
     */
    protected static List<AttendeeInfo> sorted(List<AttendeeInfo> attendeeList, Comparator<AttendeeInfo> order) {
        // Sorting the new ArrayList leaves the caller's list in its order; the copy holds the same
        // AttendeeInfo objects.
        List<AttendeeInfo> copy = new ArrayList<AttendeeInfo>(attendeeList);
        Collections.sort(copy, order);
        return copy;
    }

    /**
     * Matches the constraint against first and last name, ignoring case. The full list is kept on
     * the first run, so every search starts from all attendees.
     */
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter calls this on the main thread, so replacing the list and notifying here
                // is where the rows change.
                attendeeInfos = (List<AttendeeInfo>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<AttendeeInfo> filldata = new ArrayList<AttendeeInfo>();
                // Saving orig only when null keeps the first list the adapter showed as the base
                // for every later search.
                if (orig == null)
                    orig = attendeeInfos;
                // A null constraint becomes "", which every name contains, so a null or empty
                // query brings back all attendees.
                String text = constraint == null ? "" : constraint.toString().toLowerCase();
                for (AttendeeInfo g : orig) {
                    // First and last name are matched separately: "an" matches "Ana" and "Dan",
                    // but "ana lee" matches neither "Ana" nor "Lee", because the space spans both
                    // names.
                    if (g.getFirstname().toLowerCase().contains(text) || g.getLastname().toLowerCase().contains(text))
                        filldata.add(g);
                }
                filterResults.values = filldata;
                return filterResults;
            }
        };
    }

    @Override
    public int getCount() {
        return attendeeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return attendeeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when filtering reorders or removes rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A fresh row is inflated only when there is none to recycle; its views are looked up once
        // and stored in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.layout_attendee_list, parent, false);
            viewHolder.tvAttendeeName = (TextView) convertView.findViewById(R.id.tvAttendeeName);
            viewHolder.tvAttendeeDesignation = (TextView) convertView.findViewById(R.id.tvAttendeeDesignation);
            viewHolder.tvAttendeeOrganization = (TextView) convertView.findViewById(R.id.tvAttendeeOrganization);
            viewHolder.ivAttendeeProfile = (ImageView) convertView.findViewById(R.id.ivAttendeeProfile);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AttendeeInfo attendee = attendeeInfos.get(position);
        viewHolder.tvAttendeeName.setText(attendee.getFirstname() + " " + attendee.getLastname());
        viewHolder.tvAttendeeDesignation.setText(attendee.getDesignation());
        viewHolder.tvAttendeeOrganization.setText(attendee.getOrganization());
        // The image address is the thumbnail base URL followed by the attendee's profile_img
        // value.
        imageLoader.DisplayImage(UtilityEventApp.URL_COVERIMAGE_EVENT_THUMB + attendee.getProfile_img(), viewHolder.ivAttendeeProfile, false, new ProgressBar(activity), false, R.drawable.blank_button);

        // The listener is set on every bind, so a recycled row acts on its current attendee.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Attendees with an empty Facebook id do nothing on tap; otherwise the whole
                // AttendeeInfo goes to the profile screen as the "attendee_facebook" extra.
                if (!attendee.getFb_id().isEmpty()) {
                    Intent intent = new Intent(activity, LoadFacebookUserPublicUrl.class);
                    intent.putExtra("attendee_facebook", attendee);
                    activity.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the looked-up views of one row, so a recycled row skips findViewById.
     */
    public class ViewHolder {
        private TextView tvAttendeeName;
        private TextView tvAttendeeDesignation;
        private TextView tvAttendeeOrganization;
        private ImageView ivAttendeeProfile;
    }
}
