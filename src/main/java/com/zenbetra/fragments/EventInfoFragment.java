/*
 * Shows the details of one event on a screen hosted by HomeActivity, whose action bar and static
 * drawer it uses directly, so the host must be that activity. onCreateView wires the views, a
 * child map fragment and the Uber ride button, then, when a connection exists, starts
 * GetEventDetailAsync; its callback fills the texts, countdown, badges, theme colors and cover
 * image, and stores many event fields in preferences through GeneralHelper. The join button's
 * label and visibility come from the stored user_community_exist, transact_once and ticketing
 * flags. Its click opens the email-and-OTP join dialog, runs the community-join task, or opens
 * ticketing or login. The floating menu dims the content and disables the header controls while
 * open, and the touch, back-key and resume handlers that close it restore them. The lat, lng and
 * address fields carry the loaded location to onMapReady for the map marker.
 */
package com.zenbetra.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.Printer;
import com.applozic.mobicommons.people.channel.Channel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hubilo.floatingbutton.FloatingActionButton;
import com.hubilo.floatingbutton.FloatingActionMenu;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.been.SendCommuntiyJoinEmail;
import com.zenbetra.social.been.SendCommuntiyJoinOTP;
import com.zenbetra.social.been.TypeHit;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.ws_helper.EventDetailHelper;
import com.hubiloevetnapp.social.async.GetEventDetailAsync;
import com.hubiloevetnapp.social.async.SendJoinCommunityEmailAsync;
import com.hubiloevetnapp.social.async.SendJoinCommunityOTPAsync;
import com.hubiloevetnapp.social.async.UserAddCommunityAsync;
import com.hubiloevetnapp.social.async.UserHitOnAppAsync;
import com.briravel.social.ActivityIndicator;
import com.briravel.social.EventAppWebview;
import com.briravel.social.HomeActivity;
import com.briravel.social.HomeActivityOrganizerEvents;
import com.briravel.social.LoginSocial;
import com.briravel.social.MessageActivityFragment;
import com.briravel.social.NotificationActivityFragment;
import com.briravel.social.R;
import com.briravel.social.TermsConditionWebView;
import com.briravel.social.TicketingActivity;
import com.uber.sdk.android.core.UberSdk;
import com.uber.sdk.android.core.auth.AccessTokenManager;
import com.uber.sdk.android.core.auth.LoginManager;
import com.uber.sdk.android.rides.RequestDeeplink;
import com.uber.sdk.android.rides.RideParameters;
import com.uber.sdk.android.rides.RideRequestActivity;
import com.uber.sdk.android.rides.RideRequestActivityBehavior;
import com.uber.sdk.android.rides.RideRequestBehavior;
import com.uber.sdk.android.rides.RideRequestButton;
import com.uber.sdk.core.auth.Scope;
import com.uber.sdk.rides.client.Session;
import com.uber.sdk.rides.client.SessionConfiguration;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener for the header icons, the read-more link and the floating
 * actions, told apart by view id in onClick. It is also its own map callback through onMapReady.
 * The lint suppression covers API-level calls such as getMaxLines and the status-bar settings, and
 * the SimpleDateFormat patterns built without an explicit locale.
 */
@SuppressLint({"InlinedApi", "NewApi", "SimpleDateFormat"})
public class EventInfoFragment extends Fragment implements View.OnClickListener, OnMapReadyCallback {

    private Typeface typeFace;
    private ScrollView scrollInfo;
    // Header, detail and badge text views are bound in onCreateView. tvSendOTP, tvSendEmail,
    // tvEnterEmail, tvOTPVerify, tvGetAnother, tvTermsOTP, tvReceived and tvTermsEmail belong to
    // the join dialog and stay null until emailOTP() inflates it.
    private TextView tvNameEvent, tvDateEvent, tvPeopleGoingEvent, tvTotalDays,
            tvTimeEvent, tvLocationEvent, tvDetailHead, tvDetailEvent,
            tvNotificationCount, tvSendOTP, tvSendEmail, tvEnterEmail,
            tvOTPVerify, tvGetAnother, tvMessageCount,
            tvTermsOTP, tvReceived, tvTermsEmail, tvReadMore;
    private ImageView ivDrawer, ivEventCover, ivNotification, ivWebsiteEvent, ivCloseOTP,
            ivMessage, ivCloseEmail;
    // Both inputs live in the join dialog and are set only when emailOTP() runs; the OTP request
    // reads the email input again, so both must come from the same dialog instance.
    private EditText etEnterEmail, etEnterOtp;
    // These dialog containers are kept as fields because sendJoinEmailInterface switches between
    // the email pane and the OTP pane after the network call, so they must be bound by emailOTP()
    // before that callback fires.
    private LinearLayout linearOTPPop, linearShadow, linearEmailPop;
    private RelativeLayout relEventInfo, relTopEvent, relMessageBadge, relNotificationBadge;
    private View viewNoConnection;
    private DataBaseHelper dataBaseHelper;
    private FloatingActionButton fb_share, fb_checkin, fb_callevent, fb_download, fb_callcab;
    private FloatingActionMenu float_menu;
    private Button btnJoin;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    private DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage;
    private DBHelperUserChat dbHelperUserChat;
    private GeneralHelper generalHelper;
    private ImageLoader imageLoader;
    private EventDetailHelper eventDetailHelper;
    // Assigned in onMapReady; null until the map fragment has delivered its map.
    private GoogleMap map;
    private SupportMapFragment mMapFragment;
    // Rebuilt from lat and lng on every onMapReady call rather than kept from an earlier one.
    private LatLng mLatLang;
    // Filled from the event detail only when the address is non-empty; onMapReady uses it as the
    // marker title.
    private String address;
    // callEvent and emailEvent start as empty strings, so callDialog hides both contact rows until
    // the event detail supplies a phone number or email.
    private String eventName = "", callEvent = "", emailEvent = "";
    // Set only when the detail has a non-empty website; until then it is null and the website
    // screen is opened with a null extra.
    private String website;
    private boolean dismiss = false;
    // lat and lng default to 0.0, are overwritten by the detail callback and are read by
    // onMapReady, which may run before or after that callback.
    double lat;
    double lng;


