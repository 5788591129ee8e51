/*
 * Shows an organizer's upcoming, past and own events in three switchable list panels, each with an
 * "empty" panel of its own. On view creation it reads the event-list JSON cached by
 * DataBaseHelper. With no cache it runs OrganiserEventListAsync when online, and that task hands
 * its result to organizerEventListInterface. With a cache it parses the JSON here, fills the lists
 * at once, then starts OrganiserEventListAsyncOffline if online. Both load paths set three boolean
 * empty-flags. The bottom buttons and the search box use those flags and the panels' current
 * visibility, so loading must happen before they give meaningful results.
 */
package com.zenbetra.fragmentorganization;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenbetra.adapterorganization.CustomAdapterMyEvents;
import com.zenbetra.adapterorganization.CustomAdapterPastEvents;
import com.zenbetra.adapterorganization.CustomAdapterUpcomingEvents;
import com.zenbetra.social.been.EventMyEventsInfo;
import com.zenbetra.social.been.EventPastInfo;
import com.zenbetra.social.been.EventUpcomingInfo;
import com.zenbetra.social.been.OrganizerEventListInfo;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.hubiloevetnapp.social.async.OrganiserEventListAsync;
import com.hubiloevetnapp.social.async.OrganiserEventListAsyncOffline;
import com.briravel.social.ActivityIndicator;
import com.briravel.social.HomeActivityOrganizerEvents;
import com.briravel.social.MessageActivityFragment;
import com.briravel.social.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for the search box and the three bottom tab buttons, so
 * onQueryTextChange and onClick decide what to do from the panel that is currently visible.
 */
public class EventListFragmentOrganizer extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {
    /**
     * definition
     */
    private RelativeLayout relEventList;
    /**
     * Each tab has a list panel and a "nothing found" panel, and every handler below shows exactly
     * one of these six and sets the other five to GONE.
     */
    private LinearLayout linearUpcomingEvents, linearPastEvents, linearMyEvents, linearNoMyEventsFound, linearNoUpcomingFound, linearNoPastFound;
    private ListView lvUpcomingEvents, lvPastEvents, lvMyEvents;
    private ImageView noConnectionEventList;
    private Button btnUpcomingEvents, btnPastEvents, btnMyEvents;
    /**
     * Each flag is true when its list came back empty, or when the last load's status was not
     * "Success". A flag is false before any load, so a tab shows its list panel until data says
     * otherwise.
     */
    private boolean myEventOrNo = false, upcomingOrNo = false, pastOrNo = false;
    private GeneralHelper generalHelper;
    private CustomAdapterUpcomingEvents customAdapterUpcomingEvents;
    private CustomAdapterPastEvents customAdapterPastEvents;
    private CustomAdapterMyEvents customAdapterMyEvents;
    private DataBaseHelper dataBaseHelper;
    private Context context;
    private ActivityIndicator activityIndicator;
    private Typeface typeFace;
    private SearchView searchView;
    private UsaerLoginPreferenceUtil usaerLoginPrefUtil;

    /**
     * Builds the view, wires the back key, menu and tab buttons, and then takes one of two load
     * paths depending on whether an event-list JSON is already cached in the database.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_list, container, false);

        // The root view must be focusable in touch mode to receive key events, otherwise the
        // back-key listener below would never fire.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is intercepted with a confirmation dialog. OK finishes the whole hosting
                // activity rather than popping this fragment, and Cancel just closes the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you sure you want to exit");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            getActivity().finish();
                        }
                    });
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                    // Returning true consumes the key, so the activity's own back handling does
                    // not run while the dialog is being offered.
                    return true;
                }
                return false;
            }
        });

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected below are called for this
        // fragment.
        setHasOptionsMenu(true);
        ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().show();
        context = getActivity();
        generalHelper = new GeneralHelper(context);
        usaerLoginPrefUtil = new UsaerLoginPreferenceUtil(context);
        activityIndicator = new ActivityIndicator(context);
        dataBaseHelper = new DataBaseHelper(context);
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));

        /**
         * initialization
         */
        linearUpcomingEvents = (LinearLayout) view.findViewById(R.id.linearUpcomingEvents);
        linearPastEvents = (LinearLayout) view.findViewById(R.id.linearPastEvents);
        linearMyEvents = (LinearLayout) view.findViewById(R.id.linearMyEvents);
        linearNoMyEventsFound = (LinearLayout) view.findViewById(R.id.linearNoMyEventsFound);
        linearNoUpcomingFound = (LinearLayout) view.findViewById(R.id.linearNoUpcomingFound);
        linearNoPastFound = (LinearLayout) view.findViewById(R.id.linearNoPastFound);

