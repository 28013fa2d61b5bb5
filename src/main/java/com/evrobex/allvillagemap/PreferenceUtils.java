/*
 * Keeps ad placement ids in a private SharedPreferences file named "villege", one string per key.
 * Each getter reads its key and returns the empty string when nothing was stored. Each setter
 * writes through the single shared editor and commits at once. Sets 1 to 5 have full-screen,
 * native and banner keys; sets 6 and 7 have only native and banner keys.
 */
package com.evrobex.allvillagemap;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    /**
     * Also used as the preferences file name, not only as a log tag.
     */
    private String TAG = "villege";
    /**
     * Each key field holds its own name as the stored key, so changing a value leaves data saved
     * under the old key unread.
     */
    private String fb_Full1 = "fb_Full1";
    private String fb_Native1 = "fb_Native1";
    private String fb_banner1 = "fb_banner1";
    private String fb_Full2 = "fb_Full2";
    private String fb_Native2 = "fb_Native2";
    private String fb_banner2 = "fb_banner2";
    private String fb_Full3 = "fb_Full3";
    private String fb_Native3 = "fb_Native3";
    private String fb_banner3 = "fb_banner3";
    private String fb_Full4 = "fb_Full4";
    private String fb_Native4 = "fb_Native4";
    private String fb_banner4 = "fb_banner4";
    private String fb_Full5 = "fb_Full5";
    private String fb_Native5 = "fb_Native5";
    private String fb_banner5 = "fb_banner5";
    private String fb_Native6 = "fb_Native6";
    private String fb_banner6 = "fb_banner6";
    private String fb_Native7 = "fb_Native7";
    private String fb_banner7 = "fb_banner7";

    /**
     * One editor is created here and reused by every setter.
     */
    public PreferenceUtils(Context ctx) {
        // MODE_PRIVATE limits the file to this app.
        this.sp = ctx.getSharedPreferences(this.TAG, Context.MODE_PRIVATE);
        this.editor = this.sp.edit();
    }

    /**
     * Returns "" until setFb_Full1 has stored a value.
     */
    public String getFb_Full1() {
        return this.sp.getString(this.fb_Full1, "");
    }

    public void setFb_Full1(String s) {
        // commit() writes synchronously on the calling thread, and its success result is dropped;
        // since each setter commits at once, no edit stays pending on the shared editor.
        this.editor.putString(this.fb_Full1, s).commit();
    }

    public String getFb_Native1() {
        return this.sp.getString(this.fb_Native1, "");
    }

    public void setFb_Native1(String s) {
        this.editor.putString(this.fb_Native1, s).commit();
    }

    public String getFb_banner1() {
        return this.sp.getString(this.fb_banner1, "");
    }

    public void setFb_banner1(String s) {
        this.editor.putString(this.fb_banner1, s).commit();
    }

    public String getFb_Full2() {
        return this.sp.getString(this.fb_Full2, "");
    }

    public void setFb_Full2(String s) {
        this.editor.putString(this.fb_Full2, s).commit();
    }

    public String getFb_Native2() {
        return this.sp.getString(this.fb_Native2, "");
    }

    public void setFb_Native2(String s) {
        this.editor.putString(this.fb_Native2, s).commit();
    }

    public String getFb_banner2() {
        return this.sp.getString(this.fb_banner2, "");
    }

    public void setFb_banner2(String s) {
        this.editor.putString(this.fb_banner2, s).commit();
    }

    public String getFb_Full3() {
        return this.sp.getString(this.fb_Full3, "");
    }

    public void setFb_Full3(String s) {
        this.editor.putString(this.fb_Full3, s).commit();
    }

    public String getFb_Native3() {
        return this.sp.getString(this.fb_Native3, "");
    }

    public void setFb_Native3(String s) {
        this.editor.putString(this.fb_Native3, s).commit();
    }

    public String getFb_banner3() {
        return this.sp.getString(this.fb_banner3, "");
    }

    public void setFb_banner3(String s) {
        this.editor.putString(this.fb_banner3, s).commit();
    }

    public String getFb_Full4() {
        // CityListScreen passes this value straight into its interstitial constructor.
        return this.sp.getString(this.fb_Full4, "");
    }

    public void setFb_Full4(String s) {
        this.editor.putString(this.fb_Full4, s).commit();
    }

    public String getFb_Native4() {
        return this.sp.getString(this.fb_Native4, "");
    }

    public void setFb_Native4(String s) {
        this.editor.putString(this.fb_Native4, s).commit();
    }

    public String getFb_banner4() {
        return this.sp.getString(this.fb_banner4, "");
    }

    public void setFb_banner4(String s) {
        this.editor.putString(this.fb_banner4, s).commit();
    }

    public String getFb_Full5() {
        return this.sp.getString(this.fb_Full5, "");
    }

    public void setFb_Full5(String s) {
        this.editor.putString(this.fb_Full5, s).commit();
    }

    public String getFb_Native5() {
        // CityListScreen uses this id for its native ad.
        return this.sp.getString(this.fb_Native5, "");
    }

    public void setFb_Native5(String s) {
        this.editor.putString(this.fb_Native5, s).commit();
    }

    public String getFb_banner5() {
        // CityListScreen uses this id for its banner.
        return this.sp.getString(this.fb_banner5, "");
    }

    public void setFb_banner5(String s) {
        this.editor.putString(this.fb_banner5, s).commit();
    }

    /**
     * Set 6 has no full-screen key, unlike sets 1 to 5.
     */
    public String getFb_Native6() {
        return this.sp.getString(this.fb_Native6, "");
    }

    public void setFb_Native6(String s) {
        this.editor.putString(this.fb_Native6, s).commit();
    }

    public String getFb_banner6() {
        return this.sp.getString(this.fb_banner6, "");
    }

    public void setFb_banner6(String s) {
        this.editor.putString(this.fb_banner6, s).commit();
    }

    public String getFb_Native7() {
        return this.sp.getString(this.fb_Native7, "");
    }

    public void setFb_Native7(String s) {
        this.editor.putString(this.fb_Native7, s).commit();
    }

    public String getFb_banner7() {
        return this.sp.getString(this.fb_banner7, "");
    }

    public void setFb_banner7(String s) {
        // Like every setter, this blocks until the write finishes.
        this.editor.putString(this.fb_banner7, s).commit();
    }
}
