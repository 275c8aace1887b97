package cn.raltetor.tianfangcatering.module.activities.main;

/**
 * Sticky EventBus message from MainActivity to the school menu tab. Type 0 carries the unread
 * message count in message.
 */
public class EventBusMessage {

    private final int type;
    private final int message;

    public EventBusMessage(int type, int message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public int getMessage() {
        return message;
    }
}
