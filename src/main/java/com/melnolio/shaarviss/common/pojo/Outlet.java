/*
 * The fields keep the raw JSON strings, show_ flags included, and are shared statically by both
 * activities. Any code may overwrite them between MainActivity's load and InfoActivity's read.
 */
package com.melnolio.shaarviss.common.pojo;

import java.util.ArrayList;

/**
 * The outlet that InfoActivity shows. MainActivity fills it at the start from res/raw/outlet.json,
 * whose keys are named like these fields.
 */
public class Outlet {
    public static String name, address, day_start_time, day_close_time, contact_phone;
    public static String geo_latitude, geo_longitude;
    public static String show_call, show_pinterest, show_insta, show_fb, show_website, show_linkedin;
    public static String pinterest, insta, fb, website, linkedin;
    public static ArrayList<ImageSlider> banner_list = new ArrayList<>();
}
