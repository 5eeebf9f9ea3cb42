package models;

import java.util.ArrayList;
import java.util.List;

/**
 * The talk script the server sends for the remote-config "talkUrl": {users: ["line", ...]}.
 */
public final class UserListResponse {
    public List<String> users = new ArrayList<>();
}
