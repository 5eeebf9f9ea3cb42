package us.belbenor.randomchat.livetalk.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile list the server sends for the remote-config "userUrl": {users: [profile...]}.
 */
public final class UserProfile {
    public List<Info> users = new ArrayList<>();

    /** One profile: its photos are "photoUrl/id/id_dp.webp", "id/id<i>.webp" and videos "id/v<id><i>.mp4". */
    public static final class Info {
        @SerializedName("id")
        public String userId;
        public String name;
        public String country;
        public int age;
        public String location;
        /** Comma-separated list. */
        public String interests;
        public String bio;
        public int photoCount;
        public int videoCount;
    }
}
