/*
 * Shows one outlet's contact screen, using values read from static fields of Outlet. It hides each
 * call or social icon whose show flag is "0" and fills an image slider with banner images, each
 * captioned with name, address and 12-hour opening times. Click listeners start dial or browser
 * intents. The directions label first runs getLocationPermission and then, once permission is
 * held, getLocation, which reverse-geocodes the last known fix, saves it to SharedPref and opens a
 * maps route to the outlet's coordinates. fusedLocationClient must be set before getLocation runs,
 * which the directions listener does.
 */
package com.melnolio.shaarviss;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.melnolio.shaarviss.common.pojo.Outlet;
import com.melnolio.shaarviss.common.singleton.SharedPref;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InfoActivity extends AppCompatActivity {
    TextView rest_name, rest_address, rest_time, rest_call, rest_direction;
    ImageView call, pintrest, insta, fb, web, linkdin;
    ImageSlider imageSlider1;
    private static final String FINE_LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COURSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Passed with both permission requests in getLocationPermission so any result for them shares
     * one code.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;
    private static final float DEFAULT_ZOOM = 15f;
    /**
     * Created anew on each directions tap, just before getLocation may use it.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Starts false and is set to true only in getLocationPermission, once both location
     * permissions are held.
     */
    private Boolean mLocationPermissionsGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        getSupportActionBar().setTitle("Example Outlet Contact Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);
        rest_name = findViewById(R.id.rest_name_id);
        rest_address = findViewById(R.id.rest_address_id);
        rest_time = findViewById(R.id.rest_time_id);
        rest_call = findViewById(R.id.rest_call_id);
        rest_direction = findViewById(R.id.rest_direction_id);
        call = findViewById(R.id.call_id);
        pintrest = findViewById(R.id.pintrest_id);
        insta = findViewById(R.id.insta_id);
        fb = findViewById(R.id.fb_id);
        web = findViewById(R.id.web_id);
        linkdin = findViewById(R.id.linkdin_id);
        // Only the exact string "0" hides an icon; any other value leaves it visible and
        // clickable.
        if (Outlet.show_call.equals("0")) {
            call.setVisibility(View.GONE);
        }
        if (Outlet.show_pinterest.equals("0")) {
            pintrest.setVisibility(View.GONE);
        }
        if (Outlet.show_insta.equals("0")) {
            insta.setVisibility(View.GONE);
        }
        if (Outlet.show_fb.equals("0")) {
            fb.setVisibility(View.GONE);
        }
        if (Outlet.show_website.equals("0")) {
            web.setVisibility(View.GONE);
        }
        if (Outlet.show_linkedin.equals("0")) {
            linkdin.setVisibility(View.GONE);
        }
        // Any exception while building the slides hides the slider, so onCreate goes on to wire
        // the buttons and labels.
        try {
            ArrayList<com.melnolio.shaarviss.common.pojo.ImageSlider> banner_list = Outlet.banner_list;
            imageSlider1 = findViewById(R.id.slider);

            List<SlideModel> slideModels = new ArrayList<>();


            for (com.melnolio.shaarviss.common.pojo.ImageSlider image : banner_list
                    ) {
                // Every slide gets the same caption. For example, name "Cafe", address "Main St",
                // start "09:00" and close "21:30" give "Cafe\nMain St\nOpen at 09:00 AM - 09:30
                // PM" in an English default locale.
                slideModels.add(new SlideModel(image.getLink(), Outlet.name + "\n" + Outlet.address + "\nOpen at " +
                        convertTo12HourTime(Outlet.day_start_time) + " - " + convertTo12HourTime(Outlet.day_close_time), ScaleTypes.FIT));
            }
            // An empty banner list hides the slider rather than handing it an empty list.
            if (banner_list.size() != 0) {
                imageSlider1.setImageList(slideModels, ScaleTypes.FIT);
            } else {
                imageSlider1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            imageSlider1.setVisibility(View.GONE);
            e.printStackTrace();
        }

        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. The call icon below does the same.
        rest_call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + Outlet.contact_phone));

                startActivity(callIntent);
            }
        });


        // The permission check runs before the flag is read. requestPermissions only shows a
        // dialog and returns, so a tap that triggers a request shows the toast at once, and
        // getLocation runs only on a later tap made once both permissions are held.
        rest_direction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(InfoActivity.this);
                getLocationPermission();
                if (mLocationPermissionsGranted) {
                    getLocation();
                } else {
                    Toast.makeText(InfoActivity.this, "Please grant location permissions", Toast.LENGTH_SHORT).show();
                }

            }
        });


        call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + Outlet.contact_phone));

                startActivity(callIntent);
            }
        });


        // Each social icon parses its stored URL string into an ACTION_VIEW intent, and the system
        // picks the app that opens it.
        pintrest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri webpage = Uri.parse(Outlet.pinterest);
                Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(myIntent);
            }
        });


        insta.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri webpage = Uri.parse(Outlet.insta);
                Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(myIntent);
            }
        });


        fb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri webpage = Uri.parse(Outlet.fb);
                Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(myIntent);
            }
        });


        web.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri webpage = Uri.parse(Outlet.website);
                Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(myIntent);
            }
        });


        linkdin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri webpage = Uri.parse(Outlet.linkedin);
                Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(myIntent);
            }
        });


        // The hours label uses the same "Open at start - close" text as the slider captions.
        rest_name.setText(Outlet.name);
        rest_address.setText(Outlet.address);
        rest_time.setText("Open at " + convertTo12HourTime(Outlet.day_start_time) + " - " + convertTo12HourTime(Outlet.day_close_time));
    }

    /**
     * Reads "HH:mm" and writes "hh:mm a", so "18:05" becomes "06:05 PM". Text after the minutes is
     * ignored, so "18:05:00" gives the same result. Null or unparseable input is caught and
     * returns "", which leaves the label reading "Open at  - ".
     */
    private String convertTo12HourTime(String time) {
        String out = "";
        try {
            SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
            Date date = parseFormat.parse(time);
            System.out.println(date);
            System.out.println(displayFormat.format(date));
            out = displayFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * getLastLocation returns only a cached fix and completes later on a callback. A null location
     * ends the callback with no message. A failed task makes getResult throw, which the outer
     * catch turns into the permission toast.
     */
    private void getLocation() {
        fusedLocationClient.getLastLocation()
                .addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        try {
                            Location location = task.getResult();
                            if (location != null) {
                                Geocoder geocoder = new Geocoder(InfoActivity.this, Locale.getDefault());

                                try {
                                    // At most one address is asked for. An empty list makes get(0)
                                    // throw, which is caught by the outer catch and shown as the
                                    // permission toast. An IOException from the geocoder is logged,
                                    // and the directions then start from the raw fix.
                                    List<Address> listAddresses = geocoder.getFromLocation(location.getLatitude(),
                                            location.getLongitude(), 1);
                                    // The start point is the geocoded address's coordinates, not
                                    // the raw fix.
                                    Double lat = listAddresses.get(0).getLatitude();
                                    Double lang = listAddresses.get(0).getLongitude();
                                    // Saved as strings under the "lat" and "lang" keys before the
                                    // maps intent starts.
                                    SharedPref.write("lat", String.valueOf(lat));
                                    SharedPref.write("lang", String.valueOf(lang));
                                    // With a start of 12.9,77.6 and outlet values 13.0 and 77.7,
                                    // the link ends "saddr=12.9,77.6&daddr=13.0,77.7". The outlet
                                    // fields are appended as stored, with no formatting.
                                    String link = "http://maps.google.com/maps?saddr=" + String.valueOf(lat) + "," + String.valueOf(lang) + "&daddr=" + Outlet.geo_latitude + "," + Outlet.geo_longitude;
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(link));
                                    startActivity(intent);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // Builds the same route URL, using the unresolved fix's
                                    // latitude and longitude as the start.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + location.getLatitude()
                                            + "," + location.getLongitude() + "&daddr=" + Outlet.geo_latitude + "," + Outlet.geo_longitude)));
                                }

                            }

                        }catch (Exception e){
                            // Any failure in the callback ends here, so the toast asks for
                            // permission whatever the cause.
                            Toast.makeText(InfoActivity.this, "Please grant location permission", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Both fine and coarse permission must be granted to set the flag. The fine check uses the
     * activity and the coarse check uses the application context. If either is missing, both are
     * requested together, and the flag is left as it was.
     */
    private void getLocationPermission() {
        /*
         * Request location permission, so that we can get the location of the
         * device.
         */
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionsGranted = true;
            } else {
                ActivityCompat.requestPermissions(this,
                        permissions,
                        LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    permissions,
                    LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Every selected item, the Up button included, starts a new MainActivity. Any failure to start
     * it is only logged, and the result then comes from the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button

        try{
            Intent intent = new Intent(InfoActivity.this, MainActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }
}
