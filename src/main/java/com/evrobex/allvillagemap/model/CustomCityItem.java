/*
 * Pairs a name and a count, both kept as text, with a list of strings. The list is stored by
 * reference, so the getter hands back that same list and changes made through it show in this
 * item.
 */
package com.evrobex.allvillagemap.model;

import java.util.ArrayList;

public class CustomCityItem {

    private String p_Name;
    private String count;
    private ArrayList<String> strings;

    public CustomCityItem(String p_Name, String count, ArrayList<String> strings) {
        this.p_Name = p_Name;
        this.count = count;
        this.strings = strings;
    }

    public String getP_Name() {
        return p_Name;
    }

    public void setP_Name(String p_Name) {
        this.p_Name = p_Name;
    }

    public String getCount() {
        return count;
    }

    public ArrayList<String> getStrings() {
        return strings;
    }

    public void setStrings(ArrayList<String> strings) {
        this.strings = strings;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
