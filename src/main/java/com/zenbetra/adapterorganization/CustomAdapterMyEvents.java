/*
 * Shows EventMyEventsInfo events as list rows and narrows them by a text search on name and
 * address. getFilter matches against the full list kept in orig and swaps the matches into
 * myEventInfos, which getCount, getItem and getView all read, then redraws the list. getView fills
 * each row with the name, attendee count, cover image, address, and a date and time built from the
 * epoch start time. It shows the share and join controls only for events that have yet to start.
 * Tapping the add area, banner or join button stores the event id in preferences and restarts
 * HomeActivity as a fresh task, while the share area sends a plain-text summary.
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

import com.zenbetra.social.been.EventMyEventsInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.briravel.social.ActivityIndicator;
import com.briravel.social.HomeActivity;
import com.briravel.social.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CustomAdapterMyEvents extends BaseAdapter {

	private ImageLoader imageLoader;
	private Activity activity;
	private Typeface typeface;
	/**
	 * The list every row reads; the constructor replaces it with the caller's list, and
	 * publishResults replaces it with each filter result.
	 */
	private ArrayList<EventMyEventsInfo> myEventInfos = new ArrayList<EventMyEventsInfo>();
	/**
	 * Null until the first filter runs; after that it is the list each query is matched against,
	 * while myEventInfos holds only the matches.
	 */
	private ArrayList<EventMyEventsInfo> orig;
	private LayoutInflater inflater;
	private GeneralHelper generalHelper;
	private ActivityIndicator activityIndicator;

	public CustomAdapterMyEvents(Activity mActivity,
			ArrayList<EventMyEventsInfo> myEventInfo) {

		activity = mActivity;
		myEventInfos = myEventInfo;
		activityIndicator = new ActivityIndicator(activity);

		generalHelper = new GeneralHelper(activity);
		imageLoader = new ImageLoader(activity);
		typeface = generalHelper
				.fontTypeFace(UtilityEventApp.Roboto);

	}

	public Filter getFilter() {
		return new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				final FilterResults oReturn = new FilterResults();
				final ArrayList<EventMyEventsInfo> results = new ArrayList<EventMyEventsInfo>();
				// Keep the unfiltered list so later searches start from all events
				if (orig == null)
					orig = myEventInfos;
				if (constraint != null) {
					if (orig != null && orig.size() > 0) {
						for (final EventMyEventsInfo g : orig) {
							// The query and the name and address are compared in the same case, so
							// "chen", "Chen" and "CHEN" all match "Chennai".
							if (g.getEvent_name().toLowerCase()
									.contains(constraint.toString().toLowerCase())
									|| g.getEvent_name().toUpperCase()
											.contains(constraint.toString().toUpperCase())
									|| g.getAddress().toLowerCase()
											.contains(constraint.toString().toLowerCase())
									|| g.getAddress().toUpperCase()
											.contains(constraint.toString().toUpperCase()))
								results.add(g);
						}
					}
					// Matches keep the order they have in the full list.
					oReturn.values = results;
				}
				return oReturn;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// Runs on the UI thread after performFiltering; the matches become the list the
				// rows read, and notifyDataSetChanged redraws them.
				myEventInfos = (ArrayList<EventMyEventsInfo>) results.values;
				notifyDataSetChanged();
			}
		};
	}

	@Override
	public int getCount() {
		return myEventInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return myEventInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when a filter changes the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = activity.getLayoutInflater();
		ViewHolder holder;
		// A fresh row is inflated against the parent without attaching, so it gets the parent's
		// layout params; fonts are set only here, with the date in bold.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_event_list_organizer,
					parent, false);

			holder.tvEventDate = (TextView) convertView
					.findViewById(R.id.tvEventDate);
			holder.tvEventTime = (TextView) convertView
					.findViewById(R.id.tvEventTime);
			holder.tvEventName = (TextView) convertView
					.findViewById(R.id.tvEventName);
			holder.tvEventAttendeeCount = (TextView) convertView
					.findViewById(R.id.tvEventAttendeeCount);
			holder.tvEventAddress = (TextView) convertView
					.findViewById(R.id.tvEventAddress);
			holder.tvEventLoc = (TextView) convertView
					.findViewById(R.id.tvEventLoc);

			holder.ivEventBanner = (ImageView) convertView
					.findViewById(R.id.ivEventBanner);
			holder.ivShareEvent = (ImageView) convertView
					.findViewById(R.id.ivShareEvent);

			holder.ivEventBookmark = (ImageView) convertView
					.findViewById(R.id.ivEventBookmark);

			holder.ivJoinButton = (ImageView) convertView
					.findViewById(R.id.ivJoinButton);

			holder.relJoinButton = (RelativeLayout) convertView
					.findViewById(R.id.relJoinButton);
			holder.relEventAdd = (RelativeLayout) convertView
					.findViewById(R.id.relEventAdd);
			holder.relEventShare = (RelativeLayout) convertView
					.findViewById(R.id.relEventShare);

			holder.tvEventDate.setTypeface(typeface,Typeface.BOLD );
			holder.tvEventTime.setTypeface(typeface);
			holder.tvEventName.setTypeface(typeface);
			holder.tvEventAttendeeCount.setTypeface(typeface);
			holder.tvEventAddress.setTypeface(typeface);
			holder.tvEventLoc.setTypeface(typeface);

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}


		// The start time is epoch milliseconds. Events that start after now show the share control,
		// the join button and the going icon; past events and those with no start time hide both.
		long currentDate = System.currentTimeMillis();
		// A non-empty start time must be digits that Long.parseLong accepts, or it throws
		// NumberFormatException; the same holds for the date and time blocks below.
		if (!myEventInfos.get(position).getEvent_start_time_mili().equalsIgnoreCase("")
				&& Long.parseLong(myEventInfos.get(position)
							.getEvent_start_time_mili()) > currentDate
				) {
			holder.relEventShare.setVisibility(View.VISIBLE);
			holder.relJoinButton.setVisibility(View.VISIBLE);
			holder.ivJoinButton.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.going_icon));
		} else {

			holder.relJoinButton.setVisibility(View.GONE);
			holder.relEventShare.setVisibility(View.GONE);

		}

		// The join area and the date text take their color from generalHelper.loadPreferences
		// called with "#292c33"; the returned string must be one Color.parseColor accepts, or it
		// throws IllegalArgumentException.
		holder.relJoinButton.setBackgroundDrawable(new ColorDrawable(
				Color.parseColor(generalHelper
						.loadPreferences("#292c33"))));

		// Both branches set the text so a recycled row never keeps the previous event's value; the
		// count, address, date and time follow the same pattern.
		if (!myEventInfos.get(position).getEvent_name().equalsIgnoreCase("")) {
			holder.tvEventName.setText(myEventInfos.get(position).getEvent_name());
		} else {
			holder.tvEventName.setText("");
		}

		if (!myEventInfos.get(position).getEvent_attendee_count()
				.equalsIgnoreCase("")) {
			holder.tvEventAttendeeCount.setText(myEventInfos.get(position)
					.getEvent_attendee_count());
		} else {
			holder.tvEventAttendeeCount.setText("");
		}

		imageLoader.DisplayImage(UtilityEventApp.URL_COVERIMAGE_EVENT_THUMB
				+ myEventInfos.get(position).getEvent_cover_img(),
				holder.ivEventBanner, false, new ProgressBar(activity), false,
				R.drawable.cover_image_default);

		if (!myEventInfos.get(position).getEvent_start_time_mili()
				.equalsIgnoreCase("")) {

			long date = Long.parseLong(myEventInfos.get(position)
					.getEvent_start_time_mili());

			// The day of the month picks the ordinal suffix, which is quoted into the pattern with
			// a trailing space. For 22 March 2014 the pattern becomes " d'nd 'MMMM, yyyy" and the
			// result " 22nd March, 2014", with the month name in the default locale.
			int dateDay = Integer.parseInt((String) DateFormat.format("dd", date));

			String dayNumberSuffix = getDayNumberSuffix(dateDay);

			SimpleDateFormat formatter = new SimpleDateFormat(
					" d'" + dayNumberSuffix + " 'MMMM, yyyy");

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(date);

			String strDate = formatter.format(calendar.getTime());

			holder.tvEventDate.setText(Html.fromHtml(strDate));
			holder.tvEventDate.setTextColor(Color.parseColor(generalHelper
					.loadPreferences("#292c33")));

		} else {
			holder.tvEventDate.setText("");
		}

		if (!myEventInfos.get(position).getAddress().equalsIgnoreCase("")) {
			holder.tvEventAddress.setText(myEventInfos.get(position).getAddress());
		} else {
			holder.tvEventAddress.setText("");
		}

		if (!myEventInfos.get(position).getEvent_start_time_mili()
				.equalsIgnoreCase("")) {

			long startTime = Long.parseLong(myEventInfos.get(position)
					.getEvent_start_time_mili());

			// Fixed to Locale.US so the marker is AM or PM before lowercasing: a 14:05 start gives
			// "02:05 PM", then "02:05 pm". The hour follows the device's default time zone through
			// Calendar.getInstance.
			SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a",
					Locale.US);

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(startTime);

			String time = formatter.format(calendar.getTime());
			String timeStart = time.replace("AM", "am").replace("PM", "pm");

			holder.tvEventTime.setText(timeStart);

		} else {
			holder.tvEventTime.setText("");
		}

		// Listeners are set on every bind, replacing those of a recycled row, so each one captures
		// this call's position. The add area, banner and join button each show the indicator,
		// write the event id under UtilityEventApp.EVENT_ID and start HomeActivity; the intent
		// itself carries no extras.
		holder.relEventAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				activityIndicator.show();

				generalHelper.savePreferences(UtilityEventApp.EVENT_ID, myEventInfos
						.get(position).getEvent_id());

				Intent intent = new Intent(activity, HomeActivity.class);
				// CLEAR_TASK together with NEW_TASK clears the current task so HomeActivity
				// becomes its root, and overridePendingTransition(0, 0) drops the switch
				// animation.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				activity.overridePendingTransition(0, 0);

			}
		});

		holder.ivEventBanner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				activityIndicator.show();

				generalHelper.savePreferences(UtilityEventApp.EVENT_ID, myEventInfos
						.get(position).getEvent_id());

				Intent intent = new Intent(activity, HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				activity.overridePendingTransition(0, 0);

			}
		});

		// holder is assigned in two branches, so the anonymous listener cannot capture it; this
		// final copy can. The share text uses the date as it is shown in the row at click time.
		final ViewHolder viewHolder = holder;
		holder.relEventShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				shareTextImage(myEventInfos.get(position)
						.getEvent_name(), viewHolder.tvEventDate
						.getText().toString(), myEventInfos
						.get(position).getAddress());

			}
		});

		holder.relJoinButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				activityIndicator.show();

				generalHelper.savePreferences(UtilityEventApp.EVENT_ID, myEventInfos
						.get(position).getEvent_id());

				Intent intent = new Intent(activity, HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				activity.overridePendingTransition(0, 0);

			}
		});

		return convertView;
	}

	/**
	 * Sends a text/plain ACTION_SEND through a chooser so the user picks the receiving app; the
	 * body lists name, date and address on separate lines, then a store link.
	 * CLEAR_WHEN_TASK_RESET removes the chosen app's activity from this task when the task is
	 * reset.
	 */
	private void shareTextImage(String eventName, String eventDate, String eventAddress) {

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Event Detail");
		shareIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"\nEvent Name: "
								+ eventName
								+ "\nEvent Date: "
								+ eventDate
								+ "\nEvent Address: "
								+ eventAddress
								+ "\n\nJoin the event to network with geople coming to the event.\nhttps://play.google.com/store/apps/details?id=com.briravel.social");
		activity.startActivity(Intent.createChooser(shareIntent, "Share!"));

	}

	/**
	 * Days 11 to 13 return "th" before the last-digit switch, so 11 gives "11th" and not "11st",
	 * while 21, 22 and 23 give "st", "nd" and "rd". Any other value, zero included, gives "th".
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
	 * Holds a row's views, found once at inflation and stored as the row's tag.
	 */
	public class ViewHolder {

		private TextView tvEventDate, tvEventTime, tvEventName,
				tvEventAttendeeCount, tvEventAddress, tvEventLoc;

		private ImageView ivEventBanner, ivShareEvent, ivEventBookmark,
				ivJoinButton;

		private RelativeLayout relJoinButton, relEventShare, relEventAdd;

	}
}
