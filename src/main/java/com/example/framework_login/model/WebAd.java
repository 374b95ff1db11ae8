/*
 * Pairs a url with one Frame.Content item; both parts are Serializable.
 */
package com.example.framework_login.model;

import java.io.Serializable;

public class WebAd implements Serializable {
    public String url;
    public Frame.Content content;
}
