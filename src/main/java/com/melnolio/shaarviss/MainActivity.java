/*
 * Starts the app: it opens the preferences, fills the static Outlet from the raw outlet.json
 * resource, and makes the one button start InfoActivity. Outlet is loaded in onCreate, before the
 * button can be pressed, so its fields are set before InfoActivity opens from here. Every new
 * MainActivity reloads Outlet, which overwrites any field changed in between.
 */
package com.melnolio.shaarviss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.melnolio.shaarviss.common.pojo.ImageSlider;
import com.melnolio.shaarviss.common.pojo.Outlet;
import com.melnolio.shaarviss.common.singleton.SharedPref;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Scanner;

public class MainActivity extends AppCompatActivity {
    Button open_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before anything calls SharedPref.write, because its static preferences stay
        // null until this call.
        SharedPref.init(this);
        loadOutlet();
        open_info = findViewById(R.id.open_info_id);
        open_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, InfoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fills Outlet from res/raw/outlet.json: each String field from the key of its name, and
     * banner_list from the array of banner links.
     */
    private void loadOutlet() {
        try {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // resource as one token; an empty resource makes next() throw, and the catch below
            // handles it.
            Scanner scanner = new Scanner(getResources().openRawResource(R.raw.outlet), "UTF-8").useDelimiter("\\A");
            JSONObject outlet = new JSONObject(scanner.next());
            scanner.close();
            // getFields lists only public fields, and set(null, ...) works because they are
            // static; every String field needs a JSON key of the same name, since getString throws
            // on a missing key and stops the rest of the load.
            for (Field field : Outlet.class.getFields()) {
                if (field.getType() == String.class) {
                    field.set(null, outlet.getString(field.getName()));
                }
            }
            JSONArray banners = outlet.getJSONArray("banner_list");
            // A new list replaces the old one, so banners never pile up across reloads; a failure
            // earlier in the load leaves the old list in place.
            Outlet.banner_list = new ArrayList<>();
            for (int i = 0; i < banners.length(); i++) {
                Outlet.banner_list.add(new ImageSlider(banners.getString(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
