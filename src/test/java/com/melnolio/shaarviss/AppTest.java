/*
 * Robolectric tests that drive the app from its launcher intent, through MainActivity's button,
 * into InfoActivity, then check what it shows and what it starts. The helpers chain: start()
 * builds MainActivity, openInfo() clicks its button and builds the InfoActivity from the captured
 * intent, and tapDirections() grants location and sets a fix before both. MainActivity reloads the
 * static Outlet on each start, so a test that changes a field does so after start() and before
 * openInfo(). The two Geocoder shadows, picked per test by @Config, decide what address the
 * directions tap gets.
 */
package com.melnolio.shaarviss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.melnolio.shaarviss.common.pojo.Outlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The hours line InfoActivity shows for the fixture's times; it is also the third line of
     * every slide caption.
     */
    static final String HOURS = "Open at 09:00 AM - 06:30 PM";
    /**
     * Order matters, because assertArrayEquals compares the requested permissions element by
     * element.
     */
    static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The six icons, each hidden by its own show_ flag; setShowFlags sets all six flags at once.
     */
    static final int[] ICONS = {R.id.call_id, R.id.pintrest_id, R.id.insta_id, R.id.fb_id, R.id.web_id, R.id.linkdin_id};

    /** A Geocoder that finds one address, away from the device's own fix. */
    @Implements(Geocoder.class)
    public static class ShadowFindingGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setLatitude(51.5);
            address.setLongitude(-0.12);
            return Collections.singletonList(address);
        }
    }

    /** A Geocoder whose service is unavailable. */
    @Implements(Geocoder.class)
    public static class ShadowFailingGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            // Makes the lookup fail, so the test can check that the app falls back to the fix's
            // own coordinates.
            throw new IOException("Service not Available");
        }
    }

    /** Starts the app from the manifest's launcher intent, as Android does. */
    static MainActivity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Going through the manifest's launcher intent also checks that MainActivity is the
        // declared entry point; the cast below fails if another activity is.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity from create to visible, so onCreate has already loaded
        // Outlet when this returns.
        return (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Presses MainActivity's button and opens the InfoActivity it starts. */
    static InfoActivity openInfo(MainActivity main) {
        main.findViewById(R.id.open_info_id).performClick();
        // The click only records the intent; building an activity from it runs InfoActivity as if
        // Android had launched it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void setShowFlags(String flag) {
        // Chained assignment gives all six show_ fields the same value.
        Outlet.show_call = Outlet.show_pinterest = Outlet.show_insta = flag;
        Outlet.show_fb = Outlet.show_website = Outlet.show_linkedin = flag;
    }

    /** Taps the directions line with the location permissions granted and the given last fix. */
    static InfoActivity tapDirections(Location lastKnown) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application, so the InfoActivity built afterwards sees both permissions.
        shadowOf(app).grantPermissions(LOCATION);
        // With null, no last-known location is set, so the app's location lookup yields nothing.
        if (lastKnown != null) {
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(lastKnown);
        }
        InfoActivity info = openInfo(start());
        info.findViewById(R.id.rest_direction_id).performClick();
        // Lets work that the tap posted to the main looper finish before the test reads started
        // intents and toasts.
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    /**
     * A GPS fix close to, but distinct from, the finding geocoder's address.
     */
    static Location fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(51.49);
        location.setLongitude(-0.14);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void startOpensOutletDetails() throws Exception {
        InfoActivity info = openInfo(start());
        assertEquals("Example Outlet", text(info, R.id.rest_name_id));
        assertEquals("12 Market Street, Springfield", text(info, R.id.rest_address_id));
        assertEquals(HOURS, text(info, R.id.rest_time_id));
        ActionBar bar = info.getSupportActionBar();
        assertEquals("Example Outlet Contact Details", bar.getTitle());
        // Masking keeps only the home-as-up bit, so other display options cannot affect the
        // comparison.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void unparsableTimesLeaveTheHoursBlank() throws Exception {
        MainActivity main = start();
        // Set after start() so MainActivity's reload cannot undo it. A start time the app cannot
        // parse and a null close time each render as empty, which leaves "Open at  - " with two
        // spaces.
        Outlet.day_start_time = "9am";
        Outlet.day_close_time = null;
        assertEquals("Open at  - ", text(openInfo(main), R.id.rest_time_id));
    }

    @Test
    public void sliderShowsOneCaptionedSlidePerBannerAndHidesWhenEmpty() throws Exception {
        ViewGroup slider = openInfo(start()).findViewById(R.id.slider);
        // The fixture has two banners, and the ImageSlider view used here turns each slide into
        // one caption TextView.
        assertEquals(2, slider.getChildCount());
        for (int i = 0; i < 2; i++) {
            TextView slide = (TextView) slider.getChildAt(i);
            // Each image link becomes the content description; the caption joins name, address and
            // hours with newlines.
            assertEquals("https://www.example.com/banner" + (i + 1) + ".jpg", slide.getContentDescription());
            assertEquals("Example Outlet\n12 Market Street, Springfield\n" + HOURS, slide.getText().toString());
        }
        // A fresh start reloads both banners, so the list is emptied after it and before
        // InfoActivity reads it.
        MainActivity main = start();
        Outlet.banner_list = new ArrayList<>();
        assertEquals(View.GONE, openInfo(main).findViewById(R.id.slider).getVisibility());
    }

    @Test
    public void iconsAreGoneOnlyWhenTheirFlagIsExactlyZero() throws Exception {
        // "00" is zero as a number but not as a string; it shows that only the exact string "0"
        // hides an icon.
        for (String flag : new String[] {"0", "00"}) {
            MainActivity main = start();
            setShowFlags(flag);
            InfoActivity info = openInfo(main);
            for (int id : ICONS) {
                // The flag is the assertion message, so a failure shows which round broke.
                assertEquals(flag, flag.equals("0") ? View.GONE : View.VISIBLE, info.findViewById(id).getVisibility());
            }
        }
    }

    @Test
    public void phoneLineAndCallIconOpenTheDialer() throws Exception {
        InfoActivity info = openInfo(start());
        // Both views must give the same dial intent; getNextStartedActivity removes each intent,
        // so every click is checked on its own.
        for (int id : new int[] {R.id.rest_call_id, R.id.call_id}) {
            info.findViewById(id).performClick();
            Intent dial = shadowOf(info).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:+15550100", dial.getDataString());
        }
    }

    @Test
    public void iconsOpenTheirLinks() throws Exception {
        InfoActivity info = openInfo(start());
        // Kept in the same order as urls; the call icon is left out because it dials instead of
        // opening a link.
        int[] ids = {R.id.pintrest_id, R.id.insta_id, R.id.fb_id, R.id.web_id, R.id.linkdin_id};
        String[] urls = {"https://www.pinterest.com/example", "https://www.instagram.com/example",
                "https://www.facebook.com/example", "https://www.example.com", "https://www.linkedin.com/company/example"};
        for (int i = 0; i < ids.length; i++) {
            info.findViewById(ids[i]).performClick();
            Intent view = shadowOf(info).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
    }

    @Test
    public void directionsWithoutPermissionAskForIt() throws Exception {
        InfoActivity info = openInfo(start());
        // No permission was granted here, so the tap requests both permissions and shows a toast
        // with "permissions" in the plural.
        info.findViewById(R.id.rest_direction_id).performClick();
        assertArrayEquals(LOCATION, shadowOf(info).getLastRequestedPermission().requestedPermissions);
        assertEquals("Please grant location permissions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = ShadowFindingGeocoder.class)
    public void directionsOpenMapsFromTheGeocodedAddress() throws Exception {
        // A fix exists, but the shadow's address wins: saddr and the saved values come from
        // 51.5,-0.12, while daddr is the same in every directions test.
        InfoActivity info = tapDirections(fix());
        Intent maps = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.com/maps?saddr=51.5,-0.12&daddr=40.7128,-74.0060", maps.getDataString());
        SharedPreferences prefs = info.getSharedPreferences(info.getPackageName(), Context.MODE_PRIVATE);
        // The app saves the address under the keys "lat" and "lang", as read here.
        assertEquals("51.5", prefs.getString("lat", null));
        assertEquals("-0.12", prefs.getString("lang", null));
    }

    @Test
    @Config(shadows = ShadowFailingGeocoder.class)
    public void directionsOpenMapsFromTheFixWhenTheGeocoderFails() throws Exception {
        Intent maps = shadowOf(tapDirections(fix())).getNextStartedActivity();
        // With the geocoder throwing IOException, saddr falls back to the fix's own 51.49,-0.14.
        assertEquals("http://maps.google.com/maps?saddr=51.49,-0.14&daddr=40.7128,-74.0060", maps.getDataString());
    }

    @Test
    public void directionsWithNoFixDoNothingAndWithNoAddressAskForPermission() throws Exception {
        // With no last fix the tap ends silently, with no intent and no toast.
        InfoActivity info = tapDirections(null);
        assertNull(shadowOf(info).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Here a fix exists but no geocoder shadow is configured; the expected result is no intent
        // and a toast with "permission" in the singular, unlike the no-permission case.
        info = tapDirections(fix());
        assertNull(shadowOf(info).getNextStartedActivity());
        assertEquals("Please grant location permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upStartsMainActivity() throws Exception {
        InfoActivity info = openInfo(start());
        // android.R.id.home is the action bar's up arrow, and the app is expected to start
        // MainActivity explicitly.
        shadowOf(info).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
