package com.valnobex.modeladmin;

/**
 * The game's state from the server: time is "off" while the game is closed.
 */
public class GameModel {
    String time;

    public String getTime() {
        return time;
    }
}
