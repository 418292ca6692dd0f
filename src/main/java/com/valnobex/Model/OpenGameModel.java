/*
 * Carries one game name that can be set and read, with no other logic.
 */
package com.valnobex.Model;

public class OpenGameModel {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
