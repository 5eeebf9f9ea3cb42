package app.model;

/**
 * One row of a chat list. viewType 0 is the user's own message; on the live chat any other value
 * is the partner's message; on the talk screen 3 and 5 are the partner's text and 4 a photo, whose
 * message is its URL.
 */
public final class ChatMessage {
    public final String message;
    public final String time;
    /** 0 the user, 1 the partner. */
    public final int sender;
    public final int viewType;
    /** Position of a scripted line in the talk script, or null. */
    public final Integer sequence;

    public ChatMessage(String message, String time, int viewType) {
        this(message, time, viewType == 0 ? 0 : 1, viewType, null);
    }

    public ChatMessage(String message, String time, int sender, int viewType) {
        this(message, time, sender, viewType, null);
    }

    public ChatMessage(String message, String time, int sender, int viewType, Integer sequence) {
        this.message = message;
        this.time = time;
        this.sender = sender;
        this.viewType = viewType;
        this.sequence = sequence;
    }
}
