/*
 * Process-wide static holder that shares the trick list, the current Home and a selected trick
 * position between screens. It starts with an empty list, a null home and position 0. Setters
 * store the given references as they are, so later changes to a passed list are visible to every
 * getter caller.
 */
package com.zaldetia.mind.tricks.utils;

import com.zaldetia.mind.tricks.entity.Home;
import com.zaldetia.mind.tricks.entity.Trick;

import java.util.ArrayList;

public class GetterSetter {

    private static ArrayList<Trick> tricksList = new ArrayList<>();
    private static Home home;
    private static int trickPosition;

    public static int getTrickPosition() {
        return trickPosition;
    }

    public static void setTrickPosition(int trickPosition) {
        GetterSetter.trickPosition = trickPosition;
    }

    public static ArrayList<Trick> getTricksList() {
        return tricksList;
    }

    public static void setTricksList(ArrayList<Trick> tricksList) {
        GetterSetter.tricksList = tricksList;
    }

    public static Home getHome() {
        return home;
    }

    public static void setHome(Home home) {
        GetterSetter.home = home;
    }
}
