package com.valnobex.Model;

/**
 * One bid row. Its fields are the JSON keys that Save posts; the totals are left out while null.
 */
public class RegistrationDataModel {
    String digit;
    String point;
    String game_status;
    String total_Game_number;
    String total_Amount;

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getGame_status() {
        return game_status;
    }

    public void setGame_status(String game_status) {
        this.game_status = game_status;
    }

    public void setTotal_Game_number(String total_Game_number) {
        this.total_Game_number = total_Game_number;
    }

    public void setTotal_Amount(String total_Amount) {
        this.total_Amount = total_Amount;
    }
}
