package com.quadator.app.models;

/**
 * The radio that the panel names: its name and stream URL.
 */
public class ItemRadio {
    private String radio_name;
    private String radio_url;

    public ItemRadio(String radio_name, String radio_url) {
        this.radio_name = radio_name;
        this.radio_url = radio_url;
    }

    public String getRadio_name() {
        return radio_name;
    }

    public String getRadio_url() {
        return radio_url;
    }
}
