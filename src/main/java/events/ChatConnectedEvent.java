package events;

/**
 * Posted on the event bus when the chat search has paired this user with a partner
 * (AppState.chatPath is set).
 */
public final class ChatConnectedEvent {
}
