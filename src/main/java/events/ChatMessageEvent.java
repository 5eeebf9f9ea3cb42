package events;

/**
 * Posted on the event bus for a message on one of the chat's topics: "/m" a text, "/t" typing,
 * "/c" the partner left.
 */
public final class ChatMessageEvent {
    public final String topic;
    public final String message;

    public ChatMessageEvent(String topic, String message) {
        this.topic = topic;
        this.message = message;
    }
}
