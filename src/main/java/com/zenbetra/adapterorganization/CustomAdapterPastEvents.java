/*
 * Binds a list of past events to list rows and lets the list be narrowed by a text search over
 * event name and address. getView reuses row views through a ViewHolder and fills each row's name,
 * attendee count, address, cover image, date and time from the event at that position. The Filter
 * keeps the unfiltered list in orig and swaps the filtered result into eventPastInfos, the list
 * every other method reads. The click handlers on a row save that event's id in preferences and
 * restart HomeActivity as a fresh task, and the share area opens a plain-text share chooser.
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

import com.zenbetra.social.been.EventPastInfo;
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

public class CustomAdapterPastEvents extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * The rows currently shown. The constructor replaces this empty list with the caller's list,
	 * and the filter replaces it again with each result, so positions always refer to whichever
	 * list was set last.
	 */
	private ArrayList<EventPastInfo> eventPastInfos = new ArrayList<EventPastInfo>();
	private ArrayList<String> myEventIds = new ArrayList<String>();
	private Typeface typeface;
	private GeneralHelper generalHelper;
	private ImageLoader imageLoader;
	/**
	 * Stays null until the first filtering, then keeps the list that was showing at that moment.
	 * Each later search runs over this full list, not over the previous narrowed result.
	 */
	private List<EventPastInfo> orig = null;
	private ActivityIndicator activityIndicator;

	/**
	 * Keeps references to the caller's lists rather than copies. The typeface is loaded once here
	 * and reused for every row.
	 */
	public CustomAdapterPastEvents(Activity mActivity, ArrayList<EventPastInfo> eventPastInfo, ArrayList<String> myEventID) {
		activity = mActivity;
		myEventIds = myEventID;
		generalHelper = new GeneralHelper(activity);
		imageLoader = new ImageLoader(activity);
		activityIndicator = new ActivityIndicator(activity);
		eventPastInfos = eventPastInfo;
		typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
	}

	public Filter getFilter() {
		return new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Runs on the UI thread after performFiltering finishes. notifyDataSetChanged
				// makes the list call getCount and getView again against the new list.
				eventPastInfos = (ArrayList<EventPastInfo>) results.values;
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults oReturn = new FilterResults();
				final ArrayList<EventPastInfo> results = new ArrayList<EventPastInfo>();
				// Captures the full list only on the first search, so clearing or changing the
				// constraint later can bring back rows hidden by an earlier search.
				if (orig == null)
					orig = eventPastInfos;
				if (constraint != null) {
					if (orig != null && orig.size() > 0) {
						for (final EventPastInfo g : orig) {
							// A row matches if its name or address contains the constraint, both
							// taken in the same case. For example, "chennai" and "Chennai" both
							// match the name "Chennai Meetup".
							if (g.getEvent_name().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getEvent_name().toUpperCase().contains(constraint.toString().toUpperCase())
									|| g.getAddress().toLowerCase().contains(constraint.toString().toLowerCase()) || g.getAddress().toUpperCase().contains(constraint.toString().toUpperCase()))
								results.add(g);
						}
					}
					// values is set only when the constraint is non-null. An empty constraint
					// keeps every row, because contains("") is true for any name or address.
					oReturn.values = results;
				}
				return oReturn;
			}
		};
	}
	
	@Override
	public int getCount() {
		return eventPastInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return eventPastInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so after a filter the same id can point at a different
		// event.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = activity.getLayoutInflater();
		ViewHolder holder;
		// A new row is inflated, its views are looked up once and stored in the tag, and the
		// typeface is set only then. A recycled row takes its holder from the tag and keeps the
		// typeface it already has.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_event_list_organizer, parent, false);

			holder.tvEventDate = (TextView) convertView.findViewById(R.id.tvEventDate);
			holder.tvEventTime = (TextView) convertView.findViewById(R.id.tvEventTime);
			holder.tvEventName = (TextView) convertView.findViewById(R.id.tvEventName);
			holder.tvEventAttendeeCount = (TextView) convertView.findViewById(R.id.tvEventAttendeeCount);
			holder.tvEventAddress = (TextView) convertView.findViewById(R.id.tvEventAddress);
			holder.tvEventLoc = (TextView) convertView.findViewById(R.id.tvEventLoc);

			holder.ivEventBanner = (ImageView) convertView.findViewById(R.id.ivEventBanner);
			holder.ivShareEvent = (ImageView) convertView.findViewById(R.id.ivShareEvent);
			holder.ivEventBookmark = (ImageView) convertView.findViewById(R.id.ivEventBookmark);
			holder.ivJoinButton = (ImageView) convertView.findViewById(R.id.ivJoinButton);

			holder.relJoinButton = (RelativeLayout) convertView.findViewById(R.id.relJoinButton);
			holder.relEventAdd = (RelativeLayout) convertView.findViewById(R.id.relEventAdd);
			holder.relEventShare = (RelativeLayout) convertView.findViewById(R.id.relEventShare);

			holder.tvEventDate.setTypeface(typeface, Typeface.BOLD);
			holder.tvEventTime.setTypeface(typeface);
			holder.tvEventName.setTypeface(typeface);
			holder.tvEventAttendeeCount.setTypeface(typeface);
			holder.tvEventAddress.setTypeface(typeface);
			holder.tvEventLoc.setTypeface(typeface);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		long currentDate = System.currentTimeMillis();

		// The join button shows only for events that start later than now. The empty check comes
		// first, so parseLong never sees "". An is_join of "1" shows the going icon, and any other
		// value shows the join icon.
		if (!eventPastInfos.get(position).getEvent_start_time_mili().equalsIgnoreCase("")
				&& Long.parseLong(eventPastInfos.get(position).getEvent_start_time_mili()) > currentDate) {
			holder.relJoinButton.setVisibility(View.VISIBLE);
			if (eventPastInfos.get(position).getIs_join().equalsIgnoreCase("1")) {
				holder.ivJoinButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.going_icon));

			} else {
				holder.ivJoinButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.join_icon));
			}
		} else {
			holder.relJoinButton.setVisibility(View.GONE);
		}
		// The value stored under this preference key is passed to Color.parseColor, which throws
		// IllegalArgumentException if it is not a colour string.
		holder.relJoinButton.setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));

		// Set event info to list
		if (!eventPastInfos.get(position).getEvent_name().equalsIgnoreCase("")) {
			holder.tvEventName.setText(eventPastInfos.get(position).getEvent_name());
		} else {
			holder.tvEventName.setText("");
		}

		if (!eventPastInfos.get(position).getEvent_attendee_count().equalsIgnoreCase("")) {
			holder.tvEventAttendeeCount.setText(eventPastInfos.get(position).getEvent_attendee_count());
		} else {
			holder.tvEventAttendeeCount.setText("");
		}

		// The cover image name is appended to the thumbnail base URL, with cover_image_default
		// passed as the fallback image.
		imageLoader.DisplayImage(UtilityEventApp.URL_COVERIMAGE_EVENT_THUMB + eventPastInfos.get(position).getEvent_cover_img(), holder.ivEventBanner, false, new ProgressBar(activity), false,
				R.drawable.cover_image_default);

		if (!eventPastInfos.get(position).getEvent_start_time_mili().equalsIgnoreCase("")) {
			
			long date = Long.parseLong(eventPastInfos.get(position).getEvent_start_time_mili());
			// Only the day of the month is read here, to pick its suffix. For day 22 the suffix is
			// "nd", so the pattern becomes " d'nd 'MMMM, yyyy" and the text has a leading space,
			// "22nd", the full month name, a comma and the year.
			int dateDay = Integer.parseInt((String) DateFormat.format("dd", date));
			String dayNumberSuffix = getDayNumberSuffix(dateDay);
			SimpleDateFormat formatter = new SimpleDateFormat(" d'" + dayNumberSuffix + " 'MMMM, yyyy");
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(date);
			String strDate = formatter.format(calendar.getTime());
			holder.tvEventDate.setText(Html.fromHtml(strDate));
			holder.tvEventDate.setTextColor(Color.parseColor(generalHelper.loadPreferences("#292c33")));
		} else {
			holder.tvEventDate.setText("");
		}

		if (!eventPastInfos.get(position).getAddress().equalsIgnoreCase("")) {
			holder.tvEventAddress.setText(eventPastInfos.get(position).getAddress());
		} else {
			holder.tvEventAddress.setText("");
		}

		if (!eventPastInfos.get(position).getEvent_start_time_mili().equalsIgnoreCase("")) {
			long startTime = Long.parseLong(eventPastInfos.get(position).getEvent_start_time_mili());
			// Locale.US makes the AM/PM marker read "AM" or "PM", so the replace calls below
			// always find it. For example, "07:05 PM" becomes "07:05 pm".
			SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(startTime);
			String time = formatter.format(calendar.getTime());
			String timeStart = time.replace("AM", "am").replace("PM", "pm");
			holder.tvEventTime.setText(timeStart);
		} else {
			holder.tvEventTime.setText("");
		}

		// Each listener captures this call's position but reads eventPastInfos when clicked, so it
		// uses whichever list is current at that moment.
		holder.relEventAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				activityIndicator.show();
				// The intent carries no extras. The chosen event reaches the next screen only
				// through this saved preference.
				generalHelper.savePreferences(UtilityEventApp.EVENT_ID, eventPastInfos.get(position).getEvent_id());
				System.out.println("Event ID -- " + eventPastInfos.get(position).getEvent_id());
				System.out.println("Event ID ID -- " + generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));
				Intent intent = new Intent(activity, HomeActivity.class);
				// These flags clear the existing task, so HomeActivity starts as its only
				// activity. overridePendingTransition(0, 0) then turns off the switch animation.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
				activity.overridePendingTransition(0, 0);
			}
		});

		holder.ivEventBanner.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				activityIndicator.show();
				generalHelper.savePreferences(UtilityEventApp.EVENT_ID, eventPastInfos.get(position).getEvent_id());
				System.out.println("Event ID -- " + eventPastInfos.get(position).getEvent_id());
				System.out.println("Event ID ID -- " + generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));
				Intent intent = new Intent(activity, HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
				activity.overridePendingTransition(0, 0);
			}
		});

		// The anonymous listener below needs a final reference to this row's holder.
		final ViewHolder viewHolder = holder;
		holder.relEventShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The date is taken from the text already shown in the row, so it is empty when
				// the event has no start time.
				shareTextImage(eventPastInfos.get(position).getEvent_name(), viewHolder.tvEventDate.getText().toString(), eventPastInfos.get(position).getAddress());
			}
		});

		holder.relJoinButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				activityIndicator.show();
				generalHelper.savePreferences(UtilityEventApp.EVENT_ID, eventPastInfos.get(position).getEvent_id());
				System.out.println("Event ID -- " + eventPastInfos.get(position).getEvent_id());
				System.out.println("Event ID ID -- " + generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));
				Intent intent = new Intent(activity, HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
				activity.overridePendingTransition(0, 0);
			}
		});
		return convertView;
	}

	public class ViewHolder {

		private TextView tvEventDate, tvEventTime, tvEventName, tvEventAttendeeCount, tvEventAddress, tvEventLoc;
		private ImageView ivEventBanner, ivShareEvent, ivEventBookmark, ivJoinButton;
		private RelativeLayout relJoinButton, relEventAdd, relEventShare;
	}
	
	/**
	 * Returns the English ordinal suffix for a day number. For example, 11 to 13 give "th", 21
	 * gives "st", 22 gives "nd", 23 gives "rd" and 24 gives "th".
	 */
	private String getDayNumberSuffix(int day) {
		String s;
		
		if (day >= 11 && day <= 13) {
			s = "th";
		} else {
			switch (day % 10) {
			case 1:
				s = "st";
				break;
			case 2:
				s = "nd";
				break;
			case 3:
				s = "rd";
				break;
			default:
				s = "th";
				break;
			}
		}

		return s;
	}

	// Share Text
	private void shareTextImage(String eventName, String eventDate, String eventAddress) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// Marks the share activity to be cleared from the task when the task is reset.
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.putExtra(Intent.EXTRA_SUBJECT, "Event Detail");
		share.putExtra(Intent.EXTRA_TEXT, "\nEvent Name: " + eventName + "\nEvent Date: " + eventDate + "\nEvent Address: " + eventAddress
				+ "\n\nJoin the event to network with geople coming to the event.\nhttps://play.google.com/store/apps/details?id=com.briravel.social");

		// Wrapping the intent in createChooser shows the app picker every time, rather than a
		// saved default.
		activity.startActivity(Intent.createChooser(share, "Share!"));

	}

	// Show the going or join icon depending on the user's events
	private void joinOrNot(int position, ViewHolder holder) {
		// Each entry of myEventIds sets the icon in turn, so the entry compared last decides which
		// icon stays. With an empty list the icon is left unchanged.
		for (int i = 0; i < myEventIds.size(); i++) {
			if (myEventIds.get(i).equalsIgnoreCase(eventPastInfos.get(position).getEvent_id())) {
				holder.ivJoinButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.going_icon));
			} else {
				holder.ivJoinButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.join_icon));
			}
		}
	}
}