        noConnectionEventList = (ImageView) view.findViewById(R.id.noConnectionEventList);
        relEventList = (RelativeLayout) view.findViewById(R.id.relEventList);
        lvUpcomingEvents = (ListView) view.findViewById(R.id.lvUpcomingEvents);
        lvPastEvents = (ListView) view.findViewById(R.id.lvPastEvents);
        lvMyEvents = (ListView) view.findViewById(R.id.lvMyEvents);

        btnUpcomingEvents = (Button) view.findViewById(R.id.btnUpcomingEvents);
        btnPastEvents = (Button) view.findViewById(R.id.btnPastEvents);
        btnMyEvents = (Button) view.findViewById(R.id.btnMyEvents);

        // On a first view creation upcomingOrNo is still false, so the upcoming list panel is
        // shown. If the view is recreated on the same fragment instance, the flag keeps its value
        // from the last load and may select the empty panel instead.
        if (upcomingOrNo) {
            linearUpcomingEvents.setVisibility(View.GONE);
            linearPastEvents.setVisibility(View.GONE);
            linearMyEvents.setVisibility(View.GONE);
            linearNoMyEventsFound.setVisibility(View.GONE);
            linearNoUpcomingFound.setVisibility(View.VISIBLE);
            linearNoPastFound.setVisibility(View.GONE);
        } else {
            linearUpcomingEvents.setVisibility(View.VISIBLE);
            linearPastEvents.setVisibility(View.GONE);
            linearMyEvents.setVisibility(View.GONE);
            linearNoMyEventsFound.setVisibility(View.GONE);
            linearNoUpcomingFound.setVisibility(View.GONE);
            linearNoPastFound.setVisibility(View.GONE);
        }

