/*
 * Shows an event's attendees in one of several list panels, chosen from a floating action menu and
 * filtered by the action-bar search view. onCreateView reads the attendee JSON stored in the
 * database. With no stored copy it fetches the list while an indicator is shown; with a stored
 * copy it renders that copy at once and refreshes it quietly in the background. Each network task
 * is an inner AsyncTask: doInBackground calls GeneralHelper.callWS, and onPostExecute parses
 * "communitylist" through parceAttendeeData into the shared attendeeList, then binds a new
 * adapter. Opening the floating menu dims the content, hides search and locks the drawer, and each
 * closing path undoes this. onResume starts a version check guarded by a static flag.
 */
package com.zenbetra.fragmentorganization;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hubilo.floatingbutton.FloatingActionButton;
import com.hubilo.floatingbutton.FloatingActionMenu;
import com.zenbetra.adapter.CustomAdapterAttendeeList;
import com.zenbetra.adapter.CustomAdapterAttendeeListAZ;
import com.zenbetra.adapter.CustomAdapterAttendeeListConnection;
import com.zenbetra.adapter.CustomAdapterAttendeeListPeople;
import com.zenbetra.adapter.CustomAdapterAttendeeListRecent;
import com.zenbetra.adapter.CustomAdapterAttendeeListZA;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.AttendeeInformation;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.io.EventDataiIO;
import com.briravel.social.ActivityIndicator;
import com.briravel.social.HomeActivityOrganizerEvents;
import com.briravel.social.R;
import com.briravel.social.VersionChecker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendeeFragmentOrganizer extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {
    /**
     * The flag is static, so it is shared by every instance of this fragment. It is set when a
     * version check starts and cleared when the check answers, and in onCreateView.
     */
    public static boolean isVersionCheckerRunning = false;
    /**
     * The local variable of the same name in parceAttendeeData hides this field, so parsing
     * neither reads nor fills this list.
     */
    private ArrayList<AttendeeInfo> attendeeInfo = new ArrayList<AttendeeInfo>();
    private AttendeeInformation attendeeInformation = new AttendeeInformation();
    /**
     * Holds the host activity, set in onCreateView. The inner tasks and the toasts in onClick use
     * it.
     */
    private Context context;
    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;
    /**
     * Read in onClick to decide whether the connection and people-viewed buttons may load. The
     * request builders read the separate instance usaerLoginPrefrence instead.
     */
    private UsaerLoginPreferenceUtil usearLoginPrefrenceUtil;
    private ActivityIndicator activityIndicator;
    /**
     * Shared by every parse path. Each path assigns a fresh list before calling parceAttendeeData,
     * which appends to whatever list the field then holds. Reassigning the field leaves the list
     * object already passed to an adapter as it was.
     */
    private List<AttendeeInfo> attendeeList = new ArrayList<AttendeeInfo>();
    /**
     * There is one adapter per panel. Each stays null until its panel is first built, and
     * onQueryTextChange checks for that null before filtering.
     */
    private CustomAdapterAttendeeList adapterAttendeeList;
    private CustomAdapterAttendeeListZA adapterAttendeeListZA;
    private CustomAdapterAttendeeListConnection adapterAttendeeListConn;
    private CustomAdapterAttendeeListRecent adapterAttendeeListRecent;
    private CustomAdapterAttendeeListAZ adapterAttendeeListAZ;
    private CustomAdapterAttendeeListPeople adapterAttendeeListPeople;
    private EventDataiIO eventDetailio;
    /**
     * linearNotData is the empty-state view. Each status other than "Success" shows it and hides
     * the panel that was being loaded.
     */
    private LinearLayout linearAttendeeList, linearNotData;
    private LinearLayout linearAttendeeListRecent, linearAttendeeAZ, linearAttendeeZA, linearAttendeePeople, linearAttendeeConnection;
    private ListView lvAttendeeList, lvAttendeeAZ, lvAttendeeZA, lvAttendeePeopleView, lvAttendeeConnection, lvAttendeeListRecent;
    /**
     * This is the attendee JSON last stored in the database: read in onCreateView, then replaced
     * whenever the first online load or the background refresh stores a new copy. It is null while
     * nothing is stored. The A–Z and Z–A buttons rebuild their lists from it without a network call.
     */
    private JSONObject jsonObject;
    /**
     * Shown only when the database holds no attendee copy and the device has no connection. In
     * that case the floating menu is hidden as well.
     */
    private View viewNoConnection;
    private FloatingActionMenu float_menu_attendee;
    private FloatingActionButton fb_connection, fb_people_viewed, fb_ZA, fb_AZ, fb_recently;
    /**
     * Assigned only in onCreateOptionsMenu, and only when the floating menu is closed there. The
     * touch, key and click handlers that change its visibility depend on that assignment having
     * happened first.
     */
    private SearchView searchView;
    /**
     * relAttendee's alpha marks the menu state: 0.3 while the floating menu is expanded, 1.0 after
     * any closing path.
     */
    private RelativeLayout relFloat, relAttendee;
    /**
     * Used by getAttendeeConnRequest and getAttendeePeopleRequest to decide whether a user id is
     * sent.
     */
    private UsaerLoginPreferenceUtil usaerLoginPrefrence;
    /**
     * Receives the version reported by VersionChecker and stores it under "event_version", which
     * onResume blanked before the check. The check is then over, so the next onResume starts one.
     */
    private VersionChecker.VersionCheckerResultInterface versionCheckerResultInterface = new VersionChecker.VersionCheckerResultInterface() {
        @Override
        public void OnRecieveVersion(String onlineVersion) {
            isVersionCheckerRunning = false;
            generalHelper.savePreferences("event_version", onlineVersion);
        }
    };

    /**
     * Only the superclass runs here. All setup lives in onCreateView, so it repeats each time the
     * view is recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Builds the view and wires the menu, touch and key listeners. It then chooses between the
     * stored attendee JSON and a network load. The options menu, and with it searchView, is
     * created later, once setHasOptionsMenu below has taken effect.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_event_attendee, container, false);
        // Without this call onCreateOptionsMenu never runs, and searchView would stay unassigned.
        setHasOptionsMenu(true);

        ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().show();
        // The static flag is reset for each new view, so the following onResume starts a version
        // check even if an earlier instance left the flag set.
        isVersionCheckerRunning = false;
        // The casts to HomeActivityOrganizerEvents in this class mean the fragment works only
        // inside that activity; any other host makes the cast throw ClassCastException.
        context = getActivity();
        generalHelper = new GeneralHelper(context);

        eventDetailio = new EventDataiIO(context);
        dataBaseHelper = new DataBaseHelper(context);
        usearLoginPrefrenceUtil = new UsaerLoginPreferenceUtil(context);
        activityIndicator = new ActivityIndicator(context);
        ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));

        // The value returned for the stored event id is not kept here.
        eventDetailio.getEventAttendeeInfo(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));

        // This is a second login-preference instance next to usearLoginPrefrenceUtil, and the
        // request builders read it.
        usaerLoginPrefrence = new UsaerLoginPreferenceUtil(context);
        lvAttendeeList = (ListView) view.findViewById(R.id.lvAttendeeList);
        lvAttendeeListRecent = (ListView) view.findViewById(R.id.lvAttendeeListRecent);
        lvAttendeeAZ = (ListView) view.findViewById(R.id.lvAttendeeAZ);
        lvAttendeeZA = (ListView) view.findViewById(R.id.lvAttendeeZA);
        lvAttendeeConnection = (ListView) view.findViewById(R.id.lvAttendeeConnection);
        lvAttendeePeopleView = (ListView) view.findViewById(R.id.lvAttendeePeopleView);
        relFloat = (RelativeLayout) view.findViewById(R.id.relFloat);
        linearAttendeeList = (LinearLayout) view.findViewById(R.id.linearAttendeeList);
        linearAttendeeListRecent = (LinearLayout) view.findViewById(R.id.linearAttendeeListRecent);
        linearAttendeeAZ = (LinearLayout) view.findViewById(R.id.linearAttendeeAZ);
        linearAttendeeZA = (LinearLayout) view.findViewById(R.id.linearAttendeeZA);
        linearAttendeePeople = (LinearLayout) view.findViewById(R.id.linearAttendeePeople);
        linearAttendeeConnection = (LinearLayout) view.findViewById(R.id.linearAttendeeListConnection);
        linearNotData = (LinearLayout) view.findViewById(R.id.linearNotData);
        relAttendee = (RelativeLayout) view.findViewById(R.id.relAttendee);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);

        float_menu_attendee = (FloatingActionMenu) view.findViewById(R.id.float_menu_attendee);
        fb_connection = (FloatingActionButton) view.findViewById(R.id.fb_connection);
        fb_people_viewed = (FloatingActionButton) view.findViewById(R.id.fb_people_viewed);

        fb_ZA = (FloatingActionButton) view.findViewById(R.id.fb_ZA);
        fb_AZ = (FloatingActionButton) view.findViewById(R.id.fb_AZ);
        fb_recently = (FloatingActionButton) view.findViewById(R.id.fb_recently_added);

        // The normal and pressed colours of the menu and of all five buttons come from the same
        // preference, read under the key "#292c33". Color.parseColor must accept the stored string
        // (for example "#RRGGBB"), or it throws IllegalArgumentException.
        float_menu_attendee.setMenuButtonColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        float_menu_attendee.setMenuButtonColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_AZ.setColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_ZA.setColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_recently.setColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_connection.setColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_people_viewed.setColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_AZ.setColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_ZA.setColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_recently.setColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_connection.setColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_people_viewed.setColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        // A touch outside the expanded menu collapses it, and that collapse runs onMenuCollapsed.
        float_menu_attendee.setClosedOnTouchOutside(true);

        // Both callbacks are empty, so scrolling the recent list triggers nothing here.
        lvAttendeeListRecent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, final int visibleItemCount,
                                 int totalItemCount) {

            }
        });

        // A freshly created view normally has the menu closed, so this branch resets dimming, the
        // drawer lock and list clickability to their closed-menu state.
        if (!float_menu_attendee.isOpened()) {

            ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));
            relAttendee.setAlpha(1.0f);

            HomeActivityOrganizerEvents.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            lvAttendeeAZ.setClickable(true);
            lvAttendeeZA.setClickable(true);
            lvAttendeeList.setClickable(true);
            lvAttendeePeopleView.setClickable(true);
            lvAttendeeConnection.setClickable(true);
            float_menu_attendee.close(true);

        }
        // Only an already-open menu reaches this branch; it disables the action-bar home button.
        if (float_menu_attendee.isOpened()) {

            ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);

        }
        // The button icons are set in code, after the colours.
        fb_connection.setImageDrawable(getResources().getDrawable(R.drawable.connections_icon));
        fb_people_viewed.setImageDrawable(getResources().getDrawable(R.drawable.people_viewed_me_icon));
        fb_ZA.setImageDrawable(getResources().getDrawable(R.drawable.z_a_icon));
        fb_AZ.setImageDrawable(getResources().getDrawable(R.drawable.a_z_icon));
        fb_recently.setImageDrawable(getResources().getDrawable(R.drawable.recently_added_icon));


        // A view must be able to take focus to receive key events through its OnKeyListener, which
        // the back handling below relies on.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                // Only the back key's ACTION_UP is handled and consumed. Its ACTION_DOWN, and
                // every other key, return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    if (event.getAction() == KeyEvent.ACTION_UP) {

                        // With the menu open, back only closes the menu and restores the screen.
                        // The exit dialog appears only when the menu is already closed.
                        if (float_menu_attendee.isOpened()) {
                            ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));
                            relAttendee.setAlpha(1.0f);
                            float_menu_attendee.close(true);
                            searchView.setVisibility(View.VISIBLE);
                            HomeActivityOrganizerEvents.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        } else {

                            // The confirmation finishes the host activity on OK. Cancel has no
                            // listener, so the dialog's default handling just dismisses it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                            builder.setTitle("Confirmation");
                            builder.setMessage("Are you sure you want to exit");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    getActivity().finish();
                                }
                            });
                            builder.setNegativeButton("Cancel", null);
                            builder.show();
                        }

                        return true;
                    }
                }
                return false;

            }
        });

        // With the menu open, any touch on relFloat closes the menu, restores the screen and
        // consumes the event. With the menu closed, it returns false so touches reach the content
        // normally.
        relFloat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (float_menu_attendee.isOpened()) {
                    ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));
                    relAttendee.setAlpha(1.0f);
                    HomeActivityOrganizerEvents.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    lvAttendeeAZ.setClickable(true);
                    lvAttendeeZA.setClickable(true);
                    searchView.setVisibility(View.VISIBLE);
                    lvAttendeeList.setClickable(true);
                    lvAttendeePeopleView.setClickable(true);
                    lvAttendeeConnection.setClickable(true);
                    float_menu_attendee.close(true);
                    return true;
                }
                return false;
            }
        });

        // This is the same close-on-touch rule as on relFloat, here applied to the attendee
        // container.
        relAttendee.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (float_menu_attendee.isOpened()) {
                    relAttendee.setAlpha(1.0f);
                    ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));
                    HomeActivityOrganizerEvents.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    lvAttendeeAZ.setClickable(true);
                    searchView.setVisibility(View.VISIBLE);
                    lvAttendeeZA.setClickable(true);
                    lvAttendeeList.setClickable(true);
                    lvAttendeePeopleView.setClickable(true);
                    lvAttendeeConnection.setClickable(true);
                    float_menu_attendee.close(true);
                    return true;
                }
                return false;
            }
        });
        // The connection list gets the same close-on-touch listener. Of the lists, only this one
        // and lvAttendeePeopleView receive one.
        lvAttendeeConnection.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (float_menu_attendee.isOpened()) {
                    relAttendee.setAlpha(1.0f);
                    ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));
                    HomeActivityOrganizerEvents.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    lvAttendeeAZ.setClickable(true);
                    lvAttendeeZA.setClickable(true);
                    lvAttendeeList.setClickable(true);
                    searchView.setVisibility(View.VISIBLE);
                    lvAttendeePeopleView.setClickable(true);
                    lvAttendeeConnection.setClickable(true);
                    float_menu_attendee.close(true);
                    return true;
                }
                return false;
            }
        });
        // This is the same close-on-touch rule for the people-viewed list.
        lvAttendeePeopleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (float_menu_attendee.isOpened()) {
                    relAttendee.setAlpha(1.0f);
                    ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));
                    HomeActivityOrganizerEvents.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    lvAttendeeAZ.setClickable(true);
                    lvAttendeeZA.setClickable(true);
                    lvAttendeeList.setClickable(true);
                    searchView.setVisibility(View.VISIBLE);
                    lvAttendeePeopleView.setClickable(true);
                    lvAttendeeConnection.setClickable(true);
                    float_menu_attendee.close(true);
                    return true;
                }
                return false;
            }
        });

        // The menu and all five buttons route to onClick. The menu's own id matches no case there,
        // so clicking it runs the default branch.
        float_menu_attendee.setOnClickListener(this);
        fb_connection.setOnClickListener(this);
        fb_people_viewed.setOnClickListener(this);
        fb_ZA.setOnClickListener(this);
        fb_AZ.setOnClickListener(this);
        fb_recently.setOnClickListener(this);
        // Expansion and collapse are the two points where the content is dimmed and locked, and
        // then restored.
        float_menu_attendee.setOnFloatingActionsMenuUpdateListener(new FloatingActionMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // The relFloat touch listener is replaced on every expansion with one that behaves
                // the same as the listener set earlier.
                relFloat.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (float_menu_attendee.isOpened()) {
                            ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));
                            relAttendee.setAlpha(1.0f);
                            HomeActivityOrganizerEvents.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                            lvAttendeeAZ.setClickable(true);
                            lvAttendeeZA.setClickable(true);
                            lvAttendeeList.setClickable(true);
                            lvAttendeePeopleView.setClickable(true);
                            lvAttendeeConnection.setClickable(true);
                            searchView.setVisibility(View.VISIBLE);
                            float_menu_attendee.close(true);
                            return true;
                        }
                        return false;
                    }
                });

                // While the menu is open, these lists stop taking clicks and search is hidden, so
                // a tap reaches only the menu or a close-on-touch listener. lvAttendeeListRecent
                // is not among the lists disabled.
                lvAttendeeList.setClickable(false);
                lvAttendeeAZ.setClickable(false);
                lvAttendeeZA.setClickable(false);
                lvAttendeeConnection.setClickable(false);
                searchView.setVisibility(View.GONE);
                lvAttendeePeopleView.setClickable(false);
                ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));
                // The drawer is made non-clickable, unfocusable and disabled, and locked closed.
                // The closing paths in this class reset only its lock mode.
                HomeActivityOrganizerEvents.drawer.setClickable(false);
                HomeActivityOrganizerEvents.drawer.setFocusable(false);
                HomeActivityOrganizerEvents.drawer.setEnabled(false);
                HomeActivityOrganizerEvents.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                relAttendee.setAlpha(0.3f);

            }

            // Runs on every collapse, including one caused by a touch outside, so search, alpha,
            // action-bar colour and the drawer lock are restored here whichever path closed the
            // menu.
            @Override
            public void onMenuCollapsed() {

                float_menu_attendee.close(true);
                searchView.setVisibility(View.VISIBLE);
                relAttendee.setAlpha(1.0f);
                ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));
                HomeActivityOrganizerEvents.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        });

        // Reads the stored attendee JSON. A null result sends the view to the network-load branch
        // below.
        jsonObject = dataBaseHelper.getAttendeeDataJSON_839();
        // With nothing stored, a connection starts the first load on the recent panel with an
        // indicator. Without a connection the no-connection view is shown, the menu is hidden, and
        // no list is loaded.
        if (jsonObject == null) {
            if (InternetReachability.hasConnection(getActivity())) {

                viewNoConnection.setVisibility(View.GONE);
                float_menu_attendee.setVisibility(View.VISIBLE);
                float_menu_attendee.close(true);
                ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));
                HomeActivityOrganizerEvents.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                relAttendee.setAlpha(1.0f);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                // The recent panel is made visible before the task starts, and its onPostExecute
                // later fills it or swaps it for the empty state.
                new AttendeeListAsyncRecent(context, getAttendeeRequest()).execute();
            } else {
                viewNoConnection.setVisibility(View.VISIBLE);
                float_menu_attendee.setVisibility(View.GONE);
                InternetReachability.showConnectionErrorMessage(getActivity());
            }


        } else {
            System.out.println("Came hrere ppppp [[[[[[[[[ " + jsonObject);
            try {
                // A stored copy that has no "status" key changes nothing on screen. A status other
                // than "Success" shows the empty state.
                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        linearNotData.setVisibility(View.GONE);
                        linearAttendeeListRecent.setVisibility(View.VISIBLE);
                        if (jsonObject.has("communitylist")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                            // The object just read from the database is written back through the
                            // same insert call before the list is rebuilt.
                            dataBaseHelper.insertAttendeeDateJson_839(jsonObject);
                            // Starting from an empty list keeps entries from an earlier parse out
                            // of the adapter built below.
                            attendeeList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonData = jsonArray.getJSONObject(i);
                                System.out.println(i + " -- " + attendeeList.size());
                                parceAttendeeData(jsonData);
                            }

                            adapterAttendeeListRecent = new CustomAdapterAttendeeListRecent(getActivity(), attendeeList);
                            lvAttendeeListRecent.setAdapter(adapterAttendeeListRecent);
                        }
                    } else {
                        linearAttendeeListRecent.setVisibility(View.GONE);
                        linearNotData.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                // On a parse failure the panels keep whatever visibility was set before the
                // exception.
                e.printStackTrace();
            }


            // The refresh runs without an indicator and changes nothing on screen. It only
            // rewrites the stored copy, the jsonObject snapshot and attendeeList.
            if (InternetReachability.hasConnection(getActivity())) {
                new AttendeeListAsyncRecentOffline(getActivity(), getAttendeeRequest()).execute();
            }
        }


        return view;
    }


    /**
     * Rebuilt whenever the options menu is (re)created. The search item exists only when the
     * floating menu is closed at that moment. When it is open, the menu stays empty and searchView
     * keeps its earlier value.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clearing first ensures that items inflated by the activity or an earlier pass are not
        // kept.
        menu.clear();
        if (float_menu_attendee.isOpened()) {
            float_menu_attendee.close(true);

            relAttendee.setAlpha(1.0f);
            ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));

        } else {


            // The search item's action view becomes searchView. Its searchable info comes from the
            // host activity's component.
            getActivity().getMenuInflater().inflate(R.menu.attendee_menu, menu);
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

            searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.df_search));
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            // The text field is looked up by the support design library's search_src_text id, and
            // the reflection step below needs it.
            AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(android.support.design.R.id.search_src_text);
            // Swap the search field's cursor drawable through reflection
            try {
                // mCursorDrawableRes is a private TextView field. Any failure here, such as the
                // field not existing, is swallowed and the default cursor stays.
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
            } catch (Exception e) {
            }
            // Typing goes to onQueryTextChange, which filters only the visible panel's adapter.
            searchView.setOnQueryTextListener(this);
        }

    }

    /**
     * Each resume blanks "event_version" and then starts a check unless one is pending. For
     * example, the first resume starts a check and sets the flag. A second resume before the
     * answer only blanks the value again, and the answer's callback later writes the version and
     * clears the flag.
     */
    @Override
    public void onResume() {

        super.onResume();


        generalHelper.savePreferences("event_version", "");

        if (!isVersionCheckerRunning) {
            checkVersion();
        }

    }

    /**
     * Without a connection the flag stays false and no task starts, so the next onResume tries
     * again.
     */
    private void checkVersion() {
        if (InternetReachability.hasConnection(getContext())) {
            isVersionCheckerRunning = true;
            new VersionChecker(getContext(), versionCheckerResultInterface).execute();
        }
    }

    /**
     * Every path ends in the superclass call, whose Fragment default returns false, so the
     * activity still sees each item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // While the floating menu is open, any action-bar item only closes it. The search view is
        // unfocused and left clickable, enabled and focusable for the next search.
        if (float_menu_attendee.isOpened()) {
            float_menu_attendee.close(true);

            searchView.clearFocus();
            relAttendee.setAlpha(1.0f);
            searchView.setClickable(true);
            searchView.setEnabled(true);
            searchView.setFocusable(true);
        } else {
            // For the home item this call only attaches a click listener to the item. That
            // listener shows a toast and returns true.
            switch (item.getItemId()) {
                case android.R.id.home:

                    item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            Toast.makeText(getActivity(), "dasdasd", Toast.LENGTH_LONG).show();
                            return true;
                        }
                    });

                    break;

                default:
                    break;
            }
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Only the superclass runs in this Activity-typed variant; the fields are set in onCreateView
     * instead.
     */
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

    }

    @Override
    public void onDetach() {

        super.onDetach();

    }


    /**
     * Builds the request URL for the full attendee list used by both recent-panel loads. The JSON
     * holds the stored event id, the user id read from general preferences, and an empty filter.
     * It is URI-encoded and appended to URL_FOR_ATTENDEE_LIST. For example, event id 12 and user 7
     * give the base URL followed by the encoded text of
     * {"event_id":"12","user_id":"7","filter":""}.
     */
    private String getAttendeeRequest() {
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";

        try {
            // Unlike the two builders below, this one reads the user id from general preferences
            // and ignores registration status.
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("filter", "");

            jsonString = jsonObject.toString();

        } catch (JSONException e) {

            e.printStackTrace();
        }

        return UtilityEventApp.URL_FOR_ATTENDEE_LIST + GeneralHelper.uriEncoding(jsonString);
    }

    /**
     * Builds the request URL for the connection panel with filter "2". The logged-in user id goes
     * in only when registration is complete; otherwise user_id is an empty string and the event id
     * and filter are still sent.
     */
    private String getAttendeeConnRequest() {
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";

        try {
            if (usaerLoginPrefrence.isRegisterCompleately()) {
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));
                jsonObject.put("user_id", usaerLoginPrefrence.loadPreferences("logged_in_user_id"));
                jsonObject.put("filter", "2");
            } else {
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));
                jsonObject.put("user_id", "");
                jsonObject.put("filter", "2");
            }


            jsonString = jsonObject.toString();

        } catch (JSONException e) {

            e.printStackTrace();
        }

        return UtilityEventApp.URL_FOR_ATTENDEE_LIST + GeneralHelper.uriEncoding(jsonString);
    }

    /**
     * Builds the request URL for the people-viewed panel. It has the same shape as
     * getAttendeeConnRequest, with filter "1".
     */
    private String getAttendeePeopleRequest() {
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";

        try {

            if (usaerLoginPrefrence.isRegisterCompleately()) {
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));
                jsonObject.put("user_id", usaerLoginPrefrence.loadPreferences("logged_in_user_id"));
                jsonObject.put("filter", "1");
            } else {
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));
                jsonObject.put("user_id", "");
                jsonObject.put("filter", "1");
            }


            jsonString = jsonObject.toString();

        } catch (JSONException e) {

            e.printStackTrace();
        }

        return UtilityEventApp.URL_FOR_ATTENDEE_LIST + GeneralHelper.uriEncoding(jsonString);
    }

    /**
     * Only the superclass runs. Tasks already started are not cancelled here.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    /**
     * Copies each key present in one "communitylist" entry into a new AttendeeInfo, then appends
     * it to the current attendeeList. A missing key leaves that property unset. The add is the
     * last step in the try, so an entry whose read throws JSONException is returned but not
     * listed. Every caller ignores the return value and relies on the append.
     */
    private AttendeeInfo parceAttendeeData(JSONObject jsonData) {
        AttendeeInfo attendeeInfo = new AttendeeInfo();
        try {
            if (jsonData.has("user_id"))
                attendeeInfo.setUser_id(jsonData.getString("user_id"));
            if (jsonData.has("firstname"))
                attendeeInfo.setFirstname(jsonData.getString("firstname"));
            if (jsonData.has("lastname"))
                attendeeInfo.setLastname(jsonData.getString("lastname"));
            if (jsonData.has("profile_img"))
                attendeeInfo.setProfile_img(jsonData.getString("profile_img"));
            if (jsonData.has("aboutme"))
                attendeeInfo.setAboutme(jsonData.getString("aboutme"));
            if (jsonData.has("designation"))
                attendeeInfo.setDesignation(jsonData.getString("designation"));
            if (jsonData.has("organization"))
                attendeeInfo.setOrganization(jsonData.getString("organization"));
            if (jsonData.has("linkedin_public_url"))
                attendeeInfo.setLinkedin_public_url(jsonData.getString("linkedin_public_url"));
            if (jsonData.has("fb_id"))
                attendeeInfo.setFb_id(jsonData.getString("fb_id"));
            if (jsonData.has("twitter_public_url"))
                attendeeInfo.setTwitter_public_url(jsonData.getString("twitter_public_url"));
            if (jsonData.has("create_time_mili"))
                attendeeInfo.setCreate_time_mili(jsonData.getString("create_time_mili"));
            // is_bookmark is stored as-is. Only "0" (in any case) marks it not bookmarked, and any
            // other value, for example "1", marks it bookmarked. When the key is absent, neither
            // setter runs.
            if (jsonData.has("is_bookmark"))
                if (jsonData.getString("is_bookmark").equalsIgnoreCase("0")) {
                    attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
                    attendeeInfo.setBookmarked(false);
                } else {
                    attendeeInfo.setIs_bookmark(jsonData.getString("is_bookmark"));
                    attendeeInfo.setBookmarked(true);
                }
            attendeeList.add(attendeeInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return attendeeInfo;
    }

    /**
     * Filters only the adapters whose panel is visible and already built, so typing "an" with the
     * A–Z panel showing filters adapterAttendeeListAZ alone. Returning true marks the change as
     * handled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {

        if (linearAttendeeList.getVisibility() == View.VISIBLE && adapterAttendeeList != null) {
            adapterAttendeeList.getFilter().filter(newText);
        }
        if (linearAttendeePeople.getVisibility() == View.VISIBLE && adapterAttendeeListPeople != null) {
            adapterAttendeeListPeople.getFilter().filter(newText);
        }
        if (linearAttendeeZA.getVisibility() == View.VISIBLE && adapterAttendeeListZA != null) {
            adapterAttendeeListZA.getFilter().filter(newText);
        }
        if (linearAttendeeConnection.getVisibility() == View.VISIBLE && adapterAttendeeListConn != null) {
            adapterAttendeeListConn.getFilter().filter(newText);
        }
        if (linearAttendeeAZ.getVisibility() == View.VISIBLE && adapterAttendeeListAZ != null) {
            adapterAttendeeListAZ.getFilter().filter(newText);
        }
        if (linearAttendeeListRecent.getVisibility() == View.VISIBLE && adapterAttendeeListRecent != null) {
            adapterAttendeeListRecent.getFilter().filter(newText);
        }
        return true;
    }

    /**
     * Returning false leaves a submitted query to SearchView's default handling, which uses the
     * searchable info set in onCreateOptionsMenu.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;

    }

    /**
     * Each button closes the menu, restores the screen and shows its own panel while hiding the
     * others. A–Z and Z–A rebuild from the jsonObject snapshot. Recently-added only switches
     * panels. Connection and people-viewed load from the network when the user may see them.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The Z–A panel is built from the stored snapshot with no network call. If the
            // snapshot is null, the panel becomes visible with whatever adapter it already had,
            // which may be none.
            case R.id.fb_ZA:
                float_menu_attendee.close(true);
                ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));
                HomeActivityOrganizerEvents.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                relAttendee.setAlpha(1.0f);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.VISIBLE);
                linearAttendeeAZ.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                if (jsonObject != null) {
                    try {
                        if (jsonObject.has("status")) {
                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                linearNotData.setVisibility(View.GONE);
                                linearAttendeeZA.setVisibility(View.VISIBLE);
                                if (jsonObject.has("communitylist")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                    // As on the cached startup path, the snapshot is written back
                                    // before the list is rebuilt from it.
                                    dataBaseHelper.insertAttendeeDateJson_839(jsonObject);
                                    attendeeList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonData = jsonArray.getJSONObject(i);
                                        System.out.println(i + " -- " + attendeeList.size());
                                        parceAttendeeData(jsonData);
                                    }

                                    adapterAttendeeListZA = new CustomAdapterAttendeeListZA(getActivity(), attendeeList);
                                    lvAttendeeZA.setAdapter(adapterAttendeeListZA);
                                }
                            } else {
                                linearAttendeeZA.setVisibility(View.GONE);
                                linearNotData.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Same steps as the Z–A case, but the rebuilt list goes to the A–Z adapter and panel.
            case R.id.fb_AZ:

                float_menu_attendee.close(true);
                ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));
                HomeActivityOrganizerEvents.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                relAttendee.setAlpha(1.0f);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.VISIBLE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                if (jsonObject != null) {
                    try {
                        if (jsonObject.has("status")) {
                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                linearNotData.setVisibility(View.GONE);
                                linearAttendeeAZ.setVisibility(View.VISIBLE);
                                if (jsonObject.has("communitylist")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                    dataBaseHelper.insertAttendeeDateJson_839(jsonObject);
                                    attendeeList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonData = jsonArray.getJSONObject(i);
                                        System.out.println(i + " -- " + attendeeList.size());
                                        parceAttendeeData(jsonData);
                                    }

                                    adapterAttendeeListAZ = new CustomAdapterAttendeeListAZ(getActivity(), attendeeList);
                                    lvAttendeeAZ.setAdapter(adapterAttendeeListAZ);
                                }
                            } else {
                                linearAttendeeAZ.setVisibility(View.GONE);
                                linearNotData.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // No reload happens here. The recent panel reappears with the adapter from startup,
            // including any filter applied to it.
            case R.id.fb_recently_added:

                float_menu_attendee.close(true);
                searchView.setVisibility(View.VISIBLE);
                relAttendee.setAlpha(1.0f);
                ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));
                HomeActivityOrganizerEvents.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.VISIBLE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                break;

            // Three gates decide the outcome. Registration must be complete, otherwise the empty
            // state and a login toast appear. "user_community_exist" must equal "1", otherwise
            // only a toast appears and the connection panel stays visible. A connection is needed,
            // otherwise the empty state and an error message appear. Only when all three pass does
            // AttendeeConnectionAsync run.
            case R.id.fb_connection:

                float_menu_attendee.close(true);
                ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));
                HomeActivityOrganizerEvents.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                relAttendee.setAlpha(1.0f);
                searchView.setVisibility(View.VISIBLE);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                linearAttendeeAZ.setVisibility(View.GONE);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeConnection.setVisibility(View.VISIBLE);
                linearNotData.setVisibility(View.GONE);
                if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(getActivity())) {
                            new AttendeeConnectionAsync(context, getAttendeeConnRequest()).execute();
                        } else {
                            linearNotData.setVisibility(View.VISIBLE);
                            InternetReachability.showConnectionErrorMessage(getActivity());
                        }
                    } else {
                        Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
                    }
                } else {
                    linearNotData.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "You need to login", Toast.LENGTH_LONG).show();
                }

                break;

            // Uses the same three gates as the connection case, for the people-viewed panel. Here
            // a missing connection shows only the error message and leaves linearNotData hidden.
            case R.id.fb_people_viewed:

                float_menu_attendee.close(true);
                relAttendee.setAlpha(1.0f);
                linearAttendeeAZ.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                ((HomeActivityOrganizerEvents) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("#292c33"))));
                HomeActivityOrganizerEvents.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                linearAttendeeZA.setVisibility(View.GONE);
                linearAttendeeListRecent.setVisibility(View.GONE);
                relAttendee.setAlpha(1.0f);
                linearAttendeeList.setVisibility(View.GONE);
                linearAttendeePeople.setVisibility(View.VISIBLE);
                linearAttendeeConnection.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                if (usearLoginPrefrenceUtil.isRegisterCompleately()) {
                    if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                        if (InternetReachability.hasConnection(getActivity())) {
                            new AttendeePeopleViewedAsync(context, getAttendeePeopleRequest()).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(getActivity());
                        }
                    } else {
                        Toast.makeText(context, "Please Join the community", Toast.LENGTH_LONG).show();
                    }
                } else {
                    linearNotData.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "You need to login", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Loads the people-viewed list. The indicator appears as soon as the task is constructed and
     * is dismissed at the end of onPostExecute. As a non-static inner class it writes the
     * fragment's attendeeList and adapter fields directly. Its reply is not stored in the
     * database.
     */
    public class AttendeePeopleViewedAsync extends AsyncTask<Void, Void, String> {


        private Context context;
        private String requestBody;
        private ActivityIndicator activityIndicator;

        /**
         * This constructor runs on the calling thread, which is the UI thread from onClick, so the
         * indicator is visible before execute.
         */
        public AttendeePeopleViewedAsync(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();

        }


        @Override
        protected String doInBackground(Void... params) {
            return GeneralHelper.callWS(requestBody);
        }


        /**
         * Runs on the UI thread. A "Success" status shows the panel and binds a new adapter built
         * from "communitylist". Any other status shows the empty state.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            linearAttendeePeople.setVisibility(View.VISIBLE);
                            linearNotData.setVisibility(View.GONE);
                            if (jsonObject.has("communitylist")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                attendeeList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);
                                    parceAttendeeData(jsonData);
                                }

                                adapterAttendeeListPeople = new CustomAdapterAttendeeListPeople(getActivity(), attendeeList);
                                lvAttendeePeopleView.setAdapter(adapterAttendeeListPeople);
                            }
                        } else {
                            linearAttendeePeople.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // This line is reached after an empty reply or a caught JSONException too, so the
            // indicator is dismissed in those cases as well.
            if (activityIndicator.isShowing())
                activityIndicator.dismiss();
        }
    }

    /**
     * Loads the connection list. It works the same way as AttendeePeopleViewedAsync, but fills the
     * connection panel and adapter.
     */
    public class AttendeeConnectionAsync extends AsyncTask<Void, Void, String> {


        private Context context;
        private String requestBody;
        private ActivityIndicator activityIndicator;

        public AttendeeConnectionAsync(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();

        }


        @Override
        protected String doInBackground(Void... params) {
            return GeneralHelper.callWS(requestBody);
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            linearAttendeeConnection.setVisibility(View.VISIBLE);
                            linearNotData.setVisibility(View.GONE);
                            if (jsonObject.has("communitylist")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                attendeeList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);
                                    parceAttendeeData(jsonData);
                                }
                                adapterAttendeeListConn = new CustomAdapterAttendeeListConnection(getActivity(), attendeeList);
                                lvAttendeeConnection.setAdapter(adapterAttendeeListConn);
                            }
                        } else {
                            linearAttendeeConnection.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (activityIndicator.isShowing())
                activityIndicator.dismiss();
        }
    }


    /**
     * Fetches a list into the Z–A panel using the same flow as the other panel tasks. It reads
     * "status" without a has check, so a reply missing that key throws JSONException, which the
     * catch absorbs, and the visibility stays as it was.
     */
    public class AttendeeListZAAsync extends AsyncTask<Void, Void, String> {


        private Context context;
        private String requestBody;
        private ActivityIndicator activityIndicator;

        public AttendeeListZAAsync(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();

        }


        @Override
        protected String doInBackground(Void... params) {
            return GeneralHelper.callWS(requestBody);
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        linearNotData.setVisibility(View.GONE);
                        linearAttendeeZA.setVisibility(View.VISIBLE);
                        if (jsonObject.has("communitylist")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                            attendeeList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonData = jsonArray.getJSONObject(i);
                                parceAttendeeData(jsonData);
                            }

                            adapterAttendeeListZA = new CustomAdapterAttendeeListZA(getActivity(), attendeeList);
                            lvAttendeeZA.setAdapter(adapterAttendeeListZA);
                        }
                    } else {
                        linearAttendeeZA.setVisibility(View.GONE);
                        linearNotData.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (activityIndicator.isShowing())
                activityIndicator.dismiss();
        }
    }

    /**
     * Fetches a list into the A–Z panel with the same steps as AttendeeListZAAsync, except that a
     * missing "status" key is skipped rather than thrown.
     */
    public class AttendeeListAZAsync extends AsyncTask<Void, Void, String> {


        private Context context;
        private String requestBody;
        private ActivityIndicator activityIndicator;

        public AttendeeListAZAsync(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();

        }


        @Override
        protected String doInBackground(Void... params) {
            return GeneralHelper.callWS(requestBody);
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            linearNotData.setVisibility(View.GONE);
                            linearAttendeeAZ.setVisibility(View.VISIBLE);
                            if (jsonObject.has("communitylist")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                attendeeList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);
                                    parceAttendeeData(jsonData);
                                }

                                adapterAttendeeListAZ = new CustomAdapterAttendeeListAZ(getActivity(), attendeeList);
                                lvAttendeeAZ.setAdapter(adapterAttendeeListAZ);
                            }
                        } else {
                            linearAttendeeAZ.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (activityIndicator.isShowing())
                activityIndicator.dismiss();
        }
    }

    /**
     * Runs the background refresh that follows a render from the stored copy. No indicator is
     * created, and all parsing and database work runs in doInBackground, off the UI thread.
     */
    public class AttendeeListAsyncRecentOffline extends AsyncTask<Void, Void, String> {


        private Context context;
        private ActivityIndicator activityIndicator;
        private String requestBody;

        /**
         * Only the context and request are kept; the indicator field stays unassigned.
         */
        public AttendeeListAsyncRecentOffline(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;

        }

        @Override
        protected String doInBackground(Void... params) {
            String result = GeneralHelper.callWS(requestBody);
            if (!result.isEmpty()) {

                // The stored copy is replaced only by a "Success" reply with "communitylist". Any
                // other reply, or one that fails to parse, keeps the cached attendees.
                try {
                    // This local shadows the jsonObject field. Once the new reply is stored, the
                    // field takes it too, so the A–Z and Z–A buttons rebuild from the new copy.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {

                            if (jsonObject.has("communitylist")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                // The stored copy is deleted before the new reply is inserted.
                                // This differs from the first-load path, which inserts without
                                // deleting.
                                dataBaseHelper.deleteAttendee_839();
                                dataBaseHelper.insertAttendeeDateJson_839(jsonObject);
                                AttendeeFragmentOrganizer.this.jsonObject = jsonObject;
                                // No adapter is built from this list and onPostExecute does
                                // nothing with it, so this task never rebinds the visible panel.
                                // The refreshed data reaches the screen through the A–Z and Z–A
                                // buttons, and through the database the next time the view is
                                // created.
                                attendeeList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);
                                    System.out.println(i + " -- " + attendeeList.size());
                                    parceAttendeeData(jsonData);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // An empty reply becomes null. onPostExecute does nothing with the result either
                // way.
                result = null;
            }

            return result;
        }

        /**
         * Left empty, so this task never touches views on completion.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Runs the first load, used when nothing is stored. It shows the indicator, and on a "Success"
     * reply with "communitylist" it stores the reply in the database and in the jsonObject field
     * before binding the recent adapter.
     */
    public class AttendeeListAsyncRecent extends AsyncTask<Void, Void, String> {


        private Context context;
        private String requestBody;
        private ActivityIndicator activityIndicator;

        /**
         * Constructed on the UI thread in onCreateView, so the indicator shows before the request
         * starts.
         */
        public AttendeeListAsyncRecent(Context mContext, String mRequestBody) {
            this.context = mContext;
            this.requestBody = mRequestBody;
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();

        }


        @Override
        protected String doInBackground(Void... params) {
            return GeneralHelper.callWS(requestBody);
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (!result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            linearNotData.setVisibility(View.GONE);
                            linearAttendeeListRecent.setVisibility(View.VISIBLE);
                            if (jsonObject.has("communitylist")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("communitylist");
                                // Storing the reply here lets the next onCreateView take the
                                // cached path, and setting the field lets A–Z and Z–A rebuild
                                // without another request.
                                dataBaseHelper.insertAttendeeDateJson_839(jsonObject);
                                AttendeeFragmentOrganizer.this.jsonObject = jsonObject;
                                attendeeList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonData = jsonArray.getJSONObject(i);
                                    System.out.println(i + " -- " + attendeeList.size());
                                    parceAttendeeData(jsonData);
                                }

                                // The adapter receives the list just filled. Later reassignments
                                // of attendeeList give other panels new lists and leave this one
                                // as it is.
                                adapterAttendeeListRecent = new CustomAdapterAttendeeListRecent(getActivity(), attendeeList);
                                lvAttendeeListRecent.setAdapter(adapterAttendeeListRecent);
                            }
                        } else {
                            linearAttendeeListRecent.setVisibility(View.GONE);
                            linearNotData.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Dismissal runs after an empty reply, a non-success status or a caught JSONException
            // as well as after a successful bind.
            if (activityIndicator.isShowing())
                activityIndicator.dismiss();
        }
    }


}