    Channel channel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container; the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_event_information, container, false);

        // The Uber session configuration is built and registered with UberSdk here, before the
        // ride button below and the cab action in onClick use it. It asks only for the
        // ride-widgets scope and reuses the class's client id and server token.
        configuration = new SessionConfiguration.Builder().setRedirectUri("https://www.google.co.in/").setClientId(CLIENT_ID)
                .setServerToken(SERVER_TOKEN).setScopes(Arrays.asList(Scope.RIDE_WIDGETS)).build();
        UberSdk.initialize(configuration);
        // The indicator is shown when the back-key dialog's OK is pressed, just before the screen
        // hands over to the event list.
        accessTokenManager = new AccessTokenManager(getActivity());
        activityIndicator = new ActivityIndicator(getActivity());
        // The ride request button opens the ride widget activity and reports back under
        // WIDGET_REQUEST_CODE, which is distinct from the request code used by the cab floating
        // action.
        blackButton = (RideRequestButton) view.findViewById(R.id.uber_button_black);
        blackButton.setRequestBehavior(new RideRequestActivityBehavior(getActivity(), WIDGET_REQUEST_CODE));

        ((HomeActivity) getActivity()).getSupportActionBar().hide();

        // From Lollipop on, the status bar becomes transparent and the layout extends under it:
        // the system-bar flag lets the window paint the bar, the translucent flag is cleared so
        // the color applies, and the stable fullscreen layout flags place content behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // The image loader later draws the event cover once the detail arrives.
        imageLoader = new ImageLoader(getContext());

        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(getActivity());
        eventDetailHelper = new EventDetailHelper(getActivity());
        generalHelper = new GeneralHelper(getActivity());
        // The Roboto typeface is loaded once and applied to the header and detail texts below and
        // to the call dialog's rows.
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        dataBaseHelper = new DataBaseHelper(getActivity());
        // All main views are bound before any listener is set, because the listeners below touch
        // many of them together when restoring state after the floating menu closes.
        ivDrawer = (ImageView) view.findViewById(R.id.ivDrawer);
        ivEventCover = (ImageView) view.findViewById(R.id.ivEventCover);
        tvNameEvent = (TextView) view.findViewById(R.id.tvEventName);
        tvDateEvent = (TextView) view.findViewById(R.id.tvDateEvent);
        tvPeopleGoingEvent = (TextView) view.findViewById(R.id.tvPeopleGoing);
        tvTimeEvent = (TextView) view.findViewById(R.id.tvTimeEvent);
        tvTotalDays = (TextView) view.findViewById(R.id.tvDaysRemaining);
        tvLocationEvent = (TextView) view.findViewById(R.id.tvLocation);
        tvDetailHead = (TextView) view.findViewById(R.id.tvDetailHead);
        tvDetailEvent = (TextView) view.findViewById(R.id.tvDetail);
        btnJoin = (Button) view.findViewById(R.id.btnJoin);
        ivNotification = (ImageView) view.findViewById(R.id.ivNotification);
        float_menu = (FloatingActionMenu) view.findViewById(R.id.float_menu);
        ivWebsiteEvent = (ImageView) view.findViewById(R.id.ivWebsiteEvent);
        ivMessage = (ImageView) view.findViewById(R.id.ivMessage);
        relTopEvent = (RelativeLayout) view.findViewById(R.id.relTopEvent);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);
        relNotificationBadge = (RelativeLayout) view.findViewById(R.id.relNotificationBadge);
        relMessageBadge = (RelativeLayout) view.findViewById(R.id.relMessageBadge);
        tvMessageCount = (TextView) view.findViewById(R.id.tvMessageCount);
        tvNotificationCount = (TextView) view.findViewById(R.id.tvNotificationCount);
        tvReadMore = (TextView) view.findViewById(R.id.tvReadMore);
        relEventInfo = (RelativeLayout) view.findViewById(R.id.relEventInfo);
        scrollInfo = (ScrollView) view.findViewById(R.id.scrollInfo);

        // A view's OnKeyListener only receives key events while the view holds focus, so the root
        // must be focusable in touch mode for the back-key handling below.
        view.setFocusableInTouchMode(true);
        // Back is handled only on key release; the press event returns false and passes on.
        // Releasing back either closes an open floating menu or asks before leaving to the event
        // list, and returns true so the host does not also handle it.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // While the menu is open, back only closes it and undoes the dimming and
                        // the disabled clicks set in onMenuExpanded, leaving the user on this
                        // screen.
                        if (float_menu.isOpened()) {

                            float_menu.close(true);
                            relEventInfo.setAlpha(1.0f);
                            ivDrawer.setClickable(true);
                            ivMessage.setClickable(true);
                            ivWebsiteEvent.setClickable(true);
                            ivNotification.setClickable(true);
                            btnJoin.setClickable(true);
                            float_menu.close(true);
                        } else {

                            // OK shows the activity indicator, starts the organizer event list and
                            // finishes the host activity. Cancel has no listener and only closes
                            // the dialog.
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                            builder.setTitle("Confirmation");
                            builder.setMessage("Go Back to event list");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    activityIndicator.show();
                                    getActivity().startActivity(new Intent(getActivity(), HomeActivityOrganizerEvents.class));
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

        // A touch on the cover while the menu is open restores the dimmed content and closes the
        // menu.
        ivEventCover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (float_menu.isOpened()) {
                    relEventInfo.setAlpha(1.0f);

                    ivDrawer.setClickable(true);
                    ivMessage.setClickable(true);
                    ivWebsiteEvent.setClickable(true);
                    ivNotification.setClickable(true);
                    btnJoin.setClickable(true);
                    float_menu.close(true);
                }
                // Returning false lets the touch continue to the view's normal handling, so the
                // cover still reacts as usual.
                return false;
            }
        });

        // The same restore runs for touches on the info container, covering taps anywhere in the
        // event details.
        relEventInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (float_menu.isOpened()) {
                    relEventInfo.setAlpha(1.0f);
                    ivDrawer.setClickable(true);
                    ivMessage.setClickable(true);
                    ivWebsiteEvent.setClickable(true);
                    ivNotification.setClickable(true);
                    btnJoin.setClickable(true);
                    float_menu.close(true);

                }
                return false;
            }
        });

        // The scroll view gets the same handler because it receives drags before its children;
        // returning false keeps scrolling working while the menu closes.
        scrollInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (float_menu.isOpened()) {
                    relEventInfo.setAlpha(1.0f);

                    ivDrawer.setClickable(true);
                    ivMessage.setClickable(true);
                    ivWebsiteEvent.setClickable(true);
                    ivNotification.setClickable(true);
                    btnJoin.setClickable(true);
                    float_menu.close(true);

                }
                return false;
            }
        });

        dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(getActivity());
        dbHelperUserChat = new DBHelperUserChat(getActivity());

        // The map is a child fragment placed into the mapInfo container. getMapAsync then delivers
        // the GoogleMap to onMapReady once it is ready, which may happen before the event location
        // has loaded.
        mMapFragment = SupportMapFragment.newInstance();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.mapInfo, mMapFragment);
        fragmentTransaction.commit();
        mMapFragment.getMapAsync(this);
        fb_share = (FloatingActionButton) view.findViewById(R.id.fb_Share);
        fb_checkin = (FloatingActionButton) view.findViewById(R.id.fb_CheckIn);
        fb_callcab = (FloatingActionButton) view.findViewById(R.id.fb_callcab);
        fb_callevent = (FloatingActionButton) view.findViewById(R.id.fb_call);
        fb_download = (FloatingActionButton) view.findViewById(R.id.fb_download);


        // Each floating action gets its icon in code. Their colors are set later from the stored
        // theme color once the detail arrives.
        fb_share.setImageDrawable(getResources().getDrawable(R.drawable.share_icon_info));
        fb_checkin.setImageDrawable(getResources().getDrawable(R.drawable.checkedin_icon));
        fb_callcab.setImageDrawable(getResources().getDrawable(R.drawable.cab_icon));
        fb_callevent.setImageDrawable(getResources().getDrawable(R.drawable.call_icon_info));
        fb_download.setImageDrawable(getResources().getDrawable(R.drawable.download_icon_white));
        // Tapping outside the expanded menu closes it, which fires onMenuCollapsed and restores
        // the content below.
        float_menu.setClosedOnTouchOutside(true);


        // This listener keeps the content in step with the menu. Opening dims the details to 40%
        // opacity and disables the header icons and join button so taps cannot reach them through
        // the menu; closing undoes both.
        float_menu.setOnFloatingActionsMenuUpdateListener(new FloatingActionMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                relEventInfo.setAlpha(0.4f);

                ivDrawer.setClickable(false);
                ivMessage.setClickable(false);
                ivWebsiteEvent.setClickable(false);
                ivNotification.setClickable(false);
                btnJoin.setClickable(false);
            }

            @Override
            public void onMenuCollapsed() {
                // Collapse restores full opacity and re-enables the five controls that
                // onMenuExpanded disabled.
                relEventInfo.setAlpha(1.0f);

                ivDrawer.setClickable(true);
                ivMessage.setClickable(true);
                ivWebsiteEvent.setClickable(true);
                ivNotification.setClickable(true);
                btnJoin.setClickable(true);
                float_menu.close(true);

            }
        });

        // The join button has more than one role. Its label, set by the detail rules, picks
        // between joining the community, a closed-registration message and the ticketing screen;
        // users who have not completed registration are sent to login first.
        btnJoin.setOnClickListener(new OnClickListener() {

                                       @Override
                                       public void onClick(View v) {

                                           if (usaerLoginPreferenceUtil.isRegisterCompleately()) {

                                                           System.out.println(btnJoin.getText().toString());
                                                           // The label is compared as it stands on the button.
                                                           // "JOIN" is the join path, "Registration Closed"
                                                           // shows a toast, and any other label, such as "BUY
                                                           // MORE TICKETS" or a server-supplied button name,
                                                           // opens ticketing.
                                                           if (btnJoin.getText().equals("JOIN")) {
                                                               // The email-and-OTP dialog is used only when
                                                               // ticketing is "0", community access is "1" and the
                                                               // user is not yet in the community ("0"). Any other
                                                               // mix takes the direct join path below.
                                                               if (generalHelper.loadPreferences("ticketing").equalsIgnoreCase("0") &&
                                                                       generalHelper.loadPreferences("community_access_once").equalsIgnoreCase("1") &&
                                                                       generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("0")) {
                                                                   emailOTP();

                                                               } else {
                                                                   // The direct join sends the logged-in user id to the
                                                                   // community-join task, then hides the button
                                                                   // straight away without waiting for a reply.
                                                                   UserAddCommunityAsync userAddCommunityAsync = new UserAddCommunityAsync(getActivity(), generalHelper.loadPreferences("logged_in_user_id"));
                                                                   userAddCommunityAsync.execute();

                                                                   btnJoin.setVisibility(View.GONE);
                                                               }
                                                           } else if (btnJoin.getText().equals("Registration Closed")) {
                                                               Toast.makeText(getActivity(), "Registrations are closed for the event", Toast.LENGTH_SHORT).show();
                                                           } else {
                                                               // TicketingActivity handles all labels other than
                                                               // the two above.
                                                               startActivity(new Intent(getActivity(), TicketingActivity.class));
                                                           }
                                           } else {
                                               // Users without a completed registration go to login
                                               // whatever the label says.
                                               startActivity(new Intent(getActivity(), LoginSocial.class));
                                           }
                                       }
                                   }

        );


        // Only the event name is drawn in bold; the other header and detail texts use the plain
        // Roboto face.
        tvNameEvent.setTypeface(typeFace, Typeface.BOLD);
        tvDateEvent.setTypeface(typeFace);
        tvPeopleGoingEvent.setTypeface(typeFace);
        tvTimeEvent.setTypeface(typeFace);
        tvLocationEvent.setTypeface(typeFace);
        tvTotalDays.setTypeface(typeFace);
        tvDetailHead.setTypeface(typeFace);
        tvDetailEvent.setTypeface(typeFace);
        tvReadMore.setTypeface(typeFace);
        // These controls share the fragment's onClick, which tells them apart by view id; the join
        // button keeps its own listener above.
        tvReadMore.setOnClickListener(this);
        fb_share.setOnClickListener(this);
        fb_checkin.setOnClickListener(this);
        fb_callcab.setOnClickListener(this);
        ivWebsiteEvent.setOnClickListener(this);
        fb_callevent.setOnClickListener(this);
        fb_download.setOnClickListener(this);
        ivDrawer.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        ivNotification.setOnClickListener(this);


        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                "ShaPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        boolean isLoadDetailFirstTime = sharedPreferences.getBoolean("first_event_detail", true);


        // With a connection, the content and header icons are shown and the detail request starts.
        // The request URL comes from getEventDetail(), and the reply goes to eventDetailInterface,
        // which fills the screen.
        if (InternetReachability.hasConnection(getActivity())) {
            relEventInfo.setVisibility(View.VISIBLE);
            float_menu.setVisibility(View.VISIBLE);
            relTopEvent.setVisibility(View.VISIBLE);
            viewNoConnection.setVisibility(View.GONE);
            ivDrawer.setVisibility(View.VISIBLE);
            ivWebsiteEvent.setVisibility(View.VISIBLE);
            ivMessage.setVisibility(View.VISIBLE);
            ivNotification.setVisibility(View.VISIBLE);
            // eventDetailInterface is a field initializer, so it already exists when this line
            // passes it to the task.
            new GetEventDetailAsync(getContext(), eventDetailInterface, getEventDetail()).execute();
        } else {
            // Without a connection, the details, floating menu and header icons other than the
            // drawer are hidden, and the no-connection view plus a connection error message are
            // shown instead.
            relEventInfo.setVisibility(View.GONE);
            float_menu.setVisibility(View.GONE);
            ivWebsiteEvent.setVisibility(View.GONE);
            ivMessage.setVisibility(View.GONE);
            ivNotification.setVisibility(View.GONE);
            viewNoConnection.setVisibility(View.VISIBLE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
        // Ride parameters hold only a fixed product id and are used by the cab floating action for
        // both the deep link and the ride widget. They are built here, before any click on that
        // action can happen.
        rideParams = new RideParameters.Builder()
                .setProductId("a1111c8c-c720-46c3-8534-2fcdd730040d")
                .build();


        return view;
    }
    private ActivityIndicator activityIndicator;
    private Session session;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The discussion-forum menu is inflated through the activity's inflater rather than the
        // one passed in.
        getActivity().getMenuInflater().inflate(R.menu.discussion_forum_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.df_search) {
            // Search is consumed here with no further action.
            return true;
        }
        else if (id == R.id.df_add) {

            // Toggle the add icon between plus and cancel
            Drawable icon = item.getIcon();
            // Drawables are compared by their constant state, which loaded copies of the same
            // resource share. An item still showing the plus icon switches to cancel, and any
            // other icon switches back to plus.
            Drawable check = getContext().getResources().getDrawable(R.drawable.plus_icon);
            if (icon.getConstantState().equals(check.getConstantState())) {
                item.setIcon(R.drawable.cancel_icon);
            } else {
                item.setIcon(R.drawable.plus_icon);
            }
        }

        // The add item is not consumed here; after toggling its icon it falls through to the
        // default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asking for the map again on resume runs onMapReady once more. That adds a marker at the
        // current lat and lng, so after the details have loaded the marker sits at the event's
        // position.
        mMapFragment.getMapAsync(this);
        // Coming back from any launched screen, such as share, dialer or ticketing, the content is
        // shown undimmed and all header controls are clickable, with the menu closed.
        relEventInfo.setAlpha(1.0f);
        ivDrawer.setClickable(true);
        ivMessage.setClickable(true);
        ivWebsiteEvent.setClickable(true);
        ivNotification.setClickable(true);
        btnJoin.setClickable(true);
        float_menu.close(true);


    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onClick(View v) {
        // Dispatch by view id for every control registered with setOnClickListener(this) in
        // onCreateView.
        switch (v.getId()) {
            case R.id.tvReadMore:
                // The detail text toggles between five lines and unlimited. A maximum above five
                // means it is expanded, so it collapses and the link reads "MORE"; otherwise it
                // expands and the link reads "LESS". For an eight-line description, the posted
                // check caps it at 5, the first tap sets Integer.MAX_VALUE and the second sets 5
                // again.
                if (tvDetailEvent.getMaxLines() > 5) {
                    tvDetailEvent.setMaxLines(5);
                    tvReadMore.setText("MORE");
                    tvReadMore.setTypeface(typeFace);
                } else {
                    tvDetailEvent.setMaxLines(Integer.MAX_VALUE);
                    tvReadMore.setText("LESS");

                    // The expanded text and the link become focusable in touch mode when expanded.
                    tvReadMore.setFocusableInTouchMode(true);
                    tvDetailEvent.setFocusableInTouchMode(true);

                    tvReadMore.setTypeface(typeFace);
                }

                break;
            case R.id.ivDrawer:
                // The drawer is reached through HomeActivity's static field, so it must already be
                // set by the host.
                HomeActivity.drawer.openDrawer(Gravity.LEFT);
                break;
            case R.id.ivMessage:

                // Messages open only for registered users; opening them hides the message badge at
                // once, without waiting for the count to be refreshed.
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    startActivity(new Intent(getActivity(), MessageActivityFragment.class).putExtra("is_message", true));
                    relMessageBadge.setVisibility(View.GONE);
                } else {
                    startActivity(new Intent(getActivity(), LoginSocial.class));
                }
                break;
            case R.id.ivNotification:
                // Notifications follow the same rule as messages: registered users open the list
                // and the badge is hidden, others go to login.
                if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                    startActivity(new Intent(getActivity(), NotificationActivityFragment.class).putExtra("is_message", true));
                    relNotificationBadge.setVisibility(View.GONE);
                } else {
                    startActivity(new Intent(getActivity(), LoginSocial.class));
                }
                break;
            case R.id.ivWebsiteEvent:
                // The website click is reported to the server with the stored event id before the
                // in-app web view opens with the loaded website URL.
                new UserHitOnAppAsync(getActivity(), generalHelper.loadPreferences(UtilityEventApp.EVENT_ID), false, TypeHit.event_website_click).execute();
                System.out.println("Event website -- " + website);
                Intent intentWeb = new Intent(getActivity(), EventAppWebview.class);
                intentWeb.putExtra("event_app_website_url_pref", website);
                intentWeb.putExtra("title_webview", "Event Website");
                startActivity(intentWeb);

                break;
            case R.id.fb_callcab:
                // If the Uber app package is installed, a deep link opens it with the session
                // configuration and ride parameters. Otherwise the in-app ride widget is started.
                boolean isInstalled = appInstalledOrNot("com.ubercab");
                if (isInstalled) {
                    RequestDeeplink deeplink = new RequestDeeplink.Builder(getActivity())
                            .setSessionConfiguration(configuration)
                            .setRideParameters(rideParams)
                            .build();
                    deeplink.execute();
                } else {
                    // The widget is started on the activity, so its result arrives in the
                    // activity's onActivityResult under WIDGET_REQUEST_CODE_UBER, not in this
                    // fragment.
                    Intent data = RideRequestActivity.newIntent(getActivity(),rideParams,configuration,SERVER_TOKEN);
                    getActivity().startActivityForResult(data,WIDGET_REQUEST_CODE_UBER);
                }
                break;
            case R.id.fb_Share:
                shareTextImage();
                break;
            case R.id.fb_CheckIn:
                // Check-in opens the Printer screen.
                startActivity(new Intent(getActivity(), Printer.class));
                break;
            case R.id.fb_call:
                callDialog();
                break;
        }

    }

    private RideParameters rideParams;

    // Applies an event-detail result to the screen and preferences much like eventDetailInterface.
    // Differences: it sets the notification badge but not the message badge, and it applies the
    // join-button rules only while the event has not ended. Every getter read here must return a
    // non-null string, since each is compared with equalsIgnoreCase.
    private void getEventDataOffline(ResuiltInfoItem resultInfo) {

        // Each field is saved only when non-empty, so a blank value keeps whatever an earlier load
        // stored under the same key. The button rules below then read these saved flags back.
        if (!resultInfo.getEventInfo().getTicketing().equalsIgnoreCase("")) {
            generalHelper.savePreferences("ticketing", resultInfo.getEventInfo().getTicketing());
        }

        if (!resultInfo.getEventInfo().getLogoImage().equalsIgnoreCase("")) {
            generalHelper.savePreferences("event_logo", resultInfo.getEventInfo().getLogoImage());
        }

        if (!resultInfo.getEventInfo().getCommunityAccessCode().equalsIgnoreCase("")) {
            generalHelper.savePreferences("community_access_once", resultInfo.getEventInfo().getCommunityAccessCode());
        }

        if (!resultInfo.getEventInfo().getTransactOnce().equalsIgnoreCase("")) {
            generalHelper.savePreferences("transact_once", resultInfo.getEventInfo().getTransactOnce());
        }

        if (!resultInfo.getEventInfo().getUserCommunityExist().equalsIgnoreCase("")) {
            generalHelper.savePreferences("user_community_exist", resultInfo.getEventInfo().getUserCommunityExist());
        }
        if (!resultInfo.getEventInfo().getVenue_map().equalsIgnoreCase("")) {
            generalHelper.savePreferences("event_venue_map", resultInfo.getEventInfo().getVenue_map());
        }

        // lat and lng are copied without any check; onMapReady reads them later for the marker and
        // camera.
        lat = resultInfo.getEventInfo().getLat();
        lng = resultInfo.getEventInfo().getLng();

        if (!resultInfo.getEventInfo().getWebsite().equalsIgnoreCase("")) {
            website = resultInfo.getEventInfo().getWebsite();
        }

        // Only the exact string "0" hides the badge. Any other value, including an empty one,
        // shows the badge with that text.
        if(resultInfo.getEventInfo().getNoti_count().equalsIgnoreCase("0"))
        {
            relNotificationBadge.setVisibility(View.GONE);
        } else {
            relNotificationBadge.setVisibility(View.VISIBLE);
            tvNotificationCount.setText(resultInfo.getEventInfo().getNoti_count());
        }
        // The enquiry phone is kept for callDialog and also saved for use elsewhere; the enquiry
        // email is kept only in memory.
        if (!resultInfo.getEventInfo().getPhoneEnquiry().equalsIgnoreCase("")) {
            callEvent = resultInfo.getEventInfo().getPhoneEnquiry();
            generalHelper.savePreferences("event_inquiry_call", callEvent);
        }
        if (!resultInfo.getEventInfo().getEmailEnquiry().equalsIgnoreCase("")) {
            emailEvent = resultInfo.getEventInfo().getEmailEnquiry();
        }

        if (!resultInfo.getEventInfo().getEventName().equalsIgnoreCase("")) {
            tvNameEvent.setText(resultInfo.getEventInfo().getEventName());
            generalHelper.savePreferences("event_name", tvNameEvent.getText().toString());
        }

        if (!resultInfo.getEventInfo().getEventDescription().equalsIgnoreCase("")) {
            String detail = resultInfo.getEventInfo().getEventDescription();
            tvDetailEvent.setText(Html.fromHtml(detail));
            generalHelper.savePreferences("event_about", resultInfo.getEventInfo().getEventDescription());
        }

        // Start and end dates are saved even when empty, unlike the guarded fields above.
        generalHelper.savePreferences("event_start_date", resultInfo.getEventInfo().getEventDate());
        generalHelper.savePreferences("event_end_date", resultInfo.getEventInfo().getEventEndDate());
        if (!resultInfo.getEventInfo().getStart_time_mili().equalsIgnoreCase("")) {
            // The start time is epoch milliseconds as text; a non-numeric value makes
            // Long.parseLong throw NumberFormatException. The end-time text is saved here without
            // a check of its own.
            long date = Long.parseLong(resultInfo.getEventInfo().getStart_time_mili());

            generalHelper.savePreferences("event_start_date_milli", resultInfo.getEventInfo().getStart_time_mili());
            generalHelper.savePreferences("event_end_date_milli", resultInfo.getEventInfo().getEnd_time_mili());
            // The day of month is read as two digits and parsed, for example "03" becomes 3, to
            // choose its ordinal suffix.
            String day = (String) DateFormat.format("dd", date);
            int dateDay = Integer.parseInt(day);
            String dayNumberSuffix = getDayNumberSuffix(dateDay);

            // The suffix is quoted into the pattern as literal text. For day 22 it becomes " d'nd
            // 'MMMM, yyyy", which gives a leading space, "22nd", the full month name, a comma and
            // the four-digit year.
            SimpleDateFormat formatter = new SimpleDateFormat(" d'" + dayNumberSuffix + " 'MMMM, yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            String strDate = formatter.format(calendar.getTime());
            tvDateEvent.setText(Html.fromHtml(strDate));
            // The formatted date is saved as shown on screen, after the Html conversion.
            generalHelper.savePreferences("event_date", tvDateEvent.getText().toString());
        }

        // The attendee count is shown only when non-empty, followed by " People Going".
        if (!resultInfo.getEventInfo().getAttendee_count().equalsIgnoreCase("")) {
            tvPeopleGoingEvent.setText(resultInfo.getEventInfo().getAttendee_count() + " People Going");
        }
        if (!resultInfo.getEventInfo().getAddress().equalsIgnoreCase("")) {
            tvLocationEvent.setText(resultInfo.getEventInfo().getAddress());
            address = resultInfo.getEventInfo().getAddress();
            generalHelper.savePreferences("event_address", tvLocationEvent.getText().toString());
        }

        long currentTimeToMatch = System.currentTimeMillis();
        // Like the start time, an empty end time is not parsed; the event then never counts as
        // ended.
        long endTime = resultInfo.getEventInfo().getEnd_time_mili().equalsIgnoreCase("") ? Long.MAX_VALUE
                : Long.parseLong(resultInfo.getEventInfo().getEnd_time_mili());
        // A past end time hides the join button, and none of the label rules in the else branch
        // run.
        if (currentTimeToMatch > endTime) {
            btnJoin.setVisibility(View.GONE);
        } else {
            // The rules key on three saved flags, read as
            // user_community_exist/transact_once/ticketing. 1/0/0 and 1/1/1 hide the button; 1/0/1
            // shows "BUY MORE TICKETS"; 0/0/1, 0/0/0, empty/0/0, empty/0/1 and 0/1/1 show the
            // server's button name. Other mixes, such as 1/1/0 or 0/1/0, leave the button as it
            // was.
            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("0")) {
                btnJoin.setVisibility(View.GONE);
            }

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("1")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) {
                btnJoin.setVisibility(View.GONE);
            }

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) {
                // This label is not "JOIN" or "Registration Closed", so a click on it goes to the
                // ticketing screen.
                btnJoin.setText("BUY MORE TICKETS");
            }

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) {
                // The server's button name may be "JOIN", which starts the join flow, or
                // "Registration Closed", which only shows a toast.
                btnJoin.setText(resultInfo.getEventInfo().getButtonName());
            }

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("0")) {
                btnJoin.setText(resultInfo.getEventInfo().getButtonName());
            }

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("0")) {
                btnJoin.setText(resultInfo.getEventInfo().getButtonName());
            }

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) {
                btnJoin.setText(resultInfo.getEventInfo().getButtonName());
            }

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("1")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) {
                btnJoin.setText(resultInfo.getEventInfo().getButtonName());
            }

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("1")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) {
                btnJoin.setVisibility(View.GONE);
            }
        }

        // The time line joins the weekday name with a 12-hour clock, for example "Friday at 07:30
        // PM". Only the clock part is fixed to the US locale, so the weekday follows the device
        // language.
        if (!resultInfo.getEventInfo().getStart_time_mili().equalsIgnoreCase("")) {
            long date = Long.parseLong(resultInfo.getEventInfo().getStart_time_mili());
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            String strDate1 = formatter.format(calendar.getTime());

            long date1 = Long.parseLong(resultInfo.getEventInfo().getStart_time_mili());
            SimpleDateFormat formatter1 = new SimpleDateFormat("EEEE");
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(date1);
            String strDate2 = formatter1.format(calendar1.getTime());
            tvTimeEvent.setText(strDate2 + " at " + strDate1);
        }

        // The countdown runs to the start time, although the guard also requires a non-empty end
        // time.
        if (!resultInfo.getEventInfo().getStart_time_mili().equalsIgnoreCase("") && !resultInfo.getEventInfo().getEnd_time_mili().equalsIgnoreCase("")) {
            // The countdown uses the start time against the current clock. A start already passed
            // clears the text instead of showing a negative count.
            long time = System.currentTimeMillis();
            long startTime = Long.parseLong(resultInfo.getEventInfo().getStart_time_mili());

            if (startTime > time) {
                long diff = startTime - time;
                // Whole days are the truncated difference over 86,400,000 ms. A difference of 36
                // hours, 129,600,000 ms, gives 1.5, which becomes 1.
                float days = diff / (24 * 60 * 60 * 1000f);
                int wholeDays = (int) days;
                String day = Integer.toString(wholeDays);

                // Hours are used only when less than one whole day remains. A difference of 5.5
                // hours gives 5 and the text "5 hours to go".
                float hours = diff / (60 * 60 * 1000f);
                int wholeHours = (int) hours;

                // Exactly one whole day reads "1 Day"; two or more read, for example, "3 Days to
                // go"; under a day falls through to the hour texts, singular only for 1.
                if (day.equalsIgnoreCase("1")) {
                    tvTotalDays.setText(day + " Day");
                } else if (day.equalsIgnoreCase("0")) {
                    if (Integer.toString(wholeHours).equalsIgnoreCase("1")) {
                        tvTotalDays.setText(Integer.toString(wholeHours) + " hour to go");
                    } else {
                        tvTotalDays.setText(Integer.toString(wholeHours) + " hours to go");
                    }
                } else {
                    tvTotalDays.setText(day + " Days to go");
                }
            } else {
                // Once the start time has passed the countdown is blank rather than negative.
                tvTotalDays.setText("");
            }
        }
        System.out.println("event info color -- " + generalHelper.loadPreferences("#292c33"));
        // The theme color is loaded from preferences under the key "#292c33" and parsed for every
        // colored control. Color.parseColor throws IllegalArgumentException if the stored text is
        // not a color string such as "#RRGGBB" or a known color name.
        tvReadMore.setTextColor(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        btnJoin.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        float_menu.setMenuButtonColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        float_menu.setMenuButtonColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        tvDateEvent.setTextColor(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        tvTotalDays.setTextColor(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_callcab.setColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_callevent.setColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_download.setColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_checkin.setColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_share.setColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_callcab.setColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_callevent.setColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_download.setColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_checkin.setColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
        fb_share.setColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));

        // The cover URL is the thumbnail base URL with the event's cover image name appended;
        // cover_image_default is passed as the loader's drawable resource.
        imageLoader.DisplayImage(UtilityEventApp.URL_COVERIMAGE_EVENT_THUMB + resultInfo.getEventInfo().getCoverImage(), ivEventCover, false, new ProgressBar(getActivity()), false, R.drawable.cover_image_default);
        // When the description flag is set, the text is set again from the raw description, turned
        // into a string by concatenation with "" before Html parsing.
        if (resultInfo.getEventInfo().isDescriptionAvailable()) {
            tvDetailEvent.setText(Html.fromHtml("" + resultInfo.getEventInfo().getEventDescription()));
            // Line count is known only after the text view is laid out, so the check is posted to
            // run after layout. Over five lines the text is capped at five and the read-more link
            // is shown; otherwise the link is hidden.
            tvDetailEvent.post(new Runnable() {
                @Override
                public void run() {
                    if (tvDetailEvent.getLineCount() > 5) {
                        tvDetailEvent.setMaxLines(5);
                        tvReadMore.setVisibility(View.VISIBLE);
                    } else {
                        tvReadMore.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    // Tells whether a package is installed by asking the package manager for its info.
    // NameNotFoundException means the package is absent and the method returns false; any other
    // outcome returns true.
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            app_installed = false;
        }
        return app_installed;
    }

    // Opens a full-screen, title-less, transparent dialog with the event's enquiry phone and
    // email. Tapping a row calls or emails; touching the background dismisses it and restores the
    // main screen's controls.
    private void callDialog() {
        relEventInfo.setAlpha(1.0f);
        final Dialog dialogCall = new Dialog(getActivity());
        // The transparent background and match-parent size let the dialog's own layout cover the
        // screen, so relNoteLayout can act as the tap-outside area.
        dialogCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCall.setContentView(R.layout.dialog_layout_call);
        dialogCall.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialogCall.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        final TextView tvCallEvent = (TextView) dialogCall
                .findViewById(R.id.tvCallEvent);
        final TextView tvEmailEvent = (TextView) dialogCall
                .findViewById(R.id.tvEmailEvent);
        final ImageView ivCallEvent = (ImageView) dialogCall
                .findViewById(R.id.ivCallEvent);
        final ImageView ivEmailEvent = (ImageView) dialogCall
                .findViewById(R.id.ivEmailEvent);
        RelativeLayout relNoteLayout = (RelativeLayout) dialogCall
                .findViewById(R.id.relNoteLayout);

        // A touch on the note area dismisses the dialog and restores the opacity, clickability and
        // closed menu the floating menu may have changed; false lets the touch continue.
        relNoteLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (dialogCall.isShowing()) {
                    dialogCall.dismiss();
                    relEventInfo.setAlpha(1.0f);

                    ivDrawer.setClickable(true);
                    ivMessage.setClickable(true);
                    ivWebsiteEvent.setClickable(true);
                    ivNotification.setClickable(true);
                    btnJoin.setClickable(true);
                    float_menu.close(true);

                }
                return false;
            }
        });


        tvCallEvent.setTypeface(typeFace);
        tvEmailEvent.setTypeface(typeFace);
        // A row with no value is hidden together with its icon, so before the detail loads both
        // rows are gone because the fields start empty.
        if (!callEvent.equalsIgnoreCase("") && callEvent != null) {
            tvCallEvent.setText(callEvent);
        } else {
            tvCallEvent.setVisibility(View.GONE);
            ivCallEvent.setVisibility(View.GONE);
        }
        if (!emailEvent.equalsIgnoreCase("") && emailEvent != null) {
            tvEmailEvent.setText(emailEvent);
        } else {
            tvEmailEvent.setVisibility(View.GONE);
            ivEmailEvent.setVisibility(View.GONE);
        }

        tvCallEvent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // ACTION_CALL places the call directly and needs the CALL_PHONE permission granted
                // at run time; otherwise startActivity throws SecurityException.
                Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + tvCallEvent.getText().toString()));
                startActivity(call);
            }
        });

        tvEmailEvent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The recipient goes in EXTRA_EMAIL as a one-element array. The message/rfc822
                // type limits the chooser to mail handlers.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                String[] mailTo = {tvEmailEvent.getText().toString()};
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, mailTo);
                emailIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(emailIntent, "Send Email"));
            }
        });

        // After showing the dialog, only the drawer icon is re-enabled and the menu closed; the
        // other header controls are restored by the dialog's touch handler, the menu's collapse
        // listener or onResume.
        dialogCall.show();


        ivDrawer.setClickable(true);
        float_menu.close(true);
    }

    // Shares a plain-text summary built from the header texts as currently shown, plus a store
    // link. If the detail has not loaded yet, the layout's initial texts are shared.
    private void shareTextImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET makes the chooser's task drop the shared-to activity
        // when the task is reset from the launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, "Event Detail");
        share.putExtra(Intent.EXTRA_TEXT,
                "\nEvent Name: "
                        + tvNameEvent.getText().toString() + "\nEvent Date: "
                        + tvDateEvent.getText().toString() + "\nEvent Address: "
                        + tvLocationEvent.getText().toString()
                        + "\n\nJoin the event to network with people coming to the event."
                        + "\nhttps://play.google.com/store/apps/details?id=com.briravel.social");
        // The content is undimmed and the menu closed right after the chooser starts.
        startActivity(Intent.createChooser(share, "Share!"));
        relEventInfo.setAlpha(1.0f);
        float_menu.close(true);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    // Returns the English ordinal suffix for a day of month. 11 to 13 take "th"; otherwise the
    // last digit chooses: 1 is "st", 2 "nd", 3 "rd" and anything else "th". So 21 is "st", 12 is
    // "th" and 23 is "rd".
    private String getDayNumberSuffix(int day) {
        String d = null;
        // The teens are checked first because 11, 12 and 13 end in 1, 2 and 3 yet take "th".
        if (day >= 11 && day <= 13) {
            d = "th";
        } else {
            switch (day % 10) {
                case 1:
                    d = "st";
                    break;
                case 2:
                    d = "nd";
                    break;
                case 3:
                    d = "rd";
                    break;
                default:
                    d = "th";
                    break;
            }
        }
        return d;
    }

    // Builds the two-step join dialog: an email pane, prefilled with the logged-in email, that
    // requests a code, and an OTP pane that submits it. The panes swap in the email callback, and
    // the OTP callback finishes the join. The views are stored in fields so those callbacks can
    // reach them.
    private void emailOTP() {

        // The dialog is transparent and full screen so linearShadow can serve as the
        // tap-to-dismiss backdrop; adjust-pan keeps the focused input visible above the keyboard.
        final Dialog dialogEmailOtp = new Dialog(getActivity());
        dialogEmailOtp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEmailOtp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEmailOtp.setContentView(R.layout.layout_dialog_otp_join);
        dialogEmailOtp.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialogEmailOtp.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        linearEmailPop = (LinearLayout) dialogEmailOtp.findViewById(R.id.linearEmailPop);
        linearOTPPop = (LinearLayout) dialogEmailOtp.findViewById(R.id.linearOTPPop);
        linearShadow = (LinearLayout) dialogEmailOtp.findViewById(R.id.linearShadow);
        tvSendEmail = (TextView) dialogEmailOtp.findViewById(R.id.tvSendEmail);
        tvSendOTP = (TextView) dialogEmailOtp.findViewById(R.id.tvSendOTP);
        tvEnterEmail = (TextView) dialogEmailOtp.findViewById(R.id.tvEnterEmail);
        tvOTPVerify = (TextView) dialogEmailOtp.findViewById(R.id.tvOTPVerify);
        tvTermsEmail = (TextView) dialogEmailOtp.findViewById(R.id.tvTermsEmail);
        tvReceived = (TextView) dialogEmailOtp.findViewById(R.id.tvReceived);
        tvGetAnother = (TextView) dialogEmailOtp.findViewById(R.id.tvGetAnother);
        tvTermsOTP = (TextView) dialogEmailOtp.findViewById(R.id.tvTermsOTP);
        ivCloseEmail = (ImageView) dialogEmailOtp.findViewById(R.id.ivCloseEmail);
        ivCloseOTP = (ImageView) dialogEmailOtp.findViewById(R.id.ivCloseOTP);
        etEnterEmail = (EditText) dialogEmailOtp.findViewById(R.id.etEnterEmail);
        etEnterOtp = (EditText) dialogEmailOtp.findViewById(R.id.etEnterOtp);

        // The email pane starts visible with the saved login email, and the OTP pane stays hidden
        // until the server accepts the email.
        etEnterEmail.setText(generalHelper.loadPreferences("logged_in_email_id"));
        linearEmailPop.setVisibility(View.VISIBLE);
        linearOTPPop.setVisibility(View.GONE);


        // Touching the backdrop dismisses the whole dialog; any entered OTP is lost.
        linearShadow.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (dialogEmailOtp.isShowing()) {
                    dialogEmailOtp.dismiss();
                }
                return false;
            }
        });

        // "Get another" returns to the email pane so a new code can be requested with the same or
        // an edited email.
        tvGetAnother.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                linearEmailPop.setVisibility(View.VISIBLE);
                linearOTPPop.setVisibility(View.GONE);
            }
        });

        tvSendEmail.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // A blank or whitespace-only email shows a toast and sends nothing.
                if (etEnterEmail.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), "Please enter email id first", Toast.LENGTH_SHORT).show();
                } else {
                    // The trimmed email is UTF-8 encoded and Base64 encoded before sending. UTF-8
                    // support is required of every Java platform, so the catch does not run in
                    // practice.
                    byte[] dataEmail = null;
                    try {
                        dataEmail = etEnterEmail.getText().toString().trim().getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The encoded email goes to the join-email task. Its reply reaches
                    // sendJoinEmailInterface, which switches to the OTP pane on success.
                    String emailId = Base64.encodeToString(dataEmail, Base64.DEFAULT);
                    SendJoinCommunityEmailAsync sendJoinCommunityEmailAsync = new SendJoinCommunityEmailAsync(emailId, getActivity(), sendJoinEmailInterface);
                    sendJoinCommunityEmailAsync.execute();
                }
            }
        });

        // Both panes link to the same terms screen.
        tvTermsEmail.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getActivity(), TermsConditionWebView.class));
            }
        });

        tvTermsOTP.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(getActivity(), TermsConditionWebView.class));
            }
        });

        tvSendOTP.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty OTP shows a toast and sends nothing; the OTP itself is sent trimmed,
                // not encoded.
                if (etEnterOtp.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), "Please enter OTP first", Toast.LENGTH_SHORT).show();
                } else {

                    byte[] dataEmail = null;
                    try {
                        // The OTP request reads the email input again and re-encodes it, so an
                        // edit made after requesting the code changes the email sent with the OTP.
                        dataEmail = etEnterEmail.getText().toString().trim().getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String emailId = Base64.encodeToString(dataEmail, Base64.DEFAULT);
                    String otpCode = etEnterOtp.getText().toString().trim();
                    // trim() here removes the line break that Base64.DEFAULT appends to its
                    // output.
                    SendJoinCommunityOTPAsync sendJoinCommunityOTPAsync = new SendJoinCommunityOTPAsync(emailId.trim(), getActivity(), sendJoinOTPInterface, otpCode);
                    sendJoinCommunityOTPAsync.execute();
                }
            }
        });


        // Both close icons dismiss the dialog without any further action.
        ivCloseEmail.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogEmailOtp.dismiss();
            }
        });

        ivCloseOTP.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogEmailOtp.dismiss();
            }
        });

        dialogEmailOtp.show();
    }


    // Callback from GetEventDetailAsync that fills the screen from a fresh detail result. The
    // flags are saved first, because the button rules further down read them back from
    // preferences, so this result's values decide the label. It also sets the message badge, which
    // getEventDataOffline does not.
    private GetEventDetailAsync.EventDetailInterface eventDetailInterface = new GetEventDetailAsync.EventDetailInterface() {
        public void onGettingDetail(ResuiltInfoItem resultInfo) {

            // A blank flag is not saved, so the button rules then see the value stored by an
            // earlier load.
            if (!resultInfo.getEventInfo().getTicketing().equalsIgnoreCase("")) {
                generalHelper.savePreferences("ticketing", resultInfo.getEventInfo().getTicketing());
            }

            if (!resultInfo.getEventInfo().getLogoImage().equalsIgnoreCase("")) {
                generalHelper.savePreferences("event_logo", resultInfo.getEventInfo().getLogoImage());
            }

            if (!resultInfo.getEventInfo().getCommunityAccessCode().equalsIgnoreCase("")) {
                generalHelper.savePreferences("community_access_once", resultInfo.getEventInfo().getCommunityAccessCode());
            }

            if (!resultInfo.getEventInfo().getTransactOnce().equalsIgnoreCase("")) {
                generalHelper.savePreferences("transact_once", resultInfo.getEventInfo().getTransactOnce());
            }

            if (!resultInfo.getEventInfo().getUserCommunityExist().equalsIgnoreCase("")) {
                generalHelper.savePreferences("user_community_exist", resultInfo.getEventInfo().getUserCommunityExist());
            }
            if (!resultInfo.getEventInfo().getVenue_map().equalsIgnoreCase("")) {
                generalHelper.savePreferences("event_venue_map", resultInfo.getEventInfo().getVenue_map());
            }

            // These coordinates are what onMapReady places the marker at, whether it runs before
            // or after this callback.
            lat = resultInfo.getEventInfo().getLat();
            lng = resultInfo.getEventInfo().getLng();

            if (!resultInfo.getEventInfo().getWebsite().equalsIgnoreCase("")) {
                website = resultInfo.getEventInfo().getWebsite();
            }


            // Only "0" hides the message badge; any other text, including an empty one, shows the
            // badge with that text.
            if(resultInfo.getEventInfo().getMsg_count().equalsIgnoreCase("0"))
            {
                relMessageBadge.setVisibility(View.GONE);
            } else {
                relMessageBadge.setVisibility(View.VISIBLE);
                tvMessageCount.setText(resultInfo.getEventInfo().getMsg_count());
            }

            // An empty end time is not parsed, and the event then never counts as ended.
            long currentTimeToMatch = System.currentTimeMillis();
            long endTime = resultInfo.getEventInfo().getEnd_time_mili().equalsIgnoreCase("") ? Long.MAX_VALUE
                    : Long.parseLong(resultInfo.getEventInfo().getEnd_time_mili());
            if (currentTimeToMatch > endTime) {
                btnJoin.setVisibility(View.GONE);
            }
            // Notification badge: same rule as the message badge, with the exact string "0" hiding
            // it.
            if(resultInfo.getEventInfo().getNoti_count().equalsIgnoreCase("0"))
            {
                relNotificationBadge.setVisibility(View.GONE);
            } else {
                relNotificationBadge.setVisibility(View.VISIBLE);
                tvNotificationCount.setText(resultInfo.getEventInfo().getNoti_count());
            }
            if (!resultInfo.getEventInfo().getPhoneEnquiry().equalsIgnoreCase("")) {
                callEvent = resultInfo.getEventInfo().getPhoneEnquiry();
                generalHelper.savePreferences("event_inquiry_call", callEvent);
            }
            if (!resultInfo.getEventInfo().getEmailEnquiry().equalsIgnoreCase("")) {
                emailEvent = resultInfo.getEventInfo().getEmailEnquiry();
            }

            if (!resultInfo.getEventInfo().getEventName().equalsIgnoreCase("")) {
                tvNameEvent.setText(resultInfo.getEventInfo().getEventName());
                generalHelper.savePreferences("event_name", tvNameEvent.getText().toString());
            }

            if (!resultInfo.getEventInfo().getEventDescription().equalsIgnoreCase("")) {
                String detail = resultInfo.getEventInfo().getEventDescription();
                tvDetailEvent.setText(Html.fromHtml(detail));
                generalHelper.savePreferences("event_about", resultInfo.getEventInfo().getEventDescription());
            }

            // Dates are saved unguarded; the millisecond start time below drives the formatted
            // date, time line and countdown.
            generalHelper.savePreferences("event_start_date", resultInfo.getEventInfo().getEventDate());
            generalHelper.savePreferences("event_end_date", resultInfo.getEventInfo().getEventEndDate());
            if (!resultInfo.getEventInfo().getStart_time_mili().equalsIgnoreCase("")) {
                long date = Long.parseLong(resultInfo.getEventInfo().getStart_time_mili());

                generalHelper.savePreferences("event_start_date_milli", resultInfo.getEventInfo().getStart_time_mili());
                generalHelper.savePreferences("event_end_date_milli", resultInfo.getEventInfo().getEnd_time_mili());
                String day = (String) DateFormat.format("dd", date);
                int dateDay = Integer.parseInt(day);
                String dayNumberSuffix = getDayNumberSuffix(dateDay);

                SimpleDateFormat formatter = new SimpleDateFormat(" d'" + dayNumberSuffix + " 'MMMM, yyyy");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date);
                String strDate = formatter.format(calendar.getTime());
                tvDateEvent.setText(Html.fromHtml(strDate));
                generalHelper.savePreferences("event_date", tvDateEvent.getText().toString());
            }

            if (!resultInfo.getEventInfo().getAttendee_count().equalsIgnoreCase("")) {
                tvPeopleGoingEvent.setText(resultInfo.getEventInfo().getAttendee_count() + " People Going");
            }
            if (!resultInfo.getEventInfo().getAddress().equalsIgnoreCase("")) {
                tvLocationEvent.setText(resultInfo.getEventInfo().getAddress());
                address = resultInfo.getEventInfo().getAddress();
                generalHelper.savePreferences("event_address", tvLocationEvent.getText().toString());
            }

            // Unlike the offline path, these rules run even after the ended-event check has hidden
            // the button. None of them makes it visible again, so a button hidden because the
            // event ended stays hidden, though its text may change.
            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("0")) {
                btnJoin.setVisibility(View.GONE);
            }

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("1")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) {
                btnJoin.setVisibility(View.GONE);
            }

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) {
                // "BUY MORE TICKETS" matches neither label the join click checks for, so a click
                // on it opens ticketing.
                btnJoin.setText("BUY MORE TICKETS");
            }

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) {
                btnJoin.setText(resultInfo.getEventInfo().getButtonName());
            }

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("0")) {
                btnJoin.setText(resultInfo.getEventInfo().getButtonName());
            }

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("0")) {
                btnJoin.setText(resultInfo.getEventInfo().getButtonName());
            }

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) {
                btnJoin.setText(resultInfo.getEventInfo().getButtonName());
            }

            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("0")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("1")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) {
                btnJoin.setText(resultInfo.getEventInfo().getButtonName());
            }


            if(generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")
                    && generalHelper.loadPreferences("transact_once").equalsIgnoreCase("1")
                    && generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1")) {
                btnJoin.setVisibility(View.GONE);
            }

            // Same weekday-and-clock line as the offline path, with only the clock fixed to the US
            // locale.
            if (!resultInfo.getEventInfo().getStart_time_mili().equalsIgnoreCase("")) {
                long date = Long.parseLong(resultInfo.getEventInfo().getStart_time_mili());
                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date);
                String strDate1 = formatter.format(calendar.getTime());

                long date1 = Long.parseLong(resultInfo.getEventInfo().getStart_time_mili());
                SimpleDateFormat formatter1 = new SimpleDateFormat("EEEE");
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(date1);
                String strDate2 = formatter1.format(calendar1.getTime());
                tvTimeEvent.setText(strDate2 + " at " + strDate1);
            }

            // Same countdown as the offline path. A 36-hour lead shows "1 Day", a 5.5-hour lead
            // shows "5 hours to go", and a past start clears the text.
            if (!resultInfo.getEventInfo().getStart_time_mili().equalsIgnoreCase("") && !resultInfo.getEventInfo().getEnd_time_mili().equalsIgnoreCase("")) {
                long time = System.currentTimeMillis();
                long startTime = Long.parseLong(resultInfo.getEventInfo().getStart_time_mili());

                if (startTime > time) {
                    long diff = startTime - time;
                    float days = diff / (24 * 60 * 60 * 1000f);
                    int wholeDays = (int) days;
                    String day = Integer.toString(wholeDays);

                    float hours = diff / (60 * 60 * 1000f);
                    int wholeHours = (int) hours;

                    if (day.equalsIgnoreCase("1")) {
                        tvTotalDays.setText(day + " Day");
                    } else if (day.equalsIgnoreCase("0")) {
                        if (Integer.toString(wholeHours).equalsIgnoreCase("1")) {
                            tvTotalDays.setText(Integer.toString(wholeHours) + " hour to go");
                        } else {
                            tvTotalDays.setText(Integer.toString(wholeHours) + " hours to go");
                        }
                    } else {
                        tvTotalDays.setText(day + " Days to go");
                    }
                } else {
                    tvTotalDays.setText("");
                }
            }
            // Every themed control parses the color stored under the "#292c33" key, which must
            // hold a string Color.parseColor accepts.
            tvReadMore.setTextColor(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            btnJoin.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            float_menu.setMenuButtonColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            float_menu.setMenuButtonColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            tvDateEvent.setTextColor(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            tvTotalDays.setTextColor(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            fb_callcab.setColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            fb_callevent.setColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            fb_download.setColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            fb_checkin.setColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            fb_share.setColorNormal(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            fb_callcab.setColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            fb_callevent.setColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            fb_download.setColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            fb_checkin.setColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));
            fb_share.setColorPressed(Color.parseColor(generalHelper.loadPreferences("#292c33")));

            // The cover is requested once per detail result, from the thumbnail base URL plus the
            // event's cover image name.
            imageLoader.DisplayImage(UtilityEventApp.URL_COVERIMAGE_EVENT_THUMB + resultInfo.getEventInfo().getCoverImage(), ivEventCover, false, new ProgressBar(getActivity()), false, R.drawable.cover_image_default);
            if (resultInfo.getEventInfo().isDescriptionAvailable()) {
                tvDetailEvent.setText(Html.fromHtml("" + resultInfo.getEventInfo().getEventDescription()));
                // Posted so the line count is read after layout; the five-line cap and the
                // read-more link depend on it.
                tvDetailEvent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvDetailEvent.getLineCount() > 5) {
                            tvDetailEvent.setMaxLines(5);
                            tvReadMore.setVisibility(View.VISIBLE);
                        } else {
                            tvReadMore.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    };

    // Builds the detail request URL: a JSON body with the stored event id and either the logged-in
    // user id or an empty string, URI-encoded and appended to the detail endpoint. For event 42
    // and a guest the body is {"event_id":"42","user_id":""}.
    private String getEventDetail() {

        JSONObject jsonObject = new JSONObject();
        try {
            // JSONException is caught and only logged, so a failed put leaves the field out of the
            // body.
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID));
            // Guests, users without a completed registration, send an empty user id instead of
            // omitting the key.
            if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            } else {
                jsonObject.put("user_id", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("m_tag", "requesyBody for getting upComing Events = " + jsonObject.toString());

        return UtilityEventApp.URL_FOR_EVENT_DETAIL + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    /**
     * UBER integration
     **/

    private RideRequestButton blackButton;
    // The client id and server token go into the session configuration; the server token is also
    // passed to the ride widget in the cab action.
    private static final String CLIENT_ID = "YOUR_UBER_CLIENT_ID";
    private static final String SERVER_TOKEN = "YOUR_UBER_SERVER_TOKEN";
    private static final String USER_AGENT_BUTTON = "rides-android-v0.5.4-button";

    private AccessTokenManager accessTokenManager;
    private LoginManager loginManager;
    private RideRequestBehavior rideRequestBehavior;
    @NonNull
    private RideParameters rideParameters = new RideParameters.Builder().build();
    // WIDGET_REQUEST_CODE is used by the ride button's behavior and WIDGET_REQUEST_CODE_UBER by
    // the cab action's widget launch, so the activity can tell the two results apart.
    private static final int WIDGET_REQUEST_CODE = 1234;
    private static final int WIDGET_REQUEST_CODE_UBER = 12345;
    // Built in onCreateView and reused by the cab action's deep link and ride widget.
    private SessionConfiguration configuration;

    // Adds a marker at the current lat and lng, titled with the address and with its info window
    // open, then centers the camera there at zoom 15. It runs once from onCreateView and again on
    // every resume.
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        if (map != null) {
            if (map != null) {
                mLatLang = new LatLng(lat, lng);
                if (mLatLang != null) {
                    MarkerOptions location = new MarkerOptions().position(mLatLang);
                    // The marker sits at the last loaded lat/lng, titled with the last loaded
                    // address. They are 0, 0 and null if the map becomes ready before the event
                    // details arrive.
                    location.title(address);
                    Marker marker = map.addMarker(location);
                    marker.showInfoWindow();

                    // The camera jumps to the location at zoom 15, then an animated zoom to the
                    // same level runs over 2000 ms.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLang, 15));
                    map.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
                }
            }
            // The on-screen zoom buttons are turned off; gestures are left as they are.
            map.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    // Handles the join-email reply. "Success", in any letter case, swaps the email pane for the
    // OTP pane; any other status shows the server's trimmed message. The pane fields must already
    // be bound by emailOTP().
    private SendJoinCommunityEmailAsync.SendJoinEmailInterface sendJoinEmailInterface = new SendJoinCommunityEmailAsync.SendJoinEmailInterface() {
        @Override
        public void onCompleteSendEMail(SendCommuntiyJoinEmail sendCommuntiyJoinEmail) {
            if (sendCommuntiyJoinEmail.getStatus().equalsIgnoreCase("Success")) {
                linearEmailPop.setVisibility(View.GONE);
                linearOTPPop.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(getActivity(), sendCommuntiyJoinEmail.getMsg().trim(), Toast.LENGTH_LONG).show();
            }
        }
    };

    // Handles the OTP reply. On success, user_community_exist is saved as "1" so the button rules
    // treat the user as a member next time, and the host activity is replaced by a new
    // HomeActivity. Other statuses have no handling here.
    private SendJoinCommunityOTPAsync.SendJoinOTPInterface sendJoinOTPInterface = new SendJoinCommunityOTPAsync.SendJoinOTPInterface() {
        @Override
        public void onCompleteSendEMail(SendCommuntiyJoinOTP sendCommuntiyJoinOTP) {
            if (sendCommuntiyJoinOTP.getStatus().equalsIgnoreCase("Success")) {
                generalHelper.savePreferences("user_community_exist", "1");
                // finish() only schedules the host's teardown, so getActivity() still returns the
                // activity for the startActivity call that follows.
                getActivity().finish();
                startActivity(new Intent(getActivity(), HomeActivity.class));
            }
        }
    };

    // Animates a view open from nearly zero to its measured height. At the last frame the height
    // becomes WRAP_CONTENT, so the view keeps following its content after the animation.
    public static void expand(final View view) {

        // The view is measured first so the animation knows its full target height before it is
        // collapsed.
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = view.getMeasuredHeight();

        // The height starts at one pixel, with the view made visible, so the first frame grows
        // from an almost closed state.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each frame sets the height to the target scaled by progress: at a target of 300
                // px, progress 0.5 gives 150 px. At progress 1 it switches to WRAP_CONTENT instead
                // of the fixed number.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the framework the animation changes the view's bounds, so
                // layout is redone on each frame.
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        animation.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        // With the duration set above, a 300 px target on a density-2.0 screen takes 150 ms.
        view.startAnimation(animation);
    }
}
