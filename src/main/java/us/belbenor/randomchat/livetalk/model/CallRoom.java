package us.belbenor.randomchat.livetalk.model;

import java.util.List;

/** A room list from the server: the image URL prefix and its rooms. */
public final class CallRoom {

    /** Prefix of the rooms' image URLs. */
    public String name;

    public List<Room> rooms;

    /** One room row: image file name, room number and country. */
    public static final class Room {
        public String img;
        public String roomNo;
        public String country;
    }
}
