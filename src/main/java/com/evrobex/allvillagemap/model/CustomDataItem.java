/*
 * Holds a name and a count as plain strings; the count stays text, so the adapters pass it
 * straight to TextView.setText.
 */
package com.evrobex.allvillagemap.model;

public class CustomDataItem {

    private String p_Name;
    private String count;

    public CustomDataItem(String p_Name, String count) {
        this.p_Name = p_Name;
        this.count = count;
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

    public void setCount(String count) {
        this.count = count;
    }
}
