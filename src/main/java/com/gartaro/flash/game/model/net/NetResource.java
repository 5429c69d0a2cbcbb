/*
 * Keeps server base addresses as shared static strings.
 */
package com.gartaro.flash.game.model.net;

public class NetResource {
    public static final String FlashPlayApisUrl = "https://auth.gamehub.example/";
    public static final String GameListApisUrl = "https://platform.gamehub.example/";
    public static final String KDListApisUrl = "https://news-app.newsportal.example/";
    public static final String ImageUploadUrl ="http://upimg.newsportal.example/pltimgup";
    public static final String SttcShandwApisUrl = "http://sttc.gamehub.example/";


    /**
     * Not final, so code can reassign it at run time; its trailing ? lets callers append
     * parameters directly.
     */
    public static String PlayGameUrl = "http://www.gamehub.example/mobile/games.html?";
}
