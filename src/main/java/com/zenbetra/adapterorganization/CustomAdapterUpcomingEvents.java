/*
 * Shows a list of upcoming events, one row per EventUpcomingInfo, with date, time, name, attendee
 * count, address and a cover thumbnail. getView binds each row through a ViewHolder kept in the
 * row's tag. Its click handlers either store the event id through GeneralHelper.savePreferences
 * and relaunch HomeActivity in a cleared task, or open a share chooser built by shareTextImage.
 * getFilter narrows the list by a text match on name or address: it swaps eventUpcomingInfos for
 * the matches, while orig keeps the list seen on the first filter pass, so getCount, getItem and
 * getView always read the current filtered list.
 */
package com.zenbetra.adapterorganization;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbetra.social.been.EventUpcomingInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.briravel.social.ActivityIndicator;
import com.briravel.social.HomeActivity;
import com.briravel.social.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CustomAdapterUpcomingEvents extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list reference itself, so later
     * changes the caller makes to that list appear after notifyDataSetChanged.
     */
    private ArrayList<EventUpcomingInfo> eventUpcomingInfos = new ArrayList<EventUpcomingInfo>();
    private ArrayList<String> myEventIds = new ArrayList<String>();
    /**
     * Holds the unfiltered list. It is captured on the first filter pass and never reset, so every
     * later filter searches that same list even after eventUpcomingInfos has been swapped for
     * filtered results.
     */
    private List<EventUpcomingInfo> orig;
    private GeneralHelper generalHelper;
    private ImageLoader imageLoader;
    private ActivityIndicator activityIndicator;
    private Typeface typeface;

    public CustomAdapterUpcomingEvents(Activity mActivity, ArrayList<EventUpcomingInfo> eventUpcomingInfo, ArrayList<String> myEventsArray) {
        this.activity = mActivity;
        this.eventUpcomingInfos = eventUpcomingInfo;
        this.myEventIds = myEventsArray;
        generalHelper = new GeneralHelper(activity);
        imageLoader = new ImageLoader(activity);
        activityIndicator = new ActivityIndicator(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        // The click handlers in getView call show() on this same indicator before they navigate
        // away.
        activityIndicator.dismiss();
    }

    /**
     * Each call builds a new Filter. The Android Filter runs performFiltering on a worker thread
     * and publishResults on the UI thread.
     */
    public Filter getFilter() {
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // Swaps the backing list for the matches, so getCount and getView now see only the
                // filtered rows. For example, constraint "" matches every item in orig and
                // restores the full list.
                eventUpcomingInfos = (ArrayList<EventUpcomingInfo>) results.values;
                notifyDataSetChanged();

            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<EventUpcomingInfo> filldata = new ArrayList<EventUpcomingInfo>();
                // The first pass keeps the list currently shown as the source for all later
                // searches.
                if (orig == null)
                    orig = eventUpcomingInfos;
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (EventUpcomingInfo g : orig) {
                            // A row matches when its name or its address contains the constraint
                            // as a substring, ignoring case. For example, "park" matches an
                            // address "Central PARK Road".
                            if (g.getEvent_name().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getEvent_name().toUpperCase().contains(constraint.toString().toUpperCase()) ||
                                    g.getAddress().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getAddress().toUpperCase().contains(constraint.toString().toUpperCase()))
                                filldata.add(g);
                        }
                    }
                    // Only a non-null constraint sets values. With a null constraint the results
                    // carry no values.
                    filterResults.values = filldata;
                }
                return filterResults;
            }
        };
        return filter;
    }

    @Override
    public int getCount() {
        return eventUpcomingInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return eventUpcomingInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever filtering reorders or removes rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        inflater = activity.getLayoutInflater();
        final ViewHolder viewHolder;
        // A new row is inflated, its views are looked up and given the typeface once, and then the
        // holder is stored in the tag. A recycled row reuses that holder and keeps its typefaces.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_event_list_organizer, parent, false);
            viewHolder.tvEventDate = (TextView) convertView.findViewById(R.id.tvEventDate);
            viewHolder.tvEventTime = (TextView) convertView.findViewById(R.id.tvEventTime);
            viewHolder.tvEventName = (TextView) convertView.findViewById(R.id.tvEventName);
            viewHolder.tvEventAttendeeCount = (TextView) convertView.findViewById(R.id.tvEventAttendeeCount);
            viewHolder.tvEventAddress = (TextView) convertView.findViewById(R.id.tvEventAddress);
            viewHolder.tvEventLoc = (TextView) convertView.findViewById(R.id.tvEventLoc);
            viewHolder.ivEventBanner = (ImageView) convertView.findViewById(R.id.ivEventBanner);
            viewHolder.ivShareEvent = (ImageView) convertView.findViewById(R.id.ivShareEvent);
            viewHolder.ivEventBookmark = (ImageView) convertView.findViewById(R.id.ivEventBookmark);
            viewHolder.ivJoinButton = (ImageView) convertView.findViewById(R.id.ivJoinButton);
            viewHolder.relJoinButton = (RelativeLayout) convertView.findViewById(R.id.relJoinButton);
            viewHolder.relEventAdd = (RelativeLayout) convertView.findViewById(R.id.relEventAdd);
            viewHolder.relEventShare = (RelativeLayout) convertView.findViewById(R.id.relEventShare);


            viewHolder.tvEventDate.setTypeface(typeface, Typeface.BOLD);
            viewHolder.tvEventTime.setTypeface(typeface);
            viewHolder.tvEventName.setTypeface(typeface);
            viewHolder.tvEventAttendeeCount.setTypeface(typeface);
            viewHolder.tvEventAddress.setTypeface(typeface);
            viewHolder.tvEventLoc.setTypeface(typeface);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the text, so a recycled row never keeps the previous event's name. The
        // same pattern is used for the other text fields below.
        if (!eventUpcomingInfos.get(position).getEvent_name().equalsIgnoreCase("")) {
            viewHolder.tvEventName.setText(eventUpcomingInfos.get(position).getEvent_name());
        } else {
            viewHolder.tvEventName.setText("");
        }
        if (!eventUpcomingInfos.get(position).getEvent_attendee_count().equalsIgnoreCase("")) {
            viewHolder.tvEventAttendeeCount.setText(eventUpcomingInfos.get(position).getEvent_attendee_count());
        } else {
            viewHolder.tvEventAttendeeCount.setText("");
        }
        long currentDate = System.currentTimeMillis();
        // The join button shows only when a start time exists and lies after the current time in
        // epoch milliseconds. An Is_join value of "1" selects going_icon, and any other value
        // selects join_icon.
        if (!eventUpcomingInfos.get(position).getEvent_start_time_mili().equalsIgnoreCase("")
                && Long.parseLong(eventUpcomingInfos.get(position).getEvent_start_time_mili()) > currentDate) {
            viewHolder.relJoinButton.setVisibility(View.VISIBLE);
            if (eventUpcomingInfos.get(position).getIs_join().equalsIgnoreCase("1")) {
                viewHolder.ivJoinButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.going_icon));
            } else {
                viewHolder.ivJoinButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.join_icon));
            }
        } else {
            viewHolder.relJoinButton.setVisibility(View.GONE);
        }

        // The background colour is parsed from the string returned by
        // generalHelper.loadPreferences. Color.parseColor throws IllegalArgumentException if that
        // string is not a colour.
        viewHolder.relJoinButton.setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));

        // The thumbnail URL is the UtilityEventApp.URL_COVERIMAGE_EVENT_THUMB prefix followed by
        // the event's cover image name. cover_image_default is passed as the fallback drawable,
        // and each bind creates a new ProgressBar.
        imageLoader.DisplayImage(UtilityEventApp.URL_COVERIMAGE_EVENT_THUMB + eventUpcomingInfos.get(position).getEvent_cover_img(), viewHolder.ivEventBanner, false, new ProgressBar(activity), false, R.drawable.cover_image_default);
        if (!eventUpcomingInfos.get(position).getEvent_start_time_mili().equalsIgnoreCase("")) {
            long date = Long.parseLong(eventUpcomingInfos.get(position).getEvent_start_time_mili());
            // The "dd" format gives a two-digit day, which is parsed to an int. For example, "03"
            // becomes 3.
            int dateDay = Integer.parseInt((String) DateFormat.format("dd", date));
            //will get Dynamic date suffix
            String dayNumberSuffix = getDayNumberSuffix(dateDay);
            // The suffix is embedded as a quoted literal. For day 22 the pattern prints " 22nd "
            // followed by the month name, a comma and the year. No Locale is passed, so the month
            // name follows the device's default locale.
            SimpleDateFormat formatter = new SimpleDateFormat(" d'" + dayNumberSuffix + " 'MMMM, yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            String strDate = formatter.format(calendar.getTime());
            // Html.fromHtml parses the string as HTML; plain text passes through unchanged.
            viewHolder.tvEventDate.setText(Html.fromHtml(strDate));

            viewHolder.tvEventDate.setTextColor(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        } else {
            viewHolder.tvEventDate.setText("");
        }
        if (!eventUpcomingInfos.get(position).getAddress().equalsIgnoreCase("")) {
            viewHolder.tvEventAddress.setText(eventUpcomingInfos.get(position).getAddress());
        } else {
            viewHolder.tvEventAddress.setText("");
        }
        if (!eventUpcomingInfos.get(position).getEvent_start_time_mili().equalsIgnoreCase("")) {
            long startTime = Long.parseLong(eventUpcomingInfos.get(position).getEvent_start_time_mili());
            // Locale.US fixes the markers as "AM" and "PM" so the replace below can lowercase
            // them. For example, "07:05 PM" becomes "07:05 pm", and hh gives a zero-padded 12-hour
            // clock.
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            String time = formatter.format(calendar.getTime());
            String timeStart = time.replace("AM", "am").replace("PM", "pm");
            viewHolder.tvEventTime.setText(timeStart);
        } else {
            viewHolder.tvEventTime.setText("");
        }


        // Listeners are set again on every bind, replacing those of a recycled row, so each
        // captures the position of the row currently shown.
        viewHolder.relEventAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityIndicator.show();
                // The event id is saved first, then HomeActivity is started with NEW_TASK and
                // CLEAR_TASK, which drops the existing task's activities.
                // overridePendingTransition(0, 0) turns off the transition animation.
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID, eventUpcomingInfos.get(position).getEvent_id());
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        });
        viewHolder.ivEventBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityIndicator.show();
                System.out.println("Upcoming event id --"+eventUpcomingInfos.get(position).getEvent_id());
                generalHelper.savePreferences(UtilityEventApp.EVENT_ID, eventUpcomingInfos.get(position).getEvent_id());
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        });
        viewHolder.relEventShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the date text already shown in the row rather than the raw milliseconds.
                // A row without a start time shares an empty date.
                shareTextImage(eventUpcomingInfos.get(position).getEvent_name(), viewHolder.tvEventDate.getText().toString(), eventUpcomingInfos.get(position).getAddress());
            }
        });
        viewHolder.relJoinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityIndicator.show();

                generalHelper.savePreferences(UtilityEventApp.EVENT_ID, eventUpcomingInfos.get(position).getEvent_id());
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        });
        return convertView;
    }
    /**
     * Caches the row's view lookups so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        private TextView tvEventDate;
        private TextView tvEventTime;
        private TextView tvEventName;
        private TextView tvEventAttendeeCount;
        private TextView tvEventAddress;
        private TextView tvEventLoc;
        private ImageView ivEventBanner;
        private ImageView ivShareEvent;
        private ImageView ivEventBookmark;
        private ImageView ivJoinButton;
        private RelativeLayout relJoinButton;
        private RelativeLayout relEventAdd;
        private RelativeLayout relEventShare;
    }

    /**
     * Days 11 to 13 take "th" before the last digit is checked. Otherwise the last digit decides:
     * 1 gives "st", 22 gives "nd", 23 gives "rd", 12 gives "th" and 31 gives "st".
     */
    private String getDayNumberSuffix(int day) {
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Sends plain text through a chooser, with subject "Event Detail" and a body that lists name,
     * date and address on separate lines followed by fixed closing text. CLEAR_WHEN_TASK_RESET
     * clears the chosen activity from the task when that task is reset.
     */
    private void shareTextImage(String event_name, String event_date, String event_address) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, "Event Detail");
        share.putExtra(Intent.EXTRA_TEXT,
                "\nEvent Name: " + event_name + "\nEvent Date: " + event_date + "\nEvent Address: " + event_address + "\n\n" + "Join the event to network with geople coming to the event.\n" + "https://play.google.com/store/apps/details?id=com.briravel.social");

        activity.startActivity(Intent.createChooser(share, "Share!"));
    }
}
