/*
 * Holds an app name and ten numbered sets of three strings each (full, native and banner). Each
 * value is a public field and also has its own getter and setter. An instance is either built
 * empty and filled field by field, or built in one step with all thirty-one values passed by
 * position. Nothing here reads or checks the values; the class only carries them from whoever
 * fills it to whoever reads it.
 */
package com.evrobex.allvillagemap.model;

public class AdvertisementUtils {

    /**
     * Public like every other field, so callers can skip the accessors; a getter returns whatever
     * was last written by either route.
     */
    public String appName;
    /**
     * Each line is one numbered set, and the three names in it share the same suffix number, from
     * 1 to 10.
     */
    public String fbFullKey1, fbNativeKey1, fbBannerKey1;
    public String fbFullKey2, fbNativeKey2, fbBannerKey2;
    public String fbFullKey3, fbNativeKey3, fbBannerKey3;
    public String fbFullKey4, fbNativeKey4, fbBannerKey4;
    public String fbFullKey5, fbNativeKey5, fbBannerKey5;
    public String fbFullKey6, fbNativeKey6, fbBannerKey6;
    public String fbFullKey7, fbNativeKey7, fbBannerKey7;
    public String fbFullKey8, fbNativeKey8, fbBannerKey8;
    public String fbFullKey9, fbNativeKey9, fbBannerKey9;
    public String fbFullKey10,fbNativeKey10, fbBannerKey10;
    
    /**
     * Leaves all thirty-one fields null until they are set, so readers must expect null for any
     * slot that was never filled.
     */
    public AdvertisementUtils(){}

    /**
     * Parameter order differs by set: sets 1 and 2 take full, native, banner, while sets 3 to 10
     * take full, banner, native. Callers must follow this exact order, because every parameter is
     * a String and a swapped pair still compiles but lands in the wrong field. Counting through:
     * the first argument is appName and the next six fill sets 1 and 2, so the twelfth fills
     * fbBannerKey4 and the thirteenth fills fbNativeKey4.
     */
    public AdvertisementUtils(String appName, String fbFullKey1, String fbNativeKey1, String fbBannerKey1,String fbFullKey2, String fbNativeKey2, String fbBannerKey2,
                              String fbFullKey3, String fbBannerKey3,String fbNativeKey3, String fbFullKey4, String fbBannerKey4,String fbNativeKey4, String fbFullKey5, String fbBannerKey5,String fbNativeKey5,
                              String fbFullKey6, String fbBannerKey6,String fbNativeKey6, String fbFullKey7, String fbBannerKey7,String fbNativeKey7, String fbFullKey8, String fbBannerKey8,String fbNativeKey8,
                              String fbFullKey9, String fbBannerKey9,String fbNativeKey9, String fbFullKey10,String fbBannerKey10, String fbNativeKey10) {
        // Each field is paired with the parameter of the same name, so the body follows the names
        // even where the parameter order changes from set 3 on.
        this.appName = appName;
        this.fbFullKey1 = fbFullKey1;
        this.fbNativeKey1 = fbNativeKey1;
        this.fbBannerKey1 = fbBannerKey1;
        this.fbFullKey2 = fbFullKey2;
        this.fbNativeKey2 = fbNativeKey2;
        this.fbBannerKey2 = fbBannerKey2;
        this.fbFullKey3 = fbFullKey3;
        this.fbNativeKey3 = fbNativeKey3;
        this.fbBannerKey3 = fbBannerKey3;
        this.fbFullKey4 = fbFullKey4;
        this.fbNativeKey4 = fbNativeKey4;
        this.fbBannerKey4 = fbBannerKey4;
        this.fbFullKey5 = fbFullKey5;
        this.fbNativeKey5 = fbNativeKey5;
        this.fbBannerKey5 = fbBannerKey5;
        this.fbFullKey6 = fbFullKey6;
        this.fbNativeKey6 = fbNativeKey6;
        this.fbBannerKey6 = fbBannerKey6;
        this.fbFullKey7 = fbFullKey7;
        this.fbNativeKey7 = fbNativeKey7;
        this.fbBannerKey7 = fbBannerKey7;
        this.fbFullKey8 = fbFullKey8;
        this.fbNativeKey8 = fbNativeKey8;
        this.fbBannerKey8 = fbBannerKey8;
        this.fbFullKey9 = fbFullKey9;
        this.fbNativeKey9 = fbNativeKey9;
        this.fbBannerKey9 = fbBannerKey9;
        this.fbFullKey10 = fbFullKey10;
        this.fbNativeKey10 = fbNativeKey10;
        this.fbBannerKey10 = fbBannerKey10;
    }

    /**
     * Each accessor below reads or writes exactly one field with no checks, so null or empty
     * strings pass through unchanged.
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getFbFullKey1() {
        return fbFullKey1;
    }

    public void setFbFullKey1(String fbFullKey1) {
        this.fbFullKey1 = fbFullKey1;
    }

    public String getFbNativeKey1() {
        return fbNativeKey1;
    }

    public void setFbNativeKey1(String fbNativeKey1) {
        this.fbNativeKey1 = fbNativeKey1;
    }

    public String getFbBannerKey1() {
        return fbBannerKey1;
    }

    public void setFbBannerKey1(String fbBannerKey1) {
        this.fbBannerKey1 = fbBannerKey1;
    }

    /**
     * Set 2 shares set 1's constructor order of full, native, banner.
     */
    public String getFbFullKey2() {
        return fbFullKey2;
    }

    public void setFbFullKey2(String fbFullKey2) {
        this.fbFullKey2 = fbFullKey2;
    }