        // Selected and unselected colors are swapped between background and text. The active tab
        // gets the "selected" background with "unselected" text, and the inactive tabs get the
        // reverse; onClick repeats this pattern for each tab.
        btnUpcomingEvents.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
        btnPastEvents.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
        btnMyEvents.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));

        btnUpcomingEvents.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
        btnPastEvents.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
        btnMyEvents.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));

        // All three buttons share onClick, which tells them apart by view id.
        btnUpcomingEvents.setOnClickListener(this);
        btnPastEvents.setOnClickListener(this);
        btnMyEvents.setOnClickListener(this);

        // A null result means nothing is cached, so the data must come from the network before
        // anything can be listed.
        JSONObject jsonObject = dataBaseHelper.getEventListJson();

        if (jsonObject == null) {
            // Online: OrganiserEventListAsync fetches the list and later calls
            // organizerEventListInterface, which fills the panels. Offline: the whole list area is
            // hidden behind the no-connection image and no flags change.
            if (InternetReachability.hasConnection(context)) {
                new OrganiserEventListAsync(context, organizerEventListInterface).execute();
            } else {
                relEventList.setVisibility(View.GONE);
                noConnectionEventList.setVisibility(View.VISIBLE);
                InternetReachability.showConnectionErrorMessage(context);
            }
        } else {
            // Cached path: the JSON is parsed here into the same OrganizerEventListInfo shape the
            // network callback receives, so showOfflineOrganizerList can mirror that callback's
            // display logic.
            ArrayList<EventUpcomingInfo> eventUpcomingInfosArray = new ArrayList<>();
            ArrayList<EventPastInfo> eventPastInfosArray = new ArrayList<>();
            ArrayList<EventMyEventsInfo> eventMyEventsInfosArray = new ArrayList<>();
            OrganizerEventListInfo organizerEventListInfo = null;

            ArrayList<String> upcoming = new ArrayList<>();
            ArrayList<String> past = new ArrayList<>();
            ArrayList<String> myEvents = new ArrayList<>();
            try {
                organizerEventListInfo = new OrganizerEventListInfo();
                EventUpcomingInfo eventUpcomingInfo = new EventUpcomingInfo();
                EventPastInfo eventPastInfo = new EventPastInfo();
                EventMyEventsInfo eventMyEventsInfo = new EventMyEventsInfo();
                // Stores the JSON just read back through the helper before parsing it; whatever
                // the helper does with it happens before any field is read.
                dataBaseHelper.insertEventListJSON(jsonObject);
                if (jsonObject.has("status")) {
                    organizerEventListInfo.setStatus(jsonObject.getString("status"));
                }
                // "upcoming", "past" and "myEvent" are arrays of event ids only. The event details
                // live in the "eventList" object keyed by id, which the matching loop below joins
                // against these id lists.
                if (jsonObject.has("upcoming")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("upcoming");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String stringUpcoming = jsonArray.getString(i);
                        upcoming.add(stringUpcoming);
                    }
                    organizerEventListInfo.setUpcoming(upcoming);
                }
                if (jsonObject.has("past")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("past");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String stringPast = jsonArray.getString(i);
                        past.add(stringPast);
                    }
                    organizerEventListInfo.setPast(past);
                }
                if (jsonObject.has("myEvent")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("myEvent");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String stringMyEvents = jsonArray.getString(i);
                        myEvents.add(stringMyEvents);
                    }
                    organizerEventListInfo.setMyEvents(myEvents);
                }
                // Without an "eventList" key, no detail lists are built or set on
                // organizerEventListInfo, even when the id arrays were present.
                if (jsonObject.has("eventList")) {

                    JSONObject jsonData = jsonObject.getJSONObject("eventList");
                    Iterator<String> eventIds = jsonData.keys();
                    JSONArray jsonUpcoming = new JSONArray();
                    JSONArray jsonPast = new JSONArray();
                    JSONArray jsonMyEvents = new JSONArray();
                    // Each key of eventList is compared case-insensitively against every id in the
                    // three lists, so one event can land in several categories. An id repeated
                    // within a list adds the event once per repeat. For example, with upcoming
                    // ["12","7"] and eventList keys "7","12","30", jsonUpcoming receives event 7
                    // then event 12. The result follows the key iteration order of eventList, not
                    // the order of the id array, and key "30" goes nowhere.
                    while (eventIds.hasNext()) {

                        String eventId = eventIds.next();
                        for (int i = 0; i < upcoming.size(); i++) {
                            if (eventId.equalsIgnoreCase(upcoming.get(i))) {
                                jsonUpcoming.put(jsonData.get(eventId));
                            }
                        }

                        for (int i = 0; i < past.size(); i++) {
                            if (eventId.equalsIgnoreCase(past.get(i))) {
                                jsonPast.put(jsonData.get(eventId));
                            }
                        }

                        for (int i = 0; i < myEvents.size(); i++) {
                            if (eventId.equalsIgnoreCase(myEvents.get(i))) {
                                jsonMyEvents.put(jsonData.get(eventId));
                            }
                        }
                    }

                    // Turns each matched JSON event into an EventUpcomingInfo. A field absent from
                    // the JSON is simply not set, so it keeps whatever default the info class
                    // gives it.
                    for (int j = 0; j < jsonUpcoming.length(); j++) {
                        JSONObject jsonUpcomingObj = jsonUpcoming.getJSONObject(j);
                        if (jsonUpcomingObj.has("event_id")) {
                            eventUpcomingInfo.setEvent_id(jsonUpcomingObj.getString("event_id"));
                        }
                        if (jsonUpcomingObj.has("event_name")) {
                            eventUpcomingInfo.setEvent_name(jsonUpcomingObj.getString("event_name"));
                        }
                        if (jsonUpcomingObj.has("event_cover_img")) {
                            eventUpcomingInfo.setEvent_cover_img(jsonUpcomingObj.getString("event_cover_img"));
                        }
                        if (jsonUpcomingObj.has("event_start_time_mili")) {
                            eventUpcomingInfo.setEvent_start_time_mili(jsonUpcomingObj.getString("event_start_time_mili"));
                        }
                        if (jsonUpcomingObj.has("address")) {
                            eventUpcomingInfo.setAddress(jsonUpcomingObj.getString("address"));
                        }
                        if (jsonUpcomingObj.has("isJoin")) {
                            eventUpcomingInfo.setIs_join(jsonUpcomingObj.getString("isJoin"));
                        }
                        if (jsonUpcomingObj.has("event_attendee_count")) {
                            eventUpcomingInfo.setEvent_attendee_count(jsonUpcomingObj.getString("event_attendee_count"));
                        }
                        eventUpcomingInfosArray.add(eventUpcomingInfo);
                        // A fresh object is created after each add so that the next iteration's
                        // setters do not overwrite the entry already stored in the list.
                        eventUpcomingInfo = new EventUpcomingInfo();
                    }
                    for (int k = 0; k < jsonPast.length(); k++) {
                        JSONObject jsonPastObj = jsonPast.getJSONObject(k);
                        if (jsonPastObj.has("event_id")) {
                            eventPastInfo.setEvent_id(jsonPastObj.getString("event_id"));
                        }
                        if (jsonPastObj.has("event_name")) {
                            eventPastInfo.setEvent_name(jsonPastObj.getString("event_name"));
                        }
                        if (jsonPastObj.has("event_cover_img")) {
                            eventPastInfo.setEvent_cover_img(jsonPastObj.getString("event_cover_img"));
                        }
                        if (jsonPastObj.has("event_start_time_mili")) {
                            eventPastInfo.setEvent_start_time_mili(jsonPastObj.getString("event_start_time_mili"));
                        }
                        if (jsonPastObj.has("address")) {
                            eventPastInfo.setAddress(jsonPastObj.getString("address"));
                        }
                        if (jsonPastObj.has("isJoin")) {
                            eventPastInfo.setIs_join(jsonPastObj.getString("isJoin"));
                        }
                        if (jsonPastObj.has("event_attendee_count")) {
                            eventPastInfo.setEvent_attendee_count(jsonPastObj.getString("event_attendee_count"));
                        }
                        eventPastInfosArray.add(eventPastInfo);
                        eventPastInfo = new EventPastInfo();
                    }
                    // My-event entries copy the same fields as upcoming and past except "isJoin",
                    // which is never read for this category.
                    for (int a = 0; a < jsonMyEvents.length(); a++) {
                        JSONObject jsonMyEvent = jsonMyEvents.getJSONObject(a);
                        if (jsonMyEvent.has("event_id")) {
                            eventMyEventsInfo.setEvent_id(jsonMyEvent.getString("event_id"));
                        }
                        if (jsonMyEvent.has("event_name")) {
                            eventMyEventsInfo.setEvent_name(jsonMyEvent.getString("event_name"));
                        }
                        if (jsonMyEvent.has("event_cover_img")) {
                            eventMyEventsInfo.setEvent_cover_img(jsonMyEvent.getString("event_cover_img"));
                        }
                        if (jsonMyEvent.has("event_start_time_mili")) {
                            eventMyEventsInfo.setEvent_start_time_mili(jsonMyEvent.getString("event_start_time_mili"));
                        }
                        if (jsonMyEvent.has("address")) {
                            eventMyEventsInfo.setAddress(jsonMyEvent.getString("address"));
                        }
                        if (jsonMyEvent.has("event_attendee_count")) {
                            eventMyEventsInfo.setEvent_attendee_count(jsonMyEvent.getString("event_attendee_count"));
                        }
                        eventMyEventsInfosArray.add(eventMyEventsInfo);
                        eventMyEventsInfo = new EventMyEventsInfo();
                    }
                    // The detail lists are attached even when empty. showOfflineOrganizerList
                    // relies on them being present to decide the empty flags.
                    organizerEventListInfo.setUpcomingInfos(eventUpcomingInfosArray);
                    organizerEventListInfo.setPastInfos(eventPastInfosArray);
                    organizerEventListInfo.setMyEventsInfos(eventMyEventsInfosArray);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // The cached data is displayed first so the screen fills without waiting for the
            // network; a refresh is then started only when a connection exists.
            showOfflineOrganizerList(organizerEventListInfo);
            if (InternetReachability.hasConnection(getActivity())) {
                // This task receives only the activity and no callback, so nothing in this
                // fragment reacts to its completion.
                new OrganiserEventListAsyncOffline(getActivity()).execute();
            }
        }
        return view;
    }

    /**
     * Applies a parsed event list to the screen the same way the network callback does. It
     * recomputes the three empty flags, picks the upcoming list or its empty panel, and installs
     * fresh adapters on all three ListViews.
     */
    private void showOfflineOrganizerList(OrganizerEventListInfo organizerEventListInfo) {
        // A null status leaves the flags, panels and adapters exactly as they were. Status
        // matching ignores case, so "success" or "SUCCESS" count as success.
        if (organizerEventListInfo.getStatus() != null) {
            if (organizerEventListInfo.getStatus().equalsIgnoreCase("Success")) {
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
                // A true flag means that tab shows its "nothing found" panel when selected. For
                // example, 0 past events and 3 upcoming give pastOrNo = true and upcomingOrNo =
                // false.
                if (organizerEventListInfo.getMyEventsInfos().isEmpty()) {
                    myEventOrNo = true;
                } else {
                    myEventOrNo = false;
                }
                if (organizerEventListInfo.getUpcomingInfos().isEmpty()) {
                    upcomingOrNo = true;
                } else {
                    upcomingOrNo = false;
                }
                if (organizerEventListInfo.getPastInfos().isEmpty()) {
                    pastOrNo = true;
                } else {
                    pastOrNo = false;
                }
                // Only the upcoming tab is refreshed here. The tab highlight set in onCreateView
                // is not touched, so the upcoming button stays marked as selected.
                if (upcomingOrNo) {
                    linearUpcomingEvents.setVisibility(View.GONE);
                    linearPastEvents.setVisibility(View.GONE);
                    linearMyEvents.setVisibility(View.GONE);
                    linearNoMyEventsFound.setVisibility(View.GONE);
                    linearNoUpcomingFound.setVisibility(View.VISIBLE);
                    linearNoPastFound.setVisibility(View.GONE);
                } else {
                    linearUpcomingEvents.setVisibility(View.VISIBLE);
                    linearPastEvents.setVisibility(View.GONE);
                    linearMyEvents.setVisibility(View.GONE);
                    linearNoMyEventsFound.setVisibility(View.GONE);
                    linearNoUpcomingFound.setVisibility(View.GONE);
                    linearNoPastFound.setVisibility(View.GONE);
                }

                // The upcoming and past adapters also receive the list of my-event ids alongside
                // their own event list. All three adapters are replaced, so any search filter
                // applied to the old adapters is dropped.
                customAdapterUpcomingEvents = new CustomAdapterUpcomingEvents(getActivity(), organizerEventListInfo.getUpcomingInfos(), organizerEventListInfo.getMyEvents());
                customAdapterPastEvents = new CustomAdapterPastEvents(getActivity(), organizerEventListInfo.getPastInfos(), organizerEventListInfo.getMyEvents());
                customAdapterMyEvents = new CustomAdapterMyEvents(getActivity(), organizerEventListInfo.getMyEventsInfos());

                lvUpcomingEvents.setAdapter(customAdapterUpcomingEvents);
                lvPastEvents.setAdapter(customAdapterPastEvents);
                lvMyEvents.setAdapter(customAdapterMyEvents);
            } else {
                // A non-success status marks every tab as empty, but the panels are not changed
                // until a tab button is tapped.
                myEventOrNo = true;
                upcomingOrNo = true;
                pastOrNo = true;
            }
        }
    }

    /**
     * Callback handed to OrganiserEventListAsync in onCreateView for the no-cache path. It applies
     * the fetched list with the same flag, panel and adapter logic as showOfflineOrganizerList, so
     * a change to one should be mirrored in the other.
     */
    private OrganiserEventListAsync.OrganizerEventListInterface organizerEventListInterface = new OrganiserEventListAsync.OrganizerEventListInterface() {
        @Override
        public void organizerEventListMethod(OrganizerEventListInfo organizerEventListInfo) {
            // Same null and case-insensitive "Success" handling as the cached path; a null status
            // leaves the screen untouched.
            if (organizerEventListInfo.getStatus() != null) {
                if (organizerEventListInfo.getStatus().equalsIgnoreCase("Success")) {
                    // The progress indicator is dismissed only on success, so on a failure status
                    // it stays as it was.
                    if (activityIndicator.isShowing()) {
                        activityIndicator.dismiss();
                    }
                    if (organizerEventListInfo.getMyEventsInfos().isEmpty()) {
                        myEventOrNo = true;
                    } else {
                        myEventOrNo = false;
                    }
                    if (organizerEventListInfo.getUpcomingInfos().isEmpty()) {
                        upcomingOrNo = true;
                    } else {
                        upcomingOrNo = false;
                    }
                    if (organizerEventListInfo.getPastInfos().isEmpty()) {
                        pastOrNo = true;
                    } else {
                        pastOrNo = false;
                    }
                    if (upcomingOrNo) {
                        linearUpcomingEvents.setVisibility(View.GONE);
                        linearPastEvents.setVisibility(View.GONE);
                        linearMyEvents.setVisibility(View.GONE);
                        linearNoMyEventsFound.setVisibility(View.GONE);
                        linearNoUpcomingFound.setVisibility(View.VISIBLE);
                        linearNoPastFound.setVisibility(View.GONE);
                    } else {
                        linearUpcomingEvents.setVisibility(View.VISIBLE);
                        linearPastEvents.setVisibility(View.GONE);
                        linearMyEvents.setVisibility(View.GONE);
                        linearNoMyEventsFound.setVisibility(View.GONE);
                        linearNoUpcomingFound.setVisibility(View.GONE);
                        linearNoPastFound.setVisibility(View.GONE);
                    }

                    // New adapters replace any set earlier by the cached path, which also discards
                    // any filter text applied to the old ones.
                    customAdapterUpcomingEvents = new CustomAdapterUpcomingEvents(getActivity(), organizerEventListInfo.getUpcomingInfos(), organizerEventListInfo.getMyEvents());
                    customAdapterPastEvents = new CustomAdapterPastEvents(getActivity(), organizerEventListInfo.getPastInfos(), organizerEventListInfo.getMyEvents());
                    customAdapterMyEvents = new CustomAdapterMyEvents(getActivity(), organizerEventListInfo.getMyEventsInfos());

                    lvUpcomingEvents.setAdapter(customAdapterUpcomingEvents);
                    lvPastEvents.setAdapter(customAdapterPastEvents);
                    lvMyEvents.setAdapter(customAdapterMyEvents);
                } else {
                    myEventOrNo = true;
                    upcomingOrNo = true;
                    pastOrNo = true;
                }
            }
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items contributed by the activity as well, so only this fragment's menu remains.
        // The activity's inflater is used instead of the one passed in.
        menu.clear();
        // Fully registered users get event_info_menu, others get event_info_menu2. Each has its
        // own search item id, and either way the search view reports typing to onQueryTextChange.
        if (usaerLoginPrefUtil.isRegisterCompleately()) {
            getActivity().getMenuInflater().inflate(R.menu.event_info_menu, menu);
            searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.item_search));
            searchView.setOnQueryTextListener(this);
        } else {
            getActivity().getMenuInflater().inflate(R.menu.event_info_menu2, menu);
            searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.item_search2));
            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Messages open only for fully registered users; for others the item does nothing here.
        if (id == R.id.item_message) {
            if (usaerLoginPrefUtil.isRegisterCompleately()) {
                startActivity(new Intent(getActivity(), MessageActivityFragment.class).putExtra("is_message", true));
            }
        } else if (id == R.id.item_search) {
            // Only the item_search id shows this toast; the item_search2 id of the other menu
            // falls through to the superclass only.
            Toast.makeText(getActivity(), "Search button clicked", Toast.LENGTH_SHORT).show();
        }
        // The superclass result is returned even for handled items, so the event is not reported
        // as consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Each tab button shows its list panel, or its "nothing found" panel when its empty flag
        // is true, and hides the other five. It then swaps the selected and unselected colors so
        // that only the tapped tab is highlighted.
        switch (v.getId()) {
            case R.id.btnUpcomingEvents:
                // Before any load completes upcomingOrNo is false, so this shows the list panel,
                // which is empty if no adapter was set.
                if (upcomingOrNo) {
                    linearUpcomingEvents.setVisibility(View.GONE);
                    linearPastEvents.setVisibility(View.GONE);
                    linearMyEvents.setVisibility(View.GONE);
                    linearNoMyEventsFound.setVisibility(View.GONE);
                    linearNoUpcomingFound.setVisibility(View.VISIBLE);
                    linearNoPastFound.setVisibility(View.GONE);
                } else {
                    linearUpcomingEvents.setVisibility(View.VISIBLE);
                    linearPastEvents.setVisibility(View.GONE);
                    linearMyEvents.setVisibility(View.GONE);
                    linearNoMyEventsFound.setVisibility(View.GONE);
                    linearNoUpcomingFound.setVisibility(View.GONE);
                    linearNoPastFound.setVisibility(View.GONE);
                }

                // Same color pattern as onCreateView: the tapped tab gets the selected background
                // and the unselected text color.
                btnUpcomingEvents.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
                btnPastEvents.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
                btnMyEvents.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
                btnUpcomingEvents.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
                btnPastEvents.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
                btnMyEvents.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
                break;
            case R.id.btnPastEvents:

                // pastOrNo picks between the past list and its empty panel. The visible panel then
                // decides which adapter onQueryTextChange filters.
                if (pastOrNo) {
                    linearUpcomingEvents.setVisibility(View.GONE);
                    linearPastEvents.setVisibility(View.GONE);
                    linearMyEvents.setVisibility(View.GONE);
                    linearNoMyEventsFound.setVisibility(View.GONE);
                    linearNoUpcomingFound.setVisibility(View.GONE);
                    linearNoPastFound.setVisibility(View.VISIBLE);
                } else {
                    linearUpcomingEvents.setVisibility(View.GONE);
                    linearPastEvents.setVisibility(View.VISIBLE);
                    linearMyEvents.setVisibility(View.GONE);
                    linearNoMyEventsFound.setVisibility(View.GONE);
                    linearNoUpcomingFound.setVisibility(View.GONE);
                    linearNoPastFound.setVisibility(View.GONE);
                }
                btnUpcomingEvents.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
                btnPastEvents.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
                btnMyEvents.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
                btnUpcomingEvents.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
                btnPastEvents.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
                btnMyEvents.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
                break;
            case R.id.btnMyEvents:

                // When myEventOrNo is set, only linearNoMyEventsFound ends up visible; otherwise
                // only linearMyEvents is.
                if (myEventOrNo) {
                    linearUpcomingEvents.setVisibility(View.GONE);
                    linearPastEvents.setVisibility(View.GONE);
                    linearMyEvents.setVisibility(View.GONE);
                    linearNoUpcomingFound.setVisibility(View.GONE);
                    linearNoPastFound.setVisibility(View.GONE);
                    linearNoMyEventsFound.setVisibility(View.VISIBLE);
                } else {
                    linearUpcomingEvents.setVisibility(View.GONE);
                    linearPastEvents.setVisibility(View.GONE);
                    linearNoMyEventsFound.setVisibility(View.GONE);
                    linearNoUpcomingFound.setVisibility(View.GONE);
                    linearNoPastFound.setVisibility(View.GONE);
                    linearMyEvents.setVisibility(View.VISIBLE);
                }

                btnUpcomingEvents.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
                btnPastEvents.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
                btnMyEvents.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
                btnUpcomingEvents.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
                btnPastEvents.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
                btnMyEvents.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
                break;
            default:
                break;
        }
    }

    /**
     * Computes a SHA digest of each signing certificate of the running app and Base64-encodes it.
     * Every digest is logged, and the value returned is the one for the last signature in the
     * array.
     */
    public static String printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key = null;
        try {
            //getting application package name, as defined in manifest
            String packageName = context.getApplicationContext().getPackageName();
            //Retriving package info
            packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            // Logged at error level so that it shows up without changing the log filter.
            Log.e("Package Name=", context.getApplicationContext().getPackageName());

            // With several signatures, key is overwritten on each pass, so only the last one
            // survives as the return value.
            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the output with a newline.
                key = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                // Base64.DEFAULT wraps the encoded output in lines and ends it with a newline, so
                // callers comparing this string must trim it.
                Log.e("Key Hash=", key);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("Name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
        // Any caught exception leaves key null, and that null is both printed and returned.
        System.out.println(key);

        return key;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling; all filtering
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters only the adapter of whichever list panel is visible. When an empty panel is
        // showing, no panel matches and nothing is filtered. The null checks cover typing before
        // any load has installed the adapters.
        if (linearUpcomingEvents.getVisibility() == View.VISIBLE) {
            if (customAdapterUpcomingEvents != null)
                customAdapterUpcomingEvents.getFilter().filter(newText);
        } else if (linearPastEvents.getVisibility() == View.VISIBLE) {
            if (customAdapterPastEvents != null)
                customAdapterPastEvents.getFilter().filter(newText);
        } else if (linearMyEvents.getVisibility() == View.VISIBLE) {
            if (customAdapterMyEvents != null)
                customAdapterMyEvents.getFilter().filter(newText);
        }
        // Reports the text change as handled whether or not a filter was applied.
        return true;
    }
}
