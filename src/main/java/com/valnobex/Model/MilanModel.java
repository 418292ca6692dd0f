package com.valnobex.Model;

/**
 * One bet-type tile: its name and its image resource.
 */
public class MilanModel {
    String gameName;
    int gameImg;

    public MilanModel(String gameName, int gameImg) {
        this.gameName = gameName;
        this.gameImg = gameImg;
    }

    public String getGameName() {
        return gameName;
    }

    public int getGameImg() {
        return gameImg;
    }
}
