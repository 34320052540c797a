/*
 * Stores and reads seven kinds of string values under fixed keys in one private SharedPreferences
 * file named after the class's simple name. Constructing an instance sets the static prefs handle
 * and an editor. Save methods put a value and commit it at once, and static getters read it back,
 * returning an empty string for a key never saved. Because the handle is static, an instance must
 * be constructed before any static getter runs, otherwise the getter throws NullPointerException.
 */
package com.melnovex.holybibleoffline.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Ramayan_Preference {
    private static SharedPreferences _sharedPrefs;
    private SharedPreferences.Editor _prefsEditor;
    private Context context;

    /**
     * The file name comes from the class's simple name, so renaming the class switches to a new,
     * empty preferences file.
     */
    private static final String APP_SHARED_PREFS = Ramayan_Preference.class.getSimpleName(); //  Name of the file -.xml

    /**
     * Changing any key string loses access to values already saved under the old one; first_time
     * has no accessor in this class.
     */
    public static String
            Ramayan_Text = "ramayan_text",
            first_time = "first_time",
            Ramayan_english_Text = "ramayan_english_text",
            Ramayan_Video = "ramayan_video",
            Ramayan_DharmGyaan = "ramayan_dharmgyaan",
            Ramayan_Wallpaper = "ramayan_wallpaper",
            Ramayan_Bhajan = "ramayan_bhajan";


    public Ramayan_Preference(Context context) {
        this.context = context;

        // Each construction reassigns the static handle; since the file name is fixed, every
        // instance reads and writes the same file.
        _sharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Activity.MODE_PRIVATE);

        _prefsEditor = _sharedPrefs.edit();

    }

    public void saveRamayanText(String Ramayan) {
        _prefsEditor.putString(Ramayan_Text, Ramayan);
        // commit() writes synchronously on the calling thread, so the value is stored before the
        // method returns.
        _prefsEditor.commit();
    }


    public static String getRamayan_Text() {
        return _sharedPrefs.getString(Ramayan_Text, "");
    }


    public void saveRamayanEnglishText(String Ramayan) {
        _prefsEditor.putString(Ramayan_english_Text, Ramayan);
        _prefsEditor.commit();
    }


    public static String getRamayanEnglish_Text() {
        return _sharedPrefs.getString(Ramayan_english_Text, "");
    }

    public void saveRamayanVideo(String Ramayan) {
        _prefsEditor.putString(Ramayan_Video, Ramayan);
        _prefsEditor.commit();
    }


    public static String getRamayan_Video() {
        return _sharedPrefs.getString(Ramayan_Video, "");
    }

    public void saveRamayanWalllpaper(String Ramayan) {
        _prefsEditor.putString(Ramayan_Wallpaper, Ramayan);
        _prefsEditor.commit();
    }


    public static String getRamayan_Wallpaper() {
        return _sharedPrefs.getString(Ramayan_Wallpaper, "");
    }

    public void saveRamayanBhajan(String Ramayan) {
        _prefsEditor.putString(Ramayan_Bhajan, Ramayan);
        _prefsEditor.commit();
    }


    public static String getRamayan_Bhajan() {
        return _sharedPrefs.getString(Ramayan_Bhajan, "");
    }

    public void saveRamayanDharmGyaan(String Ramayan) {
        _prefsEditor.putString(Ramayan_DharmGyaan, Ramayan);
        _prefsEditor.commit();
    }


    public static String getRamayan_DharmGyaan() {
        return _sharedPrefs.getString(Ramayan_DharmGyaan, "");
    }

}