    public String getFbNativeKey2() {
        return fbNativeKey2;
    }

    public void setFbNativeKey2(String fbNativeKey2) {
        this.fbNativeKey2 = fbNativeKey2;
    }

    public String getFbBannerKey2() {
        return fbBannerKey2;
    }

    public void setFbBannerKey2(String fbBannerKey2) {
        this.fbBannerKey2 = fbBannerKey2;
    }

    /**
     * Set 3 accessors begin here; from this set on the constructor takes banner before native, but
     * the accessors keep the full, native, banner order.
     */
    public String getFbFullKey3() {
        return fbFullKey3;
    }

    public void setFbFullKey3(String fbFullKey3) {
        this.fbFullKey3 = fbFullKey3;
    }

    public String getFbNativeKey3() {
        return fbNativeKey3;
    }

    public void setFbNativeKey3(String fbNativeKey3) {
        this.fbNativeKey3 = fbNativeKey3;
    }

    public String getFbBannerKey3() {
        return fbBannerKey3;
    }

    public void setFbBannerKey3(String fbBannerKey3) {
        this.fbBannerKey3 = fbBannerKey3;
    }

    public String getFbFullKey4() {
        return fbFullKey4;
    }

    public void setFbFullKey4(String fbFullKey4) {
        this.fbFullKey4 = fbFullKey4;
    }

    public String getFbNativeKey4() {
        return fbNativeKey4;
    }

    public void setFbNativeKey4(String fbNativeKey4) {
        this.fbNativeKey4 = fbNativeKey4;
    }

    public String getFbBannerKey4() {
        return fbBannerKey4;
    }

    public void setFbBannerKey4(String fbBannerKey4) {
        this.fbBannerKey4 = fbBannerKey4;
    }

    public String getFbFullKey5() {
        return fbFullKey5;
    }

    public void setFbFullKey5(String fbFullKey5) {
        this.fbFullKey5 = fbFullKey5;
    }

    public String getFbNativeKey5() {
        return fbNativeKey5;
    }

    public void setFbNativeKey5(String fbNativeKey5) {
        this.fbNativeKey5 = fbNativeKey5;
    }

    public String getFbBannerKey5() {
        return fbBannerKey5;
    }

    public void setFbBannerKey5(String fbBannerKey5) {
        this.fbBannerKey5 = fbBannerKey5;
    }

    public String getFbFullKey6() {
        return fbFullKey6;
    }

    public void setFbFullKey6(String fbFullKey6) {
        this.fbFullKey6 = fbFullKey6;
    }

    public String getFbNativeKey6() {
        return fbNativeKey6;
    }

    public void setFbNativeKey6(String fbNativeKey6) {
        this.fbNativeKey6 = fbNativeKey6;
    }

    public String getFbBannerKey6() {
        return fbBannerKey6;
    }

    public void setFbBannerKey6(String fbBannerKey6) {
        this.fbBannerKey6 = fbBannerKey6;
    }

    public String getFbFullKey7() {
        return fbFullKey7;
    }

    public void setFbFullKey7(String fbFullKey7) {
        this.fbFullKey7 = fbFullKey7;
    }

    public String getFbNativeKey7() {
        return fbNativeKey7;
    }

    public void setFbNativeKey7(String fbNativeKey7) {
        this.fbNativeKey7 = fbNativeKey7;
    }

    public String getFbBannerKey7() {
        return fbBannerKey7;
    }

    public void setFbBannerKey7(String fbBannerKey7) {
        this.fbBannerKey7 = fbBannerKey7;
    }

    public String getFbFullKey8() {
        return fbFullKey8;
    }

    public void setFbFullKey8(String fbFullKey8) {
        this.fbFullKey8 = fbFullKey8;
    }

    public String getFbNativeKey8() {
        return fbNativeKey8;
    }

    public void setFbNativeKey8(String fbNativeKey8) {
        this.fbNativeKey8 = fbNativeKey8;
    }

    public String getFbBannerKey8() {
        return fbBannerKey8;
    }

    public void setFbBannerKey8(String fbBannerKey8) {
        this.fbBannerKey8 = fbBannerKey8;
    }

    public String getFbFullKey9() {
        return fbFullKey9;
    }

    public void setFbFullKey9(String fbFullKey9) {
        this.fbFullKey9 = fbFullKey9;
    }

    public String getFbNativeKey9() {
        return fbNativeKey9;
    }

    public void setFbNativeKey9(String fbNativeKey9) {
        this.fbNativeKey9 = fbNativeKey9;
    }

    public String getFbBannerKey9() {
        return fbBannerKey9;
    }

    public void setFbBannerKey9(String fbBannerKey9) {
        this.fbBannerKey9 = fbBannerKey9;
    }

    /**
     * Set 10 is the last; no accessor picks a set by number, so code that chooses a set at runtime
     * has to branch over these named methods.
     */
    public String getFbFullKey10() {
        return fbFullKey10;
    }

    public void setFbFullKey10(String fbFullKey10) {
        this.fbFullKey10 = fbFullKey10;
    }

    public String getFbNativeKey10() {
        return fbNativeKey10;
    }

    public void setFbNativeKey10(String fbNativeKey10) {
        this.fbNativeKey10 = fbNativeKey10;
    }

    public String getFbBannerKey10() {
        return fbBannerKey10;
    }

    /**
     * Calling a setter after construction overwrites whatever the constructor stored; the object
     * keeps no earlier value.
     */
    public void setFbBannerKey10(String fbBannerKey10) {
        this.fbBannerKey10 = fbBannerKey10;
    }
}
